/*
 * Shows a list of managers in a recycler view through ProfileListAdapter. setManagerList stores
 * the list and installs a fresh layout manager and adapter on each call. Until it is called, the
 * list has no adapter and profileListAdapter is null.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.DeleteUserLayoutBinding
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.adapter.ProfileListAdapter

@LayoutId(R.layout.delete_user_layout)
class DeleteUserLayout(activity: Activity) : AbsLayout<DeleteUserLayoutBinding>(activity) {
    override fun createViewBinding(content: View): DeleteUserLayoutBinding {
        return DeleteUserLayoutBinding.bind(content)
    }

    /**
     * Public and nullable. It holds whichever adapter the latest setManagerList call created.
     */
    var profileListAdapter: ProfileListAdapter? = null

    private var managerList: List<Manager>? = null

    /**
     * Every call builds a new adapter from the given list, so the current managers are shown.
     */
    fun setManagerList(managerList: List<Manager>?) {
        this.managerList = managerList

        // A new layout manager is also set on every call, replacing the previous one.
        v.list.layoutManager = LinearLayoutManager(activity)

        // A null list is passed straight to the adapter.
        profileListAdapter = ProfileListAdapter(activity, managerList)
        v.list.adapter = profileListAdapter
    }
}
