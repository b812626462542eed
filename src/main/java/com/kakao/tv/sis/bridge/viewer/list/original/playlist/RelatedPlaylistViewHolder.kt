/*
 * Base view holder shared by both sub playlist cards, bound with SubPlaylistItem values.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import android.view.View

import com.kakao.tv.sis.common.LifecycleViewHolder

internal abstract class RelatedPlaylistViewHolder(itemView: View) :
    LifecycleViewHolder<SubPlaylistItem>(itemView)
