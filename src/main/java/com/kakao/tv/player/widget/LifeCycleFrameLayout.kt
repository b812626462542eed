/*
 * A FrameLayout base class that drives its own SimpleLifecycleOwner from view events. The owner is
 * created during construction, started on attach to a window and stopped on detach, so subclasses
 * can observe data through lifecycleOwner.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.kakao.tv.player.lifecycle.OnDestroyable
import com.kakao.tv.player.lifecycle.SimpleLifecycleOwner

abstract class LifeCycleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnDestroyable {
    protected val lifecycleOwner: SimpleLifecycleOwner = SimpleLifecycleOwner()
        .apply { onCreated() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner.onStart()
    }

    /**
     * Nothing here calls this, so the owner is destroyed only when a caller invokes onDestroy.
     */
    override fun onDestroy() {
        lifecycleOwner.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner.onStop()
    }
}
