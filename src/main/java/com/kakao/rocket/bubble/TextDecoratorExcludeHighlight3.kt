/*
 * Function object of two arguments that clears highlighting from the view and ignores the keyword.
 */
package com.kakao.rocket.bubble

import android.view.View
import kotlin.jvm.internal.Lambda

internal object TextDecoratorExcludeHighlight3 : Lambda<Unit>(2), (View?, String) -> Unit {
    override fun invoke(view: View?, keyword: String) {
        TextDecorator.excludeHighlight(view)
    }
}
