package com.kakao.rocket.post.ui

import android.app.Activity
import com.kakao.rocket.manager.ProfileManager

/**
 * Keeps the app's default profile on the one whose content is open.
 */
object AccountManager {
    /** Passed when no profile is known yet (ProfileManager's own "none" value). */
    const val NO_PROFILE_SELECTED = 0L

    /**
     * Makes profileId the current profile unless it is already, or none is selected.
     */
    fun changeDefaultProfileIfNeeded(activity: Activity, profileId: Long) {
        if (profileId == NO_PROFILE_SELECTED || profileId == ProfileManager.currentProfileId) return
        ProfileManager.currentProfileId = profileId
    }
}
