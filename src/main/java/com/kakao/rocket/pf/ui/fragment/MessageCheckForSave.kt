/*
 * Contract for answering a Boolean save check on demand.
 */
package com.kakao.rocket.pf.ui.fragment

interface MessageCheckForSave {
    fun checkForSave(): Boolean
}
