/*
 * Wraps a plain string so that its Room column goes through EncryptedStringConverter.
 */
package com.kakao.rocket.db.plusfriend

data class EncryptedString(val value: String)
