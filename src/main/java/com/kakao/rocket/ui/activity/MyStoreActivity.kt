/*
 * Shows a store screen for one profile: the profile id and master flag from the launching intent
 * go into the view model, and the activity finishes at once when the id is missing or not
 * positive. After the layout is set, the activity subscribes to the view model and then asks it to
 * load linked store data. A null result swaps in an intro fragment and any other result swaps in a
 * detail fragment. An error message from the view model opens a non-cancelable dialog whose
 * confirm button finishes the activity.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ActivityMyStoreBinding
import com.kakao.rocket.di.ViewModelFactory
import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment
import com.kakao.rocket.ui.fragment.StoreIntroFragment
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel
import com.kakao.rocket.R

import javax.inject.Inject

class MyStoreActivity : PlusFriendBaseActivity(), SkipLoadingOnApiCall {
    override val VM: MyStoreViewModel by viewModels { viewModelFactory }
    private lateinit var VB: ActivityMyStoreBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before inflating, so no view or subscription is set up for an invalid launch.
        if (parseIntent().not()) {
            finish()
            return
        }

        VB = ActivityMyStoreBinding.inflate(layoutInflater)
        setContentView(VB.root)

        observeViewModel()
        initView()
        VM.loadLinkedStoreData()
    }

    override fun onBackPressed() {
        // With exactly one back stack entry left, the activity finishes instead of letting the
        // system pop that entry.
        if(supportFragmentManager.backStackEntryCount==1) {
            finish()
        }
        else {
            super.onBackPressed()
        }
    }

    private fun parseIntent(): Boolean {
        // A missing extra gives 0, which the check below rejects.
        VM.profileId = intent.getLongExtra(StringKeySet.profile_id, 0)
        VM.isMaster = intent.getBooleanExtra("isMaster", false)


        return VM.profileId > 0
    }

    private fun observeViewModel() {
        VM.linkedStoreData.invoke(this@MyStoreActivity, consumer = {
            if (it == null){
                commit(StoreIntroFragment())
            }
            else{
                commit(StoreDetailInfoFragment())
            }
        })

        VM.manualErrorAndFinish.invoke(this@MyStoreActivity, consumer = {
            if (it.isNotEmpty()) {
                DialogUtils.showDialog(this@MyStoreActivity, 0, it,
                    onConfirm = {
                        VM.clearErrorAndFinish()
                        finish()
                    }, cancelable = false)
            }
        })
    }

    private fun initView() {

    }

    /**
     * The fragment replaces whatever is in the container and no back stack entry is added, so each
     * call discards the previous fragment.
     */
    private fun commit(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragment
        ).commit()
    }

    companion object {
        /**
         * These extra keys must match the ones read in parseIntent.
         */
        fun getIntent(context: Context, profileId:Long, isMaster:Boolean): Intent =
            Intent(context, MyStoreActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("isMaster", isMaster)
    }


}
