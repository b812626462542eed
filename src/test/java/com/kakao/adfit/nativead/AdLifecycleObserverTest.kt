package com.kakao.adfit.nativead

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLifecycleObserverTest {
    private val host = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun followsTheHostOnlyWhileResumedByTheAd() {
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val observer = AdLifecycleObserver(host)
        // Not resumed by the ad yet: the host's start and resume are held back.
        assertEquals(Lifecycle.State.CREATED, observer.lifecycle.currentState)

        observer.resume()
        assertEquals(Lifecycle.State.RESUMED, observer.lifecycle.currentState)

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        assertEquals(Lifecycle.State.CREATED, observer.lifecycle.currentState)

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(Lifecycle.State.RESUMED, observer.lifecycle.currentState)

        observer.pause()
        assertEquals(Lifecycle.State.CREATED, observer.lifecycle.currentState)

        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertEquals(Lifecycle.State.DESTROYED, observer.lifecycle.currentState)
    }

    @Test
    fun aDestroyedObserverIgnoresResumeAndTheHost() {
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val observer = AdLifecycleObserver(host)

        observer.destroy()
        observer.resume()
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

        assertEquals(Lifecycle.State.DESTROYED, observer.lifecycle.currentState)
    }

    @Test
    fun withoutAHostResumeGoesStraightToResumed() {
        val observer = AdLifecycleObserver(null as LifecycleOwner?)

        observer.resume()

        assertEquals(Lifecycle.State.RESUMED, observer.lifecycle.currentState)
    }

    @Test
    fun availabilityChangesOnlyWhenPausedOrDestroyedChangeIt() {
        var changes = 0
        val state = AvailabilityState { changes++ }

        state.isPaused = true
        state.isDestroyed = true
        assertFalse(state.isAvailable)
        assertEquals(1, changes)

        state.isPaused = false
        assertFalse(state.isAvailable)
        state.isDestroyed = false
        assertTrue(state.isAvailable)
        assertEquals(2, changes)
    }
}
