package com.kakao.rocket.ui.comment.ui

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.onAnimationEnd
import coil.request.repeatCount
import coil.size.Size
import com.kakao.rocket.ui.comment.R
import com.kakao.rocket.ui.comment.util.setRollingText

// 좋아요 수 표시
@Composable
private fun LikeCountView(
    text: String,
    isLiked: Boolean,
    key: Any?,
    modifier: Modifier = Modifier,
) {
    // Saved per key so that restoring the screen does not look like a like toggle and replay the
    // rolling effect.
    var prevLiked by rememberSaveable(key) { mutableStateOf(isLiked) }

    // 좋아요 상태가 바뀐 경우에만 rolling 효과 적용
    val rollingEffectEnable = prevLiked != isLiked

    // SideEffect runs only after the composition commits, so this pass still compares against the
    // old value. The next recomposition sees them equal, so the rolling effect fires once per
    // change.
    SideEffect { prevLiked = isLiked }

    val textColor = if (isLiked) {
        SocialCommentColor.textPrimary.toArgb()
    } else {
        SocialCommentColor.textSecondary.toArgb()
    }

    AndroidView(
        modifier = modifier.layout { measurable, constraints ->
            // 최대 너비를 40dp 로 제한해서 측정
            val placeable = measurable.measure(
                constraints.copy(maxWidth = 40.dp.toPx().toInt())
            )
            // Reports the clamped size, so the view is never wider than 40dp, for example 80px at
            // density 2.0.
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
        factory = { ctx ->
            TextView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.MIDDLE
                includeFontPadding = false
                setTextColor(textColor)
                // Shrinks from 11sp down to 4sp in 1sp steps to fit the width before ellipsizing.
                setAutoSizeTextTypeUniformWithConfiguration(
                    4, 11, 1, TypedValue.COMPLEX_UNIT_SP
                )
            }
        },
        update = { v: TextView ->
            // text 가 같은 경우 setRollingText 함수가 호출되지 않도록 확인
            if (v.text?.toString() == text) return@AndroidView

            if (rollingEffectEnable) {
                v.setRollingText(text, isLiked)
            } else {
                // A non-breaking space marks the count as hidden. An empty text does not overwrite
                // it, so the hidden state stays until a real count arrives.
                val isHidden = v.text.toString() == "\u00A0"
                if (text.isNotEmpty() || !isHidden) v.text = text
            }
        },
    )
}

// 좋아요 아이콘
@Composable
private fun LikeIcon(
    key: Any?,
    isLiked: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    var animRes by remember(key) { mutableStateOf<Int?>(null) }
    var currentRes by remember(key) {
        mutableStateOf(
            if (isLiked) {
                R.drawable.social_comm_ico_like_active
            } else {
                R.drawable.social_comm_ico_like
            }
        )
    }

    /**
     * 최초 composition 에서는 애니메이션 재생 안 함
     * 다른 뷰로 이동했다 돌아오는 경우도 애니메이션 재실행 안 함
     */
    var hasMounted by rememberSaveable(key) { mutableStateOf(false) }

    var prevLiked by rememberSaveable(key) { mutableStateOf(isLiked) }

    // The animation-end callback is built with the request, so it reads the latest liked state
    // through this rather than the value captured when the request was made.
    val currentIsLiked by rememberUpdatedState(isLiked)

    // The first run for a key only syncs the static icon. Because hasMounted is saveable, coming
    // back to this view does not replay the animation.
    LaunchedEffect(isLiked, key) {
        if (!hasMounted) {
            hasMounted = true
            prevLiked = isLiked
            animRes = null
            currentRes = if (isLiked) R.drawable.social_comm_ico_like_active else R.drawable.social_comm_ico_like
            return@LaunchedEffect
        }
        if (prevLiked != isLiked) {
            animRes = if (isLiked) R.drawable.social_comm_heart_on else R.drawable.social_comm_heart_off
            prevLiked = isLiked
        } else {
            animRes = null
        }
    }

    // Null whenever no animation is pending, so the plain painter path is used.
    val request = remember(animRes, currentRes, isLiked, key) {
        if (animRes != null) {
            ImageRequest.Builder(context)
                .data(animRes ?: currentRes)
                .placeholder(currentRes)
                .crossfade(false)
                .allowHardware(false)
                .decoderFactory(z6.s_2.a_2())
                .size(Size.ORIGINAL)
                .apply {
                    if (animRes != null) {
                        // Plays once, so onAnimationEnd fires and clears animRes, which switches
                        // back to the static Image below.
                        repeatCount(0)
                        onAnimationEnd {
                            animRes = null
                            currentRes = if (currentIsLiked) R.drawable.social_comm_ico_like_active else R.drawable.social_comm_ico_like
                        }
                    }
                }
                .build()
        } else null
    }

    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
        if (request != null) {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = modifier
            )
        } else {
            Image(
                painter = painterResource(currentRes),
                contentDescription = null,
                modifier = modifier
            )
        }
    }
}
