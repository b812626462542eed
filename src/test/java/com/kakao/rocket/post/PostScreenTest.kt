package com.kakao.rocket.post

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.comment.CommentListViewModel
import com.kakao.rocket.comment.ui.CommentListBottomSheetDialogFragment
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.CommentAround
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponCard
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.post.ui.PostDetailActivityV4
import com.kakao.rocket.post.ui.PostDetailEvent
import com.kakao.rocket.ui.activity.DraftPostActivity
import com.kakao.rocket.ui.activity.UnpublishedPostsActivity
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.widget.MoreTextView
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * A channel's posts as the post list opens them: a draft, a scheduled post and a published post with its comment sheet.
 * Their contents are service calls (they fail here; a coupon draft is handed to the screen's layout as its loaded
 * post); the screen lays out for the device's largest texture.
 * A comment sheet opened at a comment can page back to older comments; a post body keeps its lines when text is appended.
 */
@RunWith(RobolectricTestRunner::class)
class PostScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun draftAndScheduledPostsOpenUnderTheirKind() {
        val draft = open(DraftPostActivity::class.java, DraftPostActivity.getIntent(context, 7L, DraftPost().apply { id = 5; title = "Draft" })).get()
        val scheduled = open(DraftPostActivity::class.java, DraftPostActivity.getIntent(context, 7L, 6, DraftPostActivity.EXTRA_KIND_SCHEDULED)).get()

        assertEquals(context.getString(R.string.label_draft_post_activity), draft.title)
        assertEquals(context.getString(R.string.label_scheduled_post_activity), scheduled.title)
    }

    @Test
    fun publishedPostOpensItsCommentSheet() {
        val post = PublishedPost().apply { id = 8; title = "Published"; commentable = true; commentCount = 2 }
        val detail = open(PostDetailActivityV4::class.java, PostDetailActivityV4.getIntent(context, 7L, post)).get()

        detail.handleEvent(PostDetailEvent.ViewAllComments)
        idle()

        val sheet = awaitNotNull("comment sheet") {
            detail.supportFragmentManager.fragments.filterIsInstance<CommentListBottomSheetDialogFragment>().firstOrNull()
        }
        assertTrue(sheet.dialog!!.isShowing)
    }

    @Test
    fun expandingACommentKeepsTheRepliesItFetched() {
        // The comment service, answering the replies of comment 30 with one reply.
        val api = Proxy.newProxyInstance(RocketApi::class.java.classLoader, arrayOf(RocketApi::class.java)) { _, method, _ ->
            if (method.name == "getComments") Pageable(items = mutableListOf(Comment(id = 31, parentId = 30)))
            else throw UnsupportedOperationException(method.name)
        } as RocketApi
        val handle = SavedStateHandle(mapOf(CommentListViewModel.EXTRA_PROFILE_ID to 7L, CommentListViewModel.EXTRA_POST_ID to 8L))
        val comments = CommentListViewModel(handle, RocketRepository(api), context)

        comments.loadSubComments(30L)
        idle()

        assertEquals(listOf("31"), comments.commentListState.subCommentMap["30"]?.map { it.commentId })
    }

    @Test
    fun commentsOpenedAroundATargetCanPageBackToOlderOnes() {
        // The comment service, answering around comment 40 with older comments still before it.
        val api = Proxy.newProxyInstance(RocketApi::class.java.classLoader, arrayOf(RocketApi::class.java)) { _, method, _ ->
            if (method.name == "getCommentAround") CommentAround(items = listOf(Comment(id = 40)), hasBackward = true)
            else throw UnsupportedOperationException(method.name)
        } as RocketApi
        val handle = SavedStateHandle(mapOf(CommentListViewModel.EXTRA_PROFILE_ID to 7L, CommentListViewModel.EXTRA_POST_ID to 8L))
        val comments = CommentListViewModel(handle, RocketRepository(api), context)

        comments.loadCommentsAround(40L)
        idle()

        assertTrue(comments.commentListState.hasBackward)
    }

    @Test
    fun aPostBodyKeepsItsLinesWhenTheExtraTextIsAppended() {
        val body = MoreTextView(context)
        body.setText("Open\ntoday", "<b>More</b>")

        assertEquals("Open\ntodayMore", body.text.toString())
    }

    @Test
    fun aDraftCouponWhoseBenefitTitleIsItsValueIsShown() {
        val draft = open(DraftPostActivity::class.java, DraftPostActivity.getIntent(context, 7L, DraftPost().apply { id = 5; title = "Draft" })).get()
        val coupon = Coupon(title = "방문 고객 사은품", benefitTitle = "사은품", benefitValueText = "사은품")
        val post = DraftPost().apply { id = 5; title = "Draft"; type = Post.Type.coupon; media = listOf(CouponCard().apply { this.coupon = coupon }) }

        // What the screen's fetch hands its layout once the post has loaded.
        draft.layout.setData(post)
        idle()

        assertTrue(texts(draft.window.decorView).containsAll(listOf("사은품", "방문 고객 사은품")))
    }

    @Test
    fun unpublishedPostsHandedAnotherChannelShowThatChannel() {
        // Both channels as the profile service already holds them, so no service call is needed.
        AppModuleAccessor.plusfriendsService.cache.putAll(mapOf(71L to Profile(id = 71, scheduledPostCount = 1), 72L to Profile(id = 72, draftPostCount = 2)))
        val screen = open(UnpublishedPostsActivity::class.java, UnpublishedPostsActivity.getIntent(context, 71L))

        screen.newIntent(UnpublishedPostsActivity.getIntent(context, 72L))
        idle()

        assertEquals(72L, screen.get().layout.profileId)
    }
}
