package com.kakao.tv.sis.bridge.viewer.floating

import java.util.concurrent.atomic.AtomicReference

/**
 * Thread-safe registry that holds the reference to the currently active floating viewer.
 * Only one handle can be registered at a time.
 */
object FloatingViewerRegistry {
    private val ref = AtomicReference<FloatingViewerHandle?>(null)

    fun get(): FloatingViewerHandle? = ref.get()

    /**
     * Succeeds only when the slot is empty; it returns false even if this same handle is already
     * registered.
     */
    fun register(handle: FloatingViewerHandle): Boolean = ref.compareAndSet(null, handle)

    fun unregister(handle: FloatingViewerHandle? = null) {
        // A null handle clears unconditionally. Otherwise the slot clears only if it still holds
        // that handle, so a stale viewer cannot remove a newer one.
        if (handle == null) ref.set(null) else ref.compareAndSet(handle, null)
    }
}
