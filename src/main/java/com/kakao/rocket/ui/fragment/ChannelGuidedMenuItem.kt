/*
 * Handles a menu entry that needs a channel. Users without a channel are sent to business
 * creation. When enabled, the channel-status interception gets a chance to stop the click. If
 * nothing stops it, a caller-supplied hook runs before the base navigation.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.kakao.rocket.R
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.tracker.MenuTabCreationGuideEvent
import com.kakao.rocket.tracker.Tracker

/**
 * interceptStatus turns the channel-status check on or off, and beforeNavigate runs only on clicks
 * that reach the base navigation.
 */
internal class ChannelGuidedMenuItem(
    private val itemType: MainSettingItemType,
    data: SettingItemSearchableData,
    private val createWebViewLauncher: ActivityResultLauncher<Intent>?,
    private val creationReferer: CreateBusinessWebView.Referer,
    private val interceptStatus: Boolean,
    private val beforeNavigate: (() -> Unit)?,
) : MainSettingItem(
    type = itemType,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        // Without a channel, send the user to channel creation instead of the menu.
        if (!BizSpaceManager.hasChannel()) {
            // The supplied launcher is used when present. Only when it is null does the elvis fall
            // back to starting the creation web view directly, since launch itself returns Unit.
            // The toast shows in both cases.
            createWebViewLauncher?.launch(
                CreateBusinessWebView.newIntent(context, creationReferer),
            ) ?: context.startCreateBusinessWebView(creationReferer)
            Toast.makeText(context, R.string.channel_required_guard_title, Toast.LENGTH_SHORT).show()
            return
        }
        // A true result from the interception stops the click. With interceptStatus false, the
        // check is skipped entirely.
        if (interceptStatus && MenuTabFragment.interceptByChannelStatus(context, itemType)) {
            return
        }
        // This runs after every guard, so the hook never fires for a redirected or intercepted
        // click.
        beforeNavigate?.invoke()
        super.onClick(context)
    }

    override fun onMenuClick(context: Context) {
        // The creation-guide event is logged only for users without a channel. The base handling
        // runs either way.
        if (!BizSpaceManager.hasChannel()) {
            Tracker.track(MenuTabCreationGuideEvent(itemType.logMenuId))
        }
        super.onMenuClick(context)
    }
}
