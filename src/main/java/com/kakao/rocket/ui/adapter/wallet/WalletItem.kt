/*
 * Defines the row models of the wallet list, where each subclass fixes its own ViewType and the
 * adapter uses that type to choose a holder. The companion convert functions build a header row
 * from wallet detail plus its button callbacks, and plain rows from expenses. Notice and Title
 * rows have no converter here and are constructed directly. Every callback defaults to a no-op
 * lambda, so a row can be built without wiring any button.
 */
package com.kakao.rocket.ui.adapter.wallet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kakao.rocket.ui.adapter.wallet.WalletVHFactory.ViewType
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail
import com.kakao.rocket.v4.domain.model.BizSpaceWalletExpense

/**
 * 지갑 목록에서 사용하는 아이템을 클래스타입으로 선언한다.
 */
abstract class WalletItem(val id: Int, val viewType: ViewType) {
    companion object {
        /**
         * Always produces a HeaderItem with id 0, passing the connected assets text and the three
         * button callbacks through unchanged.
         */
        fun convert(
            walletDetail: BizSpaceWalletDetail,
            connectedAssets: String? = null,
            onClickWalletInfoButton: () -> Unit = {},
            onClickWalletRefundButton: () -> Unit = {},
            onClickWalletChargeButton: () -> Unit = {}
        ): WalletItem {
            return HeaderItem(
                id = 0,
                walletDetail = walletDetail,
                connectedAssets = connectedAssets,
                onClickWalletInfoButton = onClickWalletInfoButton,
                onClickWalletRefundButton = onClickWalletRefundButton,
                onClickWalletChargeButton = onClickWalletChargeButton
            )
        }

        /**
         * Keeps the order of the expenses and gives every row id 0, so ids do not tell these rows
         * apart; an empty list yields an empty list.
         */
        fun convert(items: List<BizSpaceWalletExpense>): List<WalletItem> = items.map { NormalItem(0, it) }
    }

    /**
     * 지갑의 Header 영역 정보를 갖고 있다.
     */
    class HeaderItem(
        id: Int,
        val walletDetail: BizSpaceWalletDetail,
        val connectedAssets: String? = null,
        val onClickWalletInfoButton: () -> Unit = {},
        val onClickWalletRefundButton: () -> Unit = {},
        val onClickWalletChargeButton: () -> Unit = {}
    ) : WalletItem(id = id, viewType = ViewType.Header)

    /**
     * 상태 알림 영역을 구성하기 위한 정보를 갖고있다.
     */
    class NoticeItem(
        @DrawableRes val iconResId: Int,
        val title: CharSequence,
        val onClick: () -> Unit = {}
    ) : WalletItem(id = 0, viewType = ViewType.Notice)

    /**
     * 지갑의 리스트 영역의 타이틀을 구성하기 위한 정보를 갖고있다.
     */
    class TitleItem(
        @StringRes val titleResId: Int,
        val onClickInfoButton: () -> Unit = {}
    ) : WalletItem(id = 0, viewType = ViewType.Title)

    class NormalItem(id: Int, val expense: BizSpaceWalletExpense) : WalletItem(id = id, viewType = ViewType.Normal)
}
