/*
 * View model holding one Maintenance and exposing its url.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Maintenance
import javax.inject.Inject

class PlusFriendMaintenanceViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    lateinit var maintenance: Maintenance

    /**
     * Reading this before maintenance is assigned throws UninitializedPropertyAccessException.
     */
    val url: String
        get() = maintenance.url

}
