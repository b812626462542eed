/*
 * Renders one row of the post detail comment list by index, picking a top-level comment, a reply,
 * a load-more/collapse control or a loading spinner by the row's model type. Comments and replies
 * get top and bottom padding computed from the models just before and after the row. Each row
 * wraps its avatars in composable lambdas that build the comment, reply or creator image wrappers.
 * A non-blank restrictionContent switches comments and replies to their restricted composables.
 * The callbacks and the channel image URL are held as fields and shared by every row this instance
 * renders.
 */
package com.kakao.rocket.post.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.comment.RocketCommentCallbacks
import com.kakao.rocket.comment.RocketLoadMoreOrCollapseCallbacks
import com.kakao.rocket.comment.RocketSubCommentCallbacks
import com.kakao.rocket.ui.comment.ui.CommentBaseUiModel
import com.kakao.rocket.ui.comment.ui.SocialCollapseSubComment
import com.kakao.rocket.ui.comment.ui.SocialComment
import com.kakao.rocket.ui.comment.ui.SocialCommentLoadingProgressIndicator
import com.kakao.rocket.ui.comment.ui.SocialRestrictedComment
import com.kakao.rocket.ui.comment.ui.SocialRestrictedSubComment
import com.kakao.rocket.ui.comment.ui.SocialSubComment

