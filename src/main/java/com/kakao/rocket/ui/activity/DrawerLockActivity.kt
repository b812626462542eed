package com.kakao.rocket.ui.activity

/**
 * Base of MessageActivity. Injection comes from Hilt_MessageActivity below it; the view model the
 * subclass gives as VM is observed by PlusFriendBaseActivity.
 */
abstract class DrawerLockActivity : Hilt_MessageActivity()
