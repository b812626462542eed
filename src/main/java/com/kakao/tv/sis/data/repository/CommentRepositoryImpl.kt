package com.kakao.tv.sis.data.repository

/**
 * Because this is file-private, only code within this file can reference it.
 */
private const val KEY_AUTH_ANONYMOUS = "Anonymous"
