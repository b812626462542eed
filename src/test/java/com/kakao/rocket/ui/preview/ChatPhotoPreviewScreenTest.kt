package com.kakao.rocket.ui.preview

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.ui.preview.model.PreviewItem
import com.kakao.rocket.db.AndroidKeyStoreStandIn
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.testsupport.MediaStoreStandIn
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A chat photo opened in the viewer as the chat room opens it (its stored chat log, the photo already downloaded):
 * save puts it into the device's photos with the code's own message. Downloading it is a service call, not tested.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPhotoPreviewScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDownloadedChatPhotoIsSavedToTheDevice() {
        AndroidKeyStoreStandIn.install()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        MediaStoreStandIn.install()
        PlusFriendDaoHelper.insert(ChatRoom(id = 21, name = "Customer", talkUser = Author(id = 3), profileId = 1001))
        val photo = PhotoAttachment().apply { url = "https://files.test/menu.jpg"; secureUrl = url; width = 40; height = 30 }
        runCatching { // the log's row is stored; its search index is a SQLCipher file (see ChatStorageTest)
            PlusFriendDaoHelper.insert(ChatLog().apply {
                id = 601; chatRoomId = 21; profileId = 1001; type = ChatMessageType.Photo.id; author = Author(id = 3)
                attachment = """{"url":"${photo.url}","secureUrl":"${photo.url}","w":40,"h":30}"""
            })
        }
        val downloaded = BasePreviewItem.createPreviewItem(601, photo).single().getFileInContent(true, true)!!
        downloaded.parentFile!!.mkdirs()
        downloaded.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val viewer = open(PreviewActivity::class.java,
            PreviewActivity.getIntentForChat(app, 21, arrayListOf(601L), PreviewItem.PreviewType.PHOTO, 601, null)).get()
        val save = viewer.findViewById<View>(R.id.save)
        awaitUntil("the photo shown, ready to save") { save.isEnabled && save.visibility == View.VISIBLE }
        save.performClick()

        awaitUntil("the photo saved") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.preview_download_completed), ShadowToast.getTextOfLatestToast())
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data", "is_pending"), null, null, null)!!
            .use { it.moveToFirst(); assertEquals(1, it.count); assertEquals(0, it.getInt(1)); it.getString(0) }
        assertEquals(40, BitmapFactory.decodeFile(saved).width)
    }
}
