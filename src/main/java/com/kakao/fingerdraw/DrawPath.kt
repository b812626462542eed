/*
 * A stroke takes points through add, is finished by close, and only subclasses can set isClosed.
 */
package com.kakao.fingerdraw

import android.graphics.Canvas

abstract class DrawPath {
    var isClosed = false
        protected set

    abstract fun add(x: Float, y: Float, scale: Float)

    abstract fun close()

    abstract fun draw(canvas: Canvas)

    abstract fun isEmpty(): Boolean

}
