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

    val all: Boolean get() = TYPE_ALL in types
    val inApp: Boolean get() = TYPE_IN_APP in types
    val chat: Boolean get() = "chat" in types
    val comment: Boolean get() = "comment" in types
    val activity: Boolean get() = "activity" in types

    companion object {
        private const val TYPE_ALL = "all"
        private const val TYPE_IN_APP = "inapp"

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
