/*
 * Wraps the fragment's tooltip dismissal as a no-argument callback bound to this fragment.
 */
package com.kakao.rocket.ui.fragment

private fun DashBoardFragment.dismissDashboardTooltipAction(): () -> Unit = this::dismissDashboardTooltip
