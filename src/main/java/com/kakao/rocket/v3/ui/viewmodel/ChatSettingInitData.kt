/*
 * Bundles the profile, consult, setup and bot objects into one value so they travel together.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileSetup

data class ChatSettingInitData(
    val profile: Profile,
    val consult: PfProfileConsult,
    val profileSetup: ProfileSetup,
    val profileBot: ProfileBot
)
