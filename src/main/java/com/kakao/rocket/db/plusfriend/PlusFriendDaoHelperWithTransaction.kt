package com.kakao.rocket.db.plusfriend

import androidx.room.withTransaction
import com.kakao.rocket.log.Logger

suspend fun withTransaction(action: suspend () -> Unit) {
    PlusFriendDaoHelper.db.withTransaction {
        // Caught exceptions are logged and rethrown, so the transaction rolls back whatever action
        // already wrote.
        try {
            action()
        } catch (e: Exception) {
            Logger.e(e)
            throw e
        }
    }
}
