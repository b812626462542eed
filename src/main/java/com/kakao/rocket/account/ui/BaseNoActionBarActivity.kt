package com.kakao.rocket.account.ui

import com.kakao.rocket.v4.BaseViewModel

/**
 * Base of AccountActivity, typed by its view model. Injection comes from Hilt_AccountActivity below
 * it; the activity sets its own content and has no action bar of the base's making.
 */
abstract class BaseNoActionBarActivity<VM : BaseViewModel> : Hilt_AccountActivity() {
    abstract override val viewModel: VM
}
