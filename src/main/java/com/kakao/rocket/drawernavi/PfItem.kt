/*
 * Models the drawer's list rows as a sealed hierarchy, where each subclass fixes its ItemType.
 * Rows sort by order. Fixed rows take their order from ItemType.id, so sorting puts empty (-3),
 * detail (-2) and group (-1) first and the new item (Int.MAX_VALUE) last. Normal profile rows take
 * their order from the caller.
 */
package com.kakao.rocket.drawernavi

import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.cash.ProfileWalletSummary

import java.io.Serializable

sealed class PfItem(
    val title: String?,
    val itemType: PfItem.ItemType,
    var order: Int
) : Serializable, Comparable<PfItem> {
    /**
     * isClick is read by the view holder's onBind to decide whether the row posts click events.
     */
    enum class ItemType(val id: Int, val isClick: Boolean) {
        PfEmptyItem(-3, false),
        PfDetailItem(-2, false),
        PfGroupItem(-1, true),
        PfNormalItem(0, true),
        PfNewItem(Int.MAX_VALUE, true)
    }

    /**
     * Int.compareTo cannot overflow, so comparing against Int.MAX_VALUE is safe; equal orders
     * compare as ties.
     */
    override fun compareTo(other: PfItem): Int {
        return order.compareTo(other.order)
    }

    class PfEmptyItem : PfItem(null, ItemType.PfEmptyItem, ItemType.PfEmptyItem.id)
    class PfNewItem(title: String?) : PfItem(title, ItemType.PfNewItem, ItemType.PfNewItem.id)
    class PfGroupItem(title: String?, val pfCount: Int) : PfItem(title, ItemType.PfGroupItem, ItemType.PfGroupItem.id)
    /**
     * Callers must pass orders between -1 and Int.MAX_VALUE for normal rows to sort between the
     * group row and the new row.
     */
    class PfNormalItem(val profile: Profile, var chatCount: Int, val isSelected: Boolean, order: Int)
        : PfItem(profile.name, ItemType.PfNormalItem, order)
    class PfDetailItem(val profile: Profile, var profileWalletSummary: ProfileWalletSummary?)
        : PfItem(profile.name, ItemType.PfDetailItem, ItemType.PfDetailItem.id)

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized form compatible as long as the fields
         * themselves stay the same.
         */
        private const val serialVersionUID = -5666206643719867565L
    }
}
