package com.kakao.rocket.ui.preview

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.kakao.rocket.R
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.squareup.phrase.Phrase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A chat photo opened in the viewer as the chat room opens it (its stored chat log, the photo already downloaded):
 * save puts it into the device's photos with the code's own message; a multi-photo log opens at the tapped photo and
 * counts its photos. Downloading a photo is a service call, not tested.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPhotoPreviewScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun storedChatRoom() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 21, name = "Customer", talkUser = Author(id = 3), profileId = 1001))
    }

    private fun storeLog(logId: Long, type: ChatMessageType, attachmentJson: String) {
        runCatching { // the log's row is stored; its search index is a SQLCipher file (see ChatStorageTest)
            PlusFriendDaoHelper.insert(ChatLog().apply {
                id = logId; chatRoomId = 21; profileId = 1001; this.type = type.id; author = Author(id = 3); attachment = attachmentJson
            })
        }
    }

    @Test
    fun aDownloadedChatPhotoIsSavedToTheDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        MediaStoreStandIn.install()
        val photo = PhotoAttachment().apply { url = "https://files.test/menu.jpg"; secureUrl = url; width = 40; height = 30 }
        storeLog(601, ChatMessageType.Photo, """{"url":"${photo.url}","secureUrl":"${photo.url}","w":40,"h":30}""")
        val downloaded = BasePreviewItem.createPreviewItem(601, photo).single().getFileInContent(true, true)!!
        downloaded.parentFile!!.mkdirs()
        downloaded.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val viewer = open(PreviewActivity::class.java,
            PreviewActivity.getIntentForChat(app, 21, arrayListOf(601L), PreviewItem.PreviewType.PHOTO, 601, null)).get()
        val save = viewer.findViewById<View>(R.id.save)
        val pager = viewer.findViewById<ViewPager2>(R.id.pager)
        // The save control is enabled from the layout on; the photo comes with the stored log, loaded on a worker thread.
        awaitUntil("the photo shown, ready to save") { pager.adapter!!.itemCount > 0 && save.isEnabled && save.visibility == View.VISIBLE }
        save.performClick()

        awaitUntil("the photo saved") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.preview_download_completed), ShadowToast.getTextOfLatestToast())
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data", "is_pending"), null, null, null)!!
            .use { it.moveToFirst(); assertEquals(1, it.count); assertEquals(0, it.getInt(1)); it.getString(0) }
        assertEquals(40, BitmapFactory.decodeFile(saved).width)
    }

    @Test
    fun aMultiPhotoLogOpensAtTheTappedPhotoAndCountsItsPhotos() {
        val urls = (1..3).joinToString(",") { "\"https://files.test/$it.jpg\"" }
        val threes = { v: Int -> "[$v,$v,$v]" }
        storeLog(602, ChatMessageType.MultiPhoto, """{"secureImageUrls":[$urls],"secureThumbnailUrls":[$urls],"thumbnailWidths":${threes(40)},""" +
            """"thumbnailHeights":${threes(30)},"sl":${threes(100)},"wl":${threes(40)},"hl":${threes(30)},"mtl":["image/jpeg","image/jpeg","image/jpeg"]}""")

        val viewer = open(PreviewActivity::class.java,
            PreviewActivity.getIntentForChat(app, 21, arrayListOf(602L), PreviewItem.PreviewType.PHOTO, 602, 1)).get()
        val count = viewer.findViewById<TextView>(R.id.count)
        // The counter is visible from the layout on; its text comes with the photos, loaded on a worker thread.
        awaitUntil("the photos shown") { count.visibility == View.VISIBLE && count.text.isNotEmpty() }
        assertEquals(position(2, 3), count.text.toString())

        viewer.findViewById<ViewPager2>(R.id.pager).currentItem = 2
        idle()
        assertEquals(position(3, 3), count.text.toString())
    }

    private fun position(current: Int, max: Int) =
        Phrase.from(app, R.string.image_viewer_position).put("current", current).put("max", max).format().toString()
}
