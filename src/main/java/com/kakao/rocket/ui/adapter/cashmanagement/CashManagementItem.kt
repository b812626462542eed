/*
 * Models the rows of the cash management list. Each subclass fixes its ViewType, which the adapter
 * turns into the view type that selects its holder. The convert helpers wrap a wallet as the
 * header row and each expense as a normal row, all with id 0.
 */
package com.kakao.rocket.ui.adapter.cashmanagement

import androidx.annotation.StringRes

import com.kakao.rocket.model.cash.ExpensesContent
import com.kakao.rocket.model.cash.ProfileWallet

abstract class CashManagementItem (val id: Int,
                                   val viewType: CashManagementVHFactory.ViewType){

    /**
     * Title rows always get id 0.
     */
    class TitleItem(@StringRes val titleResId: Int): CashManagementItem(0, CashManagementVHFactory.ViewType.Title)
    class HeaderItem(id: Int, val profileWallet: ProfileWallet) : CashManagementItem(id, CashManagementVHFactory.ViewType.Header)
    class FreeCashWaitingItem(id: Int, val profileWallet: ProfileWallet): CashManagementItem(id, CashManagementVHFactory.ViewType.FreeCashWaiting)
    class NormalItem(id: Int, val expensesContent: ExpensesContent) : CashManagementItem(id, CashManagementVHFactory.ViewType.Normal)
    companion object {
        fun convert(profileWallet: ProfileWallet) : CashManagementItem {
            return CashManagementItem.HeaderItem(0, profileWallet)
        }
        /**
         * Keeps the input order, gives an empty mutable list for empty input, and returns a fresh
         * ArrayList that setItems can take.
         */
        fun convert(items: List<ExpensesContent>) : MutableList<CashManagementItem> {
            val itemList : MutableList<CashManagementItem> = ArrayList()
            for (item in items) {
                itemList.add(CashManagementItem.NormalItem(0, item))
            }
            return itemList
        }
    }
}
