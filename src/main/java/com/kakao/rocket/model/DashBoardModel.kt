/*
 * Declares top-level compile-time service code strings; two are public, one private.
 */
package com.kakao.rocket.model

private const val SERVICE_CODE = "TALK_CHANNEL"
const val SERVICE_CODE_TALK_CHANNEL = "TALK_CHANNEL"
const val SERVICE_CODE_MYSTORE = "MYSTORE"
