/*
 * Names the two shapes a progress style can select: circle or linear.
 */
package com.kakao.rocket.ui.comment.compose

enum class TdProgressIndicatorType {
    Circle,
    Linear
}
