/*
 * Renders a comment thread as a lazy list in which a flat list of sealed UI models (top-level
 * comments, sub-comments, load-more/collapse rows and a loading row) is drawn row by row.
 * SocialCommentLazyList passes each model with its previous and next neighbour to a dispatcher
 * that picks a row composable by model type. Comment and sub-comment rows size their vertical
 * spacing from those neighbours and build avatar and emoticon slots whose binding and gestures go
 * through the callback interfaces. The avatar and emoticon are platform Views hosted through
 * AndroidView. EmoticonView creates its View once, binds it once and detaches it when it leaves
 * composition.
 */
package com.kakao.rocket.ui.comment.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.ui.comment.R

/**
 * Public entry point: expandableContent reaches every comment and sub-comment row, and state can
 * be hoisted by the caller to observe or drive scrolling.
 */
@Composable
fun SocialCommentLazyList(
    comments: List<CommentBaseUiModel>,
    commentCallbacks: CommentCallbacks,
    subCommentCallbacks: SubCommentCallbacks,
    loadMoreOrCollapseCallbacks: LoadMoreOrCollapseCallbacks,
    creatorProfileImage: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    expandableContent: Boolean = true,
) {
    LazyColumn(
        modifier = modifier.background(color = colorResource(R.color.daynight_white001s)),
        state = state,
    ) {
        // Lazy keys must be unique, so the index is appended: typedId "c1" at index 3 gives
        // "c1_3", and repeated typedIds cannot clash. Because the index is part of the key,
        // inserting a row above shifts the keys below it, and their remembered row state, such as
        // the emoticon bind flags, starts fresh.
        itemsIndexed(
            items = comments,
            key = { index, item -> "${item.typedId}_${index}" },
        ) { index, item ->
            CommentItem(
                model = item,
                previousModel = comments.getOrNull(index - 1),
                nextModel = comments.getOrNull(index + 1),
                callbacks = commentCallbacks,
                subCommentCallbacks = subCommentCallbacks,
                loadMoreOrCollapseCallbacks = loadMoreOrCollapseCallbacks,
                creatorProfileImage = creatorProfileImage,
                expandableContent = expandableContent,
            )
        }
    }
}

@Composable
private fun CommentLoadingProgressIndicator(
    modifier: Modifier = Modifier,
) {
    SocialCommentLoadingProgressIndicator(
        modifier = modifier
    )
}

/**
 * The load-more/collapse row carries fixed spacing of 6dp above and 16dp below, whatever its
 * neighbours are.
 */
@Composable
private fun CollapseSubCommentItem(
    model: CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel,
    callbacks: LoadMoreOrCollapseCallbacks,
    modifier: Modifier = Modifier,
) {
    SocialCollapseSubComment(
        uiModel = model,
        callbacks = callbacks,
        modifier = modifier.padding(top = 6.dp, bottom = 16.dp),
    )
}

@Composable
private fun SubCommentItem(
    model: CommentBaseUiModel.SubCommentUiModel,
    previousModel: CommentBaseUiModel?,
    nextModel: CommentBaseUiModel?,
    callbacks: SubCommentCallbacks,
    creatorProfileImage: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    expandableContent: Boolean = true,
) {
    // Spacing is split between neighbouring rows. Two consecutive sub-comments are 4dp (bottom of
    // the first) plus 8dp (top of the second), so 12dp apart. A sub-comment directly under its
    // parent gets 6dp on top, which adds to the parent's 10dp bottom for a 16dp gap.
    val topPadding = when (previousModel) {
        is CommentBaseUiModel.CommentUiModel -> 6.dp
        is CommentBaseUiModel.SubCommentUiModel -> 8.dp
        is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel -> 0.dp
        // The loading row is matched by equality with a singleton rather than with is. Since this
        // when is used as a value and has no else branch, adding a new model type makes it fail to
        // compile until a case is added here.
        CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> 0.dp
        null -> 0.dp
    }
    val bottomPadding = when (nextModel) {
        is CommentBaseUiModel.CommentUiModel -> 0.dp
        is CommentBaseUiModel.SubCommentUiModel -> 4.dp
        is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel -> 2.dp
        CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> 0.dp
        null -> 0.dp
    }

    val paddingModifier = modifier.padding(
        top = topPadding,
        bottom = bottomPadding,
    )

    // remember keyed on callbacks and model keeps the same update lambda across recompositions, so
    // a rebind follows only a change in either. The sub-comment variant passes parentCommentId so
    // the callback can tell a reply from its parent.
    val avatar: @Composable (Modifier) -> Unit = { modifierInner ->
        SquircleImageView(
            modifier = modifierInner,
            update = remember(callbacks, model) {
                { view ->
                    callbacks.bindProfileView(
                        commentId = model.commentId,
                        parentCommentId = model.parentCommentId,
                        view = view,
                    )
                }
            },
        )
    }

    // When createEmoticonView returns null, the factory falls back to an empty View.
    // EmoticonView's bind step may still succeed on that fallback, so the callbacks decide what is
    // shown.
    val emoticon: @Composable (Modifier) -> Unit = { modifieremoticon ->
        EmoticonView(
            modifier = modifieremoticon,
            factory = remember(callbacks) {
                { context -> callbacks.createEmoticonView(context) ?: View(context) }
            },
            update = remember(callbacks, model) {
                { view -> callbacks.bindEmoticonView(model.commentId, model.parentCommentId, view) }
            },
            onClick = remember(callbacks) {
                { view -> callbacks.onClickEmoticon(view) }
            },
            onLongPress = remember(callbacks, model) {
                {
                    callbacks.onLongClick(
                        commentId = model.commentId,
                        parentCommentId = model.parentCommentId
                    )
                }
            },
            onDoubleTap = remember(callbacks, model) {
                {
                    callbacks.onDoubleClick(
                        commentId = model.commentId,
                        parentCommentId = model.parentCommentId
                    )
                }
            },
            emoticonPath = remember(callbacks, model) {
                {
                    callbacks.getEmoticonPath(
                        commentId = model.commentId,
                        parentCommentId = model.parentCommentId
                    )
                }
            },
        )
    }
    // A null or blank restrictionContent shows the normal sub-comment. Any other text selects the
    // restricted layout, which receives no emoticon slot.
    if (model.restrictionContent.isNullOrBlank()) {
        SocialSubComment(
            model = model,
            callbacks = callbacks,
            modifier = paddingModifier,
            profileImage = avatar,
            creatorProfileImage = creatorProfileImage,
            emoticon = emoticon,
        )
    } else {
        SocialRestrictedSubComment(
            model = model,
            callbacks = callbacks,
            modifier = paddingModifier,
            profileImage = avatar,
            creatorProfileImage = creatorProfileImage,
        )
    }
}

