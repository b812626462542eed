/*
 * Shows a profile's wallet summary and its expense history for the last three months, loaded page
 * by page. onCreate reads the profile id and closes the screen when it is missing, otherwise
 * onRefresh clears the list and loads the wallet and the first expense page together. Scroll
 * events from the layout call onMore, which appends further pages while the server reports more.
 * Clicks on list items open help, the linked message or the free-cash screen, and a successful
 * free-cash result refreshes the whole list and flags the caller to refresh too.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.model.cash.ProfileWalletExpenses
import com.kakao.rocket.ui.adapter.cashmanagement.CashManagementItem
import com.kakao.rocket.ui.adapter.cashmanagement.CashManagementVHFactory
import com.kakao.rocket.ui.layout.CashManagementLayout
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.v3.ui.activity.FreeCashActivity
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxSingle

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe

class CashManagementActivity : BaseActivity<CashManagementLayout>() {
    private var profileId = 0L
    /**
     * Page most recently loaded with success; onMore sets it only when a response arrives, so a
     * failed page is requested again on the next scroll event.
     */
    private var pageNumber = 1
    private var hasNext = false
    /**
     * Computed once on first use, so every page of a visit queries the same window ending today.
     * Calendar.add clamps the day, so a day missing from the month three back becomes that month's
     * last day.
     */
    private val fromWithTo: Pair<String, String> by lazy {
        val calendar = Calendar.getInstance()
        val to = DateUtil.getDateString(calendar.timeInMillis, "yyyy-MM-dd")
        calendar.add(Calendar.MONTH, -3)
        val from = DateUtil.getDateString(calendar.timeInMillis, "yyyy-MM-dd")
        Pair(from, to)
    }

    private fun parseIntent(): Boolean {
        profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
        // A missing extra reads as 0, so both a missing id and a non-positive id count as invalid.
        return profileId > 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before onRefresh keeps any request from being made with an invalid id.
        if (!parseIntent()) {
            finish()
            return
        }
        onRefresh()
    }

    /* Options Menu */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Items other than home are left unconsumed.
        return false
    }

    /* Observers */

    @Subscribe fun onEvent(event: CashManagementLayout.RequestMoreEvent) {
        // hasNext stays false until a response reports more pages, so events before that do
        // nothing.
        if (hasNext) onMore(pageNumber + 1)
    }

    @Subscribe fun onEvent(event: CashManagementVHFactory.CashManagementItemsClickEvent) {
        val item = event.item
        when (item.viewType) {
            CashManagementVHFactory.ViewType.Header     -> startActivity(Intent(this, CashManagementHelpActivity::class.java))
            CashManagementVHFactory.ViewType.Normal     -> {
                val expensesContent = (item as CashManagementItem.NormalItem).expensesContent
                // A message id of 0 or less means the expense has no linked message, and the click
                // is ignored.
                if (expensesContent.messageId > 0) {
                    if (expensesContent.isMessageOwner) {
                        startActivity(MessageActivity.getIntent(this, profileId, expensesContent.messageId.toLong()))
                    } else {
                        layout.showDialog(R.string.cash_management_not_owner, null, true)
                    }
                }
            }
            CashManagementVHFactory.ViewType.FreeCashWaiting -> {
                val profileWallet = (item as CashManagementItem.FreeCashWaitingItem).profileWallet
                // Launched through the launcher so the result reaches the callback at the end of
                // this class.
                freeCashActivityLauncher.launch(FreeCashActivity.newIntent(this, BizSpaceManager.currentBizSpaceId, profileWallet.id))
            }
            else -> {}
        }
    }

    private fun onMore(pageNumber: Int) {
        // The parameter shadows the field; the success callback copies it into the field.
        val api = rocketApi.getProfileWalletExpenses(profileId, fromWithTo.first, fromWithTo.second, pageNumber, REQ_LIMIT_COUNT, true)
                .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))

        val layoutDependency: (ProfileWalletExpenses) -> Unit = { pwe ->
            this.pageNumber = pageNumber
            hasNext = pwe.hasNext
            if (pwe.numberOfElements > 0) {
                val items = CashManagementItem.convert(pwe.items)
                layout.addCashManagementItems(items)
            }
        }

        // On failure only the stack trace is printed, and pageNumber and hasNext keep their old
        // values.
        api.compose(layout.bind())
                .subscribe(ApiSingle.result(layoutDependency, { it.printStackTrace() }))
    }

    private fun onRefresh() {
        layout.clear()
        // Reset before building the request so the first page is always fetched.
        pageNumber = 1

        val api0 = rocketApi.getProfileWalletExpenses(profileId, fromWithTo.first, fromWithTo.second, pageNumber, REQ_LIMIT_COUNT, true)
        // rxSingle turns the coroutine call into a Single so it can be zipped with the Rx expense
        // request; zip emits only when both succeed, so one failure leaves the cleared list empty.
        val api1 = rxSingle { rocketApi.getProfileWallet(profileId) }
        val ob = Single.zip(api0, api1, BiFunction<ProfileWalletExpenses, ProfileWallet, Pair<ProfileWalletExpenses, ProfileWallet>> { t1, t2 -> Pair.create(t1, t2) })
                .compose(RxLifecycle.bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))

        // Builds the list in a fixed order: wallet summary, optional free-cash waiting row,
        // expenses title, then expenses.
        val layoutDependency: (Pair<ProfileWalletExpenses, ProfileWallet>) -> Unit = {
            val profileWalletExpenses = it.first
            val items = ArrayList<CashManagementItem>()
            items.add(CashManagementItem.convert(it.second))
            if (it.second.freeCashWaiting != 0L) {
                // Added only when freeCashWaiting is not zero.
                items.add(CashManagementItem.FreeCashWaitingItem(0, it.second))
            }
            items.add(CashManagementItem.TitleItem(R.string.cash_management_expenses_title))
            profileWalletExpenses?.let {
                hasNext = it.hasNext
                if (it.numberOfElements > 0) {
                    items.addAll(CashManagementItem.convert(it.items))
                    // Passes -1 in place of a string resource id when expenses exist; the
                    // empty-list message is used when the page has none.
                    layout.setIsError(-1)
                } else {
                    layout.setIsError(R.string.cash_management_error_empty)
                }
            }
            layout.setCashManagementItems(items)
        }

        ob.compose(layout.bind())
                .subscribe(ApiSingle.result(layoutDependency, { it.printStackTrace() }))
    }

    companion object {
        /**
         * Page size used by both the first load and later pages.
         */
        private const val REQ_LIMIT_COUNT = 20

        @JvmStatic
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, CashManagementActivity::class.java)
                    .putExtra(StringKeySet.profile_id, profileId)
        }
    }

    /**
     * Registered while the activity is being constructed, as the activity result API requires.
     * Only RESULT_OK acts: it sets this screen's result with need_refresh and reloads the wallet
     * and the first page.
     */
    private val freeCashActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra("need_refresh", true))
            onRefresh()
        }
    }
}
