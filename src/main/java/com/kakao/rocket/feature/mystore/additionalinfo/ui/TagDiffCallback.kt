/*
 * Lets a RecyclerView list adapter decide how LocalTag lists changed, by passing each check to
 * shared functions.
 */
package com.kakao.rocket.feature.mystore.additionalinfo.ui

import androidx.recyclerview.widget.DiffUtil

class TagDiffCallback : DiffUtil.ItemCallback<LocalTag>() {
   // Delegates to the top-level comparison functions of MyStoreTagViewModel.kt
   override fun areItemsTheSame(oldItem: LocalTag, newItem: LocalTag): Boolean {
      // The full package path is required here, because a bare areItemsTheSame call would resolve
      // to this override and recurse forever.
      return com.kakao.rocket.feature.mystore.additionalinfo.ui.areItemsTheSame(oldItem, newItem)
   }

   override fun areContentsTheSame(oldItem: LocalTag, newItem: LocalTag): Boolean {
      return com.kakao.rocket.feature.mystore.additionalinfo.ui.areContentsTheSame(oldItem, newItem)
   }
}