/**
 * Dispatches on the model's runtime type. The smart-cast model and the missing sub-comment and
 * load-more arguments select the private top-level CommentItem overload below, so this call does
 * not recurse.
 */
@Composable
private fun LazyItemScope.CommentItem(
    model: CommentBaseUiModel,
    previousModel: CommentBaseUiModel?,
    nextModel: CommentBaseUiModel?,
    callbacks: CommentCallbacks,
    subCommentCallbacks: SubCommentCallbacks,
    loadMoreOrCollapseCallbacks: LoadMoreOrCollapseCallbacks,
    creatorProfileImage: @Composable (Modifier) -> Unit,
    expandableContent: Boolean = true,
) {
    when (model) {
        is CommentBaseUiModel.CommentUiModel -> {
            CommentItem(
                model = model,
                previousModel = previousModel,
                nextModel = nextModel,
                callbacks = callbacks,
                creatorProfileImage = creatorProfileImage,
                expandableContent = expandableContent,
            )
        }

        is CommentBaseUiModel.SubCommentUiModel -> {
            SubCommentItem(
                model = model,
                previousModel = previousModel,
                nextModel = nextModel,
                callbacks = subCommentCallbacks,
                creatorProfileImage = creatorProfileImage,
                expandableContent = expandableContent,
            )
        }

        is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel -> {
            CollapseSubCommentItem(
                model = model,
                callbacks = loadMoreOrCollapseCallbacks,
            )
        }

        is CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> {
            // The loading row ignores its neighbours and gets no padding of its own. Rows next to
            // it supply their own spacing: 16dp under a comment, 0dp under a sub-comment.
            CommentLoadingProgressIndicator()
        }
    }
}

/**
 * Spacing is passed to the content as PaddingValues rather than applied to the modifier, so the
 * comment layout itself decides where that space goes, for example inside a selected background.
 */
