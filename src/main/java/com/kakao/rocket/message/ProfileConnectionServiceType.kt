package com.kakao.rocket.message

import kotlinx.serialization.Serializable

/**
 * With no `SerialName`, each constant name is the serialized value, matched exactly as written,
 * case-sensitively.
 */
@Serializable
enum class ProfileConnectionServiceType {
    kakaotv,
    store,
    order,
    bizAccount,
    dsp,
    dspPfWallet,
    none,
    kakaostory
}
