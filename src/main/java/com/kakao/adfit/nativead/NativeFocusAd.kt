package com.kakao.adfit.nativead

import com.kakao.adfit.ads.focus.FocusAd
import com.kakao.adfit.ads.focus.FocusAdFullView
import com.kakao.adfit.ads.focus.FocusAdIconView
import com.kakao.adfit.common.AdHost

/**
 * A focus ad made by this SDK: the focus ad views bind it through its [factory].
 */
internal abstract class NativeFocusAd : FocusAd() {
    abstract fun factory(): Factory

    interface Factory {
        fun describe(): String

        fun bind(view: FocusAdIconView, host: AdHost): FocusAdBinding

        fun bind(view: FocusAdFullView, host: AdHost): FocusAdBinding
    }
}
