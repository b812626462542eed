/*
 * Empty beforeTextChanged lambda matching CallbackTextWatcher's four-argument callback type.
 */
package com.kakao.rocket.core.designsystem.component

internal val NoOpBeforeTextChanged = { _: CharSequence?, _: Int, _: Int, _: Int ->
}
