/*
 * Returns a new radio item whose name has the text PhonemeUtils finds for the keyword colored with
 * point_color, or the unchanged name when nothing is found; id and flags carry over.
 */
@file:JvmName("ChatRoomRadioSelectViewModelKt")

package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.PhonemeUtils

fun RadioItemEntity.isMatch(keyword: String): RadioItemEntity {
    val firstKeyword = PhonemeUtils.searchFirstKeyword(name.toString(), keyword)
    val coloredName = firstKeyword?.let {
        KStringUtils.getStringOfColoredSubString(name.toString(), it,
            R.color.point_color)
    } ?: name

    return RadioItemEntity(id, coloredName, isChecked, isActivated)
}
