/*
 * Turns a stored ActionLog into a JSON body and posts it over HTTP on a background coroutine,
 * without waiting for the result. When the device is offline, a connectivity receiver keeps the
 * payload and posts it at the first check that finds a connection. That check runs once right
 * after registration and again on each connectivity broadcast. An AtomicInteger shared by both
 * paths lets only one post through per receiver. A failed response or IOException is only logged,
 * and nothing here sends it again.
 */
package com.kakao.adfit.actionlog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.kakao.adfit.common.matrix.ErrorReporter
import com.kakao.adfit.exposure.AdFitHelper
import com.kakao.adfit.exposure.AdIdInfo
import com.kakao.adfit.exposure.AdIdInfoProvider
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.exposure.NetworkUtil
import com.kakao.adfit.network.AdSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

internal class ActionLogReporter(val context: Context) {

    fun report(log: ActionLog) {
        // SDK 로그 전송이 비활성화 되어있거나, 전송할 로그가 없을 경우
        if (log.header.isDisabled || log.actions.isEmpty()) {
            return
        }
        // 음수 카운트가 있을 경우
        if (log.actions.any { it.value < 0 }) {
            // A negative count is reported as overflow and the whole log is skipped, so nothing is
            // posted.
            ErrorReporter.report(RuntimeException("Action value overflow."))
            return
        }
        val payload = buildPayload(log)
        if (NetworkUtil.isConnected(context)) {
            postPayload(payload)
        } else {
            // The receiver gets connectivity broadcasts on the main thread and is also checked at
            // once, which covers a connection that came up between the check above and
            // registration.
            ReportRetryReceiver(AtomicInteger(0), this, payload).also { receiver ->
                val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(receiver, filter, null, Handler(Looper.getMainLooper()))
                receiver.sendIfConnected(context)
            }
        }
    }

    /**
     * Each default is filled from the current context. The ad ID is fetched only when blocking is
     * not true and allowing is not false, so a null answer counts as allowed; otherwise a limited,
     * empty ID is used. The result has the shape {sdk_type, sdk_version, d: {reqid, adid, sdkid,
     * dataList}}.
     */
    fun buildPayload(
        log: ActionLog,
        sdkType: String = "android",
        sdkVersion: String = log.sdkVersion,
        reqId: String = UUID.randomUUID().toString(),
        sdkId: String = AdFitHelper.getSdkId(context),
        adIdInfo: AdIdInfo =
            if (AdFitHelper.isAdIdBlocked() != true && AdFitHelper.isAdIdAllowed() != false) {
                AdIdInfoProvider.getAdIdInfo(context)
            } else {
                AdIdInfo("", true)
            },
    ): JSONObject {
        val d =
            JSONObject().apply {
                put("reqid", reqId)
                val adId = adIdInfo.adId
                // A limited ad ID is put as null, which org.json treats as removing the key, so
                // "adid" is left out entirely.
                put("adid", if (adIdInfo.isLimited) null else adId)
                put("sdkid", sdkId)
                put(
                    "dataList",
                    JSONArray().apply {
                        // Each group from groupByAdUnitId becomes one dataList entry holding the
                        // header under "date", the unit ID and an actionList of actionId/value
                        // objects.
                        log.actions.groupByAdUnitId().forEach { (adUnitId, actions) ->
                            put(
                                JSONObject().apply {
                                    put("date", log.header)
                                    put("adUnitId", adUnitId)
                                    put(
                                        "actionList",
                                        JSONArray().apply {
                                            actions.forEach { (actionId, value) ->
                                                put(
                                                    JSONObject().apply {
                                                        put("actionId", actionId)
                                                        put("value", value)
                                                    },
                                                )
                                            }
                                        },
                                    )
                                },
                            )
                        }
                    },
                )
            }
        return JSONObject().apply {
            put("sdk_type", sdkType)
            put("sdk_version", sdkVersion)
            put("d", d)
        }
    }

    /**
     * The request is built on the caller's thread, and errors while building it go to
     * ErrorReporter. The call itself runs in a new IO-dispatcher scope that nothing awaits, so
     * report returns before the post finishes.
     */
    private fun postPayload(payload: JSONObject) {
        try {
            val request =
                Request.Builder()
                    .url("https://logs.example/sdk/sal")
                    .post(payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .cacheControl(AdSdk.cacheControl())
                    .build()

            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                try {
                    // use closes the response on both the failure and the success branch.
                    FirebasePerfOkHttpClient.execute(
                        AdSdk.getInstance(context).httpClient().newCall(request),
                    ).use { response ->
                        if (!response.isSuccessful) {
                            Logger.error("Failed to send action log data. [response = $response]")
                        } else {
                            Logger.info("Action log is reported. [code = ${response.code}]")
                        }
                    }
                } catch (e: IOException) {
                    Logger.error("Failed to send action log data. [error = $e]")
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Holds a pending payload until a connection appears; counter stays 0 until the first send
     * attempt.
     */
    private class ReportRetryReceiver(
        private val counter: AtomicInteger,
        private val reporter: ActionLogReporter,
        private val payload: JSONObject,
    ) : BroadcastReceiver() {

        private fun unregister(context: Context) {
            try {
                context.unregisterReceiver(this)
            } catch (e: Exception) {
            }
        }

        /**
         * isConnected is checked first, so the counter only moves when a send happens.
         * getAndIncrement returning 0 lets exactly one caller through, even if the immediate check
         * and a broadcast race.
         */
        fun sendIfConnected(context: Context) {
            // 현재 네트워크가 연결되어 있고, 아직 전송을 시도한 적이 없을 때에만 전송 시도
            if (NetworkUtil.isConnected(context) && counter.getAndIncrement() == 0) {
                reporter.postPayload(payload)
                // 전송 후 receiver 해제
                unregister(context)
            }
        }

        /**
         * A broadcast that arrives after the send only unregisters the receiver. unregister
         * swallows the error if the receiver was already removed.
         */
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            // 이미 전송을 시도한 적이 있다면 receiver 해제
            if (counter.get() > 0) {
                unregister(context)
                return
            }
            // 네트워크가 연결되어있을 때에만 전송 시도
            sendIfConnected(context)
        }
    }
}
