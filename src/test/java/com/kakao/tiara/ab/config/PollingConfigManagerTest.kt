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
    /**
     * Hands out the queued datafiles, one a poll; a poll with none queued throws, as a failed fetch would. Each poll
     * records the experiment held when it starts, that is once the poll before it has been applied.
     */
    private class QueuePollingConfigManager(val datafiles: List<String?>) : PollingConfigManager(20) {
        val heldAtPoll = LinkedBlockingQueue<String>()
        private var next = 0

        override fun poll(): TiaraABConfig? {
            heldAtPoll.add(getConfig()?.experiments?.single()?.key ?: "none")
            next++
            val datafile = datafiles.getOrNull(next - 1) ?: throw IllegalStateException("no datafile")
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
        val held = List(5) { manager.heldAtPoll.poll(2, TimeUnit.SECONDS) }
        manager.close()

        // a datafile of a revision already held leaves the held config as it is; a failed poll (unparsable or
        // throwing) is skipped, and polling goes on after it
        assertEquals(listOf("none", "one", "one", "one", "two"), held)
        assertEquals(3, updates)
        assertFalse(manager.started)
        manager.start()
        assertFalse(manager.started)
    }
}
