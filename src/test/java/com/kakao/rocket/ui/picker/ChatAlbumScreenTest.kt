package com.kakao.rocket.ui.picker

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chat room's album (photos and videos, sent media remembered): a photo sent from it is marked as sent the next
 * time the album opens, after the code's one-time note about that mark; a video comes back too, and one over the
 * upload size shows the code's limits (20 MB photos, 200 MB videos).
 */
@RunWith(RobolectricTestRunner::class)
class ChatAlbumScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun forgetSentMedia() = ChatRoomSentMediaCache.clear() // a process-wide cache, as in the app

    private fun openAlbum(): Pair<MultiImagePickerActivity, RecyclerView> {
        val album = open(MultiImagePickerActivity::class.java, MultiImagePickerActivity.newIntent(app,
            ImagePickerConfig.getImageAndVideoPickerConfig(30, false, true), ImageEditConfig.sendImageEditConfig, null)).get()
        val grid = album.findViewById<RecyclerView>(R.id.image_grid_view)
        awaitUntil("the photos listed") { (grid.adapter?.itemCount ?: 0) > 2 }
        return album to grid
    }

    private fun sentMark(grid: RecyclerView, photo: Int) =
        grid.findViewHolderForAdapterPosition(photo + 1)!!.itemView.findViewById<View>(R.id.sent_media_bar).visibility

    @Test
    fun aSentPhotoIsMarkedNextTime() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
        val sent = MediaStoreStandIn.addPhoto("menu.jpg", modified = 2000)
        MediaStoreStandIn.addPhoto("door.jpg", modified = 1000)
        val (first, firstGrid) = openAlbum()
        assertEquals(null, ShadowDialog.getLatestDialog())
        firstGrid.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // cell 0 is the camera
        first.findViewById<View>(R.id.send).performClick()
        awaitUntil("the album closed") { first.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertEquals(sent.toString(), shadowOf(first).resultIntent.getSelectedMediaListFromExtra()!!.single().uri)

        val (second, grid) = openAlbum()
        assertTrue(latestDialogTexts().contains(app.getString(R.string.sent_media_info_dialog_title)))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.alert_dialog_positive))
        idle()
        assertEquals(View.VISIBLE, sentMark(grid, 0))
        assertEquals(View.GONE, sentMark(grid, 1))
        second.finish()
    }

    @Test
    fun aVideoComesBackAndOneTooLargeShowsTheLimits() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
        MediaStoreStandIn.addVideo("long.mp4", size = 300L * 1024 * 1024, modified = 2000)
        val clip = MediaStoreStandIn.addVideo("clip.mp4", size = 1024 * 1024, modified = 1000)
        val (album, grid) = openAlbum()
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertTrue(latestDialogTexts().contains(app.getString(R.string.text_for_too_large_size_file_selection, 20, 200)))
        ShadowDialog.getLatestDialog().dismiss()
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        album.findViewById<View>(R.id.send).performClick()
        awaitUntil("the album closed") { album.isFinishing }
        assertEquals(clip.toString(), shadowOf(album).resultIntent.getSelectedMediaListFromExtra()!!.single().uri)
    }
}
