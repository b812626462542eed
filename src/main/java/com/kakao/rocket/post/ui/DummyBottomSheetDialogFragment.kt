/*
 * Shows a fixed list of sample comments inside a bottom sheet. The fragment hooks its setup into
 * the base sheet's item-created callback, which sets the header and attaches a ComposeView. That
 * view renders the themed list lambda from ComposableSingletonsDummyBottomSheetDialogFragmentKt,
 * which calls CommentListContent. CommentListContent turns each entry of dummyComments into one
 * CommentItem row. Nothing is loaded or changed at runtime; every value comes from the hard-coded
 * list.
 */
package com.kakao.rocket.post.ui

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.bottomsheet.TdBottomSheetDialogFragment
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

class DummyBottomSheetDialogFragment : TdBottomSheetDialogFragment() {
  /**
   * A function reference to setupContent, so the content is built only when that callback is
   * invoked and not at construction. This matters because requireContext throws if the fragment is
   * not yet attached to a context.
   */
  override var onFragmentItemCreated: (() -> Unit)? = ::setupContent

  /**
   * The header must be made visible and filled before the compose view is attached. The body is
   * placed in the container the base class supplies instead of being returned from onCreateView.
   */
  private fun setupContent() {
    setHeaderContainerVisibility(true)
    setTitle("댓글")
    // A fixed number that does not depend on the size of dummyComments, which holds six entries.
    setTitleCount(241)
    val composeView: ComposeView = ComposeView(requireContext()).apply { 
      layoutParams = ViewGroup.LayoutParams(-1, -1) // ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      // Uses the themed lambda, so the list and its rows are drawn inside RocketTheme instead of
      // calling CommentListContent directly.
      setContent(ComposableSingletonsDummyBottomSheetDialogFragmentKt.themedCommentListContent) 
    }
    attachContentContainer(composeView)
  }

  companion object {
    /**
     * Takes no arguments and sets no bundle, so each instance shows the same fixed data.
     */
    fun newInstance(): DummyBottomSheetDialogFragment = DummyBottomSheetDialogFragment()
  }
}

/**
 * The entries vary their flags and counts so every conditional branch in CommentItem is drawn. Ids
 * 1 and 6 are liked, ids 4 and 6 are verified, ids 2 and 3 have zero likes, and id 5 has zero
 * replies. No entry sets profileImageUrl, so each passes null to the image.
 */
private val dummyComments = listOf(
    DummyComment(
        id = 1L,
        userName = "하트 든 춘식이-PNG",
        content = "그거 아세요? 🍪이게 두쯘쿠가 아니래요",
        date = "3시간 전",
        isLiked = true,
        isVerified = false,
        likeCount = 9,
        replyCount = 9
    ),
    DummyComment(
        id = 2L,
        userName = "부끄러운 앙몬드-17G",
        content = "\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a\ud83c\udf6a",
        date = "4시간 전",
        isLiked = false,
        isVerified = false,
        likeCount = 0,
        replyCount = 6
    ),
    DummyComment(
        id = 3L,
        userName = "딸기우유",
        content = "🤍",
        date = "4시간 전",
        isLiked = false,
        isVerified = false,
        likeCount = 0,
        replyCount = 8
    ),
    DummyComment(
        id = 4L,
        userName = "쿠키수집가",
        content = "너무 귀여워요! 최고입니다 👍",
        date = "5시간 전",
        isLiked = false,
        isVerified = true,
        likeCount = 15,
        replyCount = 3
    ),
    DummyComment(
        id = 5L,
        userName = "라이언러버",
        content = "이 쿠키 진짜 맛있어 보여요 ㅎㅎ",
        date = "6시간 전",
        isLiked = false,
        isVerified = false,
        likeCount = 7,
        replyCount = 0
    ),
    DummyComment(
        id = 6L,
        userName = "춘식이덕후",
        content = "춘식이가 최고야!! 🐱",
        date = "7시간 전",
        isLiked = true,
        isVerified = true,
        likeCount = 23,
        replyCount = 12
    )
)

/**
 * Draws one comment as a row of three parts: a 36dp avatar, a text column that takes the leftover
 * width through weight(1f), and a like column on the right. For example, id 5 (not liked, 7 likes,
 * 0 replies) shows an outlined heart tinted gray400s, the count "7" in gray550s, and only the
 * reply-write label with no reply count.
 */
