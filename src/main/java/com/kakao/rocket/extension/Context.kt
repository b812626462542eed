/*
 * Context helpers that find the hosting Activity and read colors and drawables through
 * ContextCompat so the calls also work on older API levels.
 */
package com.kakao.rocket.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

val Context.activity: Activity?
    get() {
        var context = this
        // Unwraps baseContext layers until an Activity turns up; returns null once it reaches a
        // context that is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

fun Context.getCompatColor(id: Int) = ContextCompat.getColor(this, id)

fun Context.getCompatDrawable(drawableId: Int): Drawable? = ContextCompat.getDrawable(this, drawableId)
