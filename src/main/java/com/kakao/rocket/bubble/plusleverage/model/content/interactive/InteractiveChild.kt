/*
 * Marker for child items, adding no members beyond Interactive.
 */
package com.kakao.rocket.bubble.plusleverage.model.content.interactive

interface InteractiveChild : Interactive {
}
