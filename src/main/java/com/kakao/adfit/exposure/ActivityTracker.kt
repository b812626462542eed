/*
 * Tracks the lifecycle state of the application's activities through one process-wide callbacks
 * object, so other code can ask whether any activity is started or resumed, or whether a given
 * activity is started. register or registerCallbacks must run first; until then no records exist
 * and every query returns false. Each lifecycle event looks up the activity's record under a
 * single lock and either updates its state or inserts a new record. Activity creation also calls
 * AdIdInfoProvider.prepare with the application context.
 */
package com.kakao.adfit.exposure

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal object ActivityTracker {

    /**
     * Holds the activity weakly so tracking never keeps it from being collected; once it is
     * collected the record is not alive and reports neither started nor resumed, whatever state it
     * stores.
     */
    class ActivityRecord(activity: Activity, state: Int) {

        private val activityRef = WeakReference(activity)

        fun getActivity(): Activity? {
            return activityRef.get()
        }

        var state: Int = state
            set(value) {
                field = value
            }

        fun isAlive(): Boolean {
            return getActivity() != null
        }

        /**
         * States are ordered STOPPED=1 < STARTED=2 < RESUMED=3, so a resumed activity also counts
         * as started: state 3 passes both checks, while state 2 passes only isStarted.
         */
        fun isResumed(): Boolean {
            return isAlive() && state >= RESUMED
        }

        fun isStarted(): Boolean {
            return isAlive() && state >= STARTED
        }
    }

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Every read and write of this list happens inside synchronized(lock), so queries and
         * lifecycle events never see it half-updated.
         */
        private val records = mutableListOf<ActivityRecord>()
        private val lock = Any()

        fun hasResumed() = synchronized(lock) {
            records.any(ActivityRecord::isResumed)
        }

        fun hasStarted() = synchronized(lock) {
            records.any(ActivityRecord::isStarted)
        }

        fun isStarted(activity: Activity): Boolean {
            // Only the lookup holds the lock; the state check afterwards reads the record outside
            // it.
            val record = synchronized(lock) {
                records.firstOrNull { it.getActivity() == activity
                }
            }
            return record?.isStarted() == true
        }

        private fun runLocked(activity: Activity, event: String, block: () -> Unit) {
            synchronized(lock) {
                block()
            }
        }

        // 참조가 해제된 액티비티의 기록을 제거한다
        private fun removeFinishedRecords() {
            records.removeAll { !it.isAlive() }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activity.applicationContext?.let { context ->
                AdIdInfoProvider.prepare(context)
            }
        }

        /**
         * An event for an activity with no record creates one directly in the event's state, so
         * activities already running when the callbacks were registered are picked up at their
         * next event.
         */
        override fun onActivityStarted(activity: Activity) {
            runLocked(activity, "started") {
                val record = records.firstOrNull { it.getActivity() == activity
                }
                if (record == null) {
                    records.add(ActivityRecord(activity, STARTED))
                } else {
                    record.state = STARTED
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            runLocked(activity, "resumed") {
                val record = records.firstOrNull { it.getActivity() == activity
                }
                if (record == null) {
                    records.add(ActivityRecord(activity, RESUMED))
                } else {
                    record.state = RESUMED
                }
            }
        }

        /**
         * Pausing drops the activity back to STARTED instead of removing it, because it stays
         * started until onActivityStopped.
         */
        override fun onActivityPaused(activity: Activity) {
            runLocked(activity, "paused") {
                val record = records.firstOrNull { it.getActivity() == activity
                }
                if (record == null) {
                    records.add(ActivityRecord(activity, STARTED))
                } else {
                    record.state = STARTED
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            runLocked(activity, "stopped") {
                val record = records.firstOrNull { it.getActivity() == activity
                }
                if (record == null) {
                    records.add(ActivityRecord(activity, STOPPED))
                } else {
                    record.state = STOPPED
                }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        /**
         * Removes the destroyed activity's record, then sweeps out records whose activities were
         * already collected, so stale entries do not pile up.
         */
        override fun onActivityDestroyed(activity: Activity) {
            runLocked(activity, "destroyed") {
                val index = records.indexOfFirst { it.getActivity() == activity
                }
                if (index >= 0) {
                    records.removeAt(index).state = DESTROYED
                }
                removeFinishedRecords()
            }
        }
    }

    /**
     * Ensures the callbacks are registered with the application at most once.
     */
    private val registered = AtomicBoolean(false)

    private val callbacks = LifecycleCallbacks()

    fun hasResumedActivity() = callbacks.hasResumed()

    fun hasStartedActivity() = callbacks.hasStarted()

    /**
     * The plain get skips the cast once registration is done; compareAndSet in registerCallbacks
     * still settles concurrent calls. The cast throws ClassCastException if applicationContext is
     * not an Application.
     */
    fun register(context: Context) {
        if (!registered.get()) {
            registerCallbacks(context.applicationContext as Application)
        }
    }

    fun registerCallbacks(application: Application) {
        if (registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(callbacks)
        }
    }

    fun isStarted(activity: Activity): Boolean = callbacks.isStarted(activity)

    /**
     * DESTROYED is stored only on a record that has just been removed from the list.
     */
    private const val DESTROYED = -1

    private const val STOPPED = 1

    private const val STARTED = 2

    private const val RESUMED = 3

}
