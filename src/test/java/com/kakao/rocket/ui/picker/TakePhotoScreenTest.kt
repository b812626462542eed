package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.editor.BaseEditedPreviewFragment
import com.kakao.rocket.ui.picker.editor.MediaEditorActivity
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.phoneStorageAndGraphics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A photo taken from a chat room (the chat's "take photo", the camera app played by the test): the camera writes
 * the shot where the app asked, the editor opens on it, and sending hands it back to the chat room. Sending it to the
 * customer is a chat service call, not tested here.
 */
@RunWith(RobolectricTestRunner::class)
class TakePhotoScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theShotGoesThroughTheEditorBackToTheChat() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        phoneStorageAndGraphics()
        val options = PickMediaOptions.Builder(ImageEditConfig.sendImageEditConfig).setNeedImageQuality(false).build()
        val pickIntent = PickerIntentUtils.Media.getPickMediaIntent(app, PickMediaActivity.TYPE_CAPTURE_AND_EDIT_IMAGE, options)
        val pick = open(PickMediaActivity::class.java, pickIntent).get()

        awaitUntil("the camera started") { shadowOf(pick).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(pick).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val shot = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(shot)!!.use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        awaitUntil("the editor started") { shadowOf(pick).peekNextStartedActivityForResult() != null }

        val editIntent = shadowOf(pick).nextStartedActivityForResult.intent
        assertEquals(MediaEditorActivity::class.java.name, editIntent.component?.className)
        val editor = open(MediaEditorActivity::class.java, editIntent).get()
        val pages = editor.supportFragmentManager.fragments.single().childFragmentManager
        awaitUntil("the shot shown in the editor") { pages.fragments.any { (it as? BaseEditedPreviewFragment)?.isImageLoaded == true } }
        editor.findViewById<View>(R.id.send_button).performClick()
        awaitUntil("the editor done") { editor.isFinishing }
        shadowOf(pick).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        val photo = shadowOf(pick).resultIntent.getSelectedMediaListFromExtra()!!.single()
        assertEquals(64, BitmapFactory.decodeFile(photo.mediaPath).width)
    }
}
