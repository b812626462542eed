package com.kakao.rocket.ui.picker.editor

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.open
import com.kakao.testsupport.phoneStorageAndGraphics
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The photo editor at a phone's size (360x640 dp), used by finger: a tap at the centre of each tool button under the
 * photo reaches it (crop, draw and text open their screens, turn marks the photo turned, filter closes the filter
 * list the editor opened on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhotoEditToolTouchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
        phoneStorageAndGraphics()
    }

    /** The profile screens' one-photo picker, its editor opened on the only photo (as PhotoEditScreenTest opens it). */
    private fun editorOnThePhoto(): Pair<MultiImagePickerActivity, Fragment> {
        MediaStoreStandIn.addPhoto("wide.jpg", width = 400, height = 200)
        val picker = open(MultiImagePickerActivity::class.java, MultiImagePickerActivity.newIntent(app,
            ImagePickerConfig.getImagePickerConfig(1, false), ImageEditConfig.getProfileEditConfig(), null)).get()
        val grid = picker.findViewById<RecyclerView>(R.id.image_grid_view)
        awaitUntil("the photo listed") { (grid.adapter?.itemCount ?: 0) > 1 }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = picker.supportFragmentManager.findFragmentByTag(MediaEditorViewPagerFragment::class.java.simpleName)!!
        awaitUntil("the photo shown in the editor") { editor.childFragmentManager.fragments.any { (it as? BaseEditedPreviewFragment)?.isImageLoaded == true } }
        return picker to editor
    }

    @Test
    fun aFingerReachesEachToolButton() {
        val (picker, editor) = editorOnThePhoto()
        val root = editor.requireView()

        for ((button, screen) in listOf(R.id.crop_button to ImageCropActivity::class.java,
                R.id.finger_draw_button to FingerDrawActivity::class.java, R.id.text_sticker_button to TextStickerEditorActivity::class.java)) {
            touch(root.findViewById(button))
            assertEquals(screen.name, shadowOf(picker).nextStartedActivityForResult?.intent?.component?.className)
        }

        val turn = root.findViewById<View>(R.id.rotate_button)
        touch(turn)
        assertTrue(turn.isSelected)

        val filters = root.findViewById<View>(R.id.filter_list_container)
        assertTrue(filters.isShown)
        touch(root.findViewById(R.id.filter_button))
        assertFalse(filters.isShown)
    }
}
