/*
 * Hosts a two-tab pager whose first page lists messages and whose second shows a template screen
 * for a template id. The activity reads its extras from the launch intent, builds the pager and
 * tab titles, and opens on the second tab when the message-main flag is set. A new intent stores
 * itself, re-reads the extras and rebuilds the pager on the binding from onCreate, so onCreate
 * must run first. Tab clicks, the close button and page views are sent to Tracker, except that the
 * first tab-selected callback the listener receives is never tracked.
 */
package com.kakao.rocket.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityMessageTemplateBinding
import com.kakao.rocket.tracker.MessageTemplateBackClickEvent
import com.kakao.rocket.tracker.MessageTemplateMyMessageTabClickEvent
import com.kakao.rocket.tracker.MessageTemplateExampleTabClickEvent
import com.kakao.rocket.tracker.MessageTemplatePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.v3.ui.viewmodel.MessageTemplateActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageTemplateActivity : Hilt_MessageTemplateActivity() {

    /**
     * Replaced on every init call, so it always carries the templateId most recently read from an
     * intent.
     */
    lateinit var adapter: MessageTemplateTabAdapter
    /**
     * Stays 0 when the intent has no "template_id" extra; it is handed to the adapter for the
     * second page.
     */
    private var templateId: Long = 0L
    private var isFromMessageMain = false

    /**
     * Set in onCreate; onNewIntent reuses it, so init cannot run before onCreate without an
     * uninitialized-property exception.
     */
    private lateinit var VB: ActivityMessageTemplateBinding

    /**
     * Both producers are null, so the delegate uses the activity's default factory and creation
     * extras.
     */
    override val VM: MessageTemplateActivityViewModel by PlusViewModelDelegate(
            MessageTemplateActivityViewModel::class,
            this,
            null,
            null
    )

    /**
     * Set to false after the first callback and never set back, even when init runs again.
     */
    private var isFirstTabSelectedEvent = true

    private fun init(binding: ActivityMessageTemplateBinding) {
        adapter = MessageTemplateTabAdapter(this, templateId)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.viewPager.isUserInputEnabled = false

        // Removes listeners left by an earlier init call before the mediator and tracking listener
        // are attached again, so the tracking listener is not registered twice.
        binding.tabLayout.clearOnTabSelectedListeners()
        // Position 0 gets the list title and every other position the template title; the adapter
        // has exactly two pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.message_list_tab_title)
                else -> tab.text = getString(R.string.message_template_tab_title)
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (isFirstTabSelectedEvent.not()) {
                    if (tab.position == 0) {
                        Tracker.track(MessageTemplateMyMessageTabClickEvent)
                    } else if (tab.position == 1) {
                        Tracker.track(MessageTemplateExampleTabClickEvent)
                    }
                }

                isFirstTabSelectedEvent = false
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.btn_close)
        }

        // Jumps without animation: message-main launches land on position 1 and all others on
        // position 0.
        binding.viewPager.setCurrentItem(if (isFromMessageMain) 1 else 0, false)
    }

    private fun parseIntent() {
        // Missing extras fall back to false and 0, the same defaults getIntent uses.
        isFromMessageMain = intent.getBooleanExtra(KEY_IS_FROM_MESSAGE_MAIN, false)
        templateId = intent.getLongExtra("template_id", 0L)
    }

    private fun sendPageView() {
        Tracker.trackWithProfileId(MessageTemplatePage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        VB = ActivityMessageTemplateBinding.inflate(layoutInflater)
        val view = VB.root

        setContentView(view)

        parseIntent()
        init(VB)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // parseIntent reads the activity's intent, so without this it would still see the old
        // extras.
        setIntent(intent)

        parseIntent()
        init(VB)
        // Also sent from onStart, which runs each time the activity becomes visible.
        sendPageView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(MessageTemplateBackClickEvent)
        }

        // Tracking happens first; super then decides whether the home press is consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        sendPageView()
    }

    companion object {
        private const val KEY_IS_FROM_MESSAGE_MAIN = "KEY_IS_FROM_MESSAGE_MAIN"

        /**
         * The default arguments give a launch that opens on the first tab with template id 0; the
         * extra keys match the ones parseIntent reads.
         */
        fun getIntent(context: Context, isFromMessageMain: Boolean = false, templateId: Long = 0L): Intent {
            return Intent(context, MessageTemplateActivity::class.java).apply {
                putExtra(KEY_IS_FROM_MESSAGE_MAIN, isFromMessageMain)
                putExtra("template_id", templateId)
            }
        }
    }
}
