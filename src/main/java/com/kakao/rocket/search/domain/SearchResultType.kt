/*
 * Private string keys for search result kinds, visible only within this file.
 */
package com.kakao.rocket.search.domain

private const val ALL = "all"
private const val CHATROOM = "chatRoom"
private const val MESSAGE = "message"
private const val CHATLOG = "chatLog"
private const val UNDEFINED = "undefined"
