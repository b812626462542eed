/*
 * Post and coupon tabs of the attachment picker, each with a string tag.
 */
package com.kakao.rocket.aimessage.viewmodel

import java.io.Serializable

enum class AttachSelectTab(val tag: String) : Serializable {
    POST("post"),
    COUPON("coupon"),
}
