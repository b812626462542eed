/*
 * Fixes the holder item type to ListItem, the base of every holder that ShortFormAdapter builds.
 */
package com.kakao.shortform.adapter

import android.view.View
import com.kakao.shortform.data.domain.ListItem

abstract class ListViewHolder(itemView: View) : LifecycleViewHolder<ListItem>(itemView)
