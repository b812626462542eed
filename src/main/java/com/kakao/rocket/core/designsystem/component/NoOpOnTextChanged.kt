/*
 * Empty onTextChanged lambda; all arguments are ignored, nothing happens.
 */
package com.kakao.rocket.core.designsystem.component

internal val NoOpOnTextChanged = { _: CharSequence?, _: Int, _: Int, _: Int ->
}
