/*
 * Supplies a preview's optional caption decorators and origin URL.
 */
package com.kakao.rocket.ui.preview

import com.kakao.rocket.model.Decorator

interface PreviewItem {
    fun getCaption(): List<Decorator>?
    fun getOriginUrl(): String?
}
