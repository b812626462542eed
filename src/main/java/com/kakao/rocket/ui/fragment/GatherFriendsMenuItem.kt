/*
 * Handles the gather-friends entry, which blocks navigation whenever the current biz space blocks
 * link sharing. In that case it shows either a missing-role dialog or the channel-status
 * interception.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v4.domain.model.BizSpace

internal class GatherFriendsMenuItem(
    type: MainSettingItemType,
    data: SettingItemSearchableData,
) : MainSettingItem(
    type = type,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        val space: BizSpace? = BizSpaceManager.currentBizSpace()
        // A null space yields null, which does not equal true, so with no current space the click
        // falls through to the base navigation.
        if (space?.blocksLinkShare() == true) {
            when {
                space.isLinkShareAccessDenied -> RocketDialogUtils.showDialog(
                    context = context,
                    message = context.getString(R.string.asset_role_missing_alert),
                )
                else -> MenuTabFragment.interceptByChannelStatus(context, MainSettingItemType.GATHERFIRENDS)
            }
            // The method returns whatever interceptByChannelStatus reports, so a blocked space
            // never reaches the base onClick.
            return
        }
        super.onClick(context)
    }
}
