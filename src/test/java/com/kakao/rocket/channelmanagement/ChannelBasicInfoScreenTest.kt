package com.kakao.rocket.channelmanagement

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.detail.ui.ChannelBasicInfoActivity
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.putSelectedMediaListToExtra
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The channel's basic info as channel management opens it (the channel's id). Its profile photo row opens the
 * photo picker, and a picked photo over 10 MB is refused with the code's message before any upload (the upload and
 * the channel's data are service calls).
 */
@RunWith(RobolectricTestRunner::class)
class ChannelBasicInfoScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun photoRowOpensThePickerAndAPhotoOverTenMegabytesIsRefused() {
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        val activity = open(ChannelBasicInfoActivity::class.java, ChannelBasicInfoActivity.getIntent(app, 7L)).get()
        activity.findViewById<View>(R.id.profile_image_layout)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MultiImagePickerActivity::class.java.name, picker.intent.component?.className)

        val photo = File(app.cacheDir, "big.jpg").apply { writeBytes(ByteArray(11 * 1024 * 1024)) }
        val picked = Intent().apply { putSelectedMediaListToExtra(arrayListOf(MediaItem(photo.path, 1L).apply { isEditedState = true })) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        idle()

        dialogShowing(app.getString(R.string.profile_image_error_cause_over_size))
    }
}
