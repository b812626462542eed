/*
 * Also delegates: invoking it calls activity.onClickMyStoreRegistration().
 */
package com.kakao.rocket.channelmanagement.ui

private class UpdateMyStoreRegistrationClickAction(private val activity: ChannelManagementActivity) : () -> Unit {
    override fun invoke() = activity.onClickMyStoreRegistration()
}
