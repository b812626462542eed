/*
 * Declares the lifecycle hooks each holder must implement. LifecycleListAdapter forwards attach,
 * detach, recycle and destroy to them but never calls the two visibility hooks.
 */
package com.kakao.shortform.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewOwnerHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onViewVisibleToWindow()
    abstract fun onViewInVisibleToWindow()
    abstract fun onViewAttachedToWindow()
    abstract fun onViewDetachedFromWindow()
    abstract fun onViewRecycled()
    abstract fun onDestroy()
}
