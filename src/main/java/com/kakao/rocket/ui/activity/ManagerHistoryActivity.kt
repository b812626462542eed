/*
 * Shows a profile's action-log list with paging. onCreate reads the profile id and finishes at
 * once unless it is positive, then wires pull-to-refresh and the layout listener and loads the
 * first page. When the layout reports its last item, that item's id is used as the next since
 * value.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.ui.layout.ManagerHistoryLayout

class ManagerHistoryActivity : BaseActivity<ManagerHistoryLayout>(), ManagerHistoryLayout.Listener {
	companion object {
		@JvmStatic
		fun getIntent(context: Context?, profileId: Long): Intent = Intent(context, ManagerHistoryActivity::class.java).putExtra(StringKeySet.profile_id, profileId)
	}

	private var profileId = 0L

	/**
	 * A since of 0 loads from the start; a nonzero value is the last shown item's id, also passed
	 * to updateActionLogs.
	 */
	private fun onRefresh(since: Long = 0L) {
        rocketApi
            .getActionLogs(profileId, since, 0L)
            .compose(layout.bind())
            .subscribe(ApiSingle.result { log -> layout.updateActionLogs(log, since) })
	}

	private fun parseIntent(): Boolean {
        layout.isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
        profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
		// A missing extra reads as 0 and fails this check.
		return profileId > 0
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (!parseIntent()) { finish(); return }
        layout.setOnRefreshListener { onRefresh() }
        layout.listener = this
        onRefresh()
	}

	override fun onDetectLastItem(lastItem: NotificationDTO) {
		if (lastItem != null) {
			onRefresh(lastItem.id)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up button is handled here; anything else returns false.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            false
        }
    }
}
