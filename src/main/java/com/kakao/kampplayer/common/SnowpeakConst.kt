/*
 * Holds a single string constant, "pt", used as a query parameter key.
 */
package com.kakao.kampplayer.common

object SnowpeakConst {
    const val EDGE_QUERY_PARAM_KEY_PLAYTYPE = "pt"
}
