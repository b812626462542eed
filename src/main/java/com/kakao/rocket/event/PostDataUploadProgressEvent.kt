/*
 * Upload progress event holding the current value and the maximum it counts toward.
 */
package com.kakao.rocket.event

class PostDataUploadProgressEvent(val value:Int, val maxValue : Int) {
}
