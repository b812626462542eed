/*
 * Builds and shows the player's settings sheets and sends taps on them to KakaoTVPlayerView. show
 * reads the player's current quality, subtitle, resize mode, speed, live and Kamp flags to build a
 * top-level menu, and onClickSettingMenu sends each row's id to a method that opens a second
 * selector sheet. Selector rows carry list indices or share ids, and the matching onClick handler
 * maps each one back to a player call. Portrait uses bottom-sheet fragments and landscape uses
 * transparent side sheets. show must run first because it sets isLandscape and gravity, which
 * every selector reuses.
 */
package com.kakao.tv.sis.sheet

import android.content.Context
import android.view.Gravity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.R
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.sheet.opacity.BottomSheetDialogFragment
import com.kakao.tv.sis.sheet.opacity.BottomSheetSelectorDialogFragment
import com.kakao.tv.sis.sheet.transparency.PlayerSettingDialogFragment
import com.kakao.tv.sis.sheet.transparency.PlayerSettingSelectorDialogFragment
import com.kakao.tv.tool.util.ToastManager

/**
 * When fragmentManager is null, no sheet is ever shown or dismissed, because every show and hide
 * goes through a null-safe call on it.
 */
class SettingDialogManager(private val playerView: KakaoTVPlayerView, private val fragmentManager: FragmentManager?) {

    companion object {
        /**
         * The setting sheet and the selector sheet get separate tags so hide can find and dismiss
         * each one on its own.
         */
        private const val TAG_SETTING = "ktv_setting"
        private const val TAG_SELECTOR = "ktv_selector"

        /**
         * The only public id. Every selector handler checks for it first and closes the layer
         * instead of treating it as an index.
         */
        const val ID_CLOSE = 28672

        /**
         * Ids for the share selector rows. onClickShare dispatches on these three and throws for
         * any other id.
         */
        private const val ID_SHARE_KAKAO_TALK = 32768
        private const val ID_SHARE_COPY_URL = 32769
        private const val ID_SHARE_MORE = 32770

        /**
         * Top-level row ids, read back by onClickSettingMenu. Their values differ from the share
         * ids and ID_CLOSE.
         */
        private const val ID_QUALITY = 36864
        private const val ID_SUBTITLE = 36865
        private const val ID_RESIZE_MODE = 36866
        private const val ID_SHARE = 36867
        private const val ID_AUTO_PLAY = 36868
        private const val ID_REPORT = 36869
        private const val ID_SPEED = 36870
    }

    /**
     * Read from the player view on each access rather than stored, so strings and toasts use
     * whatever context the view holds at that moment.
     */
    private val context: Context
        get() = playerView.context

    /**
     * Set by show and reused by every selector method to choose between a bottom sheet and a side
     * sheet.
     */
    private var isLandscape: Boolean = false

    /**
     * END in landscape and BOTTOM otherwise; only the landscape side sheets receive it.
     */
    private var gravity = Gravity.BOTTOM

    /**
     * mapOf keeps insertion order, so each entry's position is a stable id shared by
     * onClickSpeedMenu and onClickSpeed. For example, "1.25x" is index 2 and maps to 1.25f.
     */
    private val speedMap = mapOf(
        "0.5x" to 0.5f, "1x" to 1f, "1.25x" to 1.25f, "1.5x" to 1.5f, "2x" to 2f
    )

