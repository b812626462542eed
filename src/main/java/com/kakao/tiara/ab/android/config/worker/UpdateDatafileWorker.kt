/*
 * Background WorkManager job that downloads a datafile from the URL in its input data and saves it
 * to the datafile cache under the given file name. It runs on the DatafileClient network
 * dispatcher. It returns a permanent failure, with no retry, when an input key is absent or the
 * download yields null.
 */
package com.kakao.tiara.ab.android.config.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.kakao.tiara.ab.android.common.DatafileCacheManager
import com.kakao.tiara.ab.android.common.DatafileClient
import com.kakao.tiara.ab.android.common.Log

import kotlinx.coroutines.withContext

internal class UpdateDatafileWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(DatafileClient.networkDispatcher) {
        val datafileClient = DatafileClient(applicationContext)

        val url = inputData.getString(URL) ?: return@withContext Result.failure()
        // The download runs before the file name is read, so a missing FILE_NAME is found only
        // after the network call.
        val datafile = datafileClient.downloadDatafile(url) ?: return@withContext Result.failure()

        val fileName = inputData.getString(FILE_NAME) ?: return@withContext Result.failure()
        DatafileCacheManager.getDatafileCache(applicationContext, fileName)
            .save(datafile)

        Result.success()
    }

    internal companion object : Log {

        /**
         * Input data keys that the code enqueuing this worker must set.
         */
        const val URL = "url"
        const val FILE_NAME = "fileName"
    }
}
