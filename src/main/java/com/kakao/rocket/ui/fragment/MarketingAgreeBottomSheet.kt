package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.View
import com.kakao.rocket.core.designsystem.component.CheckBox
import com.kakao.rocket.extension.Views

/**
 * A null agreement hides the box; checkedOrNull() then reads it back as null.
 */
private fun CheckBox.applyAgreement(agreed: Boolean?) {
    Views.visibleOrGone(this, agreed != null)
    isChecked = agreed == true
}

private fun CheckBox.checkedOrNull(): Boolean? {
    return if (visibility == View.VISIBLE) isChecked else null
}

/**
 * A null value writes no key, so getNullableBoolean returns null for it.
 */
private fun Bundle.putNullableBoolean(key: String, value: Boolean?) {
    value?.let { putBoolean(key, it) }
}

private fun Bundle.getNullableBoolean(key: String): Boolean? {
    return if (containsKey(key)) getBoolean(key) else null
}
