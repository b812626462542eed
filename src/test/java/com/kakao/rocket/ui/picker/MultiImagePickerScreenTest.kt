package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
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
 * choose photos, send hands them back in the result, and the code's own count limit stops one photo too many.
 */
@RunWith(RobolectricTestRunner::class)
class MultiImagePickerScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
    }

    private fun openPicker(max: Int): MultiImagePickerActivity {
        val config = ImagePickerConfig.getImagePickerConfig(maxSelectableCount = max, imageQualitySelectable = false,
            supportGif = false, maxSize = BookingStore.IMAGE_UP_MAX_SIZE_20MB)
        val picker = open(MultiImagePickerActivity::class.java,
            MultiImagePickerActivity.newIntent(app, config, ImageEditConfig.plusFriendPostConfig, null)).get()
        awaitUntil("the photos listed") { (picker.findViewById<RecyclerView>(R.id.image_grid_view).adapter?.itemCount ?: 0) > 0 }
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
        picker.findViewById<android.view.View>(R.id.send).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val chosen = shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!
        assertEquals(listOf(newer.toString(), older.toString()), chosen.map { it.uri })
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
        picker.findViewById<android.view.View>(R.id.send).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }
        assertEquals(2, shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!.size)
    }

}