    /**
     * Any id not listed here throws, so a new top-level row needs its own branch. Share is opened
     * with the orientation stored by show, not the default false.
     */
    private fun onClickSettingMenu(id: Int) {
        when (id) {
            ID_QUALITY -> onClickQualityMenu()
            ID_RESIZE_MODE -> onClickResizeModeMenu()
            ID_SHARE -> onClickShareMenu(isLandscape = isLandscape)
            ID_REPORT -> onClickReportMenu()
            ID_SPEED -> onClickSpeedMenu()
            ID_SUBTITLE -> onClickSubtitleMenu()
            ID_AUTO_PLAY -> {
                // 자동 재생은 처리하지 않는다.
            }
            ID_CLOSE -> onClickClose()
            else -> throw Exception("Unexpected MenuID: $id")
        }
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go ahead even after the host's state has been
     * saved. A tag with no matching DialogFragment is skipped.
     */
    fun hide() {
        (fragmentManager?.findFragmentByTag(TAG_SETTING) as? DialogFragment)?.dismissAllowingStateLoss()
        (fragmentManager?.findFragmentByTag(TAG_SELECTOR) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun show(isLandscape: Boolean) {
        // The qualified this is needed because the parameter of the same name shadows the field.
        this@SettingDialogManager.isLandscape = isLandscape
        gravity = if (isLandscape) Gravity.END else Gravity.BOTTOM

        val menuItems = mutableListOf<MenuItem>()

        // 1. 품질 메뉴 추가.
        getQualityMenuIfNeed()?.let { menuItems.add(it) }

        // 2. 화면 비율 메눠 - 가로 모드일 때만 추가.
        if (isLandscape) {
            menuItems.add(getResizeModeMenu())
        }

        // 3. 자막 메뉴 - 활성화 되있다면 추가.
        getSubtitleMenuIfNeed()?.let { menuItems.add(it) }

        // Kamp videos get a speed row only when not live, and never get share or report. Other
        // videos get share and report but no speed row.
        if (isKampVideo()) {
            if (!isLive()) {
                // 4. 배속 메뉴
                getSpeedMenu()?.let { menuItems.add(it) }
            }
        } else {
            // 5. 공유 메뉴 - 캠프 비디오가 아닐때만 노출
            MenuItem.Content(
                id = ID_SHARE,
                title = context.getString(com.kakao.tv.player.R.string.kakaotv_setting_share))
                    .let { menuItems.add(it) }

            // 6. 신고 메뉴 추가 - 캠프 비디오가 아닐때만 노출
            MenuItem.Content(
                id = ID_REPORT,
                title = context.getString(R.string.ktv_sis_setting_report))
                    .let { menuItems.add(it) }
        }

        // Both branches produce a dialog fragment that run shows under TAG_SETTING. A tap comes
        // back as the row's id.
        if (!isLandscape) {
            BottomSheetDialogFragment.newInstance(menuList = menuItems, onClickMenu = { onClickSettingMenu(it.id) })
        } else {
            PlayerSettingDialogFragment.newInstance(menuList = menuItems, gravity = gravity, transparent = true, onClickMenu = { onClickSettingMenu(it.id) })
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SETTING) }
        }
    }

    /**
     * Returns null, which leaves out the quality row, when the chosen entry is AUTO but no entry
     * is marked playing.
     */
    private fun getQualityMenuIfNeed(): MenuItem? {
        // 선택된 항목이 자동(AUTO)일때, 자동으로 재생되고 있는 항목이 있다면, 자동(항목명) 으로 표시해야한다.
        val quality = playerView.videoQualityList.firstOrNull { it.isSelected } ?: playerView.videoQualityList.firstOrNull { it.isPlaying }

        // A fixed profile is shown as its name followed by the profile's flag.
        val value = if (quality?.videoProfile == VideoProfile.AUTO) {
            val defaultQuality = playerView.videoQualityList.firstOrNull { it.isPlaying } ?: return null
            context.getString(R.string.ktv_sis_setting_quality_value_auto, defaultQuality.name)
        } else {
            "${quality?.name}${quality?.videoProfile?.flag}"
        }
        return MenuItem.Content(
            id = ID_QUALITY,
            title = context.getString(R.string.ktv_sis_setting_quality),
            value = value
        )
    }

    // 화면 비율 모드: 0 = fit, 4 = zoom
    private fun getResizeModeMenu() = MenuItem.Content(
            id = ID_RESIZE_MODE,
            title = context.getString(R.string.ktv_sis_setting_resize_mode),
            value = context.getString(if (playerView.resizeMode.value == 0) R.string.ktv_sis_setting_resize_current_mode_fit else R.string.ktv_sis_setting_resize_current_mode_zoom)
    )

    /**
     * Item ids are positions in videoQualityList, so getOrNull ignores an index that is no longer
     * in the list.
     */
    private fun onClickQuality(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }

        val quality = playerView.videoQualityList.getOrNull(item.id) ?: return

        playerView.onClickQualityFromMenu(quality)
    }

