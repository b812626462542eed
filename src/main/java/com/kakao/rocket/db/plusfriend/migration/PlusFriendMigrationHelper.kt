/*
 * Runs the plus-friend database migration as one uniquely named WorkManager job. The job needs
 * storage not to be low. When a migration is needed, the job opens the database, reports progress
 * and then saves the new version in preferences. Cancelling, finishing and worker failures all go
 * through the tagged work, and cancels and failures share one retry counter.
 */
package com.kakao.rocket.db.plusfriend.migration

import android.content.Context
import android.os.StatFs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import java.io.File
import java.util.concurrent.TimeUnit

object PlusFriendMigrationHelper {

    private const val TAG = "MigrationWorkManager"
    val workManager: WorkManager by lazy { WorkManager.getInstance(GlobalApplication.instance) }

    /**
     * Raised both by cancelMigration and by the worker's failure path, and never reset here, so it
     * counts both kinds of attempt together for the life of the process.
     */
    private var retryCount = 0
    fun needToRestartApp() = retryCount >= 3

    fun cancelMigration() {
        retryCount++
        workManager.cancelAllWorkByTag(DatabaseMigrationWorker.TAG)
        workManager.pruneWork()
    }

    fun startMigration() {
        val constraints = Constraints.Builder()
                .setRequiresStorageNotLow(true)
                .build()
        val request = OneTimeWorkRequest.Builder(DatabaseMigrationWorker::class.java)
                .addTag(DatabaseMigrationWorker.TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS)
                .build()
        // With KEEP, a call made while a job of this name is pending or running leaves that job in
        // place and drops the new request.
        workManager.beginUniqueWork(
                DatabaseMigrationWorker.WORK_NAME,
                ExistingWorkPolicy.KEEP,
                request
        ).enqueue()
    }

    fun finishMigration() {
        workManager.cancelAllWorkByTag(DatabaseMigrationWorker.TAG)
        workManager.pruneWork()
    }

    /**
     * Compares free bytes in the files directory with the current size of plus_friend.db; for
     * example, 500 MB free against a 200 MB file gives true, and a missing file counts as length
     * 0.
     */
    fun hasEnoughStorageForMigration(): Boolean {
        val dir = GlobalApplication.instance.filesDir
        return getAvailableSpace(dir) > GlobalApplication.instance.getDatabasePath("plus_friend.db").length()
    }

    private fun getAvailableSpace(path: File): Long {
        val stat = StatFs(path.path)
        return stat.availableBlocksLong * stat.blockSizeLong
    }

    class DatabaseMigrationWorker(context: Context, workParams: WorkerParameters) : Worker(context, workParams) {
        companion object {

            const val TAG = "DatabaseMigrationWorker"
            const val WORK_NAME = "DatabaseMigrationWorkName"
        }

        override fun doWork(): Result {
            Logger.dt(TAG, "[doWork]")
            return try {
                // Progress is cut to an Int and published under the key "progress" for anyone
                // observing this work.
                PlusFriendMigrations.setOnProgressListener { progress -> setProgressAsync(Data.Builder().putInt("progress", progress.toInt()).build()) }
                migrateDatabase()
                afterMigration()
                Result.success()
            } catch (e: Exception) {
                Logger.et(TAG, "[Fail] retry count : $retryCount\n$e")
                retryCount++
                Result.failure()
            }
        }

        private fun migrateDatabase() {
            // Reading writableDatabase inside the log string is what opens the database and lets
            // its open helper run any pending upgrade, so this happens only when
            // isNeedPfMigration() returns true.
            PlusFriendMigrations.isNeedPfMigration().takeIf { it }?.run {
                Logger.dt(TAG, "Migrate Database, db : ${PlusFriendDataBase.getInstance().openHelper.writableDatabase}")
            }
        }

        private fun afterMigration() {
            Logger.dt(TAG, "After Migration")
            // Runs after every successful migrateDatabase call, even when no migration was needed.
            PreferenceAccessor.pfAppPreference.setPlusFriendDatabaseVersion(13)
        }
    }
}
