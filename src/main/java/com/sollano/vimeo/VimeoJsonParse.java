package com.sollano.vimeo;

import android.util.Base64;

import com.sollano.vimeo.response.VideoData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Parses the lookup body {"success":bool,"msg":String,"data":String}. data is encoded with the
 * device's secret: Base64 of the utf-8 bytes of a JSON array ["id","token"], each byte XOR-ed with
 * the secret's utf-8 bytes in turn. A failed answer carries no data.
 */
public class VimeoJsonParse {

    public static VideoData parseVideoData(String body, String secret) throws Exception {
        JSONObject json = new JSONObject(body);
        VideoData videoData = new VideoData();
        videoData.success = json.optBoolean("success");
        videoData.msg = json.optString("msg");
        String data = json.optString("data");
        if (data.length() > 0) {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            byte[] key = secret.getBytes(Charset.forName("utf-8"));
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
            }
            JSONArray array = new JSONArray(new String(bytes, Charset.forName("utf-8")));
            videoData.data = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                videoData.data[i] = array.getString(i);
            }
        }
        return videoData;
    }
}
