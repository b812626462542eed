/*
 * Writes each received profile setup into the shared reference, so whoever holds that reference
 * reads the latest value afterward.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.model.ProfileSetup
import kotlin.jvm.internal.Ref

class ProfileSettingUpdater(private val profileSetup: Ref.ObjectRef<ProfileSetup>) : suspend (ProfileSetup) -> Unit {

    override suspend fun invoke(it: ProfileSetup) {
        profileSetup.element = it
    }
}
