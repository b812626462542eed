/*
 * Builds the player's settings menu and its sub-selectors as dialog fragments, and applies each
 * choice to the player view, the view model and the stored preferences. show() records the
 * orientation, gravity and fullscreen state, then shows the top-level list. A tap there goes
 * through onClickSettingMenu to a sub-menu builder, which shows a selector whose callback is one
 * of the internal onClick handlers. Sub-menus read the state stored by the last show(), so show()
 * must run first for them to pick the right dialog style. Top-level dialogs use TAG_SETTING and
 * selectors use TAG_SELECTOR, which is how hide() finds both to dismiss them.
 */
package com.kakao.tv.sis.sheet

import android.content.Context
import android.view.Gravity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.resize.ResizeMode
import com.kakao.tv.sis.R
import com.kakao.tv.sis.SisPreference
import com.kakao.tv.sis.bridge.viewer.original.SisViewModel
import com.kakao.tv.sis.sheet.data.MenuAutoPlay
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.sheet.opacity.BottomSheetDialogFragment
import com.kakao.tv.sis.sheet.opacity.BottomSheetSelectorDialogFragment
import com.kakao.tv.sis.sheet.transparency.PlayerSettingDialogFragment
import com.kakao.tv.sis.sheet.transparency.PlayerSettingSelectorDialogFragment
import com.kakao.tv.sis.viewer.ViewerScreenController

