/*
 * Dismisses the backup dialog, allowing state loss, then passes the failed response to the
 * activity's synchronization error handling.
 */
package com.kakao.rocket.search.presentation

import com.kakao.rocket.ui.fragment.BackupDialogFragment
import retrofit2.Response

suspend fun dismissAndNotifySynchronizationError(
    dialogFragment: BackupDialogFragment,
    activity: GlobalSearchActivity,
    response: Response<*>,
) {
    dialogFragment.dismissAllowingStateLoss()
    activity.handleSynchronizationError(response)
}
