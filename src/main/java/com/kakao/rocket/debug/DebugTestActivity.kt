/*
 * Lists developer entry screens in a RecyclerView: a header, two rows that each start an activity
 * when tapped (the coupon list and the BizGateway API test), and a divider. onCreate sets the
 * content and title, then init attaches the lazily created MenuTabAdapter with a vertical
 * LinearLayoutManager and hands it the item list.
 */
package com.kakao.rocket.debug

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.bizgateway.ui.BizGatewayTestActivity
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.databinding.ActivityDebugBinding
import com.kakao.rocket.setting.item.BaseSettingItem
import com.kakao.rocket.setting.item.DividerItem
import com.kakao.rocket.setting.item.GroupHeaderItem
import com.kakao.rocket.setting.item.NormalSettingItem
import com.kakao.rocket.ui.adapter.MenuTabAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugTestActivity : Hilt_DebugTestActivity() {

    private val binding by lazy { ActivityDebugBinding.inflate(layoutInflater) }
    private val adapter: MenuTabAdapter by lazy { MenuTabAdapter() }

    private fun init() {
        with(binding.recyclerView) {
            // The qualified this is required here. Inside with(recyclerView), a bare adapter names
            // the RecyclerView's own property.
            adapter = this@DebugTestActivity.adapter
            layoutManager = LinearLayoutManager(this@DebugTestActivity)
        }

        // Items are added in display order. Each row's onClick launches its screen with an
        // explicit Intent from this activity.
        adapter.setItems(
            mutableListOf<BaseSettingItem>().apply {
                add(GroupHeaderItem("개발중 화면"))
                add(
                    NormalSettingItem(
                        title = "쿠폰 목록",
                        onClick = {
                            startActivity(Intent(this@DebugTestActivity, CouponListActivity::class.java))
                        }
                    )
                )
                add(
                    NormalSettingItem(
                        title = "BizGateway API 테스트",
                        onClick = {
                            startActivity(Intent(this@DebugTestActivity, BizGatewayTestActivity::class.java))
                        }
                    )
                )
                add(DividerItem())
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        title = "테스트 activity"
        init()
    }
}