    private fun onClickQualityMenu() {
        val items = MenuItem.Selector.ListBuilder().apply {
            val isSelected = playerView.videoQualityList.firstOrNull { it.isSelected } ?: playerView.videoQualityList.firstOrNull { it.isPlaying }
            // indexOf returns -1 when there is neither a selected nor a playing entry, and then no
            // row is checked.
            val selectedQualityIndex = playerView.videoQualityList.indexOf(isSelected)

            playerView.videoQualityList.forEachIndexed { index, videoQuality ->
                if (videoQuality.videoProfile == VideoProfile.AUTO) {
                    val defaultQuality = playerView.videoQualityList.firstOrNull { it.isPlaying }

                    // The AUTO row names the playing quality only when AUTO itself is selected;
                    // otherwise the placeholder is filled with an empty string.
                    val title = context.getString(R.string.ktv_sis_setting_quality_value_auto, if (videoQuality.isSelected) defaultQuality?.name else "")

                    add(id = index,
                            title = title,
                            checked = selectedQualityIndex == index)
                } else {
                    add(id = index,
                        title = "${videoQuality.name}${videoQuality.videoProfile.flag}",
                        checked = selectedQualityIndex == index)
                }
            }
        }.build()

        // Shown under TAG_SELECTOR, so hide dismisses it along with the settings sheet.
        if (!isLandscape) {
            BottomSheetSelectorDialogFragment.newInstance(items = items,
                    title = context.resources.getString(R.string.ktv_sis_bottom_sheet_quality_title),
                    onClickMenu = ::onClickQuality)
        } else {
            PlayerSettingSelectorDialogFragment.newInstance(items = items, gravity = gravity, sheetTransparent = true, onClickMenu = ::onClickQuality)
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SELECTOR) }
        }
    }

    private fun onClickReportMenu() {
        playerView.onClickReportFromMenu()
    }

    private fun onClickResizeMode(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }
        // Choosing the mode that is already active does nothing: no log, no toast and no
        // controller change.
        if (playerView.resizeMode.value == item.id) {
            return
        }
        playerView.setResizeMode(item.id)
        // Mode 0 is logged as original and any other id as full; the toast text follows the same
        // split.
        val logVal = if (item.id == 0) "original" else "full"
        playerView.sendPCTLoggingAction("screenratio", logVal)

        val stringId = if (item.id == 0)
            com.kakao.tv.player.R.string.kakaotv_toast_origin_aspect_ratio
        else
            com.kakao.tv.player.R.string.kakaotv_toast_expanded_aspect_ratio

            ToastManager.Factory.create().show(context, stringId)

        playerView.onPausedShowController()
    }

    private fun onClickResizeModeMenu() {
        val currentMode = playerView.resizeMode.value

        val items = MenuItem.Selector.ListBuilder().apply {
            // 0 = fit, 4 = zoom
            listOf(0, 4).forEach {
                // Only modes 0 and 4 are offered, and a row is checked only when it equals the
                // current mode exactly.
                add(id = it,
                    title = context.getString(if (it == 0) R.string.ktv_sis_setting_resize_mode_fit else R.string.ktv_sis_setting_resize_mode_zoom),
                    checked = (currentMode == it))
            }
        }.build()

        if (!isLandscape) {
            BottomSheetSelectorDialogFragment.newInstance(items = items,
                    title = context.resources.getString(R.string.ktv_sis_bottom_sheet_resize_title),
                    onClickMenu = ::onClickResizeMode)
        } else {
            PlayerSettingSelectorDialogFragment.newInstance(items = items, gravity = gravity, sheetTransparent = true, onClickMenu = ::onClickResizeMode)
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SELECTOR) }
        }

        // Logs the opening of the selector without a value, while onClickResizeMode logs the value
        // that was chosen.
        playerView.sendPCTLoggingAction("screenratio")
    }

    private fun onClickSpeed(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }

        // Walks the map in the same order as onClickSpeedMenu, so index 4 sets 2f. An id past the
        // last entry changes nothing.
        speedMap.entries.forEachIndexed { index, entry ->
            if (index == item.id) {
                playerView.speed = entry.value
                return
            }
        }
    }

    private fun onClickSpeedMenu() {
        val items = MenuItem.Selector.ListBuilder().apply {
            val speed = playerView.speed
            // The checked row is the one whose float equals playerView.speed exactly; a speed not
            // in the map leaves every row unchecked.
            speedMap.entries.forEachIndexed { index, entry ->
                add(id = index,
                    title = entry.key,
                    checked = (speed == entry.value))
            }
        }.build()

        if (!isLandscape) {
            BottomSheetSelectorDialogFragment.newInstance(items = items,
                    title = context.resources.getString(R.string.ktv_sis_bottom_sheet_speed_title),
                    onClickMenu = ::onClickSpeed)
        } else {
            PlayerSettingSelectorDialogFragment.newInstance(items = items, gravity = gravity, sheetTransparent = true, onClickMenu = ::onClickSpeed)
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SELECTOR) }
        }
    }

    private fun onClickSubtitle(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }
        // Ids are positions in subtitleList as built by onClickSubtitleMenu; getOrNull drops ids
        // that are out of range.
        val subtitle = playerView.subtitleList.getOrNull(item.id) ?: return

        playerView.setSubtitle(subtitle)
    }

    private fun onClickSubtitleMenu() {
        val items = MenuItem.Selector.ListBuilder().apply {
            // The checked state comes straight from each subtitle's isSelected flag, not from a
            // stored index.
            playerView.subtitleList.forEachIndexed { i, subtitle ->
                add(id = i,
                    title = subtitle.originName,
                    checked = subtitle.isSelected)
            }
        }.build()

        if (!isLandscape) {
            BottomSheetSelectorDialogFragment.newInstance(
                    items = items,
                    title = context.resources.getString(R.string.ktv_sis_bottom_sheet_subtitle_title),
                    onClickMenu = ::onClickSubtitle)
        } else {
            PlayerSettingSelectorDialogFragment.newInstance(items = items, gravity = gravity, sheetTransparent = true, onClickMenu = ::onClickSubtitle)
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SELECTOR) }
        }
    }

    private fun onClickShare(item: MenuItem) {
        if (item.id == ID_CLOSE) {
            onClickClose()
            return
        }
        // Any id other than the three share ids throws IllegalStateException.
        when (item.id) {
            ID_SHARE_KAKAO_TALK -> { onClickShareKakaoTalkFromMenu() }
            ID_SHARE_COPY_URL -> { onClickCopyUrlFromMenu() }
            ID_SHARE_MORE -> { onClickShareMoreFromMenu() }
            else -> throw IllegalStateException("Invalid share item type")
        }
    }

    private fun onClickClose() {
        playerView.onClickQuitLayer()
    }

    private fun onClickShareKakaoTalkFromMenu() {
        playerView.onClickShareKakaoTalkFromMenu()
    }

    private fun onClickCopyUrlFromMenu() {
        playerView.onClickCopyUrlFromMenu()
        // A toast confirms the copy after the player has handled it.
        ToastManager.Factory.create().show(context, R.string.ktv_sis_share_url_complete)
    }

    private fun onClickShareMoreFromMenu() {
        playerView.onClickShareMoreFromMenu()
    }

    /**
     * onClickSettingMenu passes only isLandscape, so hasIcon stays false and every share row gets
     * a null icon.
     */
    private fun onClickShareMenu(hasIcon: Boolean = false, isLandscape: Boolean = false) {
        val items = MenuItem.Selector.ListBuilder(false).apply {
            add(id = ID_SHARE_KAKAO_TALK, title = context.getString(R.string.ktv_sis_share_kakaotalk),
                    icon = if (hasIcon) R.drawable.ktv_sis_ic_talk_share else null)
            add(id = ID_SHARE_COPY_URL, title = context.getString(R.string.ktv_sis_share_url),
                    icon = if (hasIcon) R.drawable.ktv_sis_ic_bt_link else null)
            add(id = ID_SHARE_MORE, title = context.getString(R.string.ktv_sis_share_more),
                    icon = if (hasIcon) R.drawable.ktv_sis_ic_more else null)
        }.build()

        if (!isLandscape) {
            BottomSheetSelectorDialogFragment.newInstance(items = items,
                    title = context.resources.getString(R.string.ktv_sis_bottom_sheet_share_title),
                    onClickMenu = ::onClickShare)
        } else {
            PlayerSettingSelectorDialogFragment.newInstance(items = items, gravity = gravity, sheetTransparent = true, onClickMenu = ::onClickShare)
        }.run {
            this@SettingDialogManager.fragmentManager?.let { show(it, TAG_SELECTOR) }
        }
    }


    /**
     * The subtitle row appears only when a subtitle is selected, and it shows that subtitle's
     * originName.
     */
    private fun getSubtitleMenuIfNeed(): MenuItem? {
        val selectedSubtitle = playerView.subtitleList.firstOrNull { it.isSelected }
                ?: return null

        return MenuItem.Content(
                id = ID_SUBTITLE,
                title = context.getString(R.string.ktv_sis_setting_subtitle),
                value = selectedSubtitle.originName)
    }

    /**
     * Returns null when the current speed equals none of the map's values, and then show adds no
     * speed row.
     */
    private fun getSpeedMenu(): MenuItem? {
        val speed = playerView.speed

        speedMap.forEach {
            if (it.value == speed) {
                return MenuItem.Content(
                        id = ID_SPEED,
                        title = context.getString(R.string.ktv_sis_setting_speed),
                        value = it.key)
            }
        }

        return null
    }

    private fun isLive() = playerView.isLive

    private fun isKampVideo() = playerView.isKampVideo
}
