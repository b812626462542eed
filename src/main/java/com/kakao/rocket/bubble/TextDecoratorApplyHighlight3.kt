/*
 * Function object of two arguments that highlights keyword in the view through
 * TextDecorator.applyHighlight.
 */
package com.kakao.rocket.bubble

import android.view.View
import kotlin.jvm.internal.Lambda

internal object TextDecoratorApplyHighlight3 : Lambda<Unit>(2), (View?, String) -> Unit {
    override fun invoke(view: View?, keyword: String) {
        TextDecorator.applyHighlight(view, keyword)
    }
}