@Composable
private fun CommentItem(
    model: CommentBaseUiModel.CommentUiModel,
    previousModel: CommentBaseUiModel?,
    nextModel: CommentBaseUiModel?,
    callbacks: CommentCallbacks,
    creatorProfileImage: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    expandableContent: Boolean = true,
) {
    // Only the first row of the whole list gets the smaller 10dp top inset; every later comment
    // gets 16dp.
    val topPadding = when (previousModel) {
        null -> 10.dp
        else -> 16.dp
    }
    // The last row gets 32dp of trailing space. A following load-more row gets 0dp because that
    // row already adds 6dp on top.
    val bottomPadding = when (nextModel) {
        null -> 32.dp
        is CommentBaseUiModel.CommentUiModel -> 16.dp
        is CommentBaseUiModel.SubCommentUiModel -> 10.dp
        is CommentBaseUiModel.LoadMoreOrCollapseSubCommentUiModel -> 0.dp
        CommentBaseUiModel.LoadMoreCommentProgressIndicatorUiModel -> 16.dp
    }
    val contentPadding = PaddingValues(
        top = topPadding,
        bottom = bottomPadding,
    )
    val avatar: @Composable (Modifier) -> Unit = { modifierInner ->
        SquircleImageView(
            modifier = modifierInner,
            update = remember(callbacks, model) {
                { view ->
                    callbacks.bindProfileView(
                        commentId = model.commentId,
                        view = view,
                    )
                }
            },
        )
    }
    val emoticon: @Composable (Modifier) -> Unit = { modifieremoticon ->
        EmoticonView(
            modifier = modifieremoticon,
            factory = remember(callbacks) {
                { context -> callbacks.createEmoticonView(context) ?: View(context) }
            },
            update = remember(callbacks, model) {
                { view -> callbacks.bindEmoticonView(model.commentId, view) }
            },
            onClick = remember(callbacks) {
                { view -> callbacks.onClickEmoticon(view) }
            },
            onLongPress = remember(callbacks, model) {
                {
                    callbacks.onLongClick(commentId = model.commentId)
                }
            },
            onDoubleTap = remember(callbacks, model) {
                {
                    callbacks.onDoubleClick(commentId = model.commentId)
                }
            },
            emoticonPath = remember(callbacks, model) {
                {
                    callbacks.getEmoticonPath(commentId = model.commentId)
                }
            },
        )
    }

    // expandableContent is forwarded as isSelected on the normal layout only; the restricted
    // layout does not receive it.
    if (model.restrictionContent.isNullOrBlank()) {
        SocialComment(
            uiModel = model,
            callbacks = callbacks,
            modifier = modifier,
            padding = contentPadding,
            profileImage = avatar,
            creatorProfileImage = creatorProfileImage,
            emoticon = emoticon,
            isSelected = expandableContent,
        )
    } else {
        SocialRestrictedComment(
            model = model,
            callbacks = callbacks,
            modifier = modifier,
            contentPadding = contentPadding,
            profileImage = avatar,
            creatorProfileImage = creatorProfileImage,
        )
    }
}

/**
 * Hosts an emoticon View only when emoticonPath reports a path. The composition holds one View
 * instance, so the gesture overlay and the AndroidView share the same object.
 */
@Composable
private fun EmoticonView(
    modifier: Modifier = Modifier,
    factory: (Context) -> View,
    update: (View) -> Boolean,
    onClick: (View) -> Unit,
    onLongPress: () -> Unit,
    onDoubleTap: () -> Unit,
    emoticonPath: () -> String?,
) {
    val context = LocalContext.current
    // remember has no keys, so emoticonPath is read only on first composition. A path that appears
    // later is not picked up while this slot stays in composition.
    val hasEmoticonPath = remember { mutableStateOf(emoticonPath() != null) }
    val isBound = remember { mutableStateOf(false) }
    val viewRef = remember {
        mutableStateOf<View?>(null)
    }
    if (hasEmoticonPath.value) {
        // The View is created during composition and held in state rather than in AndroidView's
        // factory, so the tap handler below can hand the same instance to onClick.
        if (viewRef.value == null) {
            viewRef.value = factory(context)
        }
        val view = viewRef.value ?: return
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
        ) {
            // The factory returns the pre-built View instead of creating one, so AndroidView never
            // holds a different instance than viewRef.
            AndroidView(
                factory = {
                    view
                },
                modifier = Modifier.matchParentSize(),
                update = {
                    // Binds only once; a failed bind hides the view
                    if (!isBound.value) {
                        // Both a thrown exception and a false return count as a failed bind.
                        val boundResult = runCatching {
                            update(it)
                        }.getOrDefault(false)
                        it.isVisible = boundResult
                        // Clearing this state drops the whole Box on the next recomposition.
                        // Because the flag is remembered, it stays cleared for this slot.
                        hasEmoticonPath.value = boundResult
                        // Set after the first attempt so that later update calls, which
                        // AndroidView can run again on recomposition, do not rebind.
                        isBound.value = true
                    }
                },
            )
            // A transparent overlay drawn above the View receives the pointer input. With
            // onDoubleTap set, detectTapGestures waits out the double-tap timeout before it
            // reports a single tap.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = { onClick(view) },
                            onLongPress = { onLongPress() },
                            onDoubleTap = { onDoubleTap() },
                        )
                    }
            )
        }
    }
    // The key is the View created above in the same composition, or null when there is no path, in
    // which case disposal does nothing. On dispose the View is detached from any parent and
    // cleared, and isBound is reset so that the next bind starts again from scratch.
    DisposableEffect(viewRef.value) {
        onDispose {
            viewRef.value?.let {
                if (it.parent != null) {
                    (it.parent as? ViewGroup)?.removeView(it)
                }
                it.clearAnimation()
                it.background = null
                isBound.value = false
            }
        }
    }
}

/**
 * Shares its name with the View class. Inside factory, the single Context argument resolves to the
 * View constructor, not to this composable.
 */
@Composable
fun SquircleImageView(
    modifier: Modifier = Modifier,
    update: (SquircleImageView) -> Unit,
) {
    // A non-null onReset lets AndroidView reuse the View across lazy rows. The update callback
    // then rebinds the reused View, so update must set every field it relies on.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            SquircleImageView(context)
        },
        onReset = {},
        update = update,
    )
}
