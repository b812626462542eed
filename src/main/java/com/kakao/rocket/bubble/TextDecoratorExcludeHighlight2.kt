/*
 * Function object of three arguments that clears the highlight for the given searchable id. Its
 * keyword argument is unused, which lets it match the three-argument highlight functions.
 */
package com.kakao.rocket.bubble

import android.view.View
import kotlin.jvm.internal.Lambda

internal object TextDecoratorExcludeHighlight2 : Lambda<Unit>(3), (View, TextDecorator.Companion.SearchableViewId, String) -> Unit {
    override fun invoke(view: View, searchableViewId: TextDecorator.Companion.SearchableViewId, keyword: String) {
        TextDecorator.excludeHighlight(view, searchableViewId)
    }
}
