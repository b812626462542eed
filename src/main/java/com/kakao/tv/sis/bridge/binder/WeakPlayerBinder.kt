/*
 * Base for binders that hold their source only weakly; isCollected reports when the source is
 * gone.
 */
package com.kakao.tv.sis.bridge.binder

import java.lang.ref.WeakReference

abstract class WeakPlayerBinder<T>(value: T?) : PlayerBinder {
    private val weakReference = WeakReference<T>(value)

    protected val reference: T? get() = weakReference.get()

    internal val isCollected get() = weakReference.get() == null
}
