package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.PhonemeUtils

/**
 * Returns a copy whose name highlights the first keyword match. With no match, the name is kept
 * unchanged.
 */
fun CheckboxItemEntity.isMatch(keyword: String): CheckboxItemEntity {
    val match = PhonemeUtils.searchFirstKeyword(name.toString(), keyword)
    val name: CharSequence = match?.let {
        KStringUtils.getStringOfColoredSubString(this.name.toString(), match, R.color.point_color)
    } ?: this.name
    return CheckboxItemEntity(id, name, isChecked)
}
fun CheckboxItemEntity.setCheckState(checked: Boolean): CheckboxItemEntity = CheckboxItemEntity(id, name, checked)
