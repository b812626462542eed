package com.kakao.rocket.model.notification

import com.kakao.rocket.di.PreferenceAccessor

/**
 * The notification types one profile has silenced ("all", "chat", "inapp", "comment",
 * "activity"), as the server lists them per profile.
 */
class Silence {
    private val types = LinkedHashSet<String>()

    /**
     * Toggles type: silenced becomes unsilenced and the other way round.
     */
    fun change(type: String) {
        if (!types.remove(type)) {
            types.add(type)
        }
    }

    fun toArrayList(): ArrayList<String> = ArrayList(types)

    /** Whether each type is silenced. */
    val all: Boolean get() = types.contains(TYPE_ALL)
    val inApp: Boolean get() = types.contains(TYPE_IN_APP)
    val chat: Boolean get() = types.contains(TYPE_CHAT)
    val comment: Boolean get() = types.contains(TYPE_COMMENT)
    val activity: Boolean get() = types.contains(TYPE_ACTIVITY)

    companion object {
        private const val TYPE_ALL = "all"
        private const val TYPE_IN_APP = "inapp"
        private const val TYPE_CHAT = "chat"
        private const val TYPE_COMMENT = "comment"
        private const val TYPE_ACTIVITY = "activity"

        /**
         * Stores the profiles whose in-app notifications are silenced (by "inapp" or "all"), which
         * GlobalApplication.isSilenceInappOn reads. Keys are profile ids as text; one that is not a
         * number is skipped.
         */
        @JvmStatic
        fun saveSilenceInappNoti(silencedNotifications: Map<String, List<String>>) {
            val profiles = ArrayList<Int>()
            for ((profileId, types) in silencedNotifications) {
                if (types.contains(TYPE_IN_APP) || types.contains(TYPE_ALL)) {
                    profileId.toIntOrNull()?.let { profiles.add(it) }
                }
            }
            PreferenceAccessor.userSettingPreference.setInAppNotiProfiles(profiles)
        }
    }
}
