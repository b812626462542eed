/*
 * Maps eight bundled notification sounds, keyed by resource name, to a display title, a display
 * index and a raw resource id, built once on first use of the object. The lookup methods translate
 * between name, index and title, falling back to the first sound's name, to 0 or to an empty
 * string. getNotificationSoundUri turns a stored value into a Uri: content-style strings are
 * parsed as they are, and known names become android.resource URIs. isValidUri and
 * isValidationNotificationSound check whether a media entry or ringtone resolves.
 */
package com.kakao.rocket.manager

import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.NotificationSound
import kotlin.Pair

object NotificationSoundManager {

    private const val SOUND_RES_NAME_A = "plusfriend_a"

    /**
     * Same value that both getResName overloads fall back to.
     */
    const val SOUND_RES_DEFAULT = SOUND_RES_NAME_A

    private const val SOUND_RES_NAME_B = "plusfriend_b"
    private const val SOUND_RES_NAME_C = "plusfriend_c"
    private const val SOUND_RES_NAME_D = "plusfriend_d"
    private const val SOUND_RES_NAME_E = "plusfriend_e"
    private const val SOUND_RES_NAME_F = "plusfriend_f"
    private const val SOUND_RES_NAME_G = "plusfriend_g"
    private const val SOUND_RES_NAME_H = "plusfriend_h"

    private val notificationSoundMap = HashMap<String, NotificationSound>()

    /**
     * Titles are read from string resources once here; later configuration changes do not update
     * the map.
     */
    init {
        val resource = GlobalApplication.getInstance().resources

        notificationSoundMap.clear()
        notificationSoundMap[SOUND_RES_NAME_A] = NotificationSound(resource.getString(R.string.plusfriend_a), 0, R.raw.plusfriend_a, SOUND_RES_NAME_A)
        notificationSoundMap[SOUND_RES_NAME_B] = NotificationSound(resource.getString(R.string.plusfriend_b), 1, R.raw.plusfriend_b, SOUND_RES_NAME_B)
        notificationSoundMap[SOUND_RES_NAME_C] = NotificationSound(resource.getString(R.string.plusfriend_c), 2, R.raw.plusfriend_c, SOUND_RES_NAME_C)
        notificationSoundMap[SOUND_RES_NAME_D] = NotificationSound(resource.getString(R.string.plusfriend_d), 3, R.raw.plusfriend_d, SOUND_RES_NAME_D)
        notificationSoundMap[SOUND_RES_NAME_E] = NotificationSound(resource.getString(R.string.plusfriend_e), 4, R.raw.plusfriend_e, SOUND_RES_NAME_E)
        notificationSoundMap[SOUND_RES_NAME_F] = NotificationSound(resource.getString(R.string.plusfriend_f), 5, R.raw.plusfriend_f, SOUND_RES_NAME_F)
        notificationSoundMap[SOUND_RES_NAME_G] = NotificationSound(resource.getString(R.string.plusfriend_g), 6, R.raw.plusfriend_g, SOUND_RES_NAME_G)
        notificationSoundMap[SOUND_RES_NAME_H] = NotificationSound(resource.getString(R.string.plusfriend_h), 7, R.raw.plusfriend_h, SOUND_RES_NAME_H)
    }

    /**
     * Scans for the entry whose dispIndex equals index: 3 gives "plusfriend_d", while any index
     * outside 0..7 gives the first sound's name.
     */
    @JvmStatic
    fun getResName(index: Int): String =
        notificationSoundMap.values
            .map { Pair(it.dispIndex, it.resName) }
            .firstOrNull { it.first == index }
            ?.second
            ?: SOUND_RES_NAME_A

    /**
     * Titles are compared ignoring case; a null or unknown title gives the first sound's name.
     */
    @JvmStatic
    fun getResName(soundTitle: String?): String =
        notificationSoundMap.values
            .map { sound -> Pair(sound.dispName, sound.resName) }
            .firstOrNull { it.first.equals(soundTitle, ignoreCase = true) }
            ?.second
            ?: SOUND_RES_NAME_A

    @JvmStatic
    fun getNotificationSoundUri(uri: String?): Uri? {
        return try {
            // The tag is matched anywhere in the string, not only as the scheme; any exception
            // while parsing is logged and yields null.
            if (uri == null || uri.contains(SYSTEM_NS_TAG)) {
                Uri.parse(uri)
            } else {
                val sound = notificationSoundMap[uri]
                sound?.let {
                    Uri.parse("android.resource://${GlobalApplication.getInstance().packageName}/${it.rawResId}")
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    @JvmStatic
    fun getResId(soundResName: String): Int =
        notificationSoundMap[soundResName]?.rawResId ?: 0

    /**
     * Unknown names give 0, the same index as the first sound.
     */
    @JvmStatic
    fun getSoundIndex(soundResName: String): Int =
        notificationSoundMap[soundResName]?.dispIndex ?: 0

    @JvmStatic
    fun getSoundTitle(soundResName: String): String =
        notificationSoundMap[soundResName]?.dispName ?: ""

    @JvmStatic
    fun isValidUri(alertSoundUri: String?): Boolean {
        val uri = Uri.parse(alertSoundUri)
        // Only media-authority URIs are checked; every other URI counts as valid.
        return if ("media" == uri.authority) {
            val cr = GlobalApplication.getInstance().contentResolver
            var fileCursor: Cursor? = null
            try {
                fileCursor = cr.query(uri, MEDIA_COLUMNS, null, null, null)
                // Valid only when the query returns at least one row; the requested columns are
                // not read.
                fileCursor != null && fileCursor.count >= 1
            } catch (t: Throwable) {
                // A failing query counts as valid, not invalid.
                true
            } finally {
                fileCursor?.close()
            }
        } else true
    }

    @JvmStatic
    fun isValidationNotificationSound(uri: Uri?): Boolean {
        var isValid = false
        if (uri == null) return isValid

        // Valid whenever RingtoneManager returns a Ringtone; it is never played, and stop errors
        // are ignored.
        val ringtone = RingtoneManager.getRingtone(GlobalApplication.getInstance(), uri)
        if (ringtone != null) {
            isValid = true
        }

        if (ringtone != null) {
            try {
                ringtone.stop()
            } catch (e: Exception) {
                // no-op
            }
        }
        return isValid
    }

    private val MEDIA_COLUMNS = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE)

    private const val SYSTEM_NS_TAG = "content"
}
