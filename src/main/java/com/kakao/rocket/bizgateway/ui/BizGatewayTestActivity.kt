/*
 * Test screen where a button triggers the view model's banner message call and every value emitted
 * by uiState is shown. onCreate inflates the view binding before setupUI and observeViewModel,
 * since both touch binding. The collector runs in lifecycleScope and writes each BannerMessage's
 * string form into the result text view.
 */
package com.kakao.rocket.bizgateway.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.api.BannerMessage
import com.kakao.rocket.databinding.ActivityBizGatewayTestBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * BizGateway API 테스트를 위한 Activity
 * Call 패턴과 Flow 패턴의 차이점을 확인하기 위한 테스트 화면
 */
@AndroidEntryPoint
class BizGatewayTestActivity : BaseComposeActivity<BizGatewayTestViewModel>() {

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, BizGatewayTestActivity::class.java)
        }
    }

    override val viewModel: BizGatewayTestViewModel by viewModels()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBizGatewayTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewBinding 설정
        binding = ActivityBizGatewayTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        supportActionBar?.apply {
            title = "BizGateway API Test - Call vs Flow Pattern"
            setDisplayHomeAsUpEnabled(true)
        }

        // API 테스트 버튼 클릭 리스너 (ViewBinding 사용)
        binding.btnTestApi.setOnClickListener {
            viewModel.testBannerMessageApi()
        }
    }

    private fun observeViewModel() {
        // lifecycleScope cancels this collection when the activity is destroyed; it keeps
        // collecting while the activity is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect { bannerMessage ->
                updateUI(bannerMessage)
            }
        }
    }

    private fun updateUI(bannerMessage: BannerMessage) {
        // 결과 텍스트 업데이트 (간단한 TextView 사용)
        binding.tvResult.text = bannerMessage.toString()
        // Every update colours the text red, whatever the message contains.
        binding.tvResult.setTextColor(getColor(android.R.color.holo_red_light))
    }

    /**
     * Up navigation simply finishes this activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