/** Renders one comment list row; vertical spacing depends on the neighbouring rows. */
class PostDetailItemContent(
    private val items: List<CommentBaseUiModel>,
    private val previewComments: List<CommentBaseUiModel>,
    private val commentCallbacks: RocketCommentCallbacks,
    private val subCommentCallbacks: RocketSubCommentCallbacks,
    private val loadMoreCallbacks: RocketLoadMoreOrCollapseCallbacks,
    private val channelProfileImageUrl: String
) {
    /**
     * Reads the row model from items, so index must be within items or items[index] throws.
     * Neighbours are read from previewComments at index minus one and index plus one, and
     * getOrNull turns any position off either end into null.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val model = items[index]
        val previousItem = previewComments.getOrNull(index - 1)
        val nextItem = previewComments.getOrNull(index + 1)
        val defaultProfileRes = R.drawable.img_default_profile
        when {
            model is CommentBaseUiModel.CommentUiModel -> {
                // A comment with no previous row sits closer to the top: the first row gets 10 dp
                // and every later one gets 16 dp.
                val topPadding = if (previousItem == null) {
                    10.dp
                } else {
                    16.dp
                }
                // The bottom gap depends on what follows. A comment followed by a reply gets 10 dp
                // so the reply stays close to it. A following load-more/collapse control gets 0 dp
                // because that control pads itself. The final row, where next is null, gets 32 dp.
                val bottomPadding = when (nextItem) {
                    null -> 32.dp
                    is CommentBaseUiModel.SubCommentUiModel -> 10.dp
                    is CommentBaseUiModel.CommentUiModel ->
                        16.dp

                    // The progress indicator is matched without is, so it is compared by equality
                    // as a single object.
                    CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel ->
                        16.dp

                    is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel ->
                        0.dp
                }
                val modifier = Modifier.padding(
                    top = topPadding,
                    bottom = bottomPadding
                )
                // Hidden profiles change only the fallback drawable. The profile image URL is
                // still requested, and the hidden drawable shows while it loads or if it fails.
                val profileRes = if (model.isHiddenProfile) {
                    R.drawable.default_hidden_profile_image
                } else {
                    defaultProfileRes
                }
                // Avatar slots are passed as lambdas, so SocialComment or SocialRestrictedComment
                // decides where to place them and which modifier to apply. A new wrapper is built
                // each time a lambda runs.
                val profileImage: @Composable (Modifier) -> Unit = { mod ->
                    PostDetailCommentProfileImage(
                        item = model,
                        defaultProfileRes = profileRes
                    )(mod)
                }
                // Every creator avatar uses the same channelProfileImageUrl, whichever comment it
                // appears on.
                val creatorProfileImage: @Composable (Modifier) -> Unit = { mod ->
                    PostDetailCommentCreatorProfileImage(channelProfileImageUrl = channelProfileImageUrl)(mod)
                }
                val restrictionContent = model.restrictionContent

                // Null, empty or whitespace-only restriction content counts as unrestricted and
                // falls through to the normal SocialComment.
                if (!restrictionContent.isNullOrBlank()) {
                    SocialRestrictedComment(
                        model = model,
                        callbacks = commentCallbacks,
                        modifier = modifier,
                        profileImage = profileImage,
                        creatorProfileImage = creatorProfileImage
                    )
                } else {
                    SocialComment(
                        model = model,
                        callbacks = commentCallbacks,
                        modifier = modifier,
                        profileImage = profileImage,
                        creatorProfileImage = creatorProfileImage
                    )
                }
            }

            model is CommentBaseUiModel.SubCommentUiModel -> {
                // A reply directly under its parent comment gets 6 dp and one under another reply
                // gets 8 dp. After a control, after the spinner or at the start of the list it
                // gets no top gap.
                val topPadding = when (previousItem) {
                    is CommentBaseUiModel.CommentUiModel -> 6.dp
                    is CommentBaseUiModel.SubCommentUiModel ->
                        8.dp

                    is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel ->
                        0.dp

                    CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel ->
                        0.dp

                    null -> 0.dp
                }
                // This is a when without a subject used as an expression, so it needs an else; the
                // four model types seen above and null are checked first. For example, a reply
                // followed by another reply gets 4 dp, and one followed by a load-more/collapse
                // control gets 2 dp.
                val bottomPadding = when {
                    nextItem is CommentBaseUiModel.SubCommentUiModel -> 4.dp
                    nextItem is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel ->
                        2.dp

                    nextItem == null -> 0.dp
                    nextItem is CommentBaseUiModel.CommentUiModel -> 0.dp
                    nextItem ==
                        CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> 0.dp

                    else -> throw NoWhenBranchMatchedException()
                }
                val modifier = Modifier.padding(
                    top = topPadding,
                    bottom = bottomPadding
                )
                val profileRes = if (model.isHiddenProfile) {
                    R.drawable.default_hidden_profile_image
                } else {
                    defaultProfileRes
                }
                // Reply avatars use the sub-comment image wrappers, built the same way as the
                // comment ones above and with the same hidden-profile choice.
                val profileImage: @Composable (Modifier) -> Unit = { mod ->
                    PostDetailSubCommentProfileImage(
                        item = model,
                        defaultProfileRes = profileRes
                    )(mod)
                }
                val creatorProfileImage: @Composable (Modifier) -> Unit = { mod ->
                    PostDetailSubCommentCreatorProfileImage(channelProfileImageUrl = channelProfileImageUrl)(mod)
                }
                val restrictionContent = model.restrictionContent

                // The same blank check as for comments applies here. Replies route to
                // SocialRestrictedSubComment or SocialSubComment with the reply callbacks.
                if (!restrictionContent.isNullOrBlank()) {
                    SocialRestrictedSubComment(
                        model = model,
                        callbacks = subCommentCallbacks,
                        modifier = modifier,
                        profileImage = profileImage,
                        creatorProfileImage = creatorProfileImage
                    )
                } else {
                    SocialSubComment(
                        model = model,
                        callbacks = subCommentCallbacks,
                        modifier = modifier,
                        profileImage = profileImage,
                        creatorProfileImage = creatorProfileImage
                    )
                }
            }

            // The load-more/collapse control has a fixed 6 dp top and 16 dp bottom padding,
            // whatever rows surround it.
            model is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel -> {
                SocialCollapseSubComment(
                    uiModel = model,
                    callbacks = loadMoreCallbacks,
                    modifier = Modifier.padding(
                        top = 6.dp,
                        bottom = 16.dp
                    )
                )
            }

            // The spinner is drawn with its own default layout and gets no padding modifier.
            model is CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> {
                SocialCommentLoadingProgressIndicator()
            }

            else -> {
                // This is reached only for a model that matches none of the checks above, and
                // composing that row then fails with this exception.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
