/*
 * Wraps a recycler view that lists cash management items. Dividers are drawn only below certain
 * row types, and reaching the bottom posts an event so that more items can be requested. Callers
 * change the list through add, set or clear, and each of these is followed by a full
 * notifyDataSetChanged. RequestMoreEvent goes through the default EventBus, so whoever loads more
 * items must subscribe there and then call addCashManagementItems.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.CashManagementLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.ui.activity.OnVerticalScrollListener
import com.kakao.rocket.ui.adapter.cashmanagement.CashManagementAdapter
import com.kakao.rocket.ui.adapter.cashmanagement.CashManagementItem
import com.kakao.rocket.ui.adapter.cashmanagement.CashManagementVHFactory.ViewType
import com.kakao.rocket.ui.decoration.ConditionalDividerItemDecoration
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.cash_management_layout)
class CashManagementLayout(activity: Activity) : AbsLayout<CashManagementLayoutBinding>(activity) {

    /**
     * Marker event with no payload. Receiving it means only that the list reached its bottom.
     */
    class RequestMoreEvent

    /**
     * Created on first use, and attaching itself to the recycler view at that moment, so the first
     * add, set or clear call also installs the adapter.
     */
    private val adapter: CashManagementAdapter by lazy {
        CashManagementAdapter().apply {
            v.recyclerView.adapter = this
        }
    }

    override fun createViewBinding(content: View): CashManagementLayoutBinding {
        return CashManagementLayoutBinding.bind(content)
    }

    fun addCashManagementItems(items: List<CashManagementItem>) {
        adapter.addItems(items)
        // Every change redraws all rows, with no per-item animations.
        adapter.notifyDataSetChanged()
    }

    fun clear() {
        adapter.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces the whole content, unlike addCashManagementItems, which appends to it.
     */
    fun setCashManagementItems(items: MutableList<CashManagementItem>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * The lint suppression covers comparing a resource id as a plain number.
     */
    @SuppressLint("ResourceType")
    fun setIsError(@StringRes message: Int) {
        // Any value above zero is treated as a string resource and shown. Passing 0 hides the
        // error view, so setIsError(0) clears a previous message.
        if (message > 0) {
            v.error.setText(message)
            v.error.visible()
        } else {
            v.error.gone()
        }
    }

    init {
        v.recyclerView.let {
            // Divider colour and thickness come from resources. The lambda decides for each child
            // view whether it gets a divider.
            it.addItemDecoration(ConditionalDividerItemDecoration(it.context, R.color.a_black_15per_000000, R.dimen.dp_0_5, { view, parent ->
                var show = true

                // If the view has no adapter position, getItem is read with a position such as -1.
                // A null item then falls through to no divider.
                parent.getChildAdapterPosition(view).also {
                    (parent.adapter as CashManagementAdapter).apply {
                        // Only FreeCashWaiting and Title rows get a divider. Every other view
                        // type, and any missing item, returns false.
                        show = when {
                            getItem(it)?.viewType == ViewType.FreeCashWaiting -> true
                            getItem(it)?.viewType == ViewType.Title -> true
                            else -> false
                        }
                    }
                }

                show
            }))

            it.addOnScrollListener(object : OnVerticalScrollListener() {
                override fun onScrolledToBottom() {
                    // Posts a new event object each time the listener reports reaching the bottom.
                    EventBus.getDefault().post(RequestMoreEvent())
                }
            })
        }
    }
}
