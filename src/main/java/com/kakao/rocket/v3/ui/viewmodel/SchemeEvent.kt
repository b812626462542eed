/*
 * Immutable value holding an optional tab and landing, where the popup and refresh flags default
 * to false and bizSpace to null.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.v4.domain.model.BizSpace

data class SchemeEvent(val tab: MainTabFragment.TabType?, val landing: Landing?, val showStepPopup: Boolean = false, val bizSpace: BizSpace? = null, val mustRefresh: Boolean = false)
