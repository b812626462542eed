/*
 * Extends Throwable directly with a nullable message, so catch blocks for Exception miss it.
 */
package com.kakao.rocket.exceptions

class InvalidateImageException(message: String?) : Throwable(message) {

    companion object {
        private const val serialVersionUID = -3459305163964292609L
    }
}
