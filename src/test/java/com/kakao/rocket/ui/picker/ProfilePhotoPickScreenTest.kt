package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.MediaSelectionInfo
import com.kakao.rocket.ui.image.ImageCropActivity
import com.kakao.rocket.ui.image.ImageEditorActivity
import com.kakao.testsupport.MediaStoreStandIn
import com.google.common.net.MediaType
import com.squareup.phrase.Phrase
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen's profile photo pick (one JPG or PNG, then the image editor): the picker lists the device's photos,
 * a tap opens the editor on it, the editor's crop screen saves the crop, and the picker hands the cropped photo back;
 * a photo's full view pages through the photos and picks the one shown; a photo over the editable size is resized
 * (after the code's message) before it can be cropped. A GIF chosen in a picker of several photos still stands alone
 * after the screen is recreated.
 * Uploading it to the profile is a service call, not tested here.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoPickScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        MediaStoreStandIn.install()
    }

    private fun openHomesPicker(): Pair<MediaPickerActivity, GridView> {
        val picker = open(MediaPickerActivity::class.java,
            MediaPickerActivity.getIntent(app, 1, true, *MediaPickerActivity.MIME_TYPE_IMAGE_JPG_AND_PNG)).get()
        val grid = picker.findViewById<GridView>(R.id.gv_images)
        awaitUntil("the photos listed") { grid.adapter.count > 1 }
        return picker to grid
    }

    @Test
    fun theCroppedPhotoComesBackToTheHomeScreen() {
        MediaStoreStandIn.addPhoto("shop.jpg", width = 300, height = 100)
        val (picker, grid) = openHomesPicker()

        grid.performItemClick(null, 1, 0) // cell 0 is the camera
        val editIntent = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(ImageEditorActivity::class.java.name, editIntent.component?.className)
        val editor = open(ImageEditorActivity::class.java, editIntent).get()
        editor.findViewById<View>(R.id.iv_crop).performClick()
        val cropIntent = shadowOf(editor).nextStartedActivityForResult.intent
        val crop = open(ImageCropActivity::class.java, cropIntent).get()
        awaitUntil("the photo shown for cropping") { crop.findViewById<ImageView>(R.id.pinch_image).drawable != null }
        idle()
        crop.findViewById<View>(R.id.save).performClick()
        awaitUntil("the crop saved") { crop.isFinishing }
        val cropped = shadowOf(crop).resultIntent.getParcelableExtra<Uri>(ImageCropActivity.EXTRA_CROP_URI)!!

        shadowOf(editor).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        optionsMenu(editor).findItem(R.id.complete).actionView!!.performClick()
        awaitUntil("the editor done") { editor.isFinishing }
        shadowOf(picker).receiveResult(editIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val photo = shadowOf(picker).resultIntent.getParcelableArrayListExtra<LocalImageMedia>(Intent.EXTRA_STREAM)!!.single()
        assertEquals(cropped.path, photo.file!!.path)
        assertEquals(BitmapFactory.decodeFile(cropped.path).width, BitmapFactory.decodeFile(photo.file!!.path).width)
    }

    @Test
    fun theFullViewPagesAndPicksThePhotoShown() {
        MediaStoreStandIn.addPhoto("new.jpg", modified = 2000)
        val older = MediaStoreStandIn.addPhoto("old.jpg", modified = 1000)
        val (picker, grid) = openHomesPicker()
        grid.getChildAt(1).findViewById<View>(R.id.v_btn_fullview).performClick()
        val fullIntent = shadowOf(picker).nextStartedActivityForResult.intent
        val full = open(MediaPickerFullViewActivity::class.java, fullIntent).get()
        val pager = full.findViewById<ViewPager>(R.id.vp_images)
        awaitUntil("the photos paged") { pager.adapter?.count == 2 }
        assertEquals(0, pager.currentItem)

        pager.currentItem = 1
        idle()
        full.findViewById<View>(R.id.cb_select).performClick()
        assertTrue(full.isFinishing) // one photo to pick: the pick closes the full view
        val picked = shadowOf(full).resultIntent.getParcelableExtra<MediaSelectionInfo>(MediaPickerFullViewActivity.SELECTIONS)!!
        assertEquals(listOf(older), picked.selection.map { it.uri })
    }

    @Test
    fun aPhotoOverTheEditableSizeIsResizedFirst() {
        MediaStoreStandIn.addPhoto("banner.jpg", width = 5000, height = 100)
        val (picker, grid) = openHomesPicker()
        grid.performItemClick(null, 1, 0)
        val editIntent = shadowOf(picker).nextStartedActivityForResult.intent
        val editor = open(ImageEditorActivity::class.java, editIntent).get()
        editor.findViewById<View>(R.id.iv_crop).performClick()
        idle()

        val limit = Phrase.from(app, R.string.image_editor_max_editable_resolution_error).put("max_num", 4096).format().toString()
        assertTrue(latestDialogTexts().contains(limit))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.alert_dialog_positive))
        @Suppress("UNCHECKED_CAST", "DEPRECATION") // the editor's own list (Robolectric hands the intent's objects over as they are)
        val photo = (editIntent.getSerializableExtra(Intent.EXTRA_STREAM) as List<LocalImageMedia>).single()
        awaitUntil("the photo resized") { BitmapFactory.decodeFile(photo.file!!.path).width == 4096 }
        editor.findViewById<View>(R.id.iv_crop).performClick()
        assertEquals(ImageCropActivity::class.java.name, shadowOf(editor).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun aGifChosenBeforeTheScreenIsRecreatedStillStandsAlone() {
        MediaStoreStandIn.addPhoto("shop.jpg")
        val screen = open(MediaPickerActivity::class.java, MediaPickerActivity.getIntent(app, 5, false, *MediaPickerActivity.MIME_TYPE_IMAGE))
        screen.get().layout.selections.add(LocalImageMedia(null, MediaType.GIF, Uri.parse("content://media/gif/1"), 100))
        screen.recreate()
        idle()
        val grid = screen.get().findViewById<GridView>(R.id.gv_images)
        awaitUntil("the photos listed") { grid.adapter.count > 1 }

        grid.performItemClick(null, 1, 0)
        assertEquals(1, screen.get().layout.selections.getTotalSelected())
    }
}
