/*
 * Holds a category's id and name, its parent's, and a flag.
 */
package com.kakao.rocket.feature.mystore.core.model

data class TalkChannel(
    val cateId: Any,
    val cateName: Any,
    val parentCateId: Any,
    val parentCateName: Any,
    val requiredYn: String
)
