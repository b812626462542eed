/*
 * Turns an XML error document whose root is errorOutput into an ErrorModel. parse() passes the
 * stored string to read(), which walks the root's children with a pull parser and feeds the
 * trimmed text of errorCode, httpStatus and message into a builder held by the instance.
 * readText() reads one element's text. A null input gives null, and any exception while reading is
 * logged and also gives null. Calls to parse() are synchronized, but the builder is a field, so
 * repeated calls on one instance fill the same builder.
 */
package com.kakao.tv.ad.parser

import android.util.Xml
import com.kakao.tv.ad.model.ErrorModel
import com.kakao.tv.tool.util.L
import java.io.IOException
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class XmlParser(private val data: String?) {

    /**
     * Filled by read(); it is built only after read() returns without throwing.
     */
    private val errorModelBuilder = ErrorModel.builder()

    @Throws(XmlPullParserException::class, IOException::class)
    private fun read(data: String) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(data))
        // nextTag() skips the prolog and whitespace to the first tag, and require() then throws
        // unless that tag is errorOutput, so parse() returns null for any other root.
        parser.nextTag()
        parser.require(XmlPullParser.START_TAG, null, ERROR_OUTPUT)
        // Each matched branch consumes its child's text and closing tag, so the next END_TAG the
        // loop sees normally belongs to the root.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                ERROR_CODE -> {
                    parser.require(XmlPullParser.START_TAG, null, ERROR_CODE)
                    errorModelBuilder.errorCode(readText(parser))
                    // Confirms that readText() left the parser on this element's closing tag.
                    parser.require(XmlPullParser.END_TAG, null, ERROR_CODE)
                }
                ERROR_HTTP_STATUS -> {
                    parser.require(XmlPullParser.START_TAG, null, ERROR_HTTP_STATUS)
                    errorModelBuilder.httpStatus(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, ERROR_HTTP_STATUS)
                }
                ERROR_MESSAGE -> {
                    parser.require(XmlPullParser.START_TAG, null, ERROR_MESSAGE)
                    errorModelBuilder.message(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, ERROR_MESSAGE)
                }
            }
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readText(parser: XmlPullParser): String {
        // On TEXT the text is taken and nextTag() moves to the closing tag. An empty element goes
        // straight to END_TAG and yields "". Trimming drops characters up to ' ', so " 404\n"
        // becomes "404".
        return (when (parser.next()) {
            XmlPullParser.TEXT -> {
                val result = parser.text
                parser.nextTag()
                result
            }
            else -> ""
        }).trim { it <= ' ' }
    }

    @Synchronized
    fun parse(): ErrorModel? {
        return data?.let {
            try {
                read(data)
            } catch (e: Exception) {
                L.e(e, "$TAG : Error parsing ERROR XML")
                // A non-local return from parse() itself, so build() is skipped.
                return null
            }
            errorModelBuilder.build()
        }
    }

    companion object {
        private const val TAG = "XmlParser"
        private const val ERROR_OUTPUT = "errorOutput"
        private const val ERROR_CODE = "errorCode"
        private const val ERROR_HTTP_STATUS = "httpStatus"
        private const val ERROR_MESSAGE = "message"
    }
}
