/*
 * Shows a bottom sheet of actions for one comment and reports the user's choice to the caller. The
 * actions are pin or unpin, delete, view blocked, and block or unblock. newInstance packs the
 * comment id, post id, profile id and state flags into the fragment arguments. onCreateView reads
 * them back, logs a page view and composes CommentMoreBottomSheet, which decides from the flags
 * which menu items appear. Choosing an item logs a click event, posts a fragment result under
 * KEY_COMMENT_MORE_REQUEST whose bundle maps one action key to the comment id, and dismisses the
 * dialog. Closing the sheet without choosing logs a close event and posts no result.
 */
package com.kakao.rocket.comment.ui

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.util.enableEdgeToEdge
import com.kakao.rocket.designsystem.compose.theme.TalkTheme
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentMoreClickEvent
import com.kakao.rocket.tracker.PostDetailBottomSheetCommentMoreCloseEvent
import com.kakao.rocket.tracker.PostDetailMoreContainerPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.ui.comment.more.MoreMenuGroup
import com.kakao.rocket.ui.comment.more.MoreMenuItem
import com.kakao.rocket.ui.comment.more.MoreMenuList
import com.kakao.tiara.data.Meta
import androidx.core.os.bundleOf

/**
 * Holds no state of its own beyond the arguments Bundle, so everything the sheet needs must be
 * passed through newInstance.
 */
class CommentMoreContainerFragment : DialogFragment() {

