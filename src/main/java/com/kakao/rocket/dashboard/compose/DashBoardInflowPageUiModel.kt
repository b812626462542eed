/*
 * Holds one keyed page of inflow rows with its inflow type and display label.
 */
package com.kakao.rocket.dashboard.compose

internal data class DashBoardInflowPageUiModel(
    val key: String,
    val inflowType: String,
    val label: String,
    val rows: List<DashBoardInflowRowUiModel>,
)
