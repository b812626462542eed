/*
 * Safe number actions, each carrying its lowercase string value.
 */
package com.kakao.rocket.feature.mystore.phonenum.model

enum class SafeNumberReviseState(val value: String) {
    REGISTER("register"),
    RE_REGISTER("re_register"),
    DELETE("delete"),
    NONE("none"),
}