    /**
     * setStyle must run before the dialog is created, which is why it sits in onCreate;
     * STYLE_NO_FRAME drops the dialog frame so only the Compose sheet's own rounded container is
     * drawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_BottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableEdgeToEdge()
        return ComposeView(requireContext()).apply {
            setContent {
                TalkTheme {
                    // Each fallback after the elvis matches the default used by newInstance, so a
                    // missing argument behaves like an omitted parameter; commentId has no default
                    // there, and here it falls back to an empty string only when the argument is
                    // absent.
                    val commentId = arguments?.getString(ARG_COMMENT_ID) ?: ""
                    val postId = arguments?.getInt(ARG_POST_ID, 0) ?: 0
                    val profileId = arguments?.getLong(ARG_PROFILE_ID, -1L) ?: -1L
                    val isPinned = arguments?.getBoolean(ARG_IS_PINNED, false) ?: false
                    val isBlocked = arguments?.getBoolean(ARG_IS_BLOCKED, false) ?: false
                    val isMine = arguments?.getBoolean(ARG_IS_MINE, false) ?: false
                    val isBlockedRevealed = arguments?.getBoolean(ARG_IS_BLOCKED_REVEALED, false) ?: false
                    val isSubComment = arguments?.getBoolean(ARG_IS_SUB_COMMENT, false) ?: false

                    // The page view is tracked directly in composition rather than inside an
                    // effect, so it runs whenever this scope composes, starting with the first
                    // composition.
                    Tracker.track(
                        PostDetailMoreContainerPage,
                        Meta.Builder()
                            .id(postId.toString())
                            .type("소식")
                            .providerType("채널")
                            .channelProviderId(profileId.toString())
                            .build(),
                        mapOf("소식_댓글" to commentId),
                    )

                    // Each action callback follows the same three steps: track a click event
                    // labelled with that item's menu string, post the result, then dismiss. The id
                    // it receives is the commentId passed in here, while the tracking events use
                    // the captured commentId and profileId.
                    CommentMoreBottomSheet(
                        commentId = commentId,
                        isPinned = isPinned,
                        isBlocked = isBlocked,
                        isMine = isMine,
                        isBlockedRevealed = isBlockedRevealed,
                        isSubComment = isSubComment,
                        onDismiss = {
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreCloseEvent(commentId, profileId),
                            )
                            dismiss()
                        },
                        onPinComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_pin),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_PIN to id)
                            )
                            dismiss()
                        },
                        onUnpinComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_unpin),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_UNPIN to id)
                            )
                            dismiss()
                        },
                        onBlockComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_block),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_BLOCK to id)
                            )
                            dismiss()
                        },
                        onUnblockComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_unblock),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_UNBLOCK to id)
                            )
                            dismiss()
                        },
                        onRevealBlockedComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_view_blocked),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_REVEAL_BLOCKED to id)
                            )
                            dismiss()
                        },
                        onDeleteComment = { id ->
                            Tracker.track(
                                PostDetailBottomSheetCommentMoreClickEvent(
                                    commentId,
                                    profileId,
                                    getString(R.string.comment_more_delete),
                                ),
                            )
                            setFragmentResult(
                                KEY_COMMENT_MORE_REQUEST,
                                bundleOf(KEY_COMMENT_TO_DELETE to id)
                            )
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Builds the menu from the flags alone and reports choices only through the callbacks. For
     * example, a top-level comment that is pinned, not mine, blocked and already revealed yields
     * Unpin, Delete, a disabled grey View blocked, and Unblock, in that order.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CommentMoreBottomSheet(
        commentId: String,
        isPinned: Boolean,
        isBlocked: Boolean,
        isMine: Boolean,
        isBlockedRevealed: Boolean,
        isSubComment: Boolean,
        onDismiss: () -> Unit,
        onPinComment: (String) -> Unit,
        onUnpinComment: (String) -> Unit,
        onBlockComment: (String) -> Unit,
        onUnblockComment: (String) -> Unit,
        onRevealBlockedComment: (String) -> Unit,
        onDeleteComment: (String) -> Unit,
    ) {
        // skipPartiallyExpanded makes the sheet open only to full height; LaunchedEffect(Unit)
        // runs once when the sheet enters composition and animates it to expanded.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        LaunchedEffect(Unit) {
            sheetState.expand()
        }
        // Nothing is shown when the handle drawable cannot be loaded
        val handleDrawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.shape_bottom_sheet_handler) ?: return
        // scrimColor is transparent, so the sheet itself does not dim the content behind it.
        // containerColor uses the same colour as the DragHandle background, so the handle strip
        // blends into the sheet.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = colorResource(R.color.daynight_gray050s),
            scrimColor = Color.Transparent,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            dragHandle = {
                DragHandle(handleDrawable)
            },
            modifier = Modifier.fillMaxWidth(),
            content = {
                val view = LocalView.current
                androidx.compose.runtime.SideEffect {
                    (view.parent as? DialogWindowProvider)?.window?.setNavigationBarContrastEnforced(false)
                }
                MoreMenuList {
                    // All items are in one group, so no separators are drawn between them.
                    MoreMenuGroup {
                        // Pin and unpin are offered only for top-level comments; for a sub-comment
                        // isPinned is ignored and neither item appears.
                        if (!isSubComment && isPinned) {
                            MoreMenuItem(
                                text = { Text(stringResource(R.string.comment_more_unpin)) },
                                icon = { Icon(painterResource(R.drawable.ch_img_reply_more_reply_unpin), null) },
                                onClick = { onUnpinComment(commentId) }
                            )
                        } else if (!isSubComment) {
                            MoreMenuItem(
                                text = { Text(stringResource(R.string.comment_more_pin)) },
                                icon = { Icon(painterResource(R.drawable.ch_img_reply_more_reply_pin), null) },
                                onClick = { onPinComment(commentId) }
                            )
                        }
                        // Delete has no condition and is offered for every comment, whether or not
                        // it is the user's own.
                        MoreMenuItem(
                            text = { Text(stringResource(R.string.comment_more_delete)) },
                            icon = { Icon(painterResource(R.drawable.ch_img_reply_more_reply_delete), null) },
                            onClick = { onDeleteComment(commentId) }
                        )
                        // View blocked appears only for another user's blocked comment. Once the
                        // comment is already revealed, the item stays visible but is disabled and
                        // tinted grey; otherwise Color.Unspecified leaves the text and icon in
                        // their default colours.
                        if (!isMine && isBlocked) {
                            val tint = if (isBlockedRevealed) colorResource(R.color.daynight_gray400s) else Color.Unspecified
                            MoreMenuItem(
                                text = {
                                    Text(
                                        text = stringResource(R.string.comment_more_view_blocked),
                                        color = tint,
                                    )
                                },
                                icon = {
                                    Icon(
                                        painter = painterResource(R.drawable.ch_img_reply_more_view_reply),
                                        contentDescription = null,
                                        tint = tint
                                    )
                                },
                                enabled = !isBlockedRevealed,
                                onClick = { onRevealBlockedComment(commentId) }
                            )
                        }
                        // Block and unblock are mutually exclusive and neither is shown for the
                        // user's own comment. This condition matches the one above, so View
                        // blocked always comes directly before Unblock.
                        if (!isMine && isBlocked) {
                            MoreMenuItem(
                                text = { Text(stringResource(R.string.comment_more_unblock)) },
                                icon = { Icon(painterResource(R.drawable.ch_img_reply_more_reply_unblock), null) },
                                onClick = { onUnblockComment(commentId) }
                            )
                        } else if (!isMine) {
                            MoreMenuItem(
                                text = { Text(stringResource(R.string.comment_more_block)) },
                                icon = { Icon(painterResource(R.drawable.ch_img_reply_more_reply_block), null) },
                                onClick = { onBlockComment(commentId) }
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Rasterizes the handle drawable into a bitmap of 36 by 4 dp, converted to pixels with the
     * system-wide display density, and draws it at that same dp size. At density 3.0 this gives a
     * 108 by 12 pixel bitmap shown at 36 by 4 dp. Color.Unspecified keeps the drawable's own
     * colours instead of applying a tint.
     */
    @Composable
    private fun DragHandle(drawable: Drawable) {
        Box(
            modifier = Modifier
                .background(colorResource(R.color.daynight_gray050s))
                .padding(8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                BitmapPainter(drawable.toBitmap((36 * Resources.getSystem().displayMetrics.density).toInt(), (4 * Resources.getSystem().displayMetrics.density).toInt()).asImageBitmap()),
                null,
                Modifier
                    .width(36.dp)
                    .height(4.dp),
                Color.Unspecified
            )
        }
    }

