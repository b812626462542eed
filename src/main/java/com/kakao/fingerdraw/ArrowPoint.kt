/*
 * One recorded point, with its coordinates and whether it belongs to the body or the arrow head.
 */
package com.kakao.fingerdraw

data class ArrowPoint(val x: Float, val y: Float, val pointType: PointType)
