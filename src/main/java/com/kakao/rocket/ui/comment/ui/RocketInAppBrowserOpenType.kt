/*
 * Closed set of ways to open a link: with a caller-supplied Intent, not at all, or by the default
 * route.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Intent

sealed class RocketInAppBrowserOpenType {
    class Custom(val intent: Intent) : RocketInAppBrowserOpenType()

    object None : RocketInAppBrowserOpenType()

    object Default : RocketInAppBrowserOpenType()
}
