package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Maintenance

// Without an action, an active maintenance is shown as an alert.
internal fun handleMaintenanceInfoSuccess(
        maintenance: Maintenance, action: ((Maintenance?) -> Unit)?, model: PlusFriendBaseViewModel) {
    // A given action receives the maintenance even when inactive, and no alert is posted then.
    if (action != null) {
        action(maintenance)
    } else if (maintenance.isMaintenance) {
        model.post(model.showMaintenanceAlert, maintenance)
    }
}
