/*
 * Exposes the fragment's cold start event handler as a function value bound to this fragment.
 */
package com.kakao.rocket.ui.fragment

private fun DashBoardFragment.coldStartEventHandler(): (ColdStartScreenEvent) -> Unit {
    return this::handleColdStartEvent
}
