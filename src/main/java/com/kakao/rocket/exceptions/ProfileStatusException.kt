/*
 * Throwable holding a profile call status and display text; msg is separate from getMessage(),
 * which stays null.
 */
package com.kakao.rocket.exceptions

import com.kakao.rocket.model.Profile

class ProfileStatusException(val callableStatus: Profile.CallableStatus, val msg: CharSequence) : Throwable() {

    companion object {
        private const val serialVersionUID = -7965937998621858693L
    }
}
