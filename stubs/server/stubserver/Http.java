/*
 * Part of the stand-in server that replaces the app's servers (which can't be had here): the
 * HTTP/1.1 messages. Request parses what a client (OkHttp, HttpURLConnection) sends, through the
 * proxy (absolute-form targets) or a CONNECT tunnel (origin-form + the tunnel's host); Response is
 * written back with a Content-Length, never compressed.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {

    private Http() {
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Writes the body of a streamed response: exactly length bytes from offset on. */
    interface BodyWriter {
        void write(OutputStream out, long offset, long length) throws IOException;
    }

    static final class Request {
        String method;
        String scheme;
        String host;
        String path;
        String rawQuery = "";
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The first value of a query (or, for a form post, body) parameter; null if absent. */
        String param(String name) {
            List<String> values = query.get(name);
            if (values == null) {
                values = form.get(name);
            }
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String param(String name, String fallback) {
            String value = param(name);
            return value == null ? fallback : value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** scheme://host of this request, for links back to the same host. */
        String origin() {
            return scheme + "://" + host;
        }

        @Override
        public String toString() {
            return method + " " + scheme + "://" + host + path + (rawQuery.isEmpty() ? "" : "?" + rawQuery);
        }
    }

    static final class Response {
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];
        BodyWriter writer;
        long offset;
        long length;

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        long contentLength() {
            return writer != null ? length : body.length;
        }
    }

    static Response bytes(int status, String contentType, byte[] body) {
        Response response = new Response();
        response.status = status;
        response.body = body;
        response.header("Content-Type", contentType);
        return response;
    }

    static Response text(int status, String contentType, String body) {
        return bytes(status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static Response json(JsonElement json) {
        return json(200, json);
    }

    static Response json(int status, JsonElement json) {
        return text(status, "application/json; charset=utf-8", GSON.toJson(json));
    }

    /** A JSON answer that depends on the caller (account, device): kept out of HTTP caches. */
    static Response privateJson(JsonElement json) {
        return json(json).header("Cache-Control", "no-store");
    }

    static Response notFound(Request request) {
        return text(404, "text/plain; charset=utf-8", "stub server: nothing at " + request + "\n");
    }

    /** JSON object from alternating keys and values (String, Number, Boolean, JsonElement, null). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], value(keysAndValues[i + 1]));
        }
        return object;
    }

    static JsonElement value(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    static JsonArray array(Iterable<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    // ---- reading ----------------------------------------------------------------------------

    /** Reads one CRLF (or LF) terminated line as ISO-8859-1; null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * Reads the next request; null when the client closed the connection. scheme and tunnelHost
     * say how the connection came in (plain through the proxy, or inside a CONNECT tunnel).
     */
    static Request readRequest(InputStream in, String scheme, String tunnelHost) throws IOException {
        String line;
        do {
            line = readLine(in);
            if (line == null) {
                return null;
            }
        } while (line.isEmpty());
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("bad request line: " + line);
        }
        Request request = new Request();
        request.method = parts[0].toUpperCase(Locale.ROOT);
        request.scheme = scheme;
        String target = parts[1];
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        if ("CONNECT".equals(request.method)) {
            request.host = target;
            request.path = "";
            return request;
        }
        String host = tunnelHost != null ? tunnelHost : request.header("host");
        int schemeEnd = target.indexOf("://");
        if (schemeEnd > 0) {
            request.scheme = target.substring(0, schemeEnd).toLowerCase(Locale.ROOT);
            int pathStart = target.indexOf('/', schemeEnd + 3);
            host = pathStart < 0 ? target.substring(schemeEnd + 3) : target.substring(schemeEnd + 3, pathStart);
            target = pathStart < 0 ? "/" : target.substring(pathStart);
        }
        request.host = stripPort(host == null ? "" : host).toLowerCase(Locale.ROOT);
        int question = target.indexOf('?');
        request.path = decode(question < 0 ? target : target.substring(0, question), false);
        if (question >= 0) {
            request.rawQuery = target.substring(question + 1);
            parseParams(request.rawQuery, request.query);
        }
        request.body = readBody(in, request);
        String contentType = request.header("content-type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseParams(new String(request.body, StandardCharsets.ISO_8859_1), request.form);
        }
        return request;
    }

    private static byte[] readBody(InputStream in, Request request) throws IOException {
        String chunked = request.header("transfer-encoding");
        if (chunked != null && chunked.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    throw new IOException("chunked body cut short");
                }
                int semicolon = sizeLine.indexOf(';');
                int size = Integer.parseInt((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are not used
                    }
                    return body.toByteArray();
                }
                body.write(readFully(in, size));
                readLine(in);
            }
        }
        String length = request.header("content-length");
        if (length == null) {
            return new byte[0];
        }
        return readFully(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] data = new byte[size];
        int read = 0;
        while (read < size) {
            int n = in.read(data, read, size - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        return data;
    }

    static String stripPort(String host) {
        if (host.startsWith("[")) {
            int end = host.indexOf(']');
            return end > 0 ? host.substring(0, end + 1) : host;
        }
        int colon = host.lastIndexOf(':');
        return colon >= 0 ? host.substring(0, colon) : host;
    }

    static void parseParams(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            List<String> values = into.get(name);
            if (values == null) {
                values = new ArrayList<>();
                into.put(name, values);
            }
            values.add(value);
        }
    }

    static String decode(String text, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? text : text.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- writing ----------------------------------------------------------------------------

    static void write(OutputStream out, Request request, Response response, boolean keepAlive) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(response.status).append(' ').append(reason(response.status)).append("\r\n");
        for (Map.Entry<String, String> entry : response.headers.entrySet()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        head.append("Content-Length: ").append(response.contentLength()).append("\r\n");
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(request.method)) {
            if (response.writer != null) {
                response.writer.write(out, response.offset, response.length);
            } else {
                out.write(response.body);
            }
        }
        out.flush();
    }

    static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 410: return "Gone";
            case 416: return "Range Not Satisfiable";
            case 500: return "Internal Server Error";
            default: return "Status";
        }
    }
}
