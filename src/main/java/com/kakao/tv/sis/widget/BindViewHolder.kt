/*
 * Generic RecyclerView view holder built from any view binding's root view.
 */
package com.kakao.tv.sis.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The binding is a plain constructor parameter, so subclasses must keep it themselves.
 */
open class BindViewHolder<B : ViewBinding>(binding: B) : RecyclerView.ViewHolder(binding.root)
