/*
 * Emits the current account as a User into a LiveData builder scope.
 */
package com.kakao.tv.sis.data.repository

import androidx.lifecycle.LiveDataScope
import com.kakao.tv.tool.util.L

internal suspend fun CommentRepositoryImpl.loadAccount(liveDataScope: LiveDataScope<User>) {
    try {
        // When getUser yields null, the function returns without emitting anything; any exception
        // is only logged.
        val userView = getUser() ?: return

        User(userView.id, userView.displayName)
            .also { liveDataScope.emit(it) }
    } catch (e: Exception) {
        L.e(e)
    }
}
