package com.kakao.adfit.network

/**
 * A server response: its HTTP status and body.
 */
class ResponseData(val statusCode: Int, val data: ByteArray?)
