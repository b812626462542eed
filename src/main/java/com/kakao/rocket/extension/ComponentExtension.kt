package com.kakao.rocket.extension

import android.app.Activity

import p3.a_2

fun Activity.sendNavigation(uri: String = javaClass.simpleName) {
    // The class's simple name is always sent second, whatever uri is.
    a_2.getInstance().sendNavigationEvent(uri, javaClass.simpleName, null)
}
