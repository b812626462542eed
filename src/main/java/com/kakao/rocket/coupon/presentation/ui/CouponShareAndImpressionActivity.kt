/*
 * Lets the user pick where a coupon is displayed and whether it may be shared, and hands that
 * choice back to the caller as a result. getIntent packs the caller's flags into extras. The view
 * model supplies the starting state, which initView puts on two radio groups. Tapping the save
 * menu item reads the checked buttons into a result intent that uses the same extra keys.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponShareAndImpressionViewModel
import com.kakao.rocket.databinding.ActivityCouponShareImpressionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponShareAndImpressionActivity: BaseViewModelActivity<CouponShareAndImpressionViewModel>() {
    companion object {
        fun getIntent(context: Context, hasMyStore: Boolean, impressionFlag: Boolean, kakaomapFlag: Boolean, shareFlag: Boolean): Intent
            = Intent(context, CouponShareAndImpressionActivity::class.java)
            .putExtra("mystore", hasMyStore)
            .putExtra("visibility_service", if (impressionFlag && kakaomapFlag) VisibilityService.All else if (impressionFlag) VisibilityService.Talk else VisibilityService.None)
            .putExtra(StringKeySet.share, if (shareFlag) ShareMode.Allow else ShareMode.None)
    }

    override val viewModel: CouponShareAndImpressionViewModel by viewModels()
    private val binding by lazy { ActivityCouponShareImpressionBinding.inflate(layoutInflater) }

    private fun initView() {
        // The all-services option is offered only when the view model reports a my-store.
        binding.rbDisplayAll.visibility = if (viewModel.hasMyStore) View.VISIBLE else View.GONE
        binding.rgDisplayService.check(when (viewModel.visibilityService) {
            VisibilityService.All -> binding.rbDisplayAll.id
            VisibilityService.Talk -> binding.rbDisplayTalk.id
            else -> binding.rbDisplayForbid.id
        })
        binding.rgShare.check(if (viewModel.shareMode == ShareMode.Allow) binding.rbShareAllow.id else binding.rbShareForbid.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }
    
    /**
     * Item id for the save action, matched in onOptionsItemSelected to build the result.
     */
    private var MENU_ID_CONFIRM = 0

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_ID_CONFIRM, Menu.NONE, getString(R.string.save))?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaving by the home button sets no result, so the caller gets the default canceled
            // result.
            android.R.id.home -> finish()
            MENU_ID_CONFIRM -> {
                val intent = Intent()
                // If no display button is checked this falls through to None, just as an unchecked
                // allow button gives ShareMode.None.
                intent.putExtra("visibility_service", when {
                    binding.rbDisplayAll.isChecked -> VisibilityService.All
                    binding.rbDisplayTalk.isChecked -> VisibilityService.Talk
                    else -> VisibilityService.None
                })
                intent.putExtra(StringKeySet.share, if (binding.rbShareAllow.isChecked) ShareMode.Allow else ShareMode.None)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        return true
    }
}
