package com.kakao.rocket.ui.picker.editor

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A photo edited as the profile screens reach the editor: the one-photo picker opens its editor on the tapped photo,
 * the editor's crop screen writes the square crop to the file the editor named, and the picker's result carries it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoEditScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
        // Robolectric's device reports no OpenGL ES; the editor's filters want 2.0, as every phone has.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    @Test
    fun aSquareCropComesBackToTheCaller() {
        MediaStoreStandIn.addPhoto("wide.jpg", width = 400, height = 200)
        val picker = open(MultiImagePickerActivity::class.java, MultiImagePickerActivity.newIntent(app,
            ImagePickerConfig.getImagePickerConfig(1, false), ImageEditConfig.getProfileEditConfig(), null)).get()
        val grid = picker.findViewById<RecyclerView>(R.id.image_grid_view)
        awaitUntil("the photo listed") { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = picker.supportFragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName)!!
        awaitUntil("the photo shown in the editor") { editor.childFragmentManager.fragments.any { (it as? BaseEditedPreviewFragment)?.isImageLoaded == true } }

        editor.requireView().findViewById<View>(R.id.crop_button).performClick()
        idle()
        val cropIntent = shadowOf(picker).nextStartedActivityForResult
        assertEquals(ImageCropActivity::class.java.name, cropIntent.intent.component?.className)
        val crop = open(ImageCropActivity::class.java, cropIntent.intent).get()
        crop.findViewById<View>(R.id.square_size).performClick()
        idle()
        crop.findViewById<View>(R.id.save).performClick()
        awaitUntil("the crop saved") { crop.isFinishing }
        val output = File(cropIntent.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        val cropped = BitmapFactory.decodeFile(output.path)
        assertEquals(cropped.width, cropped.height)

        shadowOf(picker).receiveResult(cropIntent.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        idle()
        editor.requireView().findViewById<View>(R.id.send_button).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val sent = BitmapFactory.decodeFile(shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!.single().mediaPath)
        assertEquals(sent.width, sent.height)
    }

}
