/*
 * Extension helpers that get a LayoutInflater from a context or view group, and read dimension
 * pixel sizes and colors from resources lazily.
 */
package com.kakao.tv.sis.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

internal val ViewGroup.layoutInflater: LayoutInflater
    get() = context.layoutInflater

internal val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

internal fun Context.dp(@DimenRes id: Int): Lazy<Int> = lazy { resources.getDimensionPixelSize(id) }

internal fun View.dp(@DimenRes id: Int): Lazy<Int> = context.dp(id)

/**
 * The resource is read only when the value is first accessed. requireContext runs at that point,
 * so the fragment must be attached by then or it throws.
 */
internal fun Fragment.dp(@DimenRes id: Int): Lazy<Int> = lazy { requireContext().resources.getDimensionPixelSize(id) }

internal fun Fragment.color(@ColorRes id: Int): Lazy<Int> = lazy { ContextCompat.getColor(requireContext(), id) }