internal class PlayerSettingDialogManager(
    private val screenController: ViewerScreenController,
    private val viewModel: SisViewModel,
    private val playerView: KakaoTVPlayerView,
    private val fragmentManager: FragmentManager?,
) {

    /**
     * Set only by show(); together with transparent, it decides whether the side/overlay dialog or
     * the bottom sheet is used.
     */
    private var isLandscape = false
    /**
     * Read from the player view on every access rather than cached, so string lookups follow the
     * view's current context.
     */
    private val context: Context get() = playerView.context
    /**
     * Gravity.END in landscape and Gravity.BOTTOM otherwise; it is passed only to the
     * PlayerSetting* fragments, never to the bottom sheets.
     */
    private var gravity = Gravity.BOTTOM
    /**
     * Copy of playerView.isFullscreen() taken at the last show(); it also gates whether the
     * resize-mode row appears.
     */
    private var transparent = false

    /**
     * Returns null, so no quality row is shown, when nothing is selected, or when AUTO is selected
     * but no entry is marked playing. For AUTO, the value text wraps the playing quality's name in
     * the auto label; otherwise it is the name followed by the profile flag.
     */
    private fun getQualityMenuIfNeed(): MenuItem? {
        val quality = playerView.videoQualityList.firstOrNull { it.isSelected } ?: return null
        val text = if (quality.videoProfile == VideoProfile.AUTO) {
            val playingQuality = playerView.videoQualityList.firstOrNull { it.isPlaying } ?: return null
            context.getString(R.string.ktv_sis_setting_quality_value_auto, playingQuality.name)
        } else {
            quality.name + quality.videoProfile.flag
        }
        return MenuItem.Content(
            ID_QUALITY,
            context.getString(R.string.ktv_sis_setting_quality),
            R.drawable.ktv_sis_ic_hd,
            text,
        )
    }

    private fun getResizeModeMenu(): MenuItem {
        // FIT, FIT_WIDTH and FIT_HEIGHT all read as "fit" here; every other mode reads as "zoom".
        val currentMode = context.getString(
            when (playerView.resizeMode) {
                ResizeMode.FIT, ResizeMode.FIT_WIDTH, ResizeMode.FIT_HEIGHT -> R.string.ktv_sis_setting_resize_current_mode_fit
                else -> R.string.ktv_sis_setting_resize_current_mode_zoom
            },
        )
        return MenuItem.Content(
            ID_RESIZE_MODE,
            context.getString(
                R.string.ktv_sis_setting_resize_mode,
            ),
            com.kakao.tv.player.R.drawable.ktv_ic_ratio,
            currentMode,
        )
    }

    private fun getSubtitleMenuIfNeed(): MenuItem? {
        // Without a selected subtitle the row is omitted; the value shown is the selected entry's
        // originName.
        val subtitle = playerView.subtitleList.firstOrNull { it.isSelected } ?: return null
        return MenuItem.Content(
            ID_SUBTITLE,
            context.getString(R.string.ktv_sis_setting_subtitle),
            R.drawable.ktv_sis_ic_cc,
            subtitle.originName,
        )
    }

    /**
     * Receives the selector's tapped item: ID_CLOSE quits the layer, and any other id is used as
     * an index into MenuAutoPlay.values(). An id outside that range does nothing.
     */
    internal fun onClickAutoPlay(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }

        MenuAutoPlay.values().getOrNull(item.id)?.also { menu ->
            val autoPlay = menu == MenuAutoPlay.ON
            // The preference is written before the player is updated, so the next menu build reads
            // the new value from SisPreference.
            SisPreference.setAutoPlay(autoPlay)
            val operation = when (autoPlay) {
                true -> "on"
                else -> "off"
            }
            playerView.setEnableAutoPlay(autoPlay)
            playerView.sendPCTLoggingAction("autoplay", operation)
        }
    }

    /**
     * Lists ON then OFF with ids 0 and 1. The checked entry comes from SisPreference.autoPlay, not
     * from the player view.
     */
    private fun onClickAutoPlayMenu() {
        val menuBuilder = MenuItem.Selector.ListBuilder()
        val currentMenu = when {
            SisPreference.autoPlay -> MenuAutoPlay.ON
            else -> MenuAutoPlay.OFF
        }
        listOf(MenuAutoPlay.ON, MenuAutoPlay.OFF).forEachIndexed { index, menu ->
            menuBuilder.add(
                index,
                context.getString(
                    when (menu) {
                        MenuAutoPlay.ON -> R.string.ktv_sis_bottom_sheet_select_on
                        MenuAutoPlay.OFF -> R.string.ktv_sis_bottom_sheet_select_off
                    },
                ),
                currentMenu == menu,
            )
        }

        // Fullscreen or landscape uses the overlay selector with the stored gravity; otherwise a
        // titled bottom sheet is used. Both route taps to onClickAutoPlay.
        val fragment = if (transparent || isLandscape) {
            PlayerSettingSelectorDialogFragment.newInstance(menuBuilder.build(), gravity, transparent) {
                onClickAutoPlay(it)
            }
        } else {
            BottomSheetSelectorDialogFragment.newInstance(
                items = menuBuilder.build(),
                title = context.resources.getString(R.string.ktv_sis_bottom_sheet_autoplay_title),
                onClickMenu = {
                    onClickAutoPlay(it)
                },
            )
        }
        // With no FragmentManager nothing is shown, but the logging call below still runs.
        fragmentManager?.also { fragment.show(it, TAG_SELECTOR) }
        playerView.sendPCTLoggingAction("autoplay")
    }

    private fun onClickClose() {
        playerView.onClickQuitLayer()
    }

    // 링크 복사
    private fun onClickCopyUrlFromMenu() {
        // The copy is delegated to the player view, and the completion toast is always posted
        // afterwards through the view model.
        playerView.onClickCopyUrlFromMenu()
        viewModel.toastMessage(R.string.ktv_sis_share_url_complete)
    }

    /**
     * The id is the item's position in videoQualityList when the selector was built; an
     * out-of-range id is ignored.
     */
    internal fun onClickQuality(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }
        playerView.videoQualityList.getOrNull(item.id)?.also { quality ->
            playerView.onClickQualityFromMenu(quality)
        }
    }

    /**
     * Each entry's id is its index in videoQualityList, matching the lookup in onClickQuality.
     */
    private fun onClickQualityMenu() {
        viewModel.sendPct("profile")
        val menuBuilder = MenuItem.Selector.ListBuilder()
        playerView.videoQualityList.forEachIndexed { index, videoQuality ->
            if (videoQuality.videoProfile == VideoProfile.AUTO) {
                // The AUTO row names the currently playing quality only while AUTO is selected;
                // when it is not selected, an empty string is formatted in instead.
                val playerQuality = playerView.videoQualityList.firstOrNull { it.isPlaying }
                menuBuilder.add(
                    index,
                    context.getString(
                        R.string.ktv_sis_setting_quality_value_auto,
                        if (videoQuality.isSelected) playerQuality?.name else "",
                    ),
                    videoQuality.isSelected,
                )
            } else {
                menuBuilder.add(
                    index,
                    videoQuality.name + videoQuality.videoProfile.flag,
                    videoQuality.isSelected,
                )
            }
        }

        val fragment = if (transparent || isLandscape) {
            PlayerSettingSelectorDialogFragment.newInstance(menuBuilder.build(), gravity, transparent) {
                onClickQuality(it)
            }
        } else {
            BottomSheetSelectorDialogFragment.newInstance(
                items = menuBuilder.build(),
                title = context.resources.getString(R.string.ktv_sis_bottom_sheet_quality_title),
                onClickMenu = {
                    onClickQuality(it)
                },
            )
        }
        fragmentManager?.also { fragment.show(it, TAG_SELECTOR) }
    }

    // 신고
    private fun onClickReportMenu() {
        playerView.onClickReportFromMenu()
    }

    /**
     * The id indexes ResizeMode.entries. Because also is inline, the return below exits this whole
     * method, so re-choosing the current mode skips the logging, toast and controller call.
     */
    internal fun onClickResizeMode(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }

        ResizeMode.entries.getOrNull(item.id)?.also { resizeMode ->
            if (resizeMode == playerView.resizeMode) return
            // Both zoom flags are true only for ZOOM; any FIT variant clears them.
            viewModel.setClickedZoomMode(resizeMode == ResizeMode.ZOOM)
            viewModel.setCurrentZoomMode(resizeMode == ResizeMode.ZOOM)
            playerView.resizeMode = resizeMode
            val screenRatio = when (resizeMode) {
                // Logged as "original" for the three FIT variants and as "full" for every other
                // mode; the toast below uses the same split.
                ResizeMode.FIT, ResizeMode.FIT_WIDTH, ResizeMode.FIT_HEIGHT -> "original"
                else -> "full"
            }
            playerView.sendPCTLoggingAction("screenratio", screenRatio)
            viewModel.toastMessage(
                when (resizeMode) {
                    ResizeMode.FIT, ResizeMode.FIT_WIDTH,
                    ResizeMode.FIT_HEIGHT,
                    -> com.kakao.tv.player.R.string.kakaotv_toast_origin_aspect_ratio
                    else -> com.kakao.tv.player.R.string.kakaotv_toast_expanded_aspect_ratio
                },
            )
            // Runs last, after the new mode has been applied and announced.
            playerView.onPausedShowController()
        }
    }

    /**
     * Offers only FIT (id 0) and ZOOM (id 1). The check uses exact equality, so with FIT_WIDTH or
     * FIT_HEIGHT current, neither entry is checked.
     */
    private fun onClickResizeModeMenu() {
        val resizeMode = playerView.resizeMode
        val items = MenuItem.Selector.ListBuilder().apply {
            listOf(ResizeMode.FIT, ResizeMode.ZOOM).forEachIndexed { index, mode ->
                add(
                    index,
                    context.getString(
                        when (mode) {
                            ResizeMode.FIT, ResizeMode.FIT_WIDTH,
                            ResizeMode.FIT_HEIGHT,
                            -> R.string.ktv_sis_setting_resize_mode_fit
                            else -> R.string.ktv_sis_setting_resize_mode_zoom
                        },
                    ),
                    resizeMode == mode,
                )
            }
        }.build()
        val fragment = if (transparent || isLandscape) {
            PlayerSettingSelectorDialogFragment.newInstance(items, gravity, transparent) {
                onClickResizeMode(it)
            }
        } else {
            BottomSheetSelectorDialogFragment.newInstance(
                items = items,
                title = context.resources.getString(R.string.ktv_sis_bottom_sheet_resize_title),
                onClickMenu = {
                    onClickResizeMode(it)
                },
            )
        }
        fragmentManager?.also { fragment.show(it, TAG_SELECTOR) }
        playerView.sendPCTLoggingAction("screenratio")
    }

    /**
     * Routes a top-level tap to its handler. An id that is not among these throws. Share reuses
     * the stored transparent and isLandscape flags and leaves hasIcon at false.
     */
    private fun onClickSettingMenu(id: Int) {
        when (id) {
            ID_CLOSE -> onClickClose()
            ID_QUALITY -> onClickQualityMenu()
            ID_REPORT -> onClickReportMenu()
            ID_RESIZE_MODE -> onClickResizeModeMenu()
            ID_SHARE -> onClickShareMenu(transparent = transparent, landscape = isLandscape)
            ID_SUBTITLE -> onClickSubtitleMenu()
            ID_AUTO_PLAY -> onClickAutoPlayMenu()
            else -> throw Exception("Unexpected MenuID: $id")
        }
    }

    /**
     * Share selectors use the ID_SHARE_* constants rather than positions; any other id makes
     * error() throw IllegalStateException.
     */
    internal fun onClickShare(item: MenuItem) {
        when (item.id) {
            // ktv_sis_share_kakaotalk 메뉴 클릭
            ID_SHARE_KAKAO_TALK -> onClickShareKakaoTalkFromMenu()

            // ktv_sis_share_url 메뉴 클릭
            ID_SHARE_COPY_URL -> onClickCopyUrlFromMenu()

            // ktv_sis_share_more 메뉴 클릭
            ID_SHARE_MORE -> onClickShareMoreFromMenu()

            // ktv_sis_close 메뉴 클릭
            ID_CLOSE -> onClickClose()

            else -> error("Invalid share item type")
        }
    }

    private fun onClickShareKakaoTalkFromMenu() {
        playerView.onClickShareKakaoTalkFromMenu()
    }

    private fun onClickShareMoreFromMenu() {
        playerView.onClickShareMoreFromMenu()
    }

    /**
     * Like onClickQuality, the id is a position, here in subtitleList; unknown ids are ignored.
     */
    internal fun onClickSubtitle(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }
        playerView.subtitleList.getOrNull(item.id)?.also { subtitle ->
            playerView.setSubtitle(subtitle)
        }
    }

    private fun onClickSubtitleMenu() {
        viewModel.sendPct("subtitles")
        // Incremented once per subtitle, so each id equals the entry's position in subtitleList,
        // which onClickSubtitle relies on.
        var index = 0
        val menuBuilder = MenuItem.Selector.ListBuilder()
        playerView.subtitleList.forEach { subtitle ->
            menuBuilder.add(
                index++,
                subtitle.originName,
                subtitle.isSelected,
            )
        }

        val fragment = if (transparent || isLandscape) {
            PlayerSettingSelectorDialogFragment.newInstance(menuBuilder.build(), gravity, transparent) {
                onClickSubtitle(it)
            }
        } else {
            BottomSheetSelectorDialogFragment.newInstance(
                items = menuBuilder.build(),
                title = context.resources.getString(R.string.ktv_sis_bottom_sheet_subtitle_title),
                onClickMenu = {
                    onClickSubtitle(it)
                },
            )
        }

        fragmentManager?.also { fragment.show(it, TAG_SELECTOR) }
    }

    /**
     * Dismisses the top-level dialog and any open selector. Allowing state loss lets this run even
     * after the host's state has been saved. It does nothing when the manager is null or no
     * fragment has the tag.
     */
    fun hide() {
        (fragmentManager?.findFragmentByTag(TAG_SETTING) as? DialogFragment)?.also { setting ->
            setting.dismissAllowingStateLoss()
        }
        (fragmentManager?.findFragmentByTag(TAG_SELECTOR) as? DialogFragment)?.also { selector ->
            selector.dismissAllowingStateLoss()
        }
    }

    /**
     * Unlike the other selectors, this can be called from outside with its own flags. Gravity,
     * however, still comes from the last show(). Icons are attached only when hasIcon is true, and
     * no entry starts checked.
     */
    fun onClickShareMenu(hasIcon: Boolean = false, transparent: Boolean = false, landscape: Boolean = false) {
        viewModel.sendPct("share")
        val items = MenuItem.Selector.ListBuilder(false)
            .add(ID_SHARE_KAKAO_TALK, context.getString(R.string.ktv_sis_share_kakaotalk), false, if (hasIcon) R.drawable.ktv_sis_ic_talk_share else null)
            .add(ID_SHARE_COPY_URL, context.getString(R.string.ktv_sis_share_url), false, if (hasIcon) R.drawable.ktv_sis_ic_bt_link else null)
            .add(ID_SHARE_MORE, context.getString(R.string.ktv_sis_share_more), false, if (hasIcon) R.drawable.ktv_sis_ic_more else null)
            .build()

        val fragment = if (transparent || landscape) {
            PlayerSettingSelectorDialogFragment.newInstance(items, gravity, transparent) {
                onClickShare(it)
            }
        } else {
            BottomSheetSelectorDialogFragment.newInstance(
                items = items,
                title = context.resources.getString(R.string.ktv_sis_bottom_sheet_share_title),
                onClickMenu = {
                    onClickShare(it)
                },
            )
        }

        fragmentManager?.also { fragment.show(it, TAG_SELECTOR) }
    }

    fun show(isLandscape: Boolean) {
        // Stored first because every sub-menu opened from this dialog reads these three fields.
        this.isLandscape = isLandscape
        gravity = when (isLandscape) {
            true -> Gravity.END
            else -> Gravity.BOTTOM
        }
        transparent = playerView.isFullscreen()

        // Row order is quality, subtitle, resize, auto play, share, report; only share and report
        // are always present.
        val contents = arrayListOf<MenuItem>().apply {
            getQualityMenuIfNeed()?.also {
                add(it)
            }
            getSubtitleMenuIfNeed()?.also {
                add(it)
            }
            // Resize appears only in fullscreen for a video that is not vertical.
            if (transparent && !screenController.isVerticalVideo()) {
                add(getResizeModeMenu())
            }
            // The value text comes from SisPreference, the same source that onClickAutoPlayMenu
            // uses to pick its checked entry.
            if (viewModel.isVisibleAutoPlay()) {
                add(
                    MenuItem.Content(
                        ID_AUTO_PLAY,
                        context.getString(R.string.ktv_sis_setting_auto_play),
                        R.drawable.ktv_sis_ic_auto,
                        context.getString(
                            when (SisPreference.autoPlay) {
                                true -> R.string.ktv_sis_bottom_sheet_selected_on
                                else -> R.string.ktv_sis_bottom_sheet_selected_off
                            },
                        ),
                    ),
                )
            }
            add(
                MenuItem.Content(
                    ID_SHARE,
                    context.getString(com.kakao.tv.player.R.string.kakaotv_setting_share),
                    R.drawable.ktv_sis_ic_bt_share,
                ),
            )
            add(
                MenuItem.Content(
                    ID_REPORT,
                    context.getString(R.string.ktv_sis_setting_report),
                    R.drawable.ktv_sis_ic_bt_report,
                ),
            )
        }

        // Same style rule as the selectors: fullscreen or landscape uses the overlay dialog with
        // gravity, and otherwise the bottom sheet. Both forward only the tapped item's id.
        val fragment = if (transparent || isLandscape) {
            PlayerSettingDialogFragment.newInstance(contents, gravity, transparent) {
                onClickSettingMenu(it.id)
            }
        } else {
            BottomSheetDialogFragment.newInstance(contents) {
                onClickSettingMenu(it.id)
            }
        }

        // Shown under TAG_SETTING so that hide() can locate it later.
        fragmentManager?.also { fragment.show(it, TAG_SETTING) }
    }

    /**
     * Top-level ids are in the 0x9000 range, share ids in 0x8000, and close at 0x7000, all well
     * above the small position ids used by the list selectors. ID_CLOSE is the only id that is not
     * private.
     */
    companion object {
        private const val ID_QUALITY = 0x9000
        private const val ID_SUBTITLE = 0x9001
        private const val ID_RESIZE_MODE = 0x9002
        private const val ID_SHARE = 0x9003
        private const val ID_AUTO_PLAY = 0x9004
        private const val ID_REPORT = 0x9005

        private const val ID_SHARE_KAKAO_TALK = 0x8000
        private const val ID_SHARE_COPY_URL = 0x8001
        private const val ID_SHARE_MORE = 0x8002

        const val ID_CLOSE = 0x7000

        /**
         * Every selector shares one tag, so hide() dismisses only the fragment that
         * findFragmentByTag returns for it.
         */
        private const val TAG_SELECTOR = "ktv_selector"
        private const val TAG_SETTING = "ktv_setting"
    }
}
