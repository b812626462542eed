package com.kakao.rocket.feature.mystore.photo

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoActivity
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.putSelectedMediaListToExtra
import com.kakao.testsupport.idle
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The store's photos as the my store menu opens them. The stored photos and the upload are service calls; the
 * photos picked on the device join the grid in square cells on the screen, the first of them marked as the main photo.
 */
@RunWith(RobolectricTestRunner::class)
class MyStoreEditPhotoScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun pickedPhotosJoinTheGridWithTheFirstAsMainPhoto() {
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        val activity = open(MyStoreEditPhotoActivity::class.java, MyStoreEditPhotoActivity.getIntent(app)).get()
        val grid = activity.findViewById<RecyclerView>(R.id.photo_recyclerview)
        grid.getChildAt(0).performClick()
        idle()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MultiImagePickerActivity::class.java.name, asked.intent.component?.className)

        val picked = Intent().apply { putSelectedMediaListToExtra(arrayListOf(MediaItem("/sdcard/DCIM/a.jpg", 1), MediaItem("/sdcard/DCIM/b.jpg", 2))) }
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, picked)
        awaitUntil("the three photo cells") { grid.childCount == 3 }

        assertEquals(3, grid.childCount)
        assertTrue(grid.getChildAt(2).bottom <= grid.height)
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById<View>(R.id.representative_title).visibility)
        assertEquals(View.GONE, grid.getChildAt(2).findViewById<View>(R.id.representative_title).visibility)
    }
}
