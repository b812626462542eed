/*
 * Lists the members whose role is master from the memberships response and reloads them every time
 * the screen resumes.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent

import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.ui.layout.DeleteUserLayout

class DeleteUserActivity : BaseActivity<DeleteUserLayout>() {
    private var managerList: MutableList<Manager> = ArrayList()

    override fun onResume() {
        super.onResume()

        // Fetching in onResume shows fresh data whenever the user comes back to this screen.
        fetch()
    }

    private fun fetch() {
        // A new list each time keeps earlier results from piling up.
        managerList = mutableListOf()

        rocketApi.getMemberships().compose(layout.bind())
            .subscribe(ApiSingle.result { result ->
                result.managers?.let { managers ->
                    managers.filterTo(managerList) {
                        // Only masters are kept; when managers is null, the layout gets an empty
                        // list.
                        it.role == RoleType.master
                    }
                }

                layout.setManagerList(managerList)
            })
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context?): Intent =
            Intent(context, DeleteUserActivity::class.java)
    }
}
