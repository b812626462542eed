/*
 * Lets code outside Hilt injection reach the singleton-component StompController. The entry point
 * is looked up from the application context on the first read of stompController and then reused.
 */
package com.kakao.rocket.di

import android.content.Context
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.stomp.StompController
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoints

object StompAccessor {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StompAccessorEntryPoint {

        fun getStompController(): StompController
    }

    //non-null
    private val applicationContext: Context
        get() = GlobalApplication.instance.applicationContext

    val stompController: StompController
        get() = entryPoint.getStompController()

    /**
     * lazy defers the lookup until GlobalApplication.instance is set and Hilt's component exists.
     */
    private val entryPoint: StompAccessorEntryPoint by lazy {
        EntryPoints.get(applicationContext, StompAccessorEntryPoint::class.java)
    }
}
