package com.kakao.rocket.ui.picker.editor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.StickerImage
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.phoneStorageAndGraphics
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.IntBuffer

/**
 * A photo edited as the profile screens reach the editor: the one-photo picker opens its editor on the tapped photo;
 * what each tool does (crop, rotate, finger draw, text sticker; all but rotate are screens started for a result) is
 * in the photo the picker hands back; leaving a drawing asks first. The editor opens with its filter list, a filter of
 * the catalog is applied to the photo, and a sticker of the sticker host (the backend stand-in) and a text sticker lie in
 * the photo sent where the editor showed them over the photo (drawn in native graphics).
 */
@RunWith(RobolectricTestRunner::class)
class PhotoEditScreenTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun mediaOnTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaStoreStandIn.install()
        phoneStorageAndGraphics()
        // native graphics caches its buffer classes on the first buffer copy, and aborts when that is on the editor's GL thread
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(IntBuffer.allocate(1))
    }

    /** The profile screens' one-photo picker, its editor opened on the only photo (a tap opens it at once). */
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

    /** Taps the editor's [button] and returns the screen it started. */
    private fun tool(picker: Activity, editor: Fragment, button: Int): Intent {
        editor.requireView().findViewById<View>(button).performClick()
        idle()
        return shadowOf(picker).nextStartedActivityForResult.intent
    }

    private fun sentPhoto(picker: Activity, editor: Fragment): Bitmap {
        editor.requireView().findViewById<View>(R.id.send_button).performClick()
        awaitUntil("the picker closed") { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        return BitmapFactory.decodeFile(shadowOf(picker).resultIntent.getSelectedMediaListFromExtra()!!.single().mediaPath)
    }

    /**
     * At a phone's size (360x640 dp), a finger's tap at the centre of each tool button under the photo reaches it:
     * crop, draw and text open their screens, turn marks the photo turned, filter closes the list the editor opened on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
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

    @Test
    fun aSquareCropComesBackToTheCaller() {
        val (picker, editor) = editorOnThePhoto()
        val cropIntent = tool(picker, editor, R.id.crop_button)
        assertEquals(ImageCropActivity::class.java.name, cropIntent.component?.className)
        val crop = open(ImageCropActivity::class.java, cropIntent).get()
        crop.findViewById<View>(R.id.square_size).performClick()
        idle()
        crop.findViewById<View>(R.id.save).performClick()
        awaitUntil("the crop saved") { crop.isFinishing }
        val output = File(cropIntent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        val cropped = BitmapFactory.decodeFile(output.path)
        assertEquals(cropped.width, cropped.height)

        shadowOf(picker).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        idle()
        val sent = sentPhoto(picker, editor)
        assertEquals(sent.width, sent.height)
    }

    /** A finger stroke across the middle of the drawing screen's canvas. */
    private fun strokeAcross(draw: Activity) {
        val canvas = draw.findViewById<View>(R.id.finger_draw_view)
        canvas.draw(Canvas(Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888))) // a frame: Robolectric draws none
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f,
            MotionEvent.ACTION_UP to 120f).forEach { (action, dx) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, canvas.width / 2f - 60 + dx, canvas.height / 2f, 0))
        }
    }

    @Test
    fun aTurnedPhotoIsSentUpright() {
        val (picker, editor) = editorOnThePhoto()
        editor.requireView().findViewById<View>(R.id.rotate_button).performClick()
        idle()

        val sent = sentPhoto(picker, editor)
        assertEquals(200 to 400, sent.width to sent.height)
    }

    @Test
    fun aLineDrawnOnThePhotoIsInTheSentPhoto() {
        val (picker, editor) = editorOnThePhoto()
        val drawIntent = tool(picker, editor, R.id.finger_draw_button)
        val draw = open(FingerDrawActivity::class.java, drawIntent).get()
        strokeAcross(draw)
        draw.findViewById<View>(R.id.save).performClick()
        awaitUntil("the drawing saved") { draw.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(draw).resultCode)

        shadowOf(picker).receiveResult(drawIntent, Activity.RESULT_OK, null)
        idle()
        val sent = sentPhoto(picker, editor)
        val middle = (0 until sent.width).map { sent.getPixel(it, sent.height / 2) }
        assertTrue("the pen's stroke crosses the blue photo", middle.any { Color.blue(it) < 128 })
    }


    @Test
    fun leavingADrawingAsksFirst() {
        val (picker, editor) = editorOnThePhoto()
        val draw = open(FingerDrawActivity::class.java, tool(picker, editor, R.id.finger_draw_button)).get()
        strokeAcross(draw)
        draw.findViewById<View>(R.id.cancel).performClick()
        idle()

        assertTrue(latestDialogTexts().contains(app.getString(R.string.message_for_edit_stop_warning_dialog)))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.alert_dialog_positive))
        assertTrue(draw.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(draw).resultCode)
    }

    /** Where each sticker shown over the editor's photo lies on that photo, in the photo's pixels: (sticker, text sticker). */
    private fun placesOnThePhoto(editor: Fragment): Pair<RectF, RectF> {
        val page = editor.childFragmentManager.fragments.filterIsInstance<ImageEditorFragment>().single()
        val preview = page.requireView().findViewById<ImageView>(R.id.preview)
        fun place(overlay: Int, sticker: StickerImage): RectF {
            val (at, previewAt) = listOf(page.requireView().findViewById<View>(overlay), preview).map { IntArray(2).also(it::getLocationInWindow) }
            val shown = RectF(sticker.minX, sticker.minY, sticker.maxX, sticker.maxY).apply { offset(at[0] - previewAt[0] + 0f, at[1] - previewAt[1] + 0f) }
            return RectF().also { Matrix().also(preview.imageMatrix::invert).mapRect(it, shown) }
        }
        return place(R.id.image_sticker_preview, page.editedMediaData.imageStickerList.single()) to
            place(R.id.text_sticker_preview, page.editedMediaData.textStickerList.single())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStickerAndATextStickerLieInTheSentPhotoWhereTheyWerePut() {
        val (picker, editor) = editorOnThePhoto()
        val stickerIntent = tool(picker, editor, R.id.sticker_button)
        val stickers = open(StickerEditorActivity::class.java, stickerIntent).get()

        // the host's one set (a red and a green square): its page lists both; the red one is added
        val pager = stickers.findViewById<ViewPager>(R.id.sticker_picker)
        awaitUntil("the set's page shown") { pager.adapter?.count == 1 && pager.childCount == 1 }
        val grid = pager.getChildAt(0) as RecyclerView
        assertEquals(2, grid.adapter!!.itemCount)
        val red = awaitNotNull("the first sticker drawn") { (grid.findViewHolderForAdapterPosition(0)?.itemView as? ImageView)?.takeIf { it.drawable != null } }
        red.performClick()
        idle()
        stickers.findViewById<View>(R.id.save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).resultCode)
        shadowOf(picker).receiveResult(stickerIntent, Activity.RESULT_OK, null)
        idle()

        val textIntent = tool(picker, editor, R.id.text_sticker_button)
        val text = open(TextStickerEditorActivity::class.java, textIntent).get()
        text.findViewById<EditText>(R.id.text_editor).setText("OPEN")
        idle()
        text.findViewById<View>(R.id.ok_button).performClick()
        text.findViewById<View>(R.id.save).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(text).resultCode)
        shadowOf(picker).receiveResult(textIntent, Activity.RESULT_OK, null)
        idle()

        // the sent photo is red where the editor showed the sticker and has dark letters where it showed the text, and
        // neither elsewhere (2 pixels of blending at each edge left out)
        val (sticker, letters) = placesOnThePhoto(editor)
        val sent = sentPhoto(picker, editor)
        val isRed = { px: Int -> Color.red(px) > 180 && Color.blue(px) < 100 }
        val isDark = { px: Int -> Color.red(px) < 100 && Color.blue(px) < 140 }
        val shown = RectF(sticker).apply { intersect(0f, 0f, sent.width.toFloat(), sent.height.toFloat()) }
        assertTrue("the sticker fills its place", sent.count(sticker, true, isRed) > shown.width() * shown.height() / 2)
        assertEquals("no sticker beside its place", 0, sent.count(RectF(sticker).apply { inset(-2f, -2f) }, false, isRed))
        assertTrue("the text's letters at their place", sent.count(letters, true, isDark) > 50)
        assertEquals("no letter beside their place", 0, sent.count(RectF(letters).apply { inset(-2f, -2f) }, false, isDark))
    }

    /** How many pixels that [match] lie [inside] the [place] (or outside it). */
    private fun Bitmap.count(place: RectF, inside: Boolean, match: (Int) -> Boolean) =
        (0 until width).sumOf { x -> (0 until height).count { y -> place.contains(x + .5f, y + .5f) == inside && match(getPixel(x, y)) } }

    @Test
    fun aFilterOfTheCatalogIsAppliedToThePhoto() {
        val (_, editor) = editorOnThePhoto()
        val preview = editor.requireView().findViewById<ImageView>(R.id.preview)
        val unfiltered = (preview.drawable as BitmapDrawable).bitmap

        // the picker's tap opens the editor on its filter list: the catalog's 27 filters, each named by its alias
        val list = editor.requireView().findViewById<RecyclerView>(R.id.filter_list_view)
        assertTrue(list.isShown)
        assertEquals(27, list.adapter!!.itemCount)
        val row = awaitNotNull("the second filter listed") { list.findViewHolderForAdapterPosition(1) }.itemView
        assertEquals(app.getString(R.string.foto_filter_NEUTRAL1), row.findViewById<TextView>(R.id.filter_name).text)

        row.performClick()
        awaitUntil("the filtered photo shown") { (preview.drawable as BitmapDrawable).bitmap !== unfiltered }
        assertTrue(editor.requireView().findViewById<View>(R.id.filter_button).isSelected)
    }
}
