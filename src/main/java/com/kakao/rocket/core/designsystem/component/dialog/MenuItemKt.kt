@file:JvmName("MenuItemKt")

package com.kakao.rocket.core.designsystem.component.dialog

import androidx.annotation.StringRes

/** function for add item menu */
fun menuItem(title: String, onclick: () -> Unit): Item = object : Item(title = title) {
    // Each call creates a new anonymous Item whose click runs the given lambda.
    override fun onClick() {
        onclick.invoke()
    }
}

/** function for add item menu */
fun menuItem(@StringRes nameMessageRes: Int, onclick: () -> Unit): Item = object : Item(nameMessageRes) {
    override fun onClick() {
        onclick.invoke()
    }
}
