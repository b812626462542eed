/*
 * Builds the customer support screen as a fixed settings list in which each clickable row opens
 * another screen and logs a click event. onCreate first registers page tracking. It then runs
 * initRecyclerView, which fills items, hands them to a SettingListAdapter and adds a divider
 * decoration. Only after that does it set the content view from the lazily inflated binding. The
 * chat row opens an external deep link and falls back to a dialog when no installed app can handle
 * it.
 */
package com.kakao.rocket.customersupport.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ActivityCustomerSupportBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.CustomerSupportBackClickEvent
import com.kakao.rocket.tracker.CustomerSupportHelpClickEvent
import com.kakao.rocket.tracker.CustomerSupportInquiryClickEvent
import com.kakao.rocket.tracker.CustomerSupportChatConsultClickEvent
import com.kakao.rocket.tracker.CustomerSupportTermsAndPoliciesClickEvent
import com.kakao.rocket.tracker.CustomerSupportOpenSourceLicenseClickEvent
import com.kakao.rocket.tracker.CustomerSupportVersionInfoClickEvent
import com.kakao.rocket.tracker.CustomerSupportPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SettingTermsActivity
import com.kakao.rocket.ui.activity.SettingVersionInfoActivity
import com.kakao.rocket.ui.activity.Target
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration
import com.kakao.rocket.ui.settinglist.SettingListAdapter
import com.kakao.rocket.ui.settinglist.SettingListAdapter.ViewType
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomerSupportActivity : Hilt_CustomerSupportActivity() {
    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity.
     */
    override val viewModel by viewModels<CustomerSupportViewModel>()
    /**
     * The first access inflates the layout. initRecyclerView reads the binding before
     * setContentView runs, so inflation happens there.
     */
    private val binding by lazy { ActivityCustomerSupportBinding.inflate(layoutInflater) }

    /**
     * Null until initRecyclerView assigns the same adapter instance that the RecyclerView uses.
     */
    private var adapter: SettingListAdapter? = null
    /**
     * Empty until initRecyclerView replaces it. The list order is the on-screen row order.
     */
    private var items = listOf<BaseSettingListItem>()

    private fun initRecyclerView() {
        items = listOf(
            BaseSettingListItem.Section(title = getString(R.string.customer_support_center)),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_help),
                onClick = {
                    startActivity(SettingCSWebViewActivity.getIntent(this, Target.HELP))
                    Tracker.track(CustomerSupportHelpClickEvent)
                },
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_inquiry_request),
                onClick = {
                    startActivity(SettingCSWebViewActivity.getIntent(this, Target.QUESTION))
                    Tracker.track(CustomerSupportInquiryClickEvent)
                },
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_chatting_counsel),
                onClick = {
                    try {
                        // An ACTION_VIEW intent with a custom-scheme URI throws
                        // ActivityNotFoundException from startActivity when no installed activity
                        // resolves it.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("kakaoplus://plusfriend/talk/bot/YOUR_BOT_ID/kakaoplusfriend")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // Instead of crashing, this shows a dialog that can send the user to the
                        // store intent.
                        notExistKakaoTalk()
                    } finally {
                        // The finally block logs the chat click whether the launch succeeded or
                        // failed.
                        Tracker.track(CustomerSupportChatConsultClickEvent)
                    }
                },
            ),
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(title = getString(R.string.customer_support_terms_policies)),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_terms_policies),
                onClick = {
                    startActivity(SettingTermsActivity.getIntent(this))
                    Tracker.track(CustomerSupportTermsAndPoliciesClickEvent)
                },
            ),
            BaseSettingListItem.Separator(),
            BaseSettingListItem.Section(title = getString(R.string.customer_support_app_info)),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_opensource_license),
                onClick = {
                    startActivity(SettingCSWebViewActivity.getIntent(this, Target.LICENSE))
                    Tracker.track(CustomerSupportOpenSourceLicenseClickEvent)
                },
            ),
            BaseSettingListItem.Navigation(
                title = getString(R.string.customer_support_version_info),
                content = GlobalApplication.getInstance().getVersionName() ?: "",
                onClick = {
                    startActivity(SettingVersionInfoActivity.getIntent(this))
                    Tracker.track(CustomerSupportVersionInfoClickEvent)
                },
            ),
        )

        binding.rvCustomerSupport.apply {
            // Inside apply, a plain `adapter` means the RecyclerView property. The qualified
            // receiver stores the same instance in the activity field.
            adapter = SettingListAdapter().also { this@CustomerSupportActivity.adapter = it }
                .apply { submitList(items) }
            // Removing the item animator turns off change animations for the rows.
            itemAnimator = null
            // The list never scrolls vertically by itself, so rows beyond its bounds cannot be
            // reached by scrolling this view.
            layoutManager = object : LinearLayoutManager(this@CustomerSupportActivity) {
                override fun canScrollVertically(): Boolean = false
            }

            // Converts dp to pixels with the system density. At density 3.0 the line is 0.5 × 3 =
            // 1.5px and the margin is 16 × 3 = 48px.
            val divLineHeight = 0.5f * Resources.getSystem().displayMetrics.density
            val divMargin = 16 * Resources.getSystem().displayMetrics.density
            val divColor = getColor(R.color.divider_list_sub_color)
            // View types are passed as ViewType ordinals. Info, toggle and navigation rows get
            // divider lines, and separator rows are treated as section breaks.
            val divisionType = listOf(ViewType.INFO.ordinal, ViewType.TOGGLE.ordinal, ViewType.NAVIGATION.ordinal)
            val sectionType = listOf(ViewType.SEPARATOR.ordinal)
            addItemDecoration(
                ListItemDividerDecoration(divLineHeight, divMargin, divColor, divisionType, sectionType)
            )
        }
    }

    /**
     * The dialog is cancelable. Only OK opens the store intent, and dismissing it does nothing
     * else.
     */
    private fun notExistKakaoTalk() {
        RocketDialogUtils.showDialog(
            context = this,
            message = getString(R.string.err_chat_bot_because_not_exist_kakaotalk),
            ok = { this.startActivity(IntentUtils.getKakaoTalkMarketIntent()) },
            cancelable = true
        )
    }

    /**
     * A back click is tracked only for the home/up item. Every item still goes to super, so
     * default handling such as finishing is kept.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(CustomerSupportBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the page-view tracking callback before the list is built. The event is sent
        // with the profile id.
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(CustomerSupportPage)
        }
        // This works before setContentView because the lazy binding inflates its own view tree on
        // first access.
        initRecyclerView()
        setContentView(binding.root)
    }

    companion object {
        /**
         * Other screens open this activity through the returned explicit intent.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, CustomerSupportActivity::class.java)
        }
    }
}
