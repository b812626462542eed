/*
 * Holds the child views of one photo cell in a multi-photo bubble. Each view is looked up once,
 * when the holder is created, so binding code can reuse them without searching the layout again.
 */
package com.kakao.rocket.bubble.multiphoto

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.widget.imageview.RoundedImageView

/**
 * Every ID must be in the inflated item layout, or the non-null property throws when the holder is
 * built.
 */
class MultiPhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val img: RoundedImageView = itemView.findViewById(R.id.thumbnail)
    val foreground: RoundedImageView = itemView.findViewById(R.id.foreground)
    val imgExpired: ImageView = itemView.findViewById(R.id.expired)
    val imgGif: ImageView = itemView.findViewById(R.id.gif_indicator)
    val commentIcon: ImageView = itemView.findViewById(R.id.comment_icon)
}
