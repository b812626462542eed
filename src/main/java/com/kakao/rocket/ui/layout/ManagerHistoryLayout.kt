/*
 * Shows a manager's action history as a paged RecyclerView list, with a "no history" text when the
 * list is empty. The caller feeds pages through updateActionLogs. When the user scrolls to the
 * end, the scroll listener hands the adapter's last item to Listener so the next page can be
 * requested. It does this only while the adapter reports more items and no waiting dialog is
 * showing. An HTTP 403 error shows a toast and closes the activity.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.databinding.ManagerLogLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.ActionLog
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration

@LayoutId(R.layout.manager_log_layout)
class ManagerHistoryLayout(activity: Activity) : AbsLayout<ManagerLogLayoutBinding>(activity) {

    var historyAdapter: ManagerHistoryAdapter
    var listener: Listener? = null
    private var hasNext: Boolean = false
    /**
     * When true, a handled 403 makes processApiException return true and skips the base handling;
     * when false, the base class still processes the error after the activity is finished.
     */
    var isCatchException: Boolean = false

    init {
        historyAdapter = ManagerHistoryAdapter(activity)

        v.rvActionLog.apply {
            adapter = historyAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(RocketDividerItemDecoration(activity))
            // Loads more while the adapter has more items and no waiting dialog is shown
            addOnScrollListener(LastItemDetector(
                    { historyAdapter.hasNext && !isShowingWaitingDialog },
                    { listener?.onDetectLastItem(historyAdapter.lastItem()!!) }))
        }
    }

    override fun createViewBinding(content: View): ManagerLogLayoutBinding = ManagerLogLayoutBinding.bind(content)

    override fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        if (apiException != null) {
            // The toast and finish happen on every HTTP 403 whatever isCatchException is; other
            // errors and null go straight to the base implementation.
            if (apiException.kind == ApiException.Kind.HTTP && apiException.httpErrorCode == 403) {
                showToast(R.string.error_message_for_403)
                activity.finish()
                if (isCatchException) {
                    return true
                }
            }
        }
        return super.processApiException(apiException, types)
    }

    fun updateActionLogs(actionLog: ActionLog, since: Long) {
        // A since of 0 marks a fresh load, so old rows are cleared first and a reload does not
        // duplicate entries; any other value appends to what is shown.
        if (since == 0L) {
            historyAdapter.clear()
        }

        historyAdapter.appendActionLog(actionLog)
        // Checked after appending, so an empty first page (since 0, no items) hides the list and
        // shows tvNoActionLog.
        if (historyAdapter.itemCount > 0) {
            v.rvActionLog.visible()
            v.tvNoActionLog.gone()
        } else {
            v.rvActionLog.gone()
            v.tvNoActionLog.visible()
        }
    }

    interface Listener {
        /**
         * Receives historyAdapter.lastItem(), which is asserted non-null by the scroll callback.
         */
        fun onDetectLastItem(lastNotification: NotificationDTO)
    }
}
