package com.kakao.rocket.feature.mystore.additionalinfo.ui

import androidx.recyclerview.widget.DiffUtil

class TagDiffCallback : DiffUtil.ItemCallback<LocalTag>() {
    override fun areItemsTheSame(
        oldItem: LocalTag,
        newItem: LocalTag
    ): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: LocalTag,
        newItem: LocalTag
    ): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}

/**
 * Items are matched by name only: tagName for Tag, item for SuggestTag.
 */
fun LocalTag.areItemsTheSame(other: LocalTag): Boolean {
    return when (this) {
        is Tag -> {
            other is Tag && tagName == other.tagName
        }
        is SuggestTag -> {
            other is SuggestTag && item == other.item
        }
    }
}

/**
 * For Tag this is the same check as identity, so a change in any field other than tagName does not
 * cause a rebind.
 */
fun LocalTag.areContentsTheSame(other: LocalTag): Boolean {
    return when (this) {
        is Tag -> other is Tag && this.tagName == other.tagName
        is SuggestTag -> other is SuggestTag && this.item == other.item &&
            this.highlighted.areContentsTheSame(other.highlighted)
    }
}

/**
 * Compares the lists element by element using list equality. For example, [[0,2]] against [[0,2]]
 * gives true.
 */
private fun List<List<Int>>.areContentsTheSame(other: List<List<Int>>): Boolean {
    if (this.size != other.size) return false
    for (i in this.indices) {
        if (this[i] != other[i]) {
            return false
        }
    }
    return true
}
