/*
 * Lists quiz layout choices, each tied to a string resource for its display label.
 */
package com.kakao.rocket.message

import androidx.annotation.StringRes
import com.kakao.rocket.R

enum class LayoutType(@StringRes val stringResource: Int) {
    list(R.string.message_content_quiz_layout_type_list),
    tile(R.string.message_content_quiz_layout_type_tile),
}
