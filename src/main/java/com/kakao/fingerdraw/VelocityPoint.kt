/*
 * Holds one stroke sample: position, speed and pen width.
 */
package com.kakao.fingerdraw

data class VelocityPoint(var x: Float, var y: Float, var velocity: Float, var penSize: Float)
