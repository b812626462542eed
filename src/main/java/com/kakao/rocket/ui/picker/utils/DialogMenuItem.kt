/*
 * Menu entry labelled by a literal name or a string resource; subclasses supply onClick, which
 * performClick exposes.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import com.kakao.rocket.util.StringUtils

abstract class DialogMenuItem {
    private var name: String? = null
    private var titleRes: Int = 0

    constructor(titleRes: Int) {
        this.titleRes = titleRes
    }

    constructor(name: String) {
        this.name = name
    }

    fun getName(context: Context? = null): String? {
        val name = name
        // A blank name falls back to titleRes only when a context is given; without one the name
        // is returned, possibly null.
        return if (StringUtils.isBlank(name) && context != null) {
            context.getString(titleRes)
        } else {
            name
        }
    }

    protected abstract fun onClick()

    @Suppress("unused")
    fun performClick() {
        onClick()
    }
}
