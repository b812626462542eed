package com.kakao.tiara.ab.android

import android.app.Application
import android.content.Context
import android.os.FileObserver
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.kakao.testsupport.awaitUntil
import androidx.work.impl.WorkManagerImpl
import com.kakao.tiara.ab.Datafiles.datafile
import com.kakao.tiara.ab.Datafiles.experiment
import com.kakao.tiara.ab.TiaraAB
import com.kakao.tiara.ab.TiaraABUserAttribute
import com.kakao.tiara.ab.android.common.DatafileCacheManager
import com.kakao.tiara.ab.android.common.DatafileClient
import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.android.config.configManager.PollingWorkConfigManager
import com.kakao.tiara.ab.android.config.worker.UpdateDatafileWorker
import com.kakao.tiara.ab.config.IdType
import com.kakao.tiara.ab.notification.NotificationCenter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TiaraABFactoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val user = TiaraABUserAttribute("user-1", IdType.UUID)

    @Before
    fun setUp() {
        server.start()
        offMachineWork.clear()
        localUrl = server.url("/").toString()
        // The JVM keeps WorkManager across tests (an earlier test's app may have made it on demand), so each test sets its
        // own, on this test's app; the factory reads the test's state from the companion.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder()
            // the in-process scheduler runs work only in the app's default process
            .setDefaultProcessName(Application.getProcessName())
            .setWorkerFactory(OffMachineWorkRecorder)
            .build()))
        // It keeps the datafile caches by name too, each with the app of the test that first asked for it.
        (DatafileCacheManager::class.java.getDeclaredField("map").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pollingInstanceStartsFromFallbackAndSchedulesDatafileWork() {
        val config = TiaraABFactoryConfig.Builder()
            .isOnPolling(true)
            .setDatafileFallback(datafile(experiment()))
            .build("svc", Deploy.SANDBOX)

        val tiaraAB = TiaraABFactory.syncGetNewInstance(context, config)

        assertNotNull(tiaraAB.activate("exp", user))
        awaitUntil("the datafile work run", 0) { offMachineWork.isNotEmpty() }
        assertEquals(Deploy.SANDBOX.url + "svc.json", offMachineWork[0].getString(UpdateDatafileWorker.URL))
        assertEquals("tiara-ab-svc-SANDBOX.json", offMachineWork[0].getString(UpdateDatafileWorker.FILE_NAME))
        val workName = "${context.packageName}-tiara-ab-svc-SANDBOX.json-work"
        // periodic work goes back to ENQUEUED for its next period once a run ends
        awaitUntil("the periodic work enqueued again", 0) { WorkManager.getInstance(context).getWorkInfosForUniqueWork(workName).get().single().state == WorkInfo.State.ENQUEUED }
    }

    @Test
    fun stoppedInstanceIsDummyAndCancelsPolling() {
        val config = TiaraABFactoryConfig.Builder()
            .isRunning(false)
            .isOnPolling(true)
            .setDatafileFallback(datafile(experiment()))
            .build("svc2", Deploy.SANDBOX)

        var started: com.kakao.tiara.ab.TiaraAB? = null
        TiaraABFactory.asyncGetNewInstance(context, config) { started = it }

        assertNull(started!!.activate("exp", user))
        assertEquals(emptyList<Data>(), offMachineWork)
    }

    @Test
    fun workerDownloadsDatafileIntoCacheThatNextManagerUses() {
        server.enqueue(MockResponse().setBody(datafile(experiment(key = "polled"))))
        val request = OneTimeWorkRequestBuilder<UpdateDatafileWorker>()
            .setInputData(Data.Builder()
                .putString(UpdateDatafileWorker.URL, server.url("/svc3.json").toString())
                .putString(UpdateDatafileWorker.FILE_NAME, "tiara-ab-svc3-DEV.json")
                .build())
            .build()
        val workManager = WorkManager.getInstance(context)

        workManager.enqueue(request)
        awaitUntil("the download work finished", 0) { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()!!.state)
        val manager = PollingWorkConfigManager(context, "svc3", Deploy.DEV, null, NotificationCenter())
        assertEquals("polled", manager.getConfig()!!.experiments.single().key)

        // a failed download fails the work and keeps the cached datafile
        server.enqueue(MockResponse().setResponseCode(500))
        val failing = OneTimeWorkRequestBuilder<UpdateDatafileWorker>().setInputData(request.workSpec.input).build()
        workManager.enqueue(failing)
        awaitUntil("the failing work finished", 0) { workManager.getWorkInfoById(failing.id).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfoById(failing.id).get()!!.state)
        assertEquals("polled", PollingWorkConfigManager(context, "svc3", Deploy.DEV, null, NotificationCenter())
            .getConfig()!!.experiments.single().key)
    }

    @Test
    fun datafileClientSendsIfModifiedSinceAndFailsSoftly() {
        val client = DatafileClient(context)
        val url = server.url("/svc4.json").toString()
        server.enqueue(MockResponse().setBody("{}").setHeader("Last-Modified", "Tue, 02 Jan 2024 03:04:05 GMT"))
        server.enqueue(MockResponse().setResponseCode(304))
        server.enqueue(MockResponse().setResponseCode(500))

        assertEquals("{}", client.downloadDatafile(url))
        assertNull(client.downloadDatafile(url))
        assertNull(client.downloadDatafile(url))
        server.takeRequest()
        assertEquals("Tue, 02 Jan 2024 03:04:05 GMT", server.takeRequest().getHeader("If-Modified-Since"))
    }

    @Test
    fun changedCacheFileUpdatesConfigAndNotifies() {
        val center = NotificationCenter()
        val manager = PollingWorkConfigManager(context, "svc5", Deploy.DEV, datafile(experiment(key = "old")), center)
        val tiaraAB = TiaraAB(manager, center)
        var updates = 0
        tiaraAB.addUpdateConfigNotificationHandler { updates++ }
        DatafileCacheManager.getDatafileCache(context, "tiara-ab-svc5-DEV.json").save(datafile(experiment(key = "new")))
        val observer = manager.DataFileObserver(context.filesDir.path, center)

        observer.onEvent(FileObserver.MODIFY, "tiara-ab-other-DEV.json")
        assertEquals(0, updates)
        assertNotNull(tiaraAB.activate("old", user))
        observer.onEvent(FileObserver.MODIFY, "tiara-ab-svc5-DEV.json")

        assertEquals(1, updates)
        assertNotNull(tiaraAB.activate("new", user))
        assertNull(tiaraAB.activate("old", user))
    }

    /**
     * Polling work that asks for a URL off this machine is recorded and never downloads; work for the local
     * server is made by WorkManager's default factory, so the real worker runs.
     */
    object OffMachineWorkRecorder : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String,
                                  workerParameters: WorkerParameters): ListenableWorker? {
            if (workerParameters.inputData.getString("url").orEmpty().startsWith(localUrl)) return null
            offMachineWork.add(workerParameters.inputData)
            return object : Worker(appContext, workerParameters) {
                override fun doWork() = Result.success()
            }
        }
    }

    companion object {
        val offMachineWork = mutableListOf<Data>()
        var localUrl = "http://localhost/"
    }
}
