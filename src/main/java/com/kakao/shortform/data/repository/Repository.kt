/*
 * Fetches a Token from a full request URL.
 */
package com.kakao.shortform.data.repository

import com.kakao.shortform.data.domain.Token

interface Repository {
    suspend fun getToken(url: String): Token
}
