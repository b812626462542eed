package com.kakao.adfit.nativead

import android.graphics.Bitmap
import com.kakao.adfit.ads.focus.FocusAdFullView
import com.kakao.adfit.ads.focus.FocusAdIconView
import com.kakao.adfit.common.AdHost

/**
 * A loaded focus ad: its content with the trigger's icon image ready.
 */
internal class LoadedFocusAd(private val ad: FocusAdContent, bitmap: Bitmap) : NativeFocusAd() {
    override val content: String = ad.imageUrl
    override val icon: Icon = Icon(bitmap, ad.adContent.name)
    override val adUniqueKey: String = ad.label

    private val factory = object : Factory {
        override fun describe(): String = ad.label

        override fun bind(view: FocusAdIconView, host: AdHost): FocusAdBinding = ad.createIconView(view, host)

        override fun bind(view: FocusAdFullView, host: AdHost): FocusAdBinding = ad.createFullView(view, host)
    }

    override fun factory(): Factory = factory
}
