/*
 * Binds one comment row: its nickname, a short date, the text with clickable time links and an
 * optional emoticon. The more button and time links report back to CommentAdapter.Owner.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.kakao.tv.sis.binding.shortFormDate
import com.kakao.tv.sis.binding.timeLinkText
import com.kakao.tv.sis.data.repository.Comment
import com.kakao.tv.sis.databinding.KtvItemOriginalCommentBinding
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.sis.widget.BindViewHolder

internal class CommentViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    private val owner: CommentAdapter.Owner,
    private val binding: KtvItemOriginalCommentBinding
) : BindViewHolder<KtvItemOriginalCommentBinding>(binding) {
    /**
     * Set on each bind so the click listener registered once in init always acts on the current
     * comment.
     */
    private var data: Comment? = null
    fun getEmoticonId() = data?.emoticon

    init {
        binding.textComment.run {
            // A LinkMovementMethod is needed for the link spans added by timeLinkText to respond
            // to taps.
            setLinksClickable(true)
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Debounced, so a quick second tap does not open a second context menu.
        binding.btnMore.clickWithDebounceFirst {
            data?.let { owner.popupCommentContextMenu(it) }
        }
    }

    fun bind(comment: Comment) = with(binding) {
        data = comment

        imageThumbnail.visibility = if (comment.emoticon != null) View.VISIBLE else View.GONE
        // An empty comment text hides the text view, so an emoticon-only comment shows just the
        // image.
        textComment.visibility = if (comment.text.isEmpty()) View.GONE else View.VISIBLE
        textComment.timeLinkText(comment.text, owner.linkTimeListener)

        textNickname.text = comment.user.displayName
        textTime.shortFormDate(comment.timestamp)

        comment.emoticon?.let { owner.loadEmoticon(imageThumbnail, it) }
    }
}
