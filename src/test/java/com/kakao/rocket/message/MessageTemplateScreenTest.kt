package com.kakao.rocket.message

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.kakao.rocket.R
import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateViewModel
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The message templates as the message tab's home opens them: the screen starts on the template page, beside the
 * page of messages written before. The templates themselves come from a service call.
 */
@RunWith(RobolectricTestRunner::class)
class MessageTemplateScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun fromTheMessageHomeItOpensOnTheTemplatePage() {
        val activity = open(MessageTemplateActivity::class.java, MessageTemplateActivity.getIntent(context, isFromMessageMain = true)).get()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(context.getString(R.string.message_list_tab_title), tabs.getTabAt(0)!!.text)
        assertEquals(context.getString(R.string.message_template_tab_title), tabs.getTabAt(1)!!.text)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageTemplateFragment && it.isResumed })
    }

    @Test
    fun aChannelWithNoTagsShowsTheAllTag() {
        val activity = open(MessageTemplateActivity::class.java, MessageTemplateActivity.getIntent(context, isFromMessageMain = true)).get()
        val fragment = activity.supportFragmentManager.fragments.first { it is MessageTemplateFragment }
        // The channel's tags as the service answers them: none
        val tags = ViewModelProvider(fragment)[MessageTemplateViewModel::class.java].messageTemplateTags
        assertTrue((tags as MutableSharedFlow).tryEmit(emptyList()))
        idle()

        val tagList = fragment.requireView().findViewById<RecyclerView>(R.id.rc_tag_list)
        assertEquals(1, tagList.adapter!!.itemCount)
        assertTrue(texts(tagList).toString(), context.getString(R.string.message_template_tag_all) in texts(tagList))
    }

    /** The list of messages written before: a row reused for a snack's message keeps its date hidden. */
    @Test
    fun aRowReusedForASnacksMessageHidesTheDate() {
        val activity = open(MessageTemplateActivity::class.java, MessageTemplateActivity.getIntent(context, isFromMessageMain = true)).get()
        val sent = listOf(MessageStatus.CS4, MessageStatus.CS98).map { Message().apply { statusCode = it; modifiedAt = Date(0) } }
        val adapter = MessageListAdapter(activity, sent.toMutableList(), "templates")
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.INVISIBLE, row.V.txtDate.visibility)
    }
}
