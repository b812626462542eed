/*
 * Alert layout for errors that consumes taps on itself so the player beneath does not react to
 * them.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet

internal class KakaoTVAlertErrorLayout : KakaoTVAlertLayout {
    /**
     * The shorter constructors pass null attributes and a zero default style on to the full
     * constructor.
     */
    constructor(context: Context, resId: Int? = null) : this(context, null, 0, resId)
    constructor(context: Context, attrs: AttributeSet?, resId: Int? = null) : this(context, attrs, 0, resId)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, resId: Int? = null) : super(context, attrs, defStyle) {
        // swallow clicks so they do not reach the views underneath
        setOnClickListener { }
    }
}
