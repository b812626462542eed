/*
 * Extension functions on the quick view binding switch it among three states: hidden, a full view
 * showing the author's profile image, message and name from a ChatLog, and a compact mini view.
 * Each state function sets both inner views and the root together, so at most one inner view is
 * visible whenever the root is shown.
 */
package com.kakao.rocket.chatroom.ui.quickview

import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.databinding.ChatlogQuickLayoutBinding

fun ChatlogQuickLayoutBinding.hide() {
    val binding = this
    binding.miniQuickView.visibility = View.GONE
    binding.fullQuickView.visibility = View.GONE
    binding.root.visibility = View.GONE
}

fun ChatlogQuickLayoutBinding.setFullQuickViewVisible(chatLog: ChatLog) {
    val binding = this
    // When the author or URL is null, the default profile image is shown instead.
    Glide.with(binding.root)
        .load(chatLog.author?.profileImageUrl)
        .fallback(R.drawable.img_default_profile)
        .error(R.drawable.img_default_profile)
        .into(binding.image)
    binding.message.text = chatLog.message
    binding.name.text = chatLog.displayName
    binding.fullQuickView.visibility = View.VISIBLE
    binding.miniQuickView.visibility = View.GONE
    binding.root.visibility = View.VISIBLE
}

fun ChatlogQuickLayoutBinding.setMiniQuickViewVisible() {
    val binding = this
    binding.miniQuickView.visibility = View.VISIBLE
    binding.fullQuickView.visibility = View.GONE
    binding.root.visibility = View.VISIBLE
}

/**
 * Both inner views share the one listener, so it fires the same way whichever state is showing.
 */
fun ChatlogQuickLayoutBinding.setOnQuickViewClickListener(listener: View.OnClickListener) {
    val binding = this
    binding.fullQuickView.setOnClickListener(listener)
    binding.miniQuickView.setOnClickListener(listener)
}
