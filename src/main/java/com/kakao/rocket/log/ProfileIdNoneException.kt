/*
 * Exception carrying only a detail message.
 */
package com.kakao.rocket.log

class ProfileIdNoneException(detailMessage: String?) : Exception(detailMessage)
