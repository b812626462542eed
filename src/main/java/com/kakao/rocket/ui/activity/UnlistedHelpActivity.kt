package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.layout.UnlistedHelpActivityLayout

/**
 * Help page for unlisted posts. The layout is built by BaseActivity from the type argument and only
 * shows its content.
 */
class UnlistedHelpActivity : BaseActivity<UnlistedHelpActivityLayout>()
