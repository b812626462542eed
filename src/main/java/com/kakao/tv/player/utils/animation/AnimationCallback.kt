/*
 * Lets callers of the fade helpers below learn when an animation starts and ends.
 */
package com.kakao.tv.player.utils.animation

internal interface AnimationCallback {
     fun onStart()
     fun onEnd()
}
