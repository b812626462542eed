/*
 * Turns a connected HttpURLConnection into a Response that holds the status code, a flattened
 * header map and the whole body as bytes. createResponse is the only way to create one. It reads
 * the status first, then the headers, then drains the body. Which stream the body comes from
 * depends on that status, so the connection's stream has been read to its end once the Response
 * exists.
 */
package com.kakao.tv.player.network.request.base

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection

class Response private constructor(val statusCode: Int, val header: Map<String, String>, val body: ByteArray) {

    /**
     * Decodes with the platform default charset, not with any charset named in the response
     * headers.
     */
    val bodyString: String
        get() = String(body)

    companion object {
        // Statuses below 400 read the normal stream and 400 and above read the error stream. A
        // null stream, such as an error with no body, becomes an empty stream, so readBody returns
        // an empty array.
        private fun getInputStream(connection: HttpURLConnection, statusCode: Int): InputStream {
            return if (statusCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                connection.inputStream
            } else {
                connection.errorStream
            } ?: ByteArrayInputStream(ByteArray(0))
        }

        @Throws(IOException::class, InterruptedIOException::class)
        private fun readBody(connection: HttpURLConnection, statusCode: Int): ByteArray {
            val inputStream = getInputStream(connection, statusCode)

            val baos = ByteArrayOutputStream()

            try {
                val buf = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1, so a 2500-byte body takes
                // writes of 1024, 1024 and 452 bytes.
                while (true) {
                    val len = inputStream.read(buf, 0, buf.size)
                    if (len < 0) {
                        break
                    }

                    baos.write(buf, 0, len)
                }
                return baos.toByteArray()
            } finally {
                // Both streams are closed even when reading throws, and an exception while closing
                // is swallowed so it cannot replace the returned bytes or the original exception.
                try {
                    baos.close()
                    inputStream.close()
                } catch (e: IOException) {
                }

            }
        }

        // Keys that are null, empty or the literal text "null" are skipped, which drops the status
        // line that HttpURLConnection lists under a null key. Several values for one name are
        // joined with " : ", so ["a=1", "b=2"] becomes "a=1 : b=2".
        private fun readHeader(connection: HttpURLConnection): Map<String, String> {
            val hm = connection.headerFields
            val requestHeader = HashMap<String, String>()

            if (hm == null || hm.isEmpty()) {
                return requestHeader
            }

            for ((key, values) in hm) {
                if (key == null || key.isEmpty() || key == "null") continue

                val builder = StringBuilder()
                if (values != null) {
                    var i = 0
                    for (value in values) {
                        if (i != 0) {
                            builder.append(" : ")
                        }
                        builder.append(value)
                        i++
                    }
                }
                requestHeader[key] = builder.toString()
            }

            return requestHeader
        }

        @JvmStatic
        @Throws(IOException::class, InterruptedIOException::class)
        fun createResponse(connection: HttpURLConnection): Response {
            var statusCode: Int

            try {
                // Reading responseCode sends the request if that has not happened yet. An
                // IOException whose message contains "authentication challenge" is treated as 401
                // so the caller still gets a Response, and any other IOException propagates.
                statusCode = connection.responseCode
            } catch (e: IOException) {
                val message = e.message
                if (message != null && message.isNotEmpty() && message.contains(
                        "authentication challenge"
                    )
                ) {
                    statusCode = HttpURLConnection.HTTP_UNAUTHORIZED
                } else {
                    throw e
                }
            }

            val requestHeader = readHeader(connection)
            val body = readBody(connection, statusCode)
            return Response(statusCode, requestHeader, body)
        }
    }
}
