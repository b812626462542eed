/*
 * Keeps user settings in one named preference store through the inherited get/put helpers, one key
 * per setting. Simple values such as ids, names and flags are read and written directly, and a
 * default is returned when a key is absent. Lists are stored as one serialized string, so each
 * change reads the whole list, alters it and writes it all back. The in-app profile list is also
 * cached in memory. The notification source can be read only once, because reading it clears it.
 */
package com.kakao.rocket.model

import android.content.Context

import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.util.ObjectSerializer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSettingPreference @Inject constructor(context: Context) :
    BaseSharedPreference("user.setting.preference", context) {

    /**
     * In-memory copy of the stored in-app profile list. Null means it is not loaded yet, or the
     * stored value did not deserialize to a list, so the next getInAppNotiProfiles reads storage
     * again.
     */
    private var inAppNotiProfiles: ArrayList<Int>? = null

    /**
     * Deserializes the stored list, adds the item and re-serializes the whole list. A stored ["a"]
     * plus "b" writes ["a","b"]. A null argument leaves storage unchanged.
     */
    fun addNotificationString(newNotification: String?) {
        newNotification?.let {
            val actionNotificationList = getActionNotificationList()
            actionNotificationList.add(newNotification)
            putString(StringKeySet.notification_list, ObjectSerializer.serialize(actionNotificationList))
        }
    }

    fun clearNotificationList() {
        // Stores an empty string rather than a serialized empty list. If that does not deserialize
        // to an ArrayList, getActionNotificationList falls back to a new empty list.
        putString(StringKeySet.notification_list, "")
    }

    fun getActionNotificationList(): ArrayList<String> {
        // An absent key gets a serialized empty list as its default. The as? cast turns null or
        // any non-list value into an empty list instead of throwing.
        val any = ObjectSerializer.deserialize(getString(StringKeySet.notification_list,ObjectSerializer.serialize(ArrayList<String>()))) as? ArrayList<String>
        return any?: ArrayList()
    }

    fun getInAppNotiProfiles(): ArrayList<Int> {
        // Storage is read only when the cache is null. Later calls return the same cached
        // instance, so a caller's changes to it alter the cache but reach storage only through
        // setInAppNotiProfiles. If nothing loads, each call returns a fresh empty list that is not
        // cached.
        if (inAppNotiProfiles == null) {
            val any = ObjectSerializer.deserialize(getString("notification_list_inapp",ObjectSerializer.serialize(ArrayList<Int>()))) as? ArrayList<Int>
            inAppNotiProfiles = any
        }
        return inAppNotiProfiles?: ArrayList()
    }

    fun getLastCameraOutputPath(): String? {
        return getString(StringKeySet.last_camera_output_path, "")
    }

    fun getLastVisitedBizSpaceId(): Long {
        return getLong("last_visited_biz_space_id", 0)
    }

    fun getLastVisitedBizSpaceImageUrl(): String? {
        return getString("last_visited_biz_space_image_url", null)
    }

    fun getLastVisitedBizSpaceName(): String? {
        return getString("last_visited_biz_space_name", null)
    }

    fun getLastVisitedEncodedProfileId(): String? {
        return getString("last_visited_encoded_profile_id", null)
    }

    fun getLastVisitedPlusfriendId(): Long {
        return getLong(StringKeySet.last_visited_plusfriend_id, 0L)
    }

    fun getLastVisitedProfileThumbImg(): String {
        return getString("last_visited_plusfriend_thumb_img", "")
    }

    fun getLastVisitedStoreId(): Long {
        return getLong("last_visited_store_id", 0)
    }

    fun getNotificationEnabledForProfile(profileId: Long): Boolean {
        // The key is the prefix followed by the profile id, so each profile has its own flag.
        // Profile 42 uses the prefix plus "42". A profile with no stored flag counts as enabled.
        return getBoolean(StringKeySet.notification + profileId, true)
    }

    fun getNotificationFrom(): String? {
        val notification_from = StringKeySet.notification_from
        val string = getString(notification_from, "")
        // Read-once: a non-null value is cleared to "". After setNotificationFrom("push"), the
        // first call returns "push" and the next call returns "".
        if (string != null) {
            putString(notification_from, "")
        }
        return string
    }

    fun getVideoPlayAudio(): Boolean {
        return getBoolean(StringKeySet.allow_video_play_audio, false)
    }

    fun isNotificationEnabled(): Boolean {
        return getBoolean(StringKeySet.push, true)
    }

    /**
     * Passes two Boolean keys, each paired with its value type, to the base class through this
     * override.
     */
    override fun remainPreferenceList(): List<RemainPreferenceType> =
        ArrayList<RemainPreferenceType>().apply {
            this.add(RemainPreferenceType(Boolean::class.java, StringKeySet.is_seen_marketting_view))
            this.add(RemainPreferenceType(Boolean::class.java, StringKeySet.coach_mark_home_switch))
        }

    fun setInAppNotiProfiles(inAppProfiles: ArrayList<Int>?) {
        // Storage is written before the cache, so both hold the same list. Passing null makes the
        // next get reload from storage.
        putString("notification_list_inapp", ObjectSerializer.serialize(inAppProfiles))
        inAppNotiProfiles = inAppProfiles
    }

    fun setLastCameraOutputPath(path: String?) {
        putString(StringKeySet.last_camera_output_path, path)
    }

    fun setLastVisitedBizSpaceId(id: Long) {
        putLong("last_visited_biz_space_id", id)
    }

    fun setLastVisitedBizSpaceImageUrl(url: String?) {
        putString("last_visited_biz_space_image_url", url)
    }

    fun setLastVisitedBizSpaceName(name: String?) {
        putString("last_visited_biz_space_name", name)
    }

    fun setLastVisitedEncodedProfileId(encodedId: String?) {
        putString("last_visited_encoded_profile_id", encodedId)
    }

    fun setLastVisitedPlusfriendId(id: Long) {
        putLong(StringKeySet.last_visited_plusfriend_id, id)
    }

    fun setLastVisitedProfileThumbImage(url: String?) {
        putString("last_visited_plusfriend_thumb_img", url)
    }

    fun setLastVisitedStoreId(id: Long) {
        putLong("last_visited_store_id", id)
    }

    fun setNotificationEnabled(notificationEnabled: Boolean) {
        putBoolean(StringKeySet.push, notificationEnabled)
    }

    fun setNotificationEnabledForProfile(profileId: Long, notificationEnabled: Boolean) {
        putBoolean(StringKeySet.notification + profileId, notificationEnabled)
    }

    fun setNotificationFrom(from: String?) {
        putString(StringKeySet.notification_from, from)
    }

    /**
     * Property forms of the getters and setters above, for callers that use them as properties.
     */
    var lastVisitedBizSpaceId: Long
        @JvmName("lastVisitedBizSpaceIdValue") get() = getLastVisitedBizSpaceId()
        @JvmName("lastVisitedBizSpaceIdValue") set(value) = setLastVisitedBizSpaceId(value)
    var lastVisitedPlusfriendId: Long
        @JvmName("lastVisitedPlusfriendIdValue") get() = getLastVisitedPlusfriendId()
        @JvmName("lastVisitedPlusfriendIdValue") set(value) = setLastVisitedPlusfriendId(value)
    var lastVisitedPlusfriendName: String?
        get() = getString(StringKeySet.last_visited_plusfriend_name, null)
        set(value) = putString(StringKeySet.last_visited_plusfriend_name, value)
    var lastVisitedEncodedProfileId: String?
        @JvmName("lastVisitedEncodedProfileIdValue") get() = getLastVisitedEncodedProfileId()
        @JvmName("lastVisitedEncodedProfileIdValue") set(value) = setLastVisitedEncodedProfileId(value)
    var lastVisitedStoreId: Long
        @JvmName("lastVisitedStoreIdValue") get() = getLastVisitedStoreId()
        @JvmName("lastVisitedStoreIdValue") set(value) = setLastVisitedStoreId(value)
    var lastVisitedBizSpaceName: String?
        @JvmName("lastVisitedBizSpaceNameValue") get() = getLastVisitedBizSpaceName()
        @JvmName("lastVisitedBizSpaceNameValue") set(value) = setLastVisitedBizSpaceName(value)
    var lastVisitedBizSpaceImageUrl: String?
        @JvmName("lastVisitedBizSpaceImageUrlValue") get() = getLastVisitedBizSpaceImageUrl()
        @JvmName("lastVisitedBizSpaceImageUrlValue") set(value) = setLastVisitedBizSpaceImageUrl(value)
    var lastVisitedProfileThumbImage: String?
        @JvmName("lastVisitedProfileThumbImageValue") get() = getLastVisitedProfileThumbImg()
        @JvmName("lastVisitedProfileThumbImageValue") set(value) = setLastVisitedProfileThumbImage(value)
    /**
     * Reads the same key as lastVisitedProfileThumbImage but as a non-null String, which is ""
     * when unset.
     */
    val lastVisitedProfileThumbImg: String
        @JvmName("lastVisitedProfileThumbImgValue") get() = getLastVisitedProfileThumbImg()
    /**
     * Reading this property also clears the stored value, as getNotificationFrom does.
     */
    val notificationFrom: String?
        @JvmName("notificationFromValue") get() = getNotificationFrom()
    var isNotificationEnabled: Boolean
        @JvmName("isNotificationEnabledValue") get() = isNotificationEnabled()
        @JvmName("isNotificationEnabledValue") set(value) = setNotificationEnabled(value)
}
