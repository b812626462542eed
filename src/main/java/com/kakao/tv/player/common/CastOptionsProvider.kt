/*
 * Gives the Cast framework its options: the receiver application id comes from the cast_app_id
 * string resource, and no extra session providers are added.
 */
package com.kakao.tv.player.common

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.kakao.tv.player.R

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val receiverApplicationId = context.getString(R.string.cast_app_id)
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverApplicationId)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // A null result adds no session providers beyond the framework's own.
        return null
    }
}
