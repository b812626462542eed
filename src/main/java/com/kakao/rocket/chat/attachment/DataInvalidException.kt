/*
 * Exception whose message looks like "[class name] url is empty".
 */
package com.kakao.rocket.chat.attachment

class DataInvalidException(clazz: Class<*>, detailMessage: String): Exception("[${clazz.name}] $detailMessage")
