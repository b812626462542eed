/*
 * Function object taking a view, a searchable id and a keyword that calls
 * TextDecorator.Companion's three-argument applyHighlight by reflection. The method is looked up
 * and made accessible again on every call. Any exception it throws arrives wrapped in
 * InvocationTargetException.
 */
package com.kakao.rocket.bubble

import android.view.View
import kotlin.jvm.internal.Lambda

internal object TextDecoratorApplyHighlight4 : Lambda<Unit>(3), (View, TextDecorator.Companion.SearchableViewId, String) -> Unit {
    override fun invoke(view: View, searchableViewId: TextDecorator.Companion.SearchableViewId, keyword: String) {
        // this overload is private to TextDecorator.Companion
        TextDecorator.Companion::class.java.getDeclaredMethod("applyHighlight", View::class.java, TextDecorator.Companion.SearchableViewId::class.java, String::class.java).apply {
            isAccessible = true
        }.invoke(TextDecorator.Companion, view, searchableViewId, keyword)
    }
}
