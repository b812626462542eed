/*
 * Hosts BizSpaceListFragment under a "biz space list" title and exposes a ProfileListViewModel
 * through a PlusViewModelDelegate. onCreate inflates the view binding, sets it as the content, and
 * then runs initView, which needs the R.id.fragment container to exist already. A tap on the
 * toolbar home button is tracked before normal handling.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ProfileListLayoutBinding
import com.kakao.rocket.tracker.MyChannelListBackClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.BizSpaceListFragment
import com.kakao.rocket.v3.ui.viewmodel.ProfileListViewModel

import kotlin.jvm.internal.Ref

class ProfileListActivity : Hilt_ProfileListActivity() {
    override val VM: ProfileListViewModel by com.kakao.rocket.v3.ui.activity.PlusViewModelDelegate(this, ProfileListViewModel::class)
    private lateinit var VB: ProfileListLayoutBinding

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ProfileListActivity::class.java)
        }
    }

    private fun initView() {
        setTitle(R.string.biz_space_list_label)
        // replace swaps out whatever fragment sits in the container, so each onCreate, including a
        // recreation, installs a fresh BizSpaceListFragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, BizSpaceListFragment())
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VB = ProfileListLayoutBinding.inflate(layoutInflater)
        setContentView(VB.root)
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The click is only tracked here. It still falls through to super, so the default up
        // navigation runs.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyChannelListBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }
}
