/*
 * Shows a dashboard card's commentable comments as Compose cards inside a RecyclerView row. bind
 * turns each commentable CommentContent into a group UI model and writes it, with a scroll-reset
 * key, into two Compose state holders. The composition set up once in init reads those holders, so
 * each bind recomposes without calling setContent again. Clicks from the card go back out through
 * onItemClick as DashBoardItemClickEvent values. The like path first toggles the like in local
 * state and then sends the event.
 */
package com.kakao.rocket.dashboard.viewholder

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.compose.DashBoardCommentCard
import com.kakao.rocket.dashboard.compose.DashBoardCommentGroupUiModel
import com.kakao.rocket.dashboard.compose.DashBoardCommentItemUiModel
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.CommentContent
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.util.DecoratorUtils
import java.util.Date

class DashBoardCommentComposeViewHolder(
    parent: ViewGroup,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit,
) : BaseDashBoardViewHolder<List<DashBoardContent>>(ComposeViewBinding(createComposeView(parent))) {

    /**
     * The cast throws ClassCastException at construction if itemView is not a ComposeView.
     */
    private val composeView = itemView as ComposeView
    /**
     * Reads of this value inside the composition subscribe to it, so every assignment in bind or
     * in the like handler recomposes the card.
     */
    private val commentGroupsState = mutableStateOf<List<DashBoardCommentGroupUiModel>>(emptyList())
    /**
     * Holds the value passed to key(); the card is rebuilt only when it changes, so two binds with
     * the same timestamp keep the scroll position.
     */
    private val scrollResetKeyState = mutableStateOf(0L)

    init {
        // Runs once per holder; later binds only change the state holders above.
        composeView.setContent {
            RocketTheme(false) {
                renderCommentCards()
            }
        }
    }

    @Composable
    private fun renderCommentCards() {
        // 키가 바뀌면 카드 목록을 새로 구성하여 스크롤 위치를 초기화
        key(scrollResetKeyState.value) {
            DashBoardCommentCard(
                commentGroups = commentGroupsState.value,
                // The card's three callbacks, in order: card click (item), reply write, like.
                onLikeClick = ::onCommentItemClick,
                onReplyClick = ::onReplyWriteClick,
                onAdminReplyClick = ::onCommentLikeClick
            )
        }
    }

    /**
     * Only forwards the event; local state is left as is.
     */
    private fun onCommentItemClick(postId: Long, commentId: Long, channelLiked: Boolean) {
        onItemClick(DashBoardItemClickEvent.CommentItemClickEvent(postId, commentId, channelLiked))
    }

    private fun onReplyWriteClick(postId: Long, commentId: Long) {
        onItemClick(DashBoardItemClickEvent.CommentReplyWriteClickEvent(postId, commentId))
    }

    private fun onCommentLikeClick(postId: Long, commentId: Long, channelLiked: Boolean) {
        // 좋아요 상태와 개수를 화면에 먼저 반영한 뒤 클릭 이벤트를 전달
        commentGroupsState.value = commentGroupsState.value.map { group ->
            group.copy(
                comments = group.comments.map { item ->
                    if (item.commentId == commentId && item.postId == postId) {
                        // A like already set is removed, otherwise one is added. Liked with 3
                        // gives 2, liked with 0 stays 0 through maxOf, not liked with 5 gives 6.
                        val newLikeCount = if (channelLiked) maxOf(0, item.likeCount - 1) else item.likeCount + 1
                        // Only items matching both commentId and postId change; the rest are kept
                        // as they are.
                        item.copy(channelLiked = !channelLiked, likeCount = newLikeCount)
                    } else {
                        item
                    }
                }
            )
        }
        // The event carries the channelLiked value from before the local toggle.
        onItemClick(DashBoardItemClickEvent.CommentLikeClickEvent(postId, commentId, channelLiked))
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Other content types, and comments that are not commentable, are dropped; an empty result
        // shows no groups.
        val commentContents = dashBoardCard.contents.filterIsInstance<CommentContent>().filter { it.commentable }
        commentGroupsState.value = commentContents.map { it.toGroupUiModel() }
        // dataSetTimestamp 변화로 스크롤 위치 리셋
        @Suppress("UNCHECKED_CAST")
        val extra = extraInfo as? Map<String, Any>
        // A null or non-map extraInfo, a missing key or a value that is not a Long all give 0L.
        scrollResetKeyState.value = (extra?.get("dataSetTimestamp") as? Long) ?: 0L
    }

    private fun CommentContent.toGroupUiModel(): DashBoardCommentGroupUiModel {
        // A non-blank title is used as is; otherwise a default title is built from the date chosen
        // by getDate, or "" if there is no date.
        val itemTitle = if (!title.isNullOrBlank()) {
            title ?: ""
        } else {
            getDate()?.let { date ->
                context.getString(
                    R.string.post_list_default_title,
                    DateUtil.getDateStringForPost(date)
                )
            } ?: ""
        }

        // Null comments or items give an empty list. A hidden profile drops the image URL, a
        // missing author uses the unknown-user name, a null replyCount becomes 0, and dormant is
        // true only for an author whose dormant is true.
        val mappedComments = comments?.items?.map { comment -> DashBoardCommentItemUiModel(
            comment.id,
            comment.postId,
            if (comment.hiddenProfile) null else comment.author?.profileImageUrl,
            comment.author?.nickname ?: context.getString(R.string.unknown_user_name),
            DateUtil.formatPostDisplayDate(
                context, comment.createdAt, 0, DateUtil.getDisplayDateFormat(context, comment.createdAt)
            ).toString(),
            DecoratorUtils.getDecoratedTextForTextView(comment.contents).trimEnd().toAnnotatedString(),
            comment.likeCount,
            comment.channelLiked,
            comment.replyCount ?: 0,
            comment.hiddenProfile,
            comment.author?.dormant == true,
            comment.channelReplied,
        ) } ?: emptyList()

        return DashBoardCommentGroupUiModel(
            this.id.toLong(),
            itemTitle,
            mappedComments
        )
    }

    /**
     * Scheduled posts use publishAt, and published or draft posts use createdAt. Any other status
     * gives null, so the title falls back to "".
     */
    private fun CommentContent.getDate(): Date? = when (status) {
        PostStatus.scheduled -> publishAt
        PostStatus.published, PostStatus.draft -> createdAt
        else -> null
    }

    /**
     * Spanned의 ForegroundColorSpan을 Compose SpanStyle로 변환
     */
    private fun CharSequence.toAnnotatedString(): AnnotatedString {
        // Only ForegroundColorSpan is carried over; other span types are lost. Offsets line up
        // because the whole text is appended at position 0.
        if (this is Spanned) {
            return buildAnnotatedString {
                append(this@toAnnotatedString.toString())
                getSpans(0, length, ForegroundColorSpan::class.java).forEach { span ->
                    val start = this@toAnnotatedString.getSpanStart(span)
                    val end = this@toAnnotatedString.getSpanEnd(span)
                    addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                }
            }
        }
        // Plain text with no spans.
        return AnnotatedString(this.toString())
    }

    companion object {
        private fun createComposeView(parent: ViewGroup): ComposeView {
            // Full row width with wrap-content height; the strategy disposes the composition on
            // detach, or when the view is released from the RecyclerView pool.
            return ComposeView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
            }
        }
    }
}
