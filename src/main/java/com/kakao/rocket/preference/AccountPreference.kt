/*
 * Keeps account-level settings in the private "account.pref" shared preferences file, read and
 * written through an RxSharedPreferences wrapper. It covers app versions, update-popup
 * bookkeeping, the push token, UI flags, a cached UID and the signed-in user. The user is stored
 * encrypted through CipherPrefAdapter and mirrored in an in-memory cache that setMe refreshes and
 * clear drops. A change listener registered at construction forwards each non-blank new access
 * token to the consumers held in a map keyed by class.
 */
package com.kakao.rocket.preference

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.common.collect.Maps
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.User
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.SimpleEncryptor
import com.kakao.rocket.util.StringUtils
import kotlinx.serialization.json.Json
import io.reactivex.functions.Consumer

class AccountPreference(context: Context, json: Json, encryptor: SimpleEncryptor) {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("account.pref", 0)
    private val rxSharedPreferences: RxSharedPreferences = RxSharedPreferences.create(sharedPreferences)

    private val userPrefAdapter: CipherPrefAdapter<User> = CipherPrefAdapter(json, encryptor, User.serializer())

    /**
     * Holds at most one consumer per class key, so putting a second consumer for the same class
     * replaces the first.
     */
    private val accessTokenChangeListnerMap: MutableMap<Class<*>, Consumer<String?>> = Maps.newHashMap()

    val minimumVersion: String
        get() = rxSharedPreferences.getString(StringKeySet.minimum_version, "").get()

    val currentVersion: String
        get() = rxSharedPreferences.getString(StringKeySet.current_version, "").get()

    /**
     * Each argument is written only when non-null, so passing null for one keeps its previously
     * stored value.
     */
    fun setVersions(currentVersion: String?, minimumVersion: String?) {
        if (currentVersion != null) {
            rxSharedPreferences.getString(StringKeySet.current_version).set(currentVersion)
        }
        if (minimumVersion != null) {
            rxSharedPreferences.getString(StringKeySet.minimum_version).set(minimumVersion)
        }
    }

    fun setNormalUpdateVersionShowPopup(currentVersion: String?) {
        if (currentVersion != null) {
            rxSharedPreferences
                .getString("normalUpdateVersionShowPopup")
                .set(currentVersion)
        }
    }

    val didShowNormalUpdatePopup: Boolean
        get() {
            val normalUpdateShowPopupVersion =
                rxSharedPreferences.getString("normalUpdateVersionShowPopup", "").get()

            // Compares the version recorded by setNormalUpdateVersionShowPopup with the stored
            // current version. For example, if the popup was recorded at "A" and setVersions later
            // stores "B", this returns false, so the popup is due again for the new version.
            return currentVersion == normalUpdateShowPopupVersion
        }


    /**
     * Filled by the first getMe or by setMe, and reset by clear.
     */
    private var cachedMe: User? = null

    var hasVisitedProfileCreateWebPage: Boolean
        get() = rxSharedPreferences.getBoolean("has_visited_profile_create_web_page", false).get()
        set(visited) = rxSharedPreferences.getBoolean("has_visited_profile_create_web_page").set(visited)

    var fcmToken: String
        get() = rxSharedPreferences.getString("fcm_token", "").get()
        set(fcmToken) = rxSharedPreferences.getString("fcm_token").set(fcmToken)

    /**
     * Reads 0 when the key has never been written.
     */
    val fcmTokenUpdatedAt: Long
        get() = rxSharedPreferences.getLong("fcm_token_updated_at", 0).get()

    var isShowSentMediaDialog: Boolean
        get() = rxSharedPreferences.getBoolean("isShowSentMediaDialog", false).get()
        set(isShow) = rxSharedPreferences.getBoolean("isShowSentMediaDialog").set(isShow)

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly; a lambda
     * passed inline could be collected and stop firing. The listener runs for every key change in
     * this file and filters to the access token.
     */
    private val accessTokenPrefListener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
            if (StringKeySet.access_token == key) {
                val accessToken = sp.getString(key, "").orEmpty()
                // Blank tokens, such as after removal, are not forwarded, so consumers only ever
                // receive non-blank tokens.
                if (StringUtils.isBlank(accessToken)) {
                    return@OnSharedPreferenceChangeListener
                }
                for ((_, value) in accessTokenChangeListnerMap) {
                    value.accept(accessToken)
                }
            }
        }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(accessTokenPrefListener)
    }

    // 로그인한 계정이 다를경우 stationUID를 캐싱함
    val appConfigUid: String
        get() = rxSharedPreferences.getString(StringKeySet.UID, "").get()

    /**
     * Writes only when uid is non-null and differs from the saved value. A null uid leaves the
     * stored one unchanged, and an equal uid avoids a redundant write.
     */
    fun checkAppConfigUid(uid: String?) {
        val stationUid = appConfigUid
        if (uid != null && stationUid != uid) {
            rxSharedPreferences.getString(StringKeySet.UID).set(uid)
        }
    }


    /**
     * The cache is dropped first so the next getMe reloads from the now-empty file; apply commits
     * the clear asynchronously, and the change listener stays registered.
     */
    fun clear() {
        cachedMe = null
        sharedPreferences.edit()
            .clear()
            .apply()
    }

    fun getMe(): User {
        // Returns the cached user if present; otherwise it reads and decrypts the stored one. Any
        // failure, such as a null decryption or a JSON mismatch, is printed and replaced by a
        // default User(). That fallback is cached too, so the read is not retried until setMe or
        // clear.
        return cachedMe ?: try {
            rxSharedPreferences.getObject(StringKeySet.me, User(), userPrefAdapter).get()
        } catch (e: Exception) {
            e.printStackTrace()
            User()
        }.also {
            cachedMe = it
        }
    }

    /**
     * Persists the encrypted user before updating the cache, then pushes the user to the crash
     * reporter's custom fields and refreshes the tracker's token.
     */
    fun setMe(user: User) {
        rxSharedPreferences.getObject(StringKeySet.me, User(), userPrefAdapter).set(user)
        cachedMe = user
        CrashReporter.updateMatrixCustomFields(GlobalApplication.instance, user)
        Tracker.updateAccessToken()
    }

    fun getMeId(): Long {
        val me = getMe()
        // Reads through getMe, so it yields the default User's id whenever no stored user could be
        // loaded.
        return if (me != null) me.id else 0L
    }

    fun getMeEmail(): String {
        val me = getMe()
        // A null email becomes an empty string.
        return if (me != null) me.email ?: "" else ""
    }

    fun getMeName(): String {
        val me = getMe()
        return if (me != null) me.name ?: "" else ""
    }


    /**
     * Defaults to true when never set. The stored key differs from the property name and must stay
     * as written to keep existing values readable.
     */
    var isMultiPhotoAvailable: Boolean
        get() = rxSharedPreferences.getBoolean("isMultiPhotoEnable", true).get()
        set(available) = rxSharedPreferences.getBoolean("isMultiPhotoEnable").set(available)
}
