package com.kakao.tv.sis.widget

import androidx.recyclerview.widget.RecyclerView
import q2.a_2

/**
 * The binding's root view becomes the RecyclerView item view.
 */
open class BindViewHolder<B : a_2>(binding: B) : RecyclerView.ViewHolder(binding.root)
