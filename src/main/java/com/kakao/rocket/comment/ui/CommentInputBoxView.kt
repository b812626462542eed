/*
 * Reusable comment input row: profile image, edit text and send button from an inflated layout.
 * The host drives it through setters and a send callback that receives the current text.
 * blockInput turns it into a read-only, single-line field whose clicks go to an overlay, and
 * setText then keeps such a field scrolled to its start.
 */
package com.kakao.rocket.comment.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.databinding.ViewCommentInputBoxBinding

class CommentInputBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this FrameLayout on inflate, so the inflated views live inside it.
     */
    private val binding = ViewCommentInputBoxBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    val editText = binding.commentInput
    val profileView: SquircleImageView = binding.profileView

    init {
        val tint = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.dayonly_blue500s),
        )

        // mutate() gives this view its own drawable state, so tinting the selection handles leaves
        // shared instances unchanged. Each handle getter may return null.
        editText.textSelectHandle?.mutate()?.setTintList(tint)
        editText.textSelectHandleLeft?.mutate()?.setTintList(tint)
        editText.textSelectHandleRight?.mutate()?.setTintList(tint)
    }

    fun setProfileImage(profileImageUrl: String?) {
        // Null or empty shows the default image directly. Otherwise Glide loads the URL, using the
        // same default as placeholder and on error.
        if (profileImageUrl.isNullOrEmpty()) {
            profileView.setImageResource(R.drawable.img_default_profile)
        } else {
            Glide.with(profileView)
                .load(profileImageUrl)
                .placeholder(R.drawable.img_default_profile)
                .error(R.drawable.img_default_profile)
                .centerCrop()
                .into(profileView)
        }
    }

    fun blockInput(onBlockedAreaClicked: (View) -> Unit) {
        // The blocker view takes the clicks while the edit text is disabled and unfocusable.
        // Single-line mode with the cursor and scroll reset shows the start of any text.
        binding.messageEditTextBlocker.isVisible = true
        binding.messageEditTextBlocker.setOnClickListener { onBlockedAreaClicked(it) }

        editText.apply {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
            maxLines = 1
            setSelection(0)
            scrollTo(0, 0)
        }
    }

    fun setProfileImage(resId: Int) {
        profileView.setImageResource(resId)
    }

    fun clearText() {
        binding.commentInput.text?.clear()
    }

    /**
     * Never null: a missing Editable yields an empty string.
     */
    fun getText(): String = binding.commentInput.text?.toString().orEmpty()

    fun hideProfile() {
        profileView.isVisible = false
    }

    fun setHint(hint: String) {
        binding.commentInput.hint = hint
    }

    fun setOnProfileClickListener(listener: () -> Unit) {
        profileView.setOnClickListener { listener() }
    }

    fun setOnSendClickListener(listener: (String) -> Unit) {
        // The listener gets the text at click time; checking whether it is blank is left to the
        // caller.
        binding.sendButton.setOnClickListener {
            listener(getText())
        }
    }

    fun setSendButtonEnabled(enabled: Boolean) {
        // Besides the enabled state, swaps the background and icon tint so the look matches.
        binding.sendButton.isEnabled = enabled

        if (enabled) {
            binding.sendButton.setBackgroundResource(
                R.drawable.bg_comment_send_button_active,
            )
            binding.sendButton.setColorFilter(
                context.getColor(R.color.daynight_gray900s),
            )
        } else {
            binding.sendButton.setBackgroundResource(
                R.drawable.bg_comment_send_button_inactive,
            )
            binding.sendButton.setColorFilter(
                context.getColor(R.color.daynight_gray400s),
            )
        }
    }

    fun setText(text: String) {
        binding.commentInput.setText(text)

        // Only for single-line fields, such as after blockInput. Posted so the selection and
        // scroll reset apply after the text change has been handled.
        if (binding.commentInput.maxLines == 1) {
            binding.commentInput.post {
                binding.commentInput.setSelection(0)
                binding.commentInput.scrollTo(0, 0)
            }
        }
    }

    fun showProfile() {
        profileView.isVisible = true
    }
}
