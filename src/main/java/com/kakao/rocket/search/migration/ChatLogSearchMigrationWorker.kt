/*
 * Copies every chat log row from the plus-friend database into the search database through three
 * coroutine stages linked by two channels. The first stage reads pages of 500 rows on an IO job,
 * and the second turns each page into search entities on a default-dispatcher job. The third
 * inserts each converted page in one transaction and reports percent progress. Each stage closes
 * its outgoing channel when done, which ends the next stage's consumeEach loop.
 */
package com.kakao.rocket.search.migration

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.db.search.ChatLogSearchEntity
import com.kakao.rocket.db.search.CryptoDatabase
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicInteger

class ChatLogSearchMigrationWorker(context: Context, workParams: WorkerParameters) : CoroutineWorker(context, workParams) {

    /**
     * Installed on the read, outer extraction and insert coroutines: it logs the error, sets
     * occurException and cancels the failing coroutine's job, so doWork returns Result.failure().
     */
    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        Logger.et(TAG, throwable)
        occurException = true
        context.cancel()
    }

    /**
     * Coroutines launched with these jobs get them as parent instead of the doWork scope, so a
     * failure cancels only these jobs and doWork must cancel both itself.
     */
    private val ioJob = Dispatchers.IO + Job()
    private val defaultJob = Dispatchers.Default + Job()

    private val chunkSize = 500
    private var occurException = false
    /**
     * Running count of inserted rows across all batches; the progress percent is computed from it.
     */
    private var count = AtomicInteger(0)

    override suspend fun doWork(): Result {
        var result = Result.success()
        return coroutineScope {
            runCatching {
                delay(300)
                val startTime = System.currentTimeMillis()

                val total: Int = getChatLogCount()

                val getChatLogChannel = Channel<List<ChatLogEntity>>()
                val searchChatLogChannel = Channel<List<ChatLogSearchEntity>>()

                // The stages are launched without awaiting them; only the insert job is joined,
                // because it ends last: it waits for the search channel to close, which waits for
                // extraction, which waits for the read channel to close.
                getChatLogs(this, total, getChatLogChannel)
                extractSearchableChatLogs(this, getChatLogChannel, searchChatLogChannel)
                val insertDataJob = insertSearchData(this, total, searchChatLogChannel)

                insertDataJob.join()
                Logger.dt(TAG, "[Finish] $total 챗로그 마이그레이션 > ${System.currentTimeMillis() - startTime} ms")
            }.onFailure {
                ioJob.cancel()
                defaultJob.cancel()
                result = Result.failure()
                Logger.et(TAG, it)
                finishMigration(false)
            }
            // A stage failure reported through exceptionHandler stays inside ioJob or defaultJob
            // and does not reach onFailure above, so it is checked here.
            if (occurException) {
                ioJob.cancel()
                defaultJob.cancel()
                result = Result.failure()
            }
            result
        }
    }

    private suspend fun getChatLogCount(): Int {
        return PlusFriendDataBase.getInstance()
                .chatLogDao().getChatLogCount()
    }

    private suspend fun getChatLogByOffset(limit: Int, offset: Int): List<ChatLogEntity> {
        return PlusFriendDataBase.getInstance().chatLogDao().getChatLogByOffset(
                limit = limit,
                offset = offset
        )
    }

    private fun getChatLogs(coroutineScope: CoroutineScope,
                            total: Int,
                            getChatLogChannel: Channel<List<ChatLogEntity>>): Job = coroutineScope.launch(
            ioJob + exceptionHandler
    ) {
        Logger.dt(TAG, "[getChatLogs]")
        var page = 0
        // With total 1200 the offsets read are 0, 500 and 1000; page then becomes 3 and 1200 >
        // 1500 ends the loop. With total 0 one empty page is still read and sent.
        do {
            // the page only advances after it was fetched and sent, and a failure ends the reading
            runCatching {
                val chatLogs = getChatLogByOffset(chunkSize, page * chunkSize)
                getChatLogChannel.send(chatLogs)
                page++
            }.getOrThrow()
        } while (total > (page * chunkSize))

        // Closing lets the extraction stage's consumeEach finish after the last page.
        getChatLogChannel.close()
    }

    private fun extractSearchableChatLogs(coroutineScope: CoroutineScope,
                                          getChatLogChannel: Channel<List<ChatLogEntity>>,
                                          searchChatLogChannel: Channel<List<ChatLogSearchEntity>>): Job = coroutineScope.launch(
            exceptionHandler
    ) {
        Logger.dt(TAG, "[extractSearchableChatLogs]")
        val job = extractSearchableChatLog(this, getChatLogChannel, searchChatLogChannel)

        // The search channel is closed only after the conversion job ends, so the insert stage
        // receives every converted page first.
        job.join()
        searchChatLogChannel.close()
    }

    private fun extractSearchableChatLog(coroutineScope: CoroutineScope,
                                         getChatLogChannel: Channel<List<ChatLogEntity>>,
                                         searchChatLogChannel: Channel<List<ChatLogSearchEntity>>): Job = coroutineScope.launch(
            defaultJob
    ) {
        getChatLogChannel.consumeEach { chatLogs ->
            searchChatLogChannel.send(chatLogs.map {
                ChatLog(it, Author(it.authorId)).convertToChatLogSearchEntity()
            })
        }
    }

    private fun insertSearchData(coroutineScope: CoroutineScope,
                                 total: Int,
                                 searchChatLogChannel: Channel<List<ChatLogSearchEntity>>): Job = coroutineScope.launch(
            ioJob + exceptionHandler
    ) {
        searchChatLogChannel.consumeEach { searchData ->
            CryptoDatabase.getInstance()
                    .withTransaction {
                        ChatLogSearchDaoHelper.insertAllChatLogSearchEntity(searchData)
                        // With total 1200 the first 500-row batch gives 500 / 1200 * 100 ≈ 41.67,
                        // reported as 41. With total 0 the single empty batch gives 0f / 0 = NaN,
                        // which toInt() turns into 0.
                        val percent = count.addAndGet(searchData.size).toFloat() / total * 100

                        setProgress(workDataOf(PROGRESS to percent.toInt()))
                    }
        }
        delay(300)
        // Reached only after the search channel is closed and every batch is inserted, so success
        // is recorded only after a full run.
        finishMigration(true)
    }

    /**
     * Success clears the need-migration preference. Failure cancels the migration, sets the
     * preference back to true and posts MigrationStopped on the default EventBus.
     */
    private fun finishMigration(isSuccess: Boolean) = when (isSuccess) {
        true -> {
            ChatLogSearchMigrationHelper.finishMigration()
            PreferenceAccessor.pfAppPreference.setIsNeedSearchDatabaseMigration(false)
        }
        false -> {
            ChatLogSearchMigrationHelper.cancelMigration()
            PreferenceAccessor.pfAppPreference.setIsNeedSearchDatabaseMigration(true)

            EventBus.getDefault().post(MigrationStopped())
        }
    }

    companion object {
        const val TAG = "ChatLogMigration"
        const val WORK_NAME = "ChatLogMigrationWork"
        const val PROGRESS = "Progress"
    }

    /**
     * Event with no data, posted only on the failure path of finishMigration.
     */
    class MigrationStopped
}
