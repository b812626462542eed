/*
 * Lists the easing curves by name. The companion converts in both directions between the constants
 * and their string names, and unknown names fall back to LINEAR.
 */
package com.kakao.tv.tool.util

enum class Easing {
    LINEAR,
    SIN_IN,
    SIN_OUT,
    SIN_IN_OUT,
    QUAD_IN,
    QUAD_OUT,
    QUAD_IN_OUT,
    CUBIC_IN,
    CUBIC_OUT,
    CUBIC_IN_OUT,
    QUART_IN,
    QUART_OUT,
    QUART_IN_OUT,
    QUINT_IN,
    QUINT_OUT,
    QUINT_IN_OUT,
    EXP_IN,
    EXP_OUT,
    EXP_IN_OUT,
    CIRC_IN,
    CIRC_OUT,
    CIRC_IN_OUT,
    BACK_IN,
    BACK_OUT,
    BACK_IN_OUT,
    ELASTIC_IN,
    ELASTIC_OUT,
    ELASTIC_IN_OUT,
    BOUNCE_IN,
    BOUNCE_OUT,
    BOUNCE_IN_OUT;

    companion object {
        fun names(): Array<String> {
            // The names come out in declaration order, so index 0 is "LINEAR".
            return Array(values().size) {
                values()[it].name
            }
        }

        fun type(name: String): Easing {
            return values().firstOrNull {
                it.name == name
            } ?: LINEAR
        }
    }


}
