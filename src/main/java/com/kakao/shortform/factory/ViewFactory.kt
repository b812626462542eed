/*
 * Base for factories that build a typed view from a context and an optional type id.
 */
package com.kakao.shortform.factory

import android.content.Context
import android.view.View

abstract class ViewFactory<VIEW : View> : Factory {
    abstract fun create(context: Context, @Factory.Type id: String? = null): VIEW
}
