package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.ui.picker.editor.MediaEditorViewPagerFragment
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.phoneStorageAndGraphics
import com.kakao.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The photo picker as the post write screen opens it, reading the device's photos from the media store: the taps
 * choose photos, send hands them back in the result, and the code's own count and size limits stop a photo; the
 * editor pages through the chosen photos and can drop one; a folder picked from the folder list shows only its photos;
 * with access to chosen photos only, the picker offers to choose more and the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class MultiImagePickerScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        MediaStoreStandIn.install()
        phoneStorageAndGraphics()
    }

    private fun openPicker(max: Int, vararg access: String = arrayOf(Manifest.permission.READ_MEDIA_IMAGES), listed: Boolean = true,
                           edit: ImageEditConfig = ImageEditConfig.plusFriendPostConfig): MultiImagePickerActivity {
        shadowOf(app).grantPermissions(*access)
        val config = ImagePickerConfig.getImagePickerConfig(maxSelectableCount = max, imageQualitySelectable = false,
            supportGif = false, maxSize = BookingStore.IMAGE_UP_MAX_SIZE_20MB)
        val picker = open(MultiImagePickerActivity::class.java,
            MultiImagePickerActivity.newIntent(app, config, edit, null)).get()
        if (listed) awaitUntil("the photos listed") { (picker.findViewById<RecyclerView>(R.id.image_grid_view).adapter?.itemCount ?: 0) > 0 }
        return picker
    }

    /** Taps the grid's [photo]th photo (the camera cell comes first). */
    private fun tapCell(picker: Activity, photo: Int) {
        val grid = picker.findViewById<RecyclerView>(R.id.image_grid_view)
        grid.findViewHolderForAdapterPosition(photo + 1)!!.itemView.performClick()
        idle()
    }

    @Test
    fun chosenPhotosComeBackNewestFirst() {
        val older = MediaStoreStandIn.addPhoto("older.jpg", modified = 1000)
        val newer = MediaStoreStandIn.addPhoto("newer.jpg", modified = 2000)
        val picker = openPicker(max = 40)

        tapCell(picker, 0)
        tapCell(picker, 1)
        picker.findViewById<View>(R.id.send).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val chosen = shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!
        assertEquals(listOf(newer.toString(), older.toString()), chosen.map { it.uri })
    }

    @Test
    fun aDeviceWithNoPhotosShowsTheEmptyMessage() {
        val picker = openPicker(max = 40, listed = false)

        awaitUntil("the empty message shown") { picker.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, picker.findViewById<View>(R.id.gallery_layout).visibility)
    }

    @Test
    fun aTooLargePhotoAndOneOverTheCountShowTheLimits() {
        repeat(3) { MediaStoreStandIn.addPhoto("p$it.jpg", modified = 1000L + it) }
        MediaStoreStandIn.addPhoto("huge.jpg", size = BookingStore.IMAGE_UP_MAX_SIZE_20MB + 1, modified = 9000)
        val picker = openPicker(max = 2)

        tapCell(picker, 0)
        assertTrue(latestDialogTexts().contains(app.getString(R.string.toast_for_too_large_size_media_for_select_mode, 20)))
        ShadowDialog.getLatestDialog().dismiss()
        tapCell(picker, 1)
        tapCell(picker, 2)
        tapCell(picker, 3)

        assertEquals(app.getString(R.string.toast_for_picker_selectable_item_exceed_for_select_mode, 2), ShadowToast.getTextOfLatestToast())
        picker.findViewById<View>(R.id.send).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }
        assertEquals(2, shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!.size)
    }


    @Test
    fun theEditorPagesThroughTheChosenPhotosAndCanDropOne() {
        val photos = (1..3).map { MediaStoreStandIn.addPhoto("p$it.jpg", modified = 1000L - it) }
        val picker = openPicker(max = 40)
        (0..2).forEach { tapCell(picker, it) }
        picker.findViewById<View>(R.id.edit).performClick()
        idle()
        val editor = picker.supportFragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName)!!.requireView()
        val position = editor.findViewById<TextView>(R.id.image_count_title)
        assertEquals("3 / 3", position.text.toString()) // opens at the photo chosen last

        editor.findViewById<ViewPager>(R.id.pager).currentItem = 1
        idle()
        assertEquals("2 / 3", position.text.toString())
        editor.findViewById<View>(R.id.select_order).performClick()
        editor.findViewById<View>(R.id.send_button).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }
        assertEquals(listOf(photos[0], photos[2]).map { it.toString() }, shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!.map { it.uri })
    }

    @Test
    fun theMiniProfileConfigOpensTheEditorToo() {
        MediaStoreStandIn.addPhoto("face.jpg")
        val picker = openPicker(max = 40, edit = ImageEditConfig(ImageEditConfig.TYPE_MINI_PROFILE))
        tapCell(picker, 0)
        picker.findViewById<View>(R.id.edit).performClick()
        idle()
        assertNotNull(picker.supportFragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName))
    }

    @Test
    fun aFolderShowsOnlyItsPhotos() {
        MediaStoreStandIn.addPhoto("shelf.jpg", modified = 3000)
        val receipt = MediaStoreStandIn.addPhoto("receipt.jpg", modified = 2000, folder = "Screenshots")
        val picker = openPicker(max = 40)
        picker.findViewById<View>(R.id.bucket_layout).performClick()
        awaitUntil("the folders listed") { shadowOf(app).latestPopupWindow?.contentView?.let { "Screenshots" in texts(it) } == true }

        clickText(shadowOf(app).latestPopupWindow.contentView, "Screenshots")
        awaitUntil("the folder shown") { picker.imageEditPickerController!!.mediaItems?.size == 1 }
        assertEquals(receipt.toString(), picker.imageEditPickerController!!.mediaItems!![0]!!.uri)
        assertEquals("Screenshots", picker.findViewById<TextView>(R.id.bucket_text).text.toString())
    }

    @Test
    fun withAccessToChosenPhotosOnlyThePickerOffersMoreAndTheSettings() {
        MediaStoreStandIn.addPhoto("allowed.jpg")
        val picker = openPicker(max = 40, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val grid = picker.findViewById<RecyclerView>(R.id.image_grid_view)
        assertEquals(4, grid.adapter!!.itemCount) // camera, the photo, "more", settings

        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val asked = shadowOf(picker).lastRequestedPermission.requestedPermissions.toList()
        assertTrue(asked.containsAll(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)))
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
    }
}
