package com.kakao.rocket.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.model.PublishType
import com.kakao.rocket.service.PostingService
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.ZonedDateTime

/**
 * The post write screen as the post list opens it (a new text post of a channel). The screen hands the post to
 * PostingService, whose upload is a service call; the tests stop at that hand-over.
 */
@RunWith(RobolectricTestRunner::class)
class PostWriteScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val writers = mutableListOf<ActivityController<PostWriteActivity>>()

    // The writer listens on the app-wide event bus until it is destroyed; a writer left open would answer the next
    // test's taps as well.
    @After
    fun closeWriters() = writers.forEach { it.pause().stop().destroy() }

    private fun openWrite() = open(PostWriteActivity::class.java, PostWriteActivity.getIntent(context, 7L)).also { writers += it }.get()

    @Test
    fun titleIsCutAtFiftyAndThePostGoesToTheUploadService() {
        val activity = openWrite()
        val title = activity.findViewById<EditText>(R.id.et_post_title)
        title.setText("가".repeat(51))
        activity.findViewById<EditText>(R.id.et_post_contents).setText("본문")
        clickMenu(activity, R.id.registration)

        assertEquals(50, title.text.length)
        val started = generateSequence { shadowOf(activity.application).nextStartedService }
            .first { it.component?.className == PostingService::class.java.name }
        assertEquals("action.Post", started.action)
    }

    @Test
    fun blankContentsLeaveRegistrationOff() {
        val activity = openWrite()
        activity.findViewById<EditText>(R.id.et_post_title).setText("제목")
        activity.findViewById<EditText>(R.id.et_post_contents).setText("  ")

        assertFalse(optionsMenu(activity).findItem(R.id.registration).isEnabled)
    }

    @Test
    fun scheduledPostWhoseProfileCheckFailsSaysSo() {
        // A new scheduled post first asks for the profile's count of scheduled posts; that call fails here (README).
        val activity = openWrite()
        touch(activity.findViewById(R.id.btn_post_settings))
        val asked = shadowOf(activity).nextStartedActivityForResult
        val schedule = Intent().putExtra("publishType", PublishType.SCHEDULE).putExtra("dateTime", ZonedDateTime.now().plusDays(2))
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, schedule)
        activity.findViewById<EditText>(R.id.et_post_contents).setText("본문")
        clickMenu(activity, R.id.registration)

        val failed = context.getString(R.string.error_message_for_unknown_server_code)
        awaitUntil("the failed check's toast", state = { ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast() == failed }
    }
}
