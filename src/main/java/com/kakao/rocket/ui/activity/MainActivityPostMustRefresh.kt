/*
 * Posts a dashboard-tab must-refresh event on the default EventBus for MainTabFragment
 * subscribers.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.fragment.MainTabFragment
import org.greenrobot.eventbus.EventBus

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun postMustRefreshEvent() = EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard))
