/*
 * Lists DRM session and key lifecycle events as a sealed family with category code 6. Events
 * without payload are singleton data objects, while acquisition carries a state string and failure
 * carries the exception.
 */
package com.kakao.kampplayer.player.event

sealed class DrmEvent(override val eventName: String): PlayerEvent {
    data class DrmSessionAcquired(val drmSessionState: String): DrmEvent(eventName = "DRM_SESSION_ACQUIRED")

    data object DrmSessionReleased: DrmEvent(eventName = "DRM_SESSION_RELEASED")

    /**
     * The event name ends in ERROR rather than FAILED, so name-based matching must use that
     * string.
     */
    data class DrmSessionFailed(val sessionError: Exception): DrmEvent(eventName = "DRM_SESSION_ERROR")

    data object DrmKeysLoaded: DrmEvent(eventName = "DRM_KEYS_LOADED")

    data object DrmKeysRemoved: DrmEvent(eventName = "DRM_KEYS_REMOVED")

    data object DrmKeysRestored: DrmEvent(eventName = "DRM_KEYS_RESTORED")

    override val type: Int = 6

    override fun toString() = eventName
}
