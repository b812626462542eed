package com.kakao.tiara.ab.config

import com.kakao.tiara.ab.Datafiles.datafile
import com.kakao.tiara.ab.Datafiles.experiment
import com.kakao.tiara.ab.TiaraAB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class PollingConfigManagerTest {
    /** Hands out the queued datafiles, one a poll; a poll with none queued throws, as a failed fetch would. */
    private class QueuePollingConfigManager(val datafiles: List<String?>) : PollingConfigManager(20) {
        val polls = LinkedBlockingQueue<Int>()
        private var next = 0

        override fun poll(): TiaraABConfig? {
            polls.add(next)
            val datafile = datafiles.getOrNull(next++) ?: throw IllegalStateException("no datafile")
            return ConfigParser.parse(datafile)
        }
    }

    @Test
    fun pollsPeriodicallyKeepsFirstConfigOfARevisionAndNotifies() {
        val manager = QueuePollingConfigManager(listOf(
            datafile(experiment(key = "one"), revision = "1"),
            datafile(experiment(key = "same"), revision = "1"),
            "not json",
            datafile(experiment(key = "two"), revision = "2")))
        var updates = 0
        TiaraAB(manager, manager.notificationCenter).addUpdateConfigNotificationHandler { updates++ }

        manager.start()
        repeat(3) { manager.polls.poll(2, TimeUnit.SECONDS) }
        val first = manager.getConfig()
        repeat(2) { manager.polls.poll(2, TimeUnit.SECONDS) }
        manager.close()

        // a datafile of a revision already held leaves the held config as it is
        assertEquals("one", first!!.experiments.single().key)
        // a failed poll (unparsable or throwing) is skipped, and polling goes on after it
        assertEquals("two", manager.getConfig()!!.experiments.single().key)
        assertEquals(3, updates)
        assertFalse(manager.started)
        manager.start()
        assertFalse(manager.started)
    }
}
