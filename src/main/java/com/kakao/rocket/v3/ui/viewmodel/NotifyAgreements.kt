/*
 * Hands the given channel agreements straight to the callback on the caller's thread.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.ChannelAgreements

internal fun notifyAgreements(
    agreements: ChannelAgreements,
    callback: (ChannelAgreements) -> Unit
) {
    callback.invoke(agreements)
}