@Composable
internal fun CommentItem(comment: DummyComment) {
    // The theme is read once and reused for every typography and colorPalette lookup below.
    val theme = RocketTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 프로필 이미지 (36dp, squircle)
            SquircleAsyncImage(
                model = comment.profileImageUrl,
                contentDescription = "프로필 이미지",
                size = 36.dp,
                placeholderResId = R.drawable.compose_default_profile,
                errorResId = R.drawable.compose_default_profile
            )
            // Adds a 12dp gap, so the text starts 48dp after the avatar's left edge.
            Spacer(modifier = Modifier.width(12.dp))
            // 텍스트 영역: 탑정렬, 좌측정렬
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 닉네임 + 인증 아이콘 + 날짜
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = comment.userName,
                        style = theme.typography.font14.copy(fontWeight = FontWeight.SemiBold),
                        color = theme.colorPalette.gray900s,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The badge is added only for verified comments. When it is absent, the
                    // spacedBy(4dp) gap goes with it, and the date sits 4dp after the name.
                    if (comment.isVerified) {
                        Image(
                            painter = painterResource(id = R.drawable.img_pf_on),
                            contentDescription = "인증됨",
                            modifier = Modifier.size(14.dp)
                        )
                    }
                    // 날짜
                    Text(
                        text = comment.date,
                        color = theme.colorPalette.gray550s,
                        style = theme.typography.font12,
                    )
                }
                // The spacers (4dp here, 8dp below) set the vertical rhythm between name line,
                // body and action row.
                Spacer(modifier = Modifier.height(4.dp))
                // 댓글 본문
                Text(
                    text = comment.content,
                    color = theme.colorPalette.gray900s,
                    style = theme.typography.font14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 10
                )
                Spacer(modifier = Modifier.height(8.dp))
                // 답글 쓰기, 답글 n개: 답글 n개는 답글 쓰기 바로 오른쪽에 spacedBy로 배치
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "답글 쓰기",
                        modifier = Modifier.clickable { /* TODO: 답글 쓰기 */ },
                        color = theme.colorPalette.gray550s,
                        style = theme.typography.font12
                    )
                    // The reply-count group exists only when replyCount is positive. At zero the
                    // group and its 12dp gap both disappear. For id 6 the label reads "답글 12개".
                    if (comment.replyCount > 0) {
                        Row(
                            modifier = Modifier.clickable { /* TODO: 답글 n개 */ },
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A plain 16dp filled circle in gray200a, clipped to a circle before
                            // the background so the fill is round.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .clip(CircleShape)
                                    .background(theme.colorPalette.gray200a)
                            )
                            Text(
                                text = "답글 ${comment.replyCount}개",
                                color = theme.colorPalette.gray550s,
                                style = theme.typography.font12
                            )
                        }
                    }
                }
            }
            // 오른쪽: 좋아요 아이콘, 좋아요 수 (상하 정렬)
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // isLiked selects both the filled or outlined heart and its tint. The same
                // hard-coded ARGB color is applied to the count text below, so a liked heart and
                // its number always share one color.
                Icon(
                    imageVector = if (comment.isLiked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                    contentDescription = "좋아요",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable { /* TODO: 좋아요 토글 */ },
                    tint = if (comment.isLiked) Color(0xFFE91E63) else theme.colorPalette.gray400s
                )
                // Counts of zero or less are hidden, so ids 2 and 3 show a bare heart.
                if (comment.likeCount > 0) {
                    Text(
                        text = comment.likeCount.toString(),
                        color = if (comment.isLiked) Color(0xFFE91E63) else theme.colorPalette.gray550s,
                        style = theme.typography.font11
                    )
                }
            }
        }
    }
}

/**
 * Fills all the space it is given on a white000s background and lays the comments out lazily in
 * list order.
 */
@Composable
internal fun CommentListContent() {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(RocketTheme.colorPalette.white000s)
    ) {
        // No key is supplied, so rows are identified by their position, which is stable because
        // dummyComments never changes.
        items(dummyComments) { comment ->
            CommentItem(comment = comment)
        }
    }
}
