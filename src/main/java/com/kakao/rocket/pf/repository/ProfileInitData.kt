/*
 * Data class holding a profile's CsInfo and Profile together as one value.
 */
package com.kakao.rocket.pf.repository

import com.kakao.rocket.model.CsInfo
import com.kakao.rocket.model.Profile

data class ProfileInitData constructor(
    val csInfo: CsInfo,
    val profile: Profile
)
