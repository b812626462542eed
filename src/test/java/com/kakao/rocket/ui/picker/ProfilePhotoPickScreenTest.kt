package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.GridView
import androidx.appcompat.view.menu.MenuBuilder
import com.kakao.rocket.R
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.ui.image.ImageCropActivity
import com.kakao.rocket.ui.image.ImageEditorActivity
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's profile photo pick (one JPG or PNG, then the image editor): the picker lists the device's photos,
 * a tap opens the editor on it, the editor's crop screen saves the crop, and the picker hands the cropped photo back.
 * Uploading it to the profile is a service call, not tested here.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoPickScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCroppedPhotoComesBackToTheHomeScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        MediaStoreStandIn.install()
        MediaStoreStandIn.addPhoto("shop.jpg", width = 300, height = 100)
        val picker = open(MediaPickerActivity::class.java,
            MediaPickerActivity.getIntent(app, 1, true, *MediaPickerActivity.MIME_TYPE_IMAGE_JPG_AND_PNG)).get()
        val grid = picker.findViewById<GridView>(R.id.gv_images)
        awaitUntil("the photo listed") { grid.adapter.count > 1 }

        grid.performItemClick(null, 1, 0) // cell 0 is the camera
        val editIntent = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(ImageEditorActivity::class.java.name, editIntent.component?.className)
        val editor = open(ImageEditorActivity::class.java, editIntent).get()
        editor.findViewById<View>(R.id.iv_crop).performClick()
        val cropIntent = shadowOf(editor).nextStartedActivityForResult.intent
        val crop = open(ImageCropActivity::class.java, cropIntent).get()
        awaitUntil("the photo shown for cropping") { crop.findViewById<View>(R.id.pinch_image).width > 0 }
        idle()
        crop.findViewById<View>(R.id.save).performClick()
        awaitUntil("the crop saved") { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<Uri>(ImageCropActivity.EXTRA_CROP_URI)!!

        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        val menu = MenuBuilder(editor).also { editor.onCreateOptionsMenu(it) }
        menu.findItem(R.id.complete).actionView!!.performClick()
        awaitUntil("the editor done") { editor.isFinishing }
        shadowOf(picker).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val photo = shadowOf(picker).resultIntent.getParcelableArrayListExtra<LocalImageMedia>(Intent.EXTRA_STREAM)!!.single()
        assertEquals(cropped.path, photo.file!!.path)
        assertEquals(BitmapFactory.decodeFile(cropped.path).width, BitmapFactory.decodeFile(photo.file!!.path).width)
    }
}
