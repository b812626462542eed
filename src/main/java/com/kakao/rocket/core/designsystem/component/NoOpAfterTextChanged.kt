/*
 * Empty afterTextChanged lambda, usable wherever that callback must be supplied.
 */
package com.kakao.rocket.core.designsystem.component

import android.text.Editable

internal val NoOpAfterTextChanged = { _: Editable? ->
}
