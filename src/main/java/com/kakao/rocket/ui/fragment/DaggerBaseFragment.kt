/*
 * Base fragment that gives subclasses app-wide services and preferences, each fetched lazily from
 * the accessor objects.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.model.Hardware
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.stomp.StompController
import com.kakao.rocket.ui.layout.AbsLayout

abstract class DaggerBaseFragment<T : AbsLayout<*>> : BaseFragment<T>() {

    /**
     * Each lazy delegate reads its accessor on first property access rather than at fragment
     * construction, then keeps that same object for the lifetime of this instance.
     */
    val rocketApi: RocketApi by lazy { AppModuleAccessor.rocketApi }
    val plusfriendService: PlusFriendService by lazy { AppModuleAccessor.plusfriendsService }
    val pushManager: PushManager by lazy { AppModuleAccessor.pushManager }
    val accountPreference: AccountPreference by lazy { PreferenceAccessor.getAccountPreference() }
    val hardware: Hardware by lazy { AppModuleAccessor.hardware }
    val stompController: StompController  by lazy { AppModuleAccessor.stompController }
}
