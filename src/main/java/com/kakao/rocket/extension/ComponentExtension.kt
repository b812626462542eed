/*
 * Reports an activity to the Flipper navigation plugin, with the activity's simple class name as
 * the default uri.
 */
package com.kakao.rocket.extension

import android.app.Activity

import com.facebook.flipper.plugins.navigation.NavigationFlipperPlugin

fun Activity.sendNavigation(uri: String = javaClass.simpleName) {
    NavigationFlipperPlugin.getInstance().sendNavigationEvent(uri, javaClass.simpleName, null)
}
