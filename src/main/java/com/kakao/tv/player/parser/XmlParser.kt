/*
 * Parses an XML error response whose root is errorOutput into an ErrorModel, reading the
 * httpStatus, message and errorCode children as trimmed text. parse wraps read in a lock and
 * returns null when data is null or when any exception is thrown while reading or building. The
 * builder is a field, so calling parse again on the same instance re-reads into the same builder.
 */
package com.kakao.tv.player.parser

import android.util.Xml
import com.kakao.tv.player.models.ErrorModel
import com.kakao.tv.player.utils.PlayerLog
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class XmlParser(private val data: String?) {

    companion object {
        private const val TAG = "XmlParser"

        private const val ERROR_OUTPUT = "errorOutput"
        private const val ERROR_HTTP_STATUS = "httpStatus"
        private const val ERROR_MESSAGE = "message"
        private const val ERROR_CODE = "errorCode"
    }

    private val errorModelBuilder = ErrorModel.builder()

    private fun readText(parser: XmlPullParser): String {
        var result = ""

        // An element with no text, such as an empty message tag, gives an empty string and leaves
        // the parser on its end tag.
        if(parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }

        // Trims every character at or below space, so tabs, newlines and other control characters
        // go as well as spaces.
        return result.trim { it <= ' ' }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun read(data: String) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(data))
        parser.nextTag()

        parser.require(XmlPullParser.START_TAG, null, ERROR_OUTPUT)

        // readText consumes each known child through its end tag, so the next END_TAG seen here is
        // expected to close errorOutput.
        while(parser.next()!=XmlPullParser.END_TAG) {
            if(parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            if(parser.name == ERROR_HTTP_STATUS) {
                parser.require(XmlPullParser.START_TAG, null, ERROR_HTTP_STATUS)
                errorModelBuilder.httpStatus(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, ERROR_HTTP_STATUS)
            } else if(parser.name == ERROR_MESSAGE) {
                parser.require(XmlPullParser.START_TAG, null, ERROR_MESSAGE)
                errorModelBuilder.message(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, ERROR_MESSAGE)
            } else if(parser.name == ERROR_CODE) {
                parser.require(XmlPullParser.START_TAG, null, ERROR_CODE)
                errorModelBuilder.errorCode(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, ERROR_CODE)
            }
        }
    }

    fun parse(): ErrorModel? {
        var errorModel: ErrorModel?

        synchronized(this) {
            errorModel = null

            if(data != null) {
                try {
                    read(data)
                    errorModel = errorModelBuilder.build()
                } catch (e: Exception) {
                    PlayerLog.e(TAG, "Error parsing ERROR XML", e)
                }
            }
        }

        return errorModel
    }
}
