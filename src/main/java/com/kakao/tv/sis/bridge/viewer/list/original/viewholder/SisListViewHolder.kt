/*
 * Common base for the original list's row holders, fixing the bound item type to SisListItem.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.View

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.common.LifecycleViewHolder

internal abstract class SisListViewHolder(itemView: View) : LifecycleViewHolder<SisListItem>(itemView)
