/*
 * Passes a message filter returned by a launched activity to the view model, and shows a toast
 * when the filter reports a change.
 */
package com.kakao.rocket.search.presentation

import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.kakao.rocket.R
import com.kakao.rocket.model.MessageFilter

suspend fun handleMessageFilterResult(
    activity: GlobalSearchActivity,
    result: ActivityResult,
) {
    // Nothing happens when the result has no data, has no such extra, or holds a value that is not
    // a MessageFilter.
    result.data?.getSerializableExtra("messageFilter")?.let { value ->
        if (value is MessageFilter) {
            activity.vm.setMessageFilter(value)
            if (value.isChanged()) {
                Toast.makeText(activity, R.string.filter_applied, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
