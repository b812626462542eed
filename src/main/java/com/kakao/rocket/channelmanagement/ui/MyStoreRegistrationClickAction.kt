/*
 * Adapts a no-argument click callback to activity.onClickMyStoreRegistration().
 */
package com.kakao.rocket.channelmanagement.ui

private class MyStoreRegistrationClickAction(private val activity: ChannelManagementActivity) : () -> Unit {
    override fun invoke() = activity.onClickMyStoreRegistration()
}
