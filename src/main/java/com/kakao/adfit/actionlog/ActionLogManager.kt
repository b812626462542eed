/*
 * Holds one lazily opened ActionLogStore in the app's files directory and appends each recorded
 * action to it. The stored log is sent through ActionLogReporter and deleted when its version
 * string differs or its header is no longer valid. A store error is logged and the cached store
 * dropped, so the next call reopens from disk.
 */
package com.kakao.adfit.actionlog

import android.content.Context
import com.kakao.adfit.exposure.Logger

internal class ActionLogManager(private val context: Context) {

    /**
     * Null until first opened, and again after clear or a failed write or flush; openStore then
     * reopens it.
     */
    private var store: ActionLogStore? = null

    init {
        // A log written under another SDK version string is sent once, unless disabled, and then
        // removed.
        openStore()?.also { store ->
            val log = store.log
            // 로그의 버전이 다를 경우
            // 기존 로그를 처리하고, 삭제 후 새로 생성한다.
            if (log.sdkVersion != "3.21.6") {
                if (!log.header.isDisabled) {
                    reportLog(log)
                }
                clear()
            }
        }
    }

    fun record(action: LogAction) {
        openStore()?.also { store ->
            // 기존에 저장된 로그가 만료되었을 때
            if (!store.log.header.isValid) {
                // 로그가 비활성화되어있다면 바로 삭제, 아니라면 레포팅 후 삭제
                if (!store.log.header.isDisabled) {
                    reportLog(store.log)
                }
                clear()
            }
            try {
                // openStore is called again because clear above nulls the field; the reopened
                // store finds no file and starts a new log.
                openStore()?.append(action)
            } catch (e: Exception) {
                Logger.error("Failed to write the log: $e")
                this.store = null
            }
        }
    }

    fun reportLog(log: ActionLog) {
        ActionLogReporter(context).report(log)
    }

    fun clear() {
        try {
            openStore()?.delete()
        } catch (e: Exception) {
            Logger.error("Failed to delete the log: $e")
        } finally {
            store = null
        }
    }

    fun flush() {
        try {
            openStore()?.flush()
        } catch (e: Exception) {
            Logger.error("Failed to flush the log: $e")
            store = null
        }
    }

    private fun openStore(): ActionLogStore? {
        if (store == null) {
            try {
                store = ActionLogStore.open(context.filesDir)
            } catch (e: Exception) {
                Logger.error("Failed to open the log: $e")
            }
        }
        return store
    }
}
