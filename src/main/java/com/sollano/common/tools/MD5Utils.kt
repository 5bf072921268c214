package com.sollano.common.tools

import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * MD5 helpers. MD5Encode hashes text in the given charset and gives lowercase hex; an unknown
 * charset throws. sign is the request signature: the MD5 (utf-8) of all values joined in order.
 */
object MD5Utils {

    @JvmStatic
    fun MD5Encode(text: String, charset: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charset.forName(charset)))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    @JvmStatic
    fun sign(vararg values: String?): String {
        val sb = StringBuilder()
        for (value in values) {
            sb.append(value)
        }
        return MD5Encode(sb.toString(), "utf-8")
    }
}
