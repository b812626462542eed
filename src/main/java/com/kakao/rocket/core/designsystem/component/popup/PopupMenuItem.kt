/*
 * Extends MenuItem for popup menus with an optional icon resource, where -1 means no icon. It also
 * adds an optional count that subclasses supply and formatCount renders with grouping separators.
 */
package com.kakao.rocket.core.designsystem.component.popup

import com.kakao.rocket.core.designsystem.component.dialog.MenuItem
import java.text.DecimalFormat

abstract class PopupMenuItem : MenuItem {

    protected open val count: Int? = null
    var drawableResId = -1

    constructor(titleResId: Int, drawableResId: Int = -1) : super(titleResId) {
        this.drawableResId = drawableResId
    }

    constructor(name: String, drawableResId: Int = -1) : super(name) {
        this.drawableResId = drawableResId
    }

    open val singleLine: Boolean = false

    abstract override fun onClick()

    fun formatCount(): String? {
        var count = count
        if (count != null) {
            // Counts over six characters keep only their first six, so 12345678 becomes 123456 and
            // prints as 123,456 in the default locale's format.
            if (count.toString().length > 6) {
                count = count.toString().substring(0, 6).toInt()
            }
            return DecimalFormat("###,###").format(count)
        }
        return null
    }

    fun hasIcon(): Boolean {
        return drawableResId != -1
    }
}
