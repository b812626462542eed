/*
 * Keeps a service's config fresh by scheduling a unique periodic WorkManager job that receives the
 * download URL and cache file name. It can also watch the app's files directory, so a rewritten
 * cache file is parsed and announced at once. The async path downloads and applies the datafile
 * itself, then starts polling after one full period. The sync path starts polling with no initial
 * delay. The inner observer reads the shared datafileCache and calls the enclosing manager's
 * setConfigFromDatafile.
 */
package com.kakao.tiara.ab.android.config.configManager

import android.content.Context
import android.os.FileObserver
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.kakao.tiara.ab.android.common.DatafileClient
import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.android.config.worker.UpdateDatafileWorker
import com.kakao.tiara.ab.config.ConfigManager
import com.kakao.tiara.ab.notification.NotificationCenter
import com.kakao.tiara.ab.notification.UpdateConfigNotification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class PollingWorkConfigManager(
    context: Context,
    serviceId: String,
    deploy: Deploy,
    datafileFallback: String?,
    private val notificationCenter: NotificationCenter,
): DatafileConfigManager(context, serviceId, deploy, datafileFallback) {

    /**
     * The package name and fileName are combined, so each service and deploy pair owns a separate
     * job, and REPLACE swaps only that pair's job.
     */
    private val uniqueWorkName = "${context.packageName}-$fileName-work"
    /**
     * Keeps a reference to the observer, because a FileObserver that is garbage collected stops
     * delivering events.
     */
    private var fileObserver: FileObserver? = null

    fun asyncInitialize(
        context: Context,
        periodMilliseconds: Long,
        isUpdateDatafileImmediately: Boolean,
        asyncCallback: (configManager: ConfigManager) -> Unit,
    ) {
        // When already initialized, this invokes asyncCallback right away and returns.
        if (isInitialized() == true) {
            asyncCallback.invoke(this)
            return
        }

        GlobalScope.launch(DatafileClient.networkDispatcher) {
            downloadConfigFile()?.let { datafile ->
                datafileCache.save(datafile)
                setConfigFromDatafile(datafile)
            }

            if (isUpdateDatafileImmediately) {
                enableUpdateConfigImmediately(context)
            }
            // The datafile was just downloaded, so the first poll waits one full period
            startUpdateDatafileWork(context, periodMilliseconds, periodMilliseconds)
            asyncCallback.invoke(this@PollingWorkConfigManager)
        }
    }

    fun syncInitialize(
        context: Context,
        periodMilliseconds: Long,
        isUpdateDatafileImmediately: Boolean,
    ) {
        if (isInitialized() == true) {
            return
        }

        if (isUpdateDatafileImmediately) {
            enableUpdateConfigImmediately(context)
        }
        // With no initial delay, the first poll can run as soon as WorkManager schedules it. Until
        // then the config comes from the cache or the fallback.
        startUpdateDatafileWork(context, periodMilliseconds)
    }

    private fun startUpdateDatafileWork(context: Context, periodMilliseconds: Long) {
        val data = Data.Builder().apply {
            listOf(
                "url" to url,
                "fileName" to fileName,
            ).forEach { (key, value) -> put(key, value)}
        }.build()

        // WorkManager raises periods below its 15-minute minimum up to that minimum.
        val updateDatafileWorkerRequest = PeriodicWorkRequestBuilder<UpdateDatafileWorker>(
            periodMilliseconds, TimeUnit.MILLISECONDS
        )
            .setInputData(data)
            .build()

        // REPLACE cancels any job already queued under this name, so scheduling again restarts the
        // period instead of adding a second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            uniqueWorkName,
            ExistingPeriodicWorkPolicy.REPLACE,
            updateDatafileWorkerRequest
        )
    }

    /**
     * This builds the same request with an initial delay added. asyncInitialize passes one period
     * here so that the first poll does not repeat its own download.
     */
    private fun startUpdateDatafileWork(context: Context, periodMilliseconds: Long, initialDelayMilliseconds: Long) {
        val data = Data.Builder().apply {
            listOf(
                "url" to url,
                "fileName" to fileName,
            ).forEach { (key, value) -> put(key, value)}
        }.build()

        val updateDatafileWorkerRequest = PeriodicWorkRequestBuilder<UpdateDatafileWorker>(
            periodMilliseconds, TimeUnit.MILLISECONDS
        )
            .setInitialDelay(initialDelayMilliseconds, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            uniqueWorkName,
            ExistingPeriodicWorkPolicy.REPLACE,
            updateDatafileWorkerRequest
        )
    }

    private fun stopUpdateDatafileWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

    private fun enableUpdateConfigImmediately(context: Context) {
        // Watches the whole files directory for MODIFY events; onEvent filters them down to the
        // cache file.
        fileObserver = DataFileObserver(context.filesDir.path, notificationCenter).also {
            it.startWatching()
        }
    }

    inner class DataFileObserver(path: String, private val notificationCenter: NotificationCenter)
        : FileObserver(path, FileObserver.MODIFY) {

        private val updateConfigNotification = UpdateConfigNotification()

        override fun onEvent(event: Int, path: String?) {
            // The event path is relative to the watched directory. Changes to any other file there
            // are ignored.
            if (path != datafileCache.fileName) {
                return
            }
            // A missing or unparsable file leaves the config unchanged, but listeners are still
            // notified.
            datafileCache.datafile?.let {
                setConfigFromDatafile(it)
                logger.debug("config cache file updated - $it")
            }
            notificationCenter.notify(updateConfigNotification)
        }
    }

    /**
     * This cancels only the periodic work; any file observer keeps watching.
     */
    fun stopUpdate(context: Context) {
        stopUpdateDatafileWork(context)
    }
}
