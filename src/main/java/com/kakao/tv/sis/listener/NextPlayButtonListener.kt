/*
 * Callback contract for reacting to a click on the next-play button.
 */
package com.kakao.tv.sis.listener

interface NextPlayButtonListener {
    fun onClickedNextPlayButton()
}
