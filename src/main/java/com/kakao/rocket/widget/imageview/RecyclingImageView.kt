/*
 * An image view that tells RecyclingBitmapDrawable instances whether they are displayed each time
 * its drawable changes, including drawables nested in LayerDrawable layers. On attach it records
 * whether it sits inside a RecyclerView or ListView; outside such lists, detaching clears a
 * RecyclingBitmapDrawable. It also holds a string key for matching and passes size changes to an
 * optional listener.
 */
package com.kakao.rocket.widget.imageview

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.widget.ListView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import org.apache.commons.lang3.StringUtils

open class RecyclingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    interface RecyclingImageViewListener {
        fun onSizeChanged(view: View, w: Int, h: Int, oldw: Int, oldh: Int)
    }

    private var isRecyclerViewChild: Boolean = false

    private var listener: RecyclingImageViewListener? = null
    var key: String? = null

    private fun isRecyclerView(parent: ViewParent?): Boolean = if (parent is RecyclerView) true else parent is ListView

    /**
     * Recurses into each LayerDrawable layer, so nested layers are reached too; other drawable
     * types are ignored.
     */
    private fun notifyDrawable(drawable: Drawable?, isDisplayed: Boolean) {
        if (drawable is RecyclingBitmapDrawable) {
            drawable.setIsDisplayed(isDisplayed)
        } else if (drawable is LayerDrawable) {
            var length = drawable.numberOfLayers
            var i = 0
            while (i < length) {
                notifyDrawable(drawable.getDrawable(i), isDisplayed)
                i++
            }
        }
    }

    /**
     * A null or empty key on this view never matches, even when the argument is also null or
     * empty.
     */
    fun hasEqualKey(key: String?): Boolean {
        return !StringUtils.isEmpty(this.key) && StringUtils.equals(this.key, key)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rootView = rootView
        if (rootView != null) {
            var parent = this.parent
            // Walks up the ancestors until it reaches the root or a null parent; the first
            // RecyclerView or ListView it finds sets the flag and ends the method.
            while (parent != rootView && parent != null) {
                if (isRecyclerView(parent)) {
                    isRecyclerViewChild = true
                    return
                }
                parent = parent.parent
            }
        }
        this.isRecyclerViewChild = false
    }

    override fun onDetachedFromWindow() {
        if (isRecyclerViewChild) {
            super.onDetachedFromWindow()
        } else {
            // Inside a recycling list the drawable stays set; elsewhere setImageDrawable(null)
            // runs the notification that marks it not displayed.
            if (drawable is RecyclingBitmapDrawable) {
                setImageDrawable(null)
            }
            super.onDetachedFromWindow()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        listener?.onSizeChanged(this, w, h, oldw, oldh)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // The previous drawable is read before super replaces it. This lets it be marked not
        // displayed after the new one is marked displayed.
        val previousDrawable = getDrawable()
        super.setImageDrawable(drawable)
        notifyDrawable(drawable, true)
        notifyDrawable(previousDrawable, false)
    }

    fun setListener(listener: RecyclingImageViewListener?) {
        this.listener = listener
    }
}
