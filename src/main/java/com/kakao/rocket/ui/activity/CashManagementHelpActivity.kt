package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.layout.CashManagementHelpLayout

/**
 * Help page opened from the cash management header. The layout is built by BaseActivity from the
 * type argument and only shows its content.
 */
class CashManagementHelpActivity : BaseActivity<CashManagementHelpLayout>()
