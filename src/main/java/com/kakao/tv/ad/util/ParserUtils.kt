/*
 * Adds XmlPullParser extensions. foreachUntil() advances one event at a time, passing each event
 * to block, and stops on the end tag with the given name, which block never sees. isStart() and
 * isEnd() test the current event.
 */
package com.kakao.tv.ad.util

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@Throws(XmlPullParserException::class, IOException::class)
fun XmlPullParser.foreachUntil(name: String, block: (XmlPullParser) -> Unit) {
    do {
        next()
        if(isEnd() && getName() == name) {
            break
        }
        block(this)
    } while(true)
}

@Throws(XmlPullParserException::class)
fun XmlPullParser.isStart() = eventType == XmlPullParser.START_TAG

@Throws(XmlPullParserException::class)
fun XmlPullParser.isEnd() = eventType == XmlPullParser.END_TAG
