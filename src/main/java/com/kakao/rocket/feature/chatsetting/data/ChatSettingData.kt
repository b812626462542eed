/*
 * Bundles the profile, consult, setup and bot that the chat settings screen loads together in one
 * request.
 */
package com.kakao.rocket.feature.chatsetting.data

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileBot
import com.kakao.rocket.model.ProfileSetup

data class ChatSettingData(
    val profile: Profile,
    val consult: PfProfileConsult,
    val setup: ProfileSetup?,
    val bot: ProfileBot
)
