/*
 * Base for dialog and popup menu entries: it holds a title string or a string resource, resolves
 * the name to show, and routes performClick to the subclass's onClick.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.content.Context

abstract class MenuItem {
    protected open var titleResId: Int = 0
    protected open var title: String? = null
    open val isSingleLine: Boolean = false

    constructor(titleResId: Int) {
        this.titleResId = titleResId
    }

    constructor(name: String) {
        this.title = name
    }

    constructor(titleResId: Int, title: String?) {
        this.title = title
        this.titleResId = titleResId
    }

    open fun getName(context: Context): String {
        // A non-blank title wins, and a null or blank title falls back to the string resource.
        return title.orEmpty().ifBlank { context.getString(titleResId) }
    }

    fun performClick() {
        onClick()
    }

    abstract fun onClick()
}
