/*
 * Builds popup menu items without icons from a title string or a string resource, each forwarding
 * clicks to the given lambda.
 */
@file:JvmName("PopupMenuItemKt")

package com.kakao.rocket.core.designsystem.component.popup

import androidx.annotation.StringRes

/** function for add item menu */
fun popupMenuItem(title: String, onclick: () -> Unit): PopupMenuItem = object : PopupMenuItem(name = title, drawableResId = -1) {
    // A drawableResId of -1 makes hasIcon return false for these items.
    override fun onClick() {
        onclick.invoke()
    }
}

/** function for add item menu */
fun popupMenuItem(@StringRes titleResId: Int, onclick: () -> Unit): PopupMenuItem = object : PopupMenuItem(titleResId = titleResId, drawableResId = -1) {
    override fun onClick() {
        onclick.invoke()
    }
}
