/*
 * Lists the validation results for a link input field, with whether each is an error and the
 * string resource to show, which is null for the valid state.
 */
package com.kakao.rocket.feature.mystore.link.model

import com.kakao.rocket.R

enum class MyStoreLinkInputFieldValidationState(val isError: Boolean, val errorMessage: Int?) {
    VALID(false, null),
    INVALID_FORMAT(true, R.string.mystore_link_error_invalid_format),
    INVALID_CHAR(true, R.string.mystore_link_error_invalid_char),
    INVALID_COMMON(true, R.string.mystore_link_error_empty),
    INVALID_LENGTH(true, R.string.mystore_link_error_max_length),
}
