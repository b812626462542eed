/*
 * Holds an adult-content check: code, check flag, URL and message.
 */
package com.kakao.tv.player.view.models

data class AdultInfo(val code: String, val isNeedCheck: Boolean, val url:String, val message: String)
