/*
 * Hosts the free cash screen: on creation it inflates its layout, places a FreeCashReadyFragment
 * in the fragment container and watches the view model. When the view model reports that the
 * previous screen needs a refresh, the activity sets its result to RESULT_OK so the caller can
 * react.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityFreeCashBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class FreeCashActivity : Hilt_FreeCashActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, spaceId: Long, walletId: Long): Intent {
            return Intent(context, FreeCashActivity::class.java).apply {
                putExtra("spaceId", spaceId)
                putExtra("walletId", walletId)
            }
        }

    }

    private lateinit var VB: ActivityFreeCashBinding
    override val viewModel: FreeCashViewModel by PlusViewModelDelegate(FreeCashViewModel::class, this)



    private fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, FreeCashReadyFragment()).commit()
    }

    private fun observeViewModel() {
        repeatOnStarted {
            viewModel.previousRefreshNeeded.collectLatest {
                // Only a true value sets the result, and false leaves any earlier result
                // unchanged.
                if (it) setResult(RESULT_OK)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityFreeCashBinding.inflate(layoutInflater).also {
            VB = it
            setContentView(VB.root)
        }

        initView()
        observeViewModel()
    }
}
