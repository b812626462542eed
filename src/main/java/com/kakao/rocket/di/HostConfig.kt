/*
 * Lets code outside Hilt injection read the ServiceHost and AuthCheckPasswordUrl strings; both
 * getters delegate to an entry point on the singleton component, looked up from the application
 * context.
 */
package com.kakao.rocket.di

import android.content.Context
import com.kakao.rocket.application.GlobalApplication
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

object HostConfig {

    fun getServiceHost(): String = entryPoint.getServiceHost()

    fun getAuthCheckPassword(): String = entryPoint.getAuthCheckPassword()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HostConfigAccessorEntryPoint {
        @ServiceHost
        fun getServiceHost(): String

        @AuthCheckPasswordUrl
        fun getAuthCheckPassword(): String
    }

    private val applicationContext: Context
        get() = GlobalApplication.getInstance().applicationContext

    /**
     * Resolved on the first getter call and then reused, so the application instance and its Hilt
     * component must already exist by then.
     */
    private val entryPoint: HostConfigAccessorEntryPoint by lazy {
        EntryPoints.get(applicationContext, HostConfigAccessorEntryPoint::class.java)
    }
}
