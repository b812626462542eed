package com.kakao.adfit.nativead

import com.kakao.adfit.exposure.Disposable

/**
 * One binding of an ad's part to a view. It is active from creation until disposed; disposing
 * releases it once.
 */
internal abstract class BaseDescriptionBinder : Disposable {
    @Volatile
    private var disposed = false

    fun isActive(): Boolean = !disposed

    fun isBound(): Boolean = !disposed

    fun isAttached(): Boolean = !disposed

    override fun isDisposed(): Boolean = disposed

    override fun dispose() {
        if (disposed) return
        disposed = true
        release()
    }

    /**
     * Undoes what the binding did to its view.
     */
    protected open fun release() {
        onRelease()
    }

    protected open fun onRelease() {}

    open fun onBind() {}
}
