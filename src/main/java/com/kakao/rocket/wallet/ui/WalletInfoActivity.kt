/*
 * Shows a wallet's details as a read-only list of settings-style rows. In onCreate the list is set
 * up empty, and then the view model's walletDetail flow is observed. Each non-null detail rebuilds
 * the row layout for its partner type, and values are then written into rows found by enum-ordinal
 * ids. The adapter and the current row list are fields shared between setup and each update. The
 * toolbar home button closes the screen, and getIntent builds the launch intent with the ids and
 * the asset label.
 */
package com.kakao.rocket.wallet.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityWalletInfoBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.model.PartnerType
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration
import com.kakao.rocket.ui.settinglist.SettingListAdapter
import com.kakao.rocket.ui.settinglist.updateSettingItem
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import com.kakao.rocket.wallet.utils.partnerType
import com.kakao.rocket.widget.span.IndentLeadingMarginSpan
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class WalletInfoActivity : Hilt_WalletInfoActivity() {
    /**
     * Each row's id is the ordinal of one of these constants, so reordering or inserting constants
     * changes every row id at once.
     */
    enum class WalletInfoItemId {
        WalletName,
        ConnectedAssets,
        RegistrationNumber,
        RepresentativeName,
        BusinessType,
        BusinessTypeDetail,
        Address,
        PartnerName,
        PartnerType,
    }

    override val viewModel: WalletInfoViewModel by viewModels()
    private val binding by lazy { ActivityWalletInfoBinding.inflate(layoutInflater) }
    /**
     * Holds the latest layout from buildItems; initRecyclerView resets it to empty, and updateInfo
     * replaces it on each detail.
     */
    private var items: List<BaseSettingListItem> = listOf()
    /**
     * Stays null until initRecyclerView runs, and updateInfo's submitList is skipped while it is
     * null.
     */
    private var adapter: SettingListAdapter? = null

    /**
     * The rows differ by partner type: BUSINESS adds five company rows, INDIVIDUAL adds one
     * partner-type row, and null adds neither. The name, assets, partner name, separator and
     * notice rows appear in every case.
     */
    private fun buildItems(partnerType: PartnerType?): List<BaseSettingListItem> = buildList {
        add(infoRow(R.string.wallet_info_wallet_name, WalletInfoItemId.WalletName))
        add(infoRow(R.string.wallet_info_connected_assets, WalletInfoItemId.ConnectedAssets))

        // Any type other than BUSINESS, null included, gets the individual-name title.
        add(
            infoRow(
                if (partnerType == PartnerType.BUSINESS) {
                    R.string.wallet_info_company_name
                } else {
                    R.string.wallet_info_individual_name
                },
                WalletInfoItemId.PartnerName
            )
        )

        when (partnerType) {
            PartnerType.BUSINESS -> {
                addAll(
                    listOf(
                        infoRow(R.string.wallet_info_business_registration_number, WalletInfoItemId.RegistrationNumber),
                        infoRow(R.string.wallet_info_business_representative_name, WalletInfoItemId.RepresentativeName),
                        infoRow(R.string.wallet_info_business_type, WalletInfoItemId.BusinessType),
                        infoRow(R.string.wallet_info_business_type_detail, WalletInfoItemId.BusinessTypeDetail),
                        infoRow(R.string.wallet_info_address, WalletInfoItemId.Address),
                    )
                )
            }

            PartnerType.INDIVIDUAL -> add(infoRow(R.string.wallet_info_partner_type, WalletInfoItemId.PartnerType))
            null -> Unit
        }

        add(BaseSettingListItem.Separator())
        // The notice is a span-styled text row placed after a separator, so it comes last in every
        // layout.
        add(
            BaseSettingListItem.Text(
                text = SpannableStringBuilder(getString(R.string.info_business_information_notice)).apply {
                    // The span runs from 0 to the full length, so the indent applies to the whole
                    // notice, however many lines it wraps to.
                    setSpan(
                        IndentLeadingMarginSpan(),
                        0,
                        length,
                        0
                    )
                }
            )
        )
    }

    /**
     * The title is resolved here once, and the content is filled in later by updateInfo.
     */
    private fun infoRow(titleRes: Int, id: WalletInfoItemId): BaseSettingListItem.Info =
        BaseSettingListItem.Info(title = getString(titleRes), id = id.ordinal)

    @SuppressLint("ResourceType")
    private fun initRecyclerView() {
        items = emptyList()
        binding.rvWalletInfo.run {
            // The RecyclerView and the activity field hold the same adapter instance, so later
            // submitList calls reach the list on screen.
            adapter = SettingListAdapter().also {
                this@WalletInfoActivity.adapter = it
                it.submitList(items)
            }

            layoutManager = LinearLayoutManager(this@WalletInfoActivity)
            itemAnimator = null

            // Sizes are dp converted with the system density; at density 2.0 the divider is 1 px
            // tall with 32 px padding. Dividers follow info, toggle and navigation rows but never
            // precede a separator.
            addItemDecoration(
                ListItemDividerDecoration(
                    height = 0.5f * Resources.getSystem().displayMetrics.density,
                    padding = 16 * Resources.getSystem().displayMetrics.density,
                    color = getColor(R.color.divider_list_sub_color),
                    drawDividerAfterViewTypes = listOf(
                        SettingListAdapter.ViewType.INFO.ordinal,
                        SettingListAdapter.ViewType.TOGGLE.ordinal,
                        SettingListAdapter.ViewType.NAVIGATION.ordinal,
                    ),
                    drawNotDividerBeforeViewTypes = listOf(
                        SettingListAdapter.ViewType.SEPARATOR.ordinal,
                    )
                )
            )
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            viewModel.walletDetail
                .collectLatest { detail ->
                    detail ?: return@collectLatest
                    updateInfo(detail)
                }
        }
    }

    // Rebuilds the rows for the wallet's partner type and fills in their values.
    private fun updateInfo(detail: BizSpaceWalletDetail) {
        val company = detail.company
        val partnerType = detail.partnerType()
        // Rows are rebuilt from scratch on every detail, so a change of partner type between
        // emissions changes which rows exist.
        items = buildItems(partnerType)

        // The updates run on a mutable copy, and each one targets a row by id. Ids that buildItems
        // left out for this partner type have no matching row in the list.
        adapter?.submitList(items.toMutableList().apply {
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.WalletName.ordinal) { it.copy(content = detail.displayName.orEmpty()) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.ConnectedAssets.ordinal) { it.copy(content = viewModel.assetLabel.orEmpty()) }
            // A null or blank company name shows the dash string; for example, a name of "  "
            // becomes null through ifBlank and then falls back to the dash.
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.PartnerName.ordinal) { it.copy(content = company?.name?.ifBlank { null } ?: getString(R.string.dash)) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.RegistrationNumber.ordinal) { it.copy(content = company?.businessRegistrationNumber.orEmpty()) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.RepresentativeName.ordinal) { it.copy(content = company?.representationName.orEmpty()) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.BusinessType.ordinal) { it.copy(content = company?.businessCategory.orEmpty()) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.BusinessTypeDetail.ordinal) { it.copy(content = company?.businessItem.orEmpty()) }
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.Address.ordinal) { it.copy(content = company?.address.orEmpty()) }

            // A null partner type gives an empty string; otherwise the type's own title resource
            // is shown.
            updateSettingItem<BaseSettingListItem.Info>(WalletInfoItemId.PartnerType.ordinal) {
                it.copy(content = partnerType?.let { type -> getString(type.titleResId) }.orEmpty())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before observeViewModel, so the adapter exists when the first detail arrives.
        // Otherwise adapter?.submitList would drop that detail.
        initRecyclerView()

        observeViewModel()

        // The binding is lazy and was already inflated by initRecyclerView, so this sets the same
        // view hierarchy that was configured.
        setContentView(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The extra keys are plain strings, so whatever reads this intent must use the same
         * spellings. A null assetLabel is stored as a null extra.
         */
        fun getIntent(context: Context, spaceId: Long, walletId: Long, assetLabel: String?): Intent {
            return Intent(context, WalletInfoActivity::class.java).apply {
                putExtra("spaceId", spaceId)
                putExtra("walletId", walletId)
                putExtra("walletAssetLabel", assetLabel)
            }
        }
    }
}
