/*
 * Holds one nullable phone number, exposed to Java as a plain field.
 */
package com.kakao.rocket.model

class PhoneNumber {
    @JvmField
    var tel: String? = null
}