    /**
     * The KEY_ constants are public because the listener receiving the fragment result needs them;
     * the ARG_ constants are private because only newInstance and onCreateView read or write the
     * arguments.
     */
    companion object {
        const val TAG = "CommentMoreContainerFragment"
        /**
         * The request key shared by every action result, which the caller registers its fragment
         * result listener under.
         */
        const val KEY_COMMENT_MORE_REQUEST = "comment_more_request"
        const val KEY_COMMENT_TO_PIN = "comment_to_pin"
        const val KEY_COMMENT_TO_UNPIN = "comment_to_unpin"
        const val KEY_COMMENT_TO_BLOCK = "comment_to_block"
        const val KEY_COMMENT_TO_UNBLOCK = "comment_to_unblock"
        const val KEY_COMMENT_TO_DELETE = "comment_to_delete"
        const val KEY_COMMENT_TO_REVEAL_BLOCKED = "comment_to_reveal_blocked"

        private const val ARG_COMMENT_ID = "comment_id"
        private const val ARG_POST_ID = "post_id"
        private const val ARG_PROFILE_ID = "profile_id"
        private const val ARG_IS_PINNED = "is_pinned"
        private const val ARG_IS_BLOCKED = "is_blocked"
        private const val ARG_IS_MINE = "is_mine"
        private const val ARG_IS_BLOCKED_REVEALED = "is_blocked_revealed"
        private const val ARG_IS_SUB_COMMENT = "is_sub_comment"

        /**
         * Only commentId is required; the other parameters default to the same values that
         * onCreateView falls back to when an argument is absent. Storing them in the arguments
         * Bundle lets the fragment restore them after the system recreates it.
         */
        fun newInstance(
            commentId: String,
            postId: Int = 0,
            profileId: Long = -1L,
            isPinned: Boolean = false,
            isBlocked: Boolean = false,
            isMine: Boolean = false,
            isBlockedRevealed: Boolean = false,
            isSubComment: Boolean = false,
        ): CommentMoreContainerFragment {
            // Arguments are attached before the instance is returned, so they are present by the
            // time onCreateView reads them.
            return CommentMoreContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMMENT_ID, commentId)
                    putInt(ARG_POST_ID, postId)
                    putLong(ARG_PROFILE_ID, profileId)
                    putBoolean(ARG_IS_PINNED, isPinned)
                    putBoolean(ARG_IS_BLOCKED, isBlocked)
                    putBoolean(ARG_IS_MINE, isMine)
                    putBoolean(ARG_IS_BLOCKED_REVEALED, isBlockedRevealed)
                    putBoolean(ARG_IS_SUB_COMMENT, isSubComment)
                }
            }
        }
    }
}
