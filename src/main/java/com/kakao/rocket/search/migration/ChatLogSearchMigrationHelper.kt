/*
 * Schedules, checks and cancels a one-off WorkManager job that migrates chat logs for search.
 * isNeedMigration decides whether the job is needed by looking at the plus-friend chat log count
 * and the stored search database version. startMigration enqueues ChatLogSearchMigrationWorker
 * under a unique name and the "ChatLogMigration" tag. cancelMigration and finishMigration both
 * cancel by that same tag, and finishMigration also records the search database version through
 * setSearchDatabaseVersion.
 */
package com.kakao.rocket.search.migration

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.di.PreferenceAccessor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

object ChatLogSearchMigrationHelper {
    /**
     * Created on first use from the application instance, so no work is touched until a method
     * here runs.
     */
    val workManager: WorkManager by lazy { WorkManager.getInstance(GlobalApplication.getInstance()) }

    fun cancelMigration() {
        workManager.cancelAllWorkByTag("ChatLogMigration")
        // pruneWork clears finished work records, so cancelled entries don't linger in
        // WorkManager's store.
        workManager.pruneWork()
    }

    fun finishMigration() {
        workManager.cancelAllWorkByTag("ChatLogMigration")
        workManager.pruneWork()

        PreferenceAccessor.getPfAppPreference().setSearchDatabaseVersion()
    }

    suspend fun isNeedMigration(): Boolean {
        return withContext(Dispatchers.IO) {
            val chatLogDao = PlusFriendDataBase.getInstance().chatLogDao()
            val chatLogCount = chatLogDao.getChatLogCount()
            // An empty chat log table needs no migration, whatever version is stored.
            if (chatLogCount == 0) {
                return@withContext false
            }

            // A stored version of 0 means finishMigration has not recorded a version yet.
            return@withContext PreferenceAccessor.getPfAppPreference().searchDatabaseVersion == 0
        }
    }

    fun startMigration() {
        val constrains = Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(ChatLogSearchMigrationWorker::class.java)
            .addTag("ChatLogMigration")
            .setConstraints(constrains)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS)
            .build()

        // KEEP drops this request if work named "ChatLogMigrationWork" is already pending or
        // running, so repeated calls never start a second worker.
        workManager
            .beginUniqueWork("ChatLogMigrationWork", ExistingWorkPolicy.KEEP, workRequest)
            .enqueue()
    }
}
