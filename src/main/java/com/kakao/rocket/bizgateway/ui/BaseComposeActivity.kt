package com.kakao.rocket.bizgateway.ui

import com.kakao.rocket.v4.BaseViewModel

/**
 * Base of BizGatewayTestActivity, typed by its view model. Injection comes from
 * Hilt_BizGatewayTestActivity below it.
 */
abstract class BaseComposeActivity<VM : BaseViewModel> : Hilt_BizGatewayTestActivity() {
    abstract override val viewModel: VM
}
