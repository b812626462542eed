/*
 * Holds serializable music data and builds a short label from its type, count and description.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
class Music {

    var count: Int = 0

    var description: String? = null

    var id: Int? = null

    var key: String? = null

    var type: MusicType? = null

    fun getDescriptionString(): String {

        val sb = StringBuilder()
        // Both album types take the album label whatever count is, so count only matters for song
        // types.
        if (MusicType.melon_play_album == type || MusicType.melon_show_album == type) {
            sb.append("앨범")
        } else {
            if (count > 1) {
                sb.append("복수곡")
            } else {
                sb.append("단일곡")
            }
        }
        sb.append("/")
        // A null type falls to the else branches: a single or multiple-song label with the detail
        // label.
        if (MusicType.melon_play_album == type || MusicType.melon_play_song == type) {
            sb.append("재생")
        } else {
            sb.append("상세")
        }


        // A melon_show_song with count 3 and description "x" gives "복수곡/상세 : x". A null
        // description prints as "null".
        return sb.append(" : $description").toString()
    }

    @Serializable
    enum class MusicType() {
        melon_play_song, melon_play_album, melon_show_song, melon_show_album
    }

}
