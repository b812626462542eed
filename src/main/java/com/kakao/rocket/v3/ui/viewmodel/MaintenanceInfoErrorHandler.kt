/*
 * On error, invokes the optional action with null unless checkServiceFailure returns true; without
 * an action nothing happens.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal fun handleMaintenanceInfoError(
        error: PlusFriendApiResult.Error, action: ((Maintenance?) -> Unit)?) {
    if (!with(PlusFriendApiResult) { error.checkServiceFailure() }) {
        action?.invoke(null)
    }
}
