/*
 * Builds the wallet cell of the settings menu from a shared snapshot in MenuTabManager: the
 * connected wallets, the load-failure flag and the expanded flag. Nothing is cached, so getValue,
 * isCountLabel and the ViewHolder all re-read that snapshot on every call. bind redraws the whole
 * cell from scratch, and a header tap either flips MenuTabManager.isWalletExpanded and rebinds, or
 * starts wallet creation through the constructor callback. onClick takes a different path: it
 * requests wallet focus and opens the menu tab of MainActivity. The companion's needsConnectRow is
 * the one rule, used everywhere, for offering channel wallet creation.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ItemSettingWalletBinding
import com.kakao.rocket.databinding.ItemSettingWalletRowBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.MenuTabManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.tracker.MenuTabMenuItemClickEvent
import com.kakao.rocket.tracker.MenuTabWalletAssetEvent
import com.kakao.rocket.tracker.MenuTabWalletConnectEvent
import com.kakao.rocket.tracker.MenuTabWalletExpandEvent
import com.kakao.rocket.tracker.SearchBizWalletClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v4.domain.model.BizSpaceConnectedWallet
import com.kakao.rocket.v4.domain.model.canConnectChannelWallet
import com.kakao.rocket.wallet.ui.WalletActivity
import com.kakao.rocket.wallet.utils.assetLabels
import java.text.NumberFormat

/**
 * 지갑 셀. 연결 지갑 스냅샷은 [MenuTabManager]에서 읽는다.
 *
 * - 미연결 + 지갑 연결 가능 space: "연결된 지갑 없음" 표시, 탭 시 지갑 생성
 * - 미연결 + 지갑 로드 실패: 금액 알 수 없음 표시
 * - 1개: `{cash}원` 인라인
 * - 2개+ (또는 1개 + 추가 연결 가능): "지갑 N개"
 * - 연결 지갑이 있으면 accordion — 펼치면 각 지갑 row, row 탭 시 지갑 상세로 이동
 */
