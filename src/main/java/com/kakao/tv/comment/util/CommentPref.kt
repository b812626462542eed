/*
 * Stores a client id and, per client, an access token, its creation time, expiry, jti and type in
 * a private SharedPreferences file. Every token key is suffixed with "_" and the current clientId,
 * so changing clientId switches which token set the other properties read and write. Token fields
 * must therefore be written after clientId is set. clear() removes every key, the client id
 * included.
 */
package com.kakao.tv.comment.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class CommentPref(context: Context) {
    private val pref: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 저장된 프래퍼런스 데이터를 모두 지운다.
     */
    fun clear() {
        // The core-ktx edit block applies its changes asynchronously unless commit is requested.
        pref.edit {
            clear()
        }
    }

    /**
     * [clientId] 입니다. 저장된 값이 없으면 [DEFAULT_VALUE_CLIENT_ID] 를 사용합니다.
     */
    var clientId: String
        get() = pref.getString(SHARED_NAME_ALEX_TOKEN_CLIENT_ID, DEFAULT_VALUE_CLIENT_ID) ?: DEFAULT_VALUE_CLIENT_ID
        set(value) {
            // Changing this leaves the previous client's token keys in place, and they become
            // reachable again if that id is set back.
            pref.edit {
                putString(SHARED_NAME_ALEX_TOKEN_CLIENT_ID, value)
            }
        }

    /**
     * 토큰 저장소의 token 값을 참조한다.
     */
    var accessToken: String
        get() = pref.getString("${SHARED_NAME_ALEX_TOKEN}_$clientId", "") ?: ""
        set(value) {
            // With clientId "abc" the token lives under "KTV_ALEX_TOKEN_abc".
            pref.edit {
                putString("${SHARED_NAME_ALEX_TOKEN}_$clientId", value)
            }
        }

    /**
     * 토큰이 생성된 시간입니다.
     */
    var createTime: Long
        get() = pref.getLong("${SHARED_NAME_ALEX_TOKEN_CREATE_TIME}_$clientId", -1)
        set(value) {
            // createTime and expiresIn read as -1 when nothing is stored for the current client
            // id, which separates them from a stored zero.
            pref.edit {
                putLong("${SHARED_NAME_ALEX_TOKEN_CREATE_TIME}_$clientId", value)
            }
        }

    /**
     * 토큰 저장소의 expires_in 값을 참조한다.
     */
    var expiresIn: Long
        get() = pref.getLong("${SHARED_NAME_ALEX_TOKEN_EXPIRES_IN}_$clientId", -1)
        set(value) {
            pref.edit {
                putLong("${SHARED_NAME_ALEX_TOKEN_EXPIRES_IN}_$clientId", value)
            }
        }

    /**
     * 토큰 저장소의 jti 값을 참조한다.
     */
    var jti: String
        get() = pref.getString("${SHARED_NAME_ALEX_TOKEN_JIT}_$clientId", "") ?: ""
        set(value) {
            pref.edit {
                putString("${SHARED_NAME_ALEX_TOKEN_JIT}_$clientId", value)
            }
        }

    /**
     * 토큰 저장소의 token 타입을 참조한다.
     */
    var tokenType: String
        get() = pref.getString("${SHARED_NAME_ALEX_TOKEN_TYPE}_$clientId", "") ?: ""
        set(value) {
            pref.edit {
                putString("${SHARED_NAME_ALEX_TOKEN_TYPE}_$clientId", value)
            }
        }

    companion object {
        private const val SHARED_NAME = "KTV_ALEX_COMMENT"

        private const val SHARED_NAME_ALEX_TOKEN = "KTV_ALEX_TOKEN"
        private const val SHARED_NAME_ALEX_TOKEN_CLIENT_ID = "KTV_ALEX_CLIENT_ID"
        private const val SHARED_NAME_ALEX_TOKEN_EXPIRES_IN = "KTV_ALEX_TOKEN_EXPIRES_IN"
        private const val SHARED_NAME_ALEX_TOKEN_CREATE_TIME = "KTV_ALEX_TOKEN_CREATE_TIME"
        private const val SHARED_NAME_ALEX_TOKEN_JIT = "KTV_ALEX_TOKEN_JIT"
        private const val SHARED_NAME_ALEX_TOKEN_TYPE = "KTV_ALEX_TOKEN_TYPE"

        /**
         * Returned when no client id is stored, and also when getString yields null.
         */
        private const val DEFAULT_VALUE_CLIENT_ID = "YOUR_CLIENT_ID"
    }
}
