/*
 * Gives a native ad its own Lifecycle that follows a source Lifecycle only while the ad is
 * resumed. resume and pause toggle a paused flag that decides which source events reach the
 * LifecycleRegistry, and destroy sets a flag that makes resume, pause and every later source event
 * do nothing. Source events arrive through LifecycleBinder, which is bound in the init block.
 * While the ad is paused, the registry is held below STARTED.
 */
package com.kakao.adfit.nativead

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.kakao.adfit.common.lifecycle.LifecycleBinder
import com.kakao.adfit.exposure.LifecycleCallback

internal class AdLifecycleObserver(
    private val sourceLifecycle: Lifecycle?,
) : LifecycleOwner {
    private val registry = LifecycleRegistry(this)

    /**
     * A Context that is not a LifecycleOwner yields no source lifecycle, so resume then acts as if
     * the source were RESUMED.
     */
    constructor(context: Context) : this(context as? LifecycleOwner)

    constructor(owner: LifecycleOwner?) : this(owner?.lifecycle)

    override val lifecycle: Lifecycle
        get() = registry

    /**
     * Starts true, so the registry stays below STARTED until resume is called.
     */
    private var paused = true
    private var destroyed = false

    fun destroy() {
        if (registry.currentState != Lifecycle.State.DESTROYED) {
            paused = true
            destroyed = true
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    fun resume() {
        if (paused && !destroyed) {
            paused = false
            // Example: a source that is only STARTED gives ON_START. A source that is only CREATED
            // sends nothing here, and its later ON_START passes straight through onNext because
            // paused is now false.
            val current = sourceLifecycle?.currentState ?: Lifecycle.State.RESUMED
            when {
                current.isAtLeast(Lifecycle.State.RESUMED) -> {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }

                current.isAtLeast(Lifecycle.State.STARTED) -> {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }
        }
    }

    fun pause() {
        if (!paused && !destroyed) {
            paused = true
            // ON_STOP moves the registry down to CREATED, and it is skipped when the registry
            // never got past CREATED.
            if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    /**
     * Sits after paused and destroyed, so both already hold their starting values if bind delivers
     * an event at once.
     */
    init {
        sourceLifecycle?.let { lf ->
            LifecycleBinder.bind(lf, object : LifecycleCallback<Lifecycle.Event> {
                override fun onNext(next: Lifecycle.Event) {
                    if (!destroyed) {
                        // While paused, events that would start the owner are turned into ON_STOP
                        if (
                            paused &&
                            (next == Lifecycle.Event.ON_START || next == Lifecycle.Event.ON_RESUME || next == Lifecycle.Event.ON_PAUSE)
                        ) {
                            // ON_PAUSE is also mapped here, because from CREATED it would lift the
                            // registry up to STARTED. ON_STOP keeps it at CREATED.
                            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        } else {
                            registry.handleLifecycleEvent(next)
                        }
                    }
                }
            })
        }
    }
}
