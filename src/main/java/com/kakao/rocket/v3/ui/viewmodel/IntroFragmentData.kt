/*
 * Holds an optional membership and a profile list; the defaults give an empty starting state.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Membership
import com.kakao.rocket.model.Profile

data class IntroFragmentData(
    val membership: Membership? = null,
    val profiles: List<Profile> = emptyList()
)
