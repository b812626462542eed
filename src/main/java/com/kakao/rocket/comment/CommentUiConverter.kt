/*
 * Turns `Comment` domain objects into the UI models for top-level comments and for replies,
 * reading only string resources from the held `Context`. Each conversion runs the raw contents
 * through `DecoratorUtils` and turns the result into an `AnnotatedString` that keeps only its
 * foreground colours. It then maps the status code to an optional restriction message, formats
 * positive counts and turns the creation time into a short relative label. The list variants
 * convert item by item and keep input order. `postProcessForCommentBlock` recomputes only the
 * restriction message from a model's current status.
 */
package com.kakao.rocket.comment

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.kakao.rocket.R
import com.kakao.rocket.model.Comment
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel.CommentUiModel
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel.SubCommentUiModel
import com.kakao.rocket.ui.comment.util.SocialFormattingUtils
import com.kakao.rocket.util.DecoratorUtils

/**
 * Converter that transforms [Comment] domain models to comment UI models.
 */
internal class CommentUiConverter(
    private val context: Context,
) {

    /**
     * Formats a timestamp as a short relative time.
     */
    private fun formatDisplayDate(timestamp: Long): String {
        // A zero timestamp yields an empty label instead of a time about 56 years back.
        if (timestamp == 0L) return ""

        val now = System.currentTimeMillis()
        // A timestamp in the future gives a negative diff, which falls into the first branch and
        // reads as "just now".
        val diff = now - timestamp

        // Branches are checked in ascending order and each divides by its own unit with
        // truncation: 90 minutes (5,400,000 ms) gives 1 hour, and 20 days (1,728,000,000 ms) gives
        // 2 weeks.
        return when {
            diff < 60_000 -> context.getString(R.string.social_time_just_now)
            diff < 3_600_000 -> context.getString(R.string.social_time_minutes_short, (diff / 60_000).toInt())
            diff < 86_400_000 -> context.getString(R.string.social_time_hours_short, (diff / 3_600_000).toInt())
            diff < 604_800_000 -> context.getString(R.string.social_time_days_short, (diff / 86_400_000).toInt())
            // Since a month here is 30 days, diffs of 28 or 29 days still show as 4 weeks.
            diff < MONTH_IN_MILLIS -> context.getString(R.string.social_time_weeks_short, (diff / 604_800_000).toInt())
            // Because 12 such months are shorter than a year, a 362-day diff shows as 12 months,
            // not 1 year.
            diff < YEAR_IN_MILLIS -> context.getString(R.string.social_time_months_short, (diff / MONTH_IN_MILLIS).toInt())
            else -> context.getString(R.string.social_time_years_short, (diff / YEAR_IN_MILLIS).toInt())
        }
    }

    // Maps a comment status code to the message shown for a restricted comment.
    private fun getRestrictionContent(status: String): AnnotatedString? {
        // Matching is exact and case-sensitive, and any unlisted status counts as unrestricted,
        // which callers detect by the null result.
        return when (status) {
            "T" -> AnnotatedString(context.getString(R.string.social_comment_blind_temporarily_moderation_message))
            "L", "D" -> AnnotatedString(context.getString(R.string.social_comment_harmful_moderation_message))
            "B" -> AnnotatedString(context.getString(R.string.comment_restriction_blocked))
            else -> null
        }
    }

    /**
     * Converts CharSequence (possibly Spanned) to AnnotatedString
     * Preserves ForegroundColorSpan colors
     */
    private fun CharSequence.toAnnotatedString(): AnnotatedString {
        // Plain text carries no spans, so it is wrapped directly.
        if (this !is Spanned) {
            return AnnotatedString(this.toString())
        }

        return buildAnnotatedString {
            // The full text is appended at offset 0, so span start and end indices from the
            // `Spanned` line up with `AnnotatedString` offsets unchanged.
            append(this@toAnnotatedString.toString())

            // Apply ForegroundColorSpan colors
            val spans = getSpans(0, length, ForegroundColorSpan::class.java)
            // Only `ForegroundColorSpan` is read, so any other span type in the decorated text is
            // dropped.
            for (span in spans) {
                addStyle(
                    style = SpanStyle(color = Color(span.foregroundColor)),
                    start = getSpanStart(span),
                    end = getSpanEnd(span)
                )
            }
        }
    }

    fun toUiModel(comment: Comment, creatorProfileId: Long? = null): CommentUiModel {
        // This is false when no creator id is given or the comment has no author, because a null
        // author id never equals a non-null id.
        val isCreatorComment = creatorProfileId != null && comment.author?.id == creatorProfileId
        val decoratedContent = DecoratorUtils.getDecoratedTextForTextView(comment.contents)
        // Restriction decides the content fields: unrestricted text goes to content, restricted
        // text only to originalContent, so exactly one of them is set.
        val restrictionContent = getRestrictionContent(comment.status)

        // Zero counts become null so no count text is shown, while `rawLikeCount` and
        // `rawReplyCount` keep the numbers. A hidden profile drops the image URL, and a missing
        // author falls back to the unknown-nickname string.
        return CommentUiModel(
            commentId = comment.id.toString(),
            nickname = comment.author?.nickname ?: context.getString(R.string.social_comment_unknown_nickname),
            showPungBorder = false,
            isCreator = isCreatorComment,
            isVerified = false,
            content = if (restrictionContent == null) decoratedContent.toAnnotatedString() else null,
            isPinned = comment.pinned ?: false,
            isLiked = comment.liked,
            isCreatorLiked = comment.channelLiked,
            likeCount = if (comment.likeCount > 0) SocialFormattingUtils.formatCount(comment.likeCount.toLong()) else null,
            replyCount = comment.replyCount?.takeIf { it > 0 }?.let { SocialFormattingUtils.formatCount(it.toLong()) },
            isCreatorReplied = comment.channelReplied ?: false,
            isExpandSubCommentsButtonVisible = (comment.replyCount ?: 0) > 0,
            createdAt = formatDisplayDate(comment.createdAt),
            isLoadingSubComments = false,
            restrictionContent = restrictionContent,
            profileImageUrl = if (comment.hiddenProfile) null else comment.author?.profileImageUrl,
            isDormant = comment.author?.dormant ?: false,
            isHiddenProfile = comment.hiddenProfile,
            status = comment.status,
            originalContent = if (restrictionContent != null) decoratedContent.toAnnotatedString() else null,
            rawLikeCount = comment.likeCount,
            rawReplyCount = comment.replyCount ?: 0,
            managerName = comment.managerName
        )
    }

    fun toUiModels(comments: List<Comment>, creatorProfileId: Long? = null): List<CommentUiModel> {
        // Every comment gets the same creator id, so creator marking is judged against one profile
        // for the whole list.
        return comments.map { toUiModel(it, creatorProfileId) }
    }

    /**
     * Unlike top-level comments, a reply always fills `content` with its decorated text, whatever
     * its restriction.
     */
    fun toSubCommentUiModel(
        comment: Comment,
        parentCommentId: Long,
        creatorProfileId: Long? = null
    ): SubCommentUiModel {
        // Same creator check as for top-level comments, null-safe on author and creator id.
        val isCreatorComment = creatorProfileId != null && comment.author?.id == creatorProfileId
        val decoratedContent = DecoratorUtils.getDecoratedTextForTextView(comment.contents)
        val restrictionContent = getRestrictionContent(comment.status)

        // parentCommentId holds the parent comment's id and commentId this reply's own id. Statuses D, L and
        // T block replying, but a blocked ("B") reply can still be answered.
        return SubCommentUiModel(
            parentCommentId = parentCommentId.toString(),
            commentId = comment.id.toString(),
            nickname = comment.author?.nickname ?: context.getString(R.string.social_comment_unknown_nickname),
            showPungBorder = false,
            isCreator = isCreatorComment,
            isVerified = false,
            content = decoratedContent.toAnnotatedString(),
            isLiked = comment.liked,
            isCreatorLiked = comment.channelLiked,
            likeCount = if (comment.likeCount > 0) SocialFormattingUtils.formatCount(comment.likeCount.toLong()) else null,
            createdAt = formatDisplayDate(comment.createdAt),
            restrictionContent = restrictionContent,
            replyToNickname = comment.replyToNickname,
            rawLikeCount = comment.likeCount,
            profileImageUrl = if (comment.hiddenProfile) null else comment.author?.profileImageUrl,
            isDormant = comment.author?.dormant ?: false,
            isHiddenProfile = comment.hiddenProfile,
            managerName = comment.managerName,
            status = comment.status,
            showReplyButton = !listOf("D", "L", "T").contains(comment.status)
        )
    }

    /**
     * After a block or unblock changed a comment's status, the restriction message follows the new
     * status (null when unrestricted).
     */
    fun postProcessForCommentBlock(model: CommentUiModel): CommentUiModel =
        model.copy(restrictionContent = getRestrictionContent(model.status))

    /**
     * Only the restriction message is refreshed; `showReplyButton` keeps the value computed from
     * the status at conversion time.
     */
    fun postProcessForCommentBlock(model: SubCommentUiModel): SubCommentUiModel =
        model.copy(restrictionContent = getRestrictionContent(model.status))

    fun toSubCommentUiModels(
        comments: List<Comment>,
        parentCommentId: Long,
        creatorProfileId: Long? = null
    ): List<SubCommentUiModel> {
        // The parent id is shared by every reply in the list, so the list must hold replies to a
        // single comment.
        return comments.map { toSubCommentUiModel(it, parentCommentId, creatorProfileId) }
    }

    /**
     * A month is fixed at 30 days and a year at 365, used both as branch limits and as divisors in
     * `formatDisplayDate`.
     */
    companion object {
        private const val MONTH_IN_MILLIS = 30L * 24 * 60 * 60 * 1000    // 2,592,000,000ms
        private const val YEAR_IN_MILLIS = 365L * 24 * 60 * 60 * 1000    // 31,536,000,000ms
    }
}