class WalletSettingItem(
    searchableData: SettingItemSearchableData,
    private val onCreateWallet: () -> Unit,
) : MainSettingItem(MainSettingItemType.WALLET, enableDivider = false, searchableData = searchableData) {

    /**
     * Priority order is: empty list with a connect row, then empty list after a load failure, then
     * null; otherwise the count label or the first wallet's cash. Example: one wallet holding
     * 12345 with no connect row gives the locale-formatted amount (such as "12,345") inside
     * setting_wallet_cash, while three wallets give menu_tab_wallet_count with 3.
     */
    override fun getValue(): CharSequence? {
            val context = GlobalApplication.getInstance()
            val wallets = MenuTabManager.connectedWallets
            if (wallets.isEmpty()) {
                return when {
                    needsConnectRow() -> context.getString(R.string.menu_tab_no_connected_wallet)
                    MenuTabManager.walletLoadFailed -> context.getString(R.string.menu_tab_wallet_amount_unknown)
                    else -> null
                }
            }
            if (isCountLabel()) {
                return context.getString(R.string.menu_tab_wallet_count, wallets.size)
            }
            // Only the first wallet is read, because this branch runs only when there is exactly
            // one wallet; a missing cash total yields no value at all.
            val cash = wallets.first().totalCashAmount ?: return null
            val amount = NumberFormat.getInstance().format(cash)
            return context.getString(R.string.setting_wallet_cash, amount)
        }

    /** 1개 이상 연결되면 (1개도) accordion — row 탭 시 펼쳐서 지갑 row 노출. */
    internal fun isAccordion(): Boolean = MenuTabManager.connectedWallets.isNotEmpty()

    /** 값 라벨: 2개+ 또는 (1개 + 추가 연결 가능)일 때 "지갑 N개". */
    internal fun isCountLabel(): Boolean {
        val wallets = MenuTabManager.connectedWallets
        // Example: one wallet in a space that can still create a channel wallet shows "1" as a
        // count rather than cash, because the expanded list will also contain the connect sub-row.
        return wallets.size >= 2 || (wallets.isNotEmpty() && needsConnectRow())
    }

    /** 지갑 생성이 의미 있는 채널 space일 때만 `true`. */
    internal fun needsConnectRow(): Boolean = Companion.needsConnectRow()

    override fun onClick(context: Context) {
        // The event records the wallet count at tap time, and focus is requested before the main
        // activity is started. A missing channel id falls back to 0L.
        Tracker.track(SearchBizWalletClickEvent(ProfileManager.currentProfileId, MenuTabManager.connectedWallets.size))
        MenuTabManager.requestWalletFocus()
        context.startActivity(
            MainActivity.getIntent(
                context,
                Landing.MainTab(
                    BizSpaceManager.currentChannelId ?: 0L,
                    MainTabFragment.TabType.Menu,
                    null,
                ),
            ),
        )
    }

    /**
     * Shared by both the header tap and the expanded connect sub-row, so wallet creation always
     * goes through the constructor callback.
     */
    internal fun createWallet() {
        onCreateWallet()
    }

    /** 지갑 row 탭 — 지갑 상세 화면으로 이동. */
    internal fun openWallet(context: Context, walletId: Long) {
        // The wallet detail screen receives the numeric id as a string.
        context.startActivity(
            WalletActivity.getIntent(context, walletId.toString(), WalletActivity.Entry.MENU),
        )
    }

    class ViewHolder(private val binding: ItemSettingWalletBinding) : BaseSettingItem.ViewHolder<WalletSettingItem>(binding.root) {

        /**
         * Every optional view is hidden and containerWallets is emptied first, so a recycled
         * holder or the rebind from onRowClick never keeps stale rows or visibility from an
         * earlier state.
         */
        override fun bind(item: WalletSettingItem) {
            enableDivider = item.enableDivider
            binding.ivIcon.setImageResource(item.getIconRes())
            binding.tvTitle.setText(item.getTitleRes())

            val context = itemView.context
            val wallets = MenuTabManager.connectedWallets

            Views.visibleOrGone(binding.tvAssets, false)
            Views.visibleOrGone(binding.tvInfo, false)
            Views.visibleOrGone(binding.ivArrow, false)
            Views.visibleOrGone(binding.containerWallets, false)
            binding.containerWallets.removeAllViews()

            if (wallets.isEmpty()) {
                // If neither case matches, the cell shows only icon and title, with no arrow, so
                // it cannot expand.
                when {
                    item.needsConnectRow() -> {
                        Views.visibleOrGone(binding.tvInfo, true)
                        binding.tvInfo.setTextColor(context.getColor(R.color.dayonly_gray600s))
                        binding.tvInfo.typeface = android.graphics.Typeface.DEFAULT
                        binding.tvInfo.text = context.getString(R.string.menu_tab_no_connected_wallet)
                    }
                    MenuTabManager.walletLoadFailed -> {
                        Views.visibleOrGone(binding.tvInfo, true)
                        binding.tvInfo.setTextColor(context.getColor(R.color.dayonly_gray900s))
                        binding.tvInfo.typeface = android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL)
                        binding.tvInfo.text = context.getString(R.string.menu_tab_wallet_amount_unknown)
                    }
                }
            } else {
                Views.visibleOrGone(binding.tvInfo, true)
                val countLabel = item.isCountLabel()
                // Count labels use the lighter gray and the default typeface; cash amounts use the
                // darker gray and medium weight, matching the two empty-state styles above.
                binding.tvInfo.setTextColor(
                    context.getColor(if (countLabel) R.color.dayonly_gray600s else R.color.dayonly_gray900s),
                )
                binding.tvInfo.typeface = if (countLabel) android.graphics.Typeface.DEFAULT else android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL)
                val cash = wallets.first().totalCashAmount
                binding.tvInfo.text = when {
                    countLabel -> context.getString(R.string.menu_tab_wallet_count, wallets.size)
                    // A single wallet with no cash total leaves tvInfo visible but empty.
                    cash != null -> cashText(context, cash)
                    else -> ""
                }

                Views.visibleOrGone(binding.ivArrow, true)
                val expanded = MenuTabManager.isWalletExpanded
                // One up-pointing drawable serves both states: rotation 0 when expanded, 180 when
                // collapsed.
                binding.ivArrow.setImageResource(R.drawable.ico_dashboard_arrow_gray_up)
                binding.ivArrow.rotation = if (expanded) 0f else 180f

                if (expanded) {
                    Views.visibleOrGone(binding.containerWallets, true)
                    // The connect row is added first, so it sits above the wallet rows and, as the
                    // first child, gets no top margin.
                    if (item.needsConnectRow()) addConnectRow(item)
                    wallets.forEach { addWalletRow(item, it) }
                }
            }

            // The listener is reset on each bind so it captures the current item; the menu click
            // event is tracked after onRowClick runs.
            binding.walletRow.setOnGentleClickListener {
                onRowClick(item)
                Tracker.track(MenuTabMenuItemClickEvent(context.getString(item.getTitleRes()), ProfileManager.currentProfileId))
            }
        }

        /** 펼쳐진 accordion 안의 "채널 지갑 생성" sub-row. 탭 시 지갑 `CREATE`. */
        private fun addConnectRow(item: WalletSettingItem) {
            val walletBinding = inflateRow()
            walletBinding.tvWalletAssets.text = itemView.context.getString(R.string.menu_tab_wallet_asset_channel)
            walletBinding.tvWalletCash.text = itemView.context.getString(R.string.menu_tab_no_connected_wallet)
            walletBinding.root.setOnGentleClickListener {
                Tracker.track(MenuTabWalletAssetEvent("TALK_CHANNEL", "CONNECT_ALERT", ProfileManager.currentProfileId))
                Tracker.track(MenuTabWalletConnectEvent(ENTRY_SUBROW, ProfileManager.currentProfileId))
                item.createWallet()
            }
        }

        /** 펼쳐진 accordion 안의 지갑 1건 row — 탭 시 지갑 상세 화면으로 이동. */
        private fun addWalletRow(item: WalletSettingItem, wallet: BizSpaceConnectedWallet) {
            val walletBinding = inflateRow()
            walletBinding.tvWalletAssets.text = wallet.assetLabels(itemView.context)
            // A wallet without a cash total shows an empty amount instead of a formatted zero.
            walletBinding.tvWalletCash.text = wallet.totalCashAmount?.let { cashText(itemView.context, it) }.orEmpty()
            walletBinding.root.setOnGentleClickListener {
                Tracker.track(
                    MenuTabWalletAssetEvent(
                        wallet.logAssetType(),
                        LANDING_WALLET_DETAIL,
                        ProfileManager.currentProfileId,
                    ),
                )
                // The clicked view's own context is used to start the detail screen.
                item.openWallet(it.context, wallet.id)
            }
        }

        /** 지갑 row binding을 펼쳐진 셀의 [binding.containerWallets] 에 inflate. 자식 사이 세로 간격 적용. */
        private fun inflateRow(): ItemSettingWalletRowBinding {
            // Read before inflating, because inflating with attach set to true adds the row to the
            // container and raises childCount.
            val isFirstRow = binding.containerWallets.childCount == 0
            val walletBinding = ItemSettingWalletRowBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.containerWallets,
                true,
            )
            // 금액 텍스트에 밑줄을 긋는다.
            walletBinding.tvWalletCash.paintFlags =
                walletBinding.tvWalletCash.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            if (!isFirstRow) {
                val rootLp = walletBinding.root.layoutParams
                if (rootLp is ViewGroup.MarginLayoutParams) {
                    // The gap uses system display density rather than the view's context. Example:
                    // at density 2.75, 16 dp becomes 44 px after truncation.
                    rootLp.topMargin = (ROW_GAP_DP * Resources.getSystem().displayMetrics.density).toInt()
                    walletBinding.root.layoutParams = rootLp
                }
            }
            return walletBinding
        }

        private fun cashText(context: Context, cash: Long): String =
            context.getString(R.string.setting_wallet_cash, NumberFormat.getInstance().format(cash))

        /** 분석 로그용 자산 타입 라벨: 자산이 없으면 `null`, 1종이면 그 이름, 2종 이상이면 [ASSET_TYPE_GROUPED]. */
        private fun BizSpaceConnectedWallet.logAssetType(): String? = when (assetTypes.size) {
            // A wallet with no asset types logs null as its asset type.
            0 -> null
            1 -> assetTypes.first().name
            else -> ASSET_TYPE_GROUPED
        }

        /** row 탭 dispatch — accordion 펼침/접힘 전환 또는 "지갑 생성" 진입. */
        private fun onRowClick(item: WalletSettingItem) {
            // Accordion takes precedence, so once any wallet is connected the header only toggles,
            // and creation moves to the sub-row. With no wallets and no connect option the tap
            // does nothing here.
            when {
                item.isAccordion() -> {
                    // The shared flag is flipped first, so the event reports the new state and the
                    // immediate bind(item) draws it without waiting for an adapter refresh.
                    MenuTabManager.isWalletExpanded = !MenuTabManager.isWalletExpanded
                    Tracker.track(
                        MenuTabWalletExpandEvent(
                            MenuTabManager.isWalletExpanded,
                            MenuTabManager.connectedWallets.size,
                            ProfileManager.currentProfileId,
                        ),
                    )
                    bind(item)
                }
                item.needsConnectRow() -> {
                    Tracker.track(MenuTabWalletConnectEvent(ENTRY_HEADER, ProfileManager.currentProfileId))
                    item.createWallet()
                }
            }
        }

        private companion object {
            /** {entryPoint=HEADER} — 사용자가 직접 누른 헤더 row. */
            const val ENTRY_HEADER = "HEADER"
            /** {entryPoint=SUBROW} — 펼쳐진 accordion 안의 채널 지갑 생성 sub-row. */
            const val ENTRY_SUBROW = "SUBROW"
            /** 2종 이상 자산일 때의 [logAssetType] 라벨. */
            const val ASSET_TYPE_GROUPED = "GROUPED"
            /** {detailType=WALLET_DETAIL} — 펼쳐진 accordion 안의 지갑 row에서 지갑 상세로 랜딩. */
            const val LANDING_WALLET_DETAIL = "WALLET_DETAIL"
            /** {detailType=CONNECT_ALERT} — 펼쳐진 accordion 안의 채널 지갑 생성 sub-row. */
            const val LANDING_CONNECT_ALERT = "CONNECT_ALERT"
            /** 펼쳐진 accordion 안의 지갑 row 간 세로 간격 (dp). */
            const val ROW_GAP_DP = 16
        }
    }

    /**
     * isVisible shows the cell in three cases: when there are connected wallets, when creation is
     * possible, or when loading failed, so the unknown-amount text can appear.
     */
    companion object {
        /** 지갑 row는 연결 지갑이 있거나, 지갑 연결 가능 space이거나, 지갑 로드에 실패했을 때 가시. */
        fun isVisible(): Boolean = MenuTabManager.connectedWallets.isNotEmpty() || needsConnectRow() || MenuTabManager.walletLoadFailed

        fun needsConnectRow(): Boolean {
            // While bizSpaceWallets has not loaded yet (null), no connect option is offered, even
            // in a space that allows channel wallets.
            MenuTabManager.bizSpaceWallets ?: return false
            return BizSpaceManager.currentBizSpace()?.canConnectChannelWallet() == true
        }
    }
}
