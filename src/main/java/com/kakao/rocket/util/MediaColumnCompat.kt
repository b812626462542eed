package com.kakao.rocket.util

import android.Manifest

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Hardware

/*
dataColumn available check
 */
object MediaColumnCompat {

    /**
     * Computed once per process by lazy, so granting or revoking the media location permission
     * later does not change the value. A device that is not device owner always gets true.
     */
    val dataColumnAvailable by lazy {
        Logger.dt("dataColumnAvailable", "isDiviceOwner:${Hardware.isDeviceOwner()}, hasScopedStorage: ${AppStorage.hasScopedStorage()}, hasPermissions: ${PermissionUtils.hasPermissions(GlobalApplication.instance, Manifest.permission.ACCESS_MEDIA_LOCATION)}")
        when {
            Hardware.isDeviceOwner() -> {
                // for the device owner, _DATA is available without scoped storage
                // or without the media location permission
                !AppStorage.hasScopedStorage() || !PermissionUtils.hasPermissions(
                    GlobalApplication.instance, Manifest.permission.ACCESS_MEDIA_LOCATION
                )
            }
            else -> true
        }
    }

}
