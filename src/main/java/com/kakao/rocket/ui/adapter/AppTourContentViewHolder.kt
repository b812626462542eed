/*
 * Holds one tour page's binding and fills in its title, description and background image from an
 * AppTourContentItem each time the page is bound.
 */
package com.kakao.rocket.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.DialogAppTourItemBinding

class AppTourContentViewHolder(private val binding: DialogAppTourItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: AppTourContentItem) {
        with(binding) {
            tvTitle.text = item.title
            tvDescription.text = item.description
            ivAppTourBg.setImageResource(item.imageRes)
        }
    }
}
