/*
 * Callback receiving a text-information frame's id, value and description.
 */
package com.kakao.tv.player.player.metadata

interface TimedMetaListener {
    fun onTextInformationFrame(
        id: String,
        value: String,
        desc: String
    )
}
