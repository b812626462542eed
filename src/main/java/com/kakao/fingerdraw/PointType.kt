package com.kakao.fingerdraw

/**
 * Decides whether ArrowPath.draw links a point with a curve or a straight line.
 */
sealed class PointType {
    /**
     * Normal line
     */
    object Body : PointType()

    /**
     * Head part of the arrow
     */
    object Head : PointType()
}
