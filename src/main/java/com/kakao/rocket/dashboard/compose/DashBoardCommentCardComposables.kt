/*
 * Supplies fixed sample data to the dashboard comment composables, one lambda per composable, each
 * typed as a @Composable () -> Unit so it can be invoked wherever a composable body is expected.
 * Every lambda builds its DashBoardCommentGroupUiModel and DashBoardCommentItemUiModel values
 * inline and hands them straight to the target composable. As a result, the samples share no state
 * and need no particular call order. Apart from the full card sample, all of them reuse the same
 * comment, which keeps the differences between them down to the flags each one sets.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/** Sample content for [DashBoardCommentCard], [CommentGroupItem] and [DashBoardCommentContentItem]. */
internal object DashBoardCommentCardComposables {
    /**
     * Three groups with one comment each, and in every group the comment's postId equals the
     * group's postId (1, 2 and 3), so a group and its comment never disagree about which post they
     * belong to. channelReplied is true, false and null in turn, so a single render covers all
     * three values of the nullable flag. The counts vary as well, with likes of 1, 3 and 0 and
     * replies of 20, 5 and 2, which puts a zero and a two-digit value in the same card.
     */
    internal val commentCardPreview: @Composable () -> Unit = {
        DashBoardCommentCard(
            commentGroups = listOf(
                DashBoardCommentGroupUiModel(
                    postId = 1L,
                    postTitle = "기념일 레터링 커스텀 홀케이크 예약 시작",
                    comments = listOf(
                        DashBoardCommentItemUiModel(
                            commentId = 1L,
                            postId = 1L,
                            profileImageUrl = null,
                            nickname = "최하늘",
                            date = "24.12.31.",
                            content = AnnotatedString("오랜만입니다👏🏻 맘에 들어요~소.."),
                            likeCount = 1,
                            replyCount = 20,
                            channelReplied = true
                        )
                    )
                ),
                DashBoardCommentGroupUiModel(
                    postId = 2L,
                    postTitle = "겨울 신메뉴 출시 안내",
                    comments = listOf(
                        DashBoardCommentItemUiModel(
                            commentId = 2L,
                            postId = 2L,
                            profileImageUrl = null,
                            nickname = "홍길동",
                            date = "25.01.15.",
                            content = AnnotatedString("기대됩니다! 꼭 먹어볼게요"),
                            likeCount = 3,
                            replyCount = 5,
                            channelReplied = false
                        )
                    )
                ),
                DashBoardCommentGroupUiModel(
                    postId = 3L,
                    postTitle = "연말 이벤트 안내",
                    comments = listOf(
                        DashBoardCommentItemUiModel(
                            commentId = 3L,
                            postId = 3L,
                            profileImageUrl = null,
                            nickname = "정다은",
                            date = "25.02.01.",
                            content = AnnotatedString("좋은 이벤트네요!"),
                            likeCount = 0,
                            replyCount = 2,
                            channelReplied = null
                        )
                    )
                )
            ),
        )
    }

    /**
     * Same data as commentGroupItemPreview apart from channelReplied = false. Keep the two in step so
     * the reply state stays the only difference.
     */
    internal val commentGroupItemNoReplyPreview: @Composable () -> Unit = {
        CommentGroupItem(
            group = DashBoardCommentGroupUiModel(
                postId = 1L,
                postTitle = "기념일 레터링 커스텀 홀케이크 예약 시작",
                comments = listOf(
                    DashBoardCommentItemUiModel(
                        commentId = 1L,
                        postId = 1L,
                        profileImageUrl = null,
                        nickname = "최하늘",
                        date = "24.12.31.",
                        content = AnnotatedString("오랜만입니다👏🏻 맘에 들어요~소.."),
                        likeCount = 1,
                        replyCount = 20,
                        channelReplied = false
                    )
                )
            )
        )
    }

    /**
     * The channelReplied = true counterpart of commentGroupItemNoReplyPreview.
     */
    internal val commentGroupItemPreview: @Composable () -> Unit = {
        CommentGroupItem(
            group = DashBoardCommentGroupUiModel(
                postId = 1L,
                postTitle = "기념일 레터링 커스텀 홀케이크 예약 시작",
                comments = listOf(
                    DashBoardCommentItemUiModel(
                        commentId = 1L,
                        postId = 1L,
                        profileImageUrl = null,
                        nickname = "최하늘",
                        date = "24.12.31.",
                        content = AnnotatedString("오랜만입니다👏🏻 맘에 들어요~소.."),
                        likeCount = 1,
                        replyCount = 20,
                        channelReplied = true
                    )
                )
            )
        )
    }

    /**
     * Only this sample passes hiddenProfile, set to true, while the others omit the argument and
     * so take whatever default the model declares. Every other value matches the comment in
     * commentGroupItemPreview, including channelReplied = true. Any difference in how this comment
     * looks therefore comes from the flag or from rendering the item on its own rather than inside
     * a group.
     */
    internal val commentContentItemPreview: @Composable () -> Unit = {
        DashBoardCommentContentItem(
            comment = DashBoardCommentItemUiModel(
                commentId = 1L,
                postId = 1L,
                profileImageUrl = null,
                nickname = "최하늘",
                date = "24.12.31.",
                content = AnnotatedString("오랜만입니다👏🏻 맘에 들어요~소.."),
                likeCount = 1,
                replyCount = 20,
                hiddenProfile = true,
                channelReplied = true,
            )
        )
    }
}
