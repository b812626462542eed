package com.kakao.rocket.post

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Post
import com.kakao.rocket.service.PostingService
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The post settings as the post writer opens them: the choices made there (a draft, no comments) come back to the
 * writer and go into the post it hands to the upload service (whose upload is a service call).
 */
@RunWith(RobolectricTestRunner::class)
class PostWriteSettingsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var screen: ActivityController<PostWriteActivity>? = null

    @After
    fun closeWriter() { screen?.pause()?.stop()?.destroy() } // the writer listens on the app-wide event bus until then

    @Test
    fun draftWithoutCommentsComesBackToTheWriter() {
        val writer = open(PostWriteActivity::class.java, PostWriteActivity.getIntent(context, 7L)).also { screen = it }.get()
        touch(writer.findViewById(R.id.btn_post_settings))
        val asked = shadowOf(writer).nextStartedActivityForResult
        assertEquals(PostWriteSettingsActivity::class.java.name, asked.intent.component?.className)

        val settings = open(PostWriteSettingsActivity::class.java, asked.intent).get()
        touch(settings.findViewById(R.id.item_draft))
        val list = settings.findViewById<RecyclerView>(R.id.setting_item_list)
        val noComments = context.getString(R.string.plus_post_settings_no_commentable)
        val row = (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.title).text == noComments }
        row.findViewById<View>(R.id.sw_post_setting).performClick()
        idle()
        // Back ends in finish() on a device; Robolectric's back press finishes without calling it.
        settings.finish()
        shadowOf(writer).receiveResult(asked.intent, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        writer.findViewById<EditText>(R.id.et_post_contents).setText("본문")
        clickMenu(writer, R.id.registration)
        val started = generateSequence { shadowOf(writer.application).nextStartedService }
            .first { it.component?.className == PostingService::class.java.name }
        @Suppress("DEPRECATION")
        val post = started.getSerializableExtra(PostingService.EXTRA_POST) as Post
        assertTrue(post is DraftPost)
        assertFalse(post.commentable)
    }
}
