/*
 * Defines the app functions that can show up as search results, each with a title string, an icon
 * and the business asset it depends on. loadFunctionItems walks the entries in declaration order
 * and keeps those whose isExposed() passes, dropping AI and CAHT_LABEL under extra ProfileManager
 * checks. It wraps each kept entry in a SearchSettingItem whose runnable picks the click outcome:
 * open the business-creation web view with a toast, call onClick and then launch navigateToIntent,
 * or show the toast alone. Exposure is checked when the list is built, while asset ownership is
 * checked again at click time, both through BizSpaceManager.
 */
package com.kakao.rocket.search

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.search.presentation.SearchItemClickEvent
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.setting.item.SearchSettingItem
import com.kakao.rocket.ui.activity.HomeTabCardManageActivity
import com.kakao.rocket.ui.activity.NewNotificationActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.activity.ProfileListActivity
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SettingManagerInvitationActivity
import com.kakao.rocket.ui.activity.SettingTermsActivity
import com.kakao.rocket.ui.activity.Target
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.ui.fragment.startCreateBusinessWebView
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import org.greenrobot.eventbus.EventBus

/**
 * requiredAsset defaults to NONE, whose hasAsset() is always true, so entries without it are
 * always exposed and their clicks always take the navigation branch.
 */
enum class FunctionSearchItem(
    val titleResId: Int,
    val drawableResId: Int,
    val requiredAsset: RequiredAsset = RequiredAsset.NONE,
) {
    CHANNEL(
        titleResId = R.string.search_function_channel,
        drawableResId = R.drawable.ico_list_personal,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        // Set to false so that a user without a channel does not get the creation web view; the
        // runnable falls through to the toast-only branch.
        override val linksToChannelCreation: Boolean
            get() = false

        // Replaces the default asset-based check completely, so visibility depends only on
        // hasChannelWithRole.
        override fun isExposed(): Boolean {
            return BizSpaceManager.hasChannelWithRole()
        }

        override fun navigateToIntent(context: Context): Intent? {
            return ProfileListActivity.getIntent(context)
        }
    },
    MY_BUSINESS(
        titleResId = R.string.search_function_my_business,
        drawableResId = R.drawable.ico_list_business,
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return ProfileListActivity.getIntent(context)
        }
    },
    /**
     * Has no screen of its own: navigateToIntent returns null and the work happens in onClick,
     * which posts an event for a subscriber to handle.
     */
    CREATE_BUSINESS(
        titleResId = R.string.search_function_create_business,
        drawableResId = R.drawable.ico_list_personal
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return null
        }

        override fun onClick() {
            EventBus.getDefault().post(SearchItemClickEvent.CreateBusinessEvent)
        }
    },
    NOTIFICATION(
        titleResId = R.string.search_function_notification,
        drawableResId = R.drawable.ico_list_noti
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return NewNotificationActivity.getIntent(context)
        }
    },
    /**
     * Needs an existing, confirmed-usable channel to be exposed, and loadFunctionItems also hides
     * it in biz chat.
     */
    CAHT_LABEL(
        titleResId = R.string.search_function_chat_label,
        drawableResId = R.drawable.ico_list_chat,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            return ChatRoomLabelManageActivity.getIntentForAll(context)
        }
    },
    /**
     * Uses the default exposure rule, so it is listed when there is no channel (a click leads to
     * channel creation) or when the channel is confirmed usable.
     */
    AI(
        titleResId = R.string.search_function_ai,
        drawableResId = R.drawable.ico_list_chat,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return AiManageWebActivity.newIntentForAiManage(context)
        }
    },
    MESSAGE_WRITE(
        titleResId = R.string.search_function_message_write,
        drawableResId = R.drawable.ico_search_msg,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            return null
        }

        // The runnable calls onClick before navigateToIntent, so the event is posted and nothing
        // is launched because the intent is null.
        override fun onClick() {
            EventBus.getDefault().post(SearchItemClickEvent.CheckWritableMessageEvent)
        }
    },
    MESSAGE_IMPORT(
        titleResId = R.string.search_function_message_import,
        drawableResId = R.drawable.ico_search_msg,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            return MessageTemplateActivity.getIntent(context, false)
        }
    },
    POST_WRITE(
        titleResId = R.string.search_function_post_write,
        drawableResId = R.drawable.ico_list_news,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            // currentProfileId is read when the intent is built, which happens at click time, not
            // when the list is loaded.
            return PostWriteActivity.getIntent(context, ProfileManager.currentProfileId)
        }
    },
    HOME_CARD(
        titleResId = R.string.search_function_home_card,
        drawableResId = R.drawable.ico_list_setting,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            return HomeTabCardManageActivity.getIntent(context, ProfileManager.currentProfileId)
        }
    },
    INVITE_MANAGER_LIST(
        titleResId = R.string.search_function_invite_manager_list,
        drawableResId = R.drawable.ico_list_personal
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return SettingManagerInvitationActivity.getIntent(context)
        }
    },
    HELP(
        titleResId = R.string.search_function_help,
        drawableResId = R.drawable.ico_list_support
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return SettingCSWebViewActivity.getIntent(context, Target.HELP)
        }
    },
    CUSTOMOR(
        titleResId = R.string.search_function_customor,
        drawableResId = R.drawable.ico_list_support
    ) {
        // Opens the same web view as HELP but with Target.QUESTION.
        override fun navigateToIntent(context: Context): Intent? {
            return SettingCSWebViewActivity.getIntent(context, Target.QUESTION)
        }
    },
    TERMS(
        titleResId = R.string.search_function_terms,
        drawableResId = R.drawable.ico_list_support
    ) {
        override fun navigateToIntent(context: Context): Intent? {
            return SettingTermsActivity.getIntent(context)
        }
    },
    COUPON_WRITE(
        titleResId = R.string.search_function_coupon_write,
        drawableResId = R.drawable.ico_list_coupon,
        requiredAsset = RequiredAsset.CHANNEL
    ) {
        override val requiresExistingChannel: Boolean
            get() = true

        override fun navigateToIntent(context: Context): Intent? {
            return CouponWriteActivity.getIntent(context)
        }
    };

    /**
     * By default true only for CHANNEL entries; the runnable combines it with a missing asset to
     * send the user to channel creation.
     */
    open val linksToChannelCreation: Boolean
        get() = requiredAsset.isChannelFeature()

    /**
     * When true, isExposed needs the asset to exist, so the entry is hidden instead of being
     * offered as a path to channel creation.
     */
    open val requiresExistingChannel: Boolean
        get() = false

    /**
     * Example: a CHANNEL entry with requiresExistingChannel false and no channel goes to
     * RequiredAsset.isExposed, where !hasAsset() is true, so it is shown; with a channel that is
     * not confirmed usable it is hidden.
     */
    open fun isExposed(): Boolean {
        if (requiresExistingChannel) {
            return requiredAsset.hasAsset() && BizSpaceManager.isChannelConfirmedUsable()
        }
        return requiredAsset.isExposed()
    }

    /**
     * Returning null means the runnable starts no activity for this entry.
     */
    abstract fun navigateToIntent(context: Context): Intent?

    open fun onClick() {
        // no-op
    }

    companion object {
        /**
         * Titles and keywords are resolved once with the given context; the result keeps the
         * enum's declaration order, minus the filtered entries.
         */
        fun loadFunctionItems(context: Context): List<SearchSettingItem> {
            val searchableItems = mutableListOf<SearchSettingItem>()

            for (functionSearchItem in entries) {
                if (!functionSearchItem.isExposed()) {
                    continue
                }

                // AI has extra gating beyond asset exposure: it needs AI mode available and must
                // not be in biz chat.
                if (functionSearchItem == AI) {
                    if (!ProfileManager.availableAiMode() || ProfileManager.isBizChat) {
                        continue
                    }
                }

                if (functionSearchItem == CAHT_LABEL) {
                    if (ProfileManager.isBizChat) {
                        continue
                    }
                }

                searchableItems.add(
                    SearchSettingItem(
                        title = context.getString(functionSearchItem.titleResId),
                        type = MainSettingItemType.FUNCTION,
                        runnable = { clickContext ->
                            val launchableIntent: Intent? = when {
                                // Checked first so that a channel-linked entry without a channel
                                // is redirected before the navigation branch can run. Example: AI
                                // with no channel gets true && true here and opens the creation
                                // web view.
                                functionSearchItem.linksToChannelCreation && !functionSearchItem.requiredAsset.hasAsset() -> {
                                    clickContext.startCreateBusinessWebView()
                                    Toast.makeText(clickContext, R.string.channel_required_guard_title, Toast.LENGTH_SHORT).show()
                                    null
                                }
                                // onClick runs before navigateToIntent, so event-based entries
                                // post their event even though they return a null intent.
                                functionSearchItem.requiredAsset.hasAsset() -> {
                                    functionSearchItem.onClick()
                                    functionSearchItem.navigateToIntent(clickContext)
                                }
                                else -> {
                                    // Reached only when the asset is missing and
                                    // linksToChannelCreation is false, such as CHANNEL with no
                                    // channel or a STORE or BOOKING asset.
                                    Toast.makeText(clickContext, R.string.channel_required_guard_title, Toast.LENGTH_SHORT).show()
                                    null
                                }
                            }
                            launchableIntent?.let {
                                clickContext.startActivity(it)
                            }
                            Unit
                        },
                        keywords = arrayListOf(context.getString(functionSearchItem.titleResId)),
                        iconRes = functionSearchItem.drawableResId,
                        functionItem = functionSearchItem
                    )
                )
            }
            return searchableItems
        }
    }
}
