/*
 * Shows one published post with its comments and handles pinning, editing, deleting, sharing and
 * comment actions on it. Start-up runs onCreate, which wires the layout, then parseIntent, which
 * builds `post` from the intent and calls fetch; every request starts from profileObservable and
 * flatMaps the profile id into a rocketApi call. User actions arrive as EventBus events from the
 * layout, adapter and popup dialogs, and they all share and mutate the `post` field. After a
 * change succeeds, a PostDataChangedEvent tagged with this class name is posted so other screens
 * can update, and events with that tag are ignored here. HTTP 404 replies from the post,
 * delete-post and comment-delete calls are turned into dialogs by the ignoreErrorCode
 * transformers.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuItemCompat

import io.reactivex.rxkotlin.addTo

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ApiSubscriber
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Comment
import com.kakao.rocket.model.Decorator
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LocalPost
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.tracker.PostDetailShareClick
import com.kakao.rocket.tracker.PostDetailPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.actionProvider.ShareActionProvider
import com.kakao.rocket.ui.adapter.PostDetailAdapter
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.CardViewObject
import com.kakao.rocket.ui.layout.DraftPostContentLayout
import com.kakao.rocket.ui.layout.FooterState
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.ui.layout.PostLayout
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings
import com.kakao.tiara.data.Meta
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableTransformer
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.SingleTransformer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PostActivity : BaseActivity<PostLayout>() {
    companion object {
        /**
         * Intent extra keys read back in parseIntent; a caller may supply either a full post under
         * EXTRA_POST or only an id under EXTRA_POST_ID.
         */
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_POST_ID = "extra.postScheduledPosts.id"
        private const val EXTRA_POST = "extra.postScheduledPosts"
        private const val EXTRA_MEDIA_POSITION = "extra.media.position"

        /**
         * Passes the whole post, so the screen can render it before fetch replaces it with the
         * server copy.
         */
        fun getIntent(context: Context, profileId: Long, post: PublishedPost): Intent {
            return Intent(context, PostActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_POST, post)
        }

        /**
         * Passes only the post id; parseIntent then builds an empty PublishedPost with that id,
         * and fetch fills it in.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, postId: Int): Intent {
            return Intent(context, PostActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_POST_ID, postId)
        }

        /**
         * Also passes the media index that initLayout scrolls to after the first load.
         */
        fun getIntent(context: Context, profileId: Long, post: PublishedPost, mediaPosition: Int): Intent {
            return getIntent(context, profileId, post)
                    .putExtra(EXTRA_MEDIA_POSITION, mediaPosition)
        }

        /**
         * Tags that show which popup menu produced a PopupMenuSelectedEvent; each tag is shown
         * with its own menu array, so the meaning of a selected index depends on the tag.
         */
        const val TAG_COMMENT = "TAG_COMMENT"
        const val TAG_BLOCKED_COMMENT = "TAG_BLOCKED_COMMENT"
        const val TAG_COMMENT_ADMIN = "TAG_COMMENT_ADMIN"
        const val TAG_COMMENT_WITHDRAWAL = "TAG_COMMENT_WITHDRAWAL"
    }

    /**
     * Profile whose post is shown; set to -1 by parseIntent when the extra is missing.
     */
    private var profileId: Long = 0
    /**
     * Post id from the intent, used only when no full post was passed.
     */
    private var prePostId: Int = 0
    /**
     * Media index to scroll to on the first load; -1 means no scroll, and initLayout resets it to
     * -1 after scrolling once.
     */
    private var mediaPosition = -1

    /**
     * Profile permalink saved during fetch and handed to the share action provider; it stays null
     * until the first fetch reaches the flatMap.
     */
    private var homePermalinkForShare: String?=null

    /**
     * Assigned in parseIntent before any handler can read it, and replaced as a whole by fetch and
     * by outside post_updated events.
     */
    lateinit var post: PublishedPost
    /**
     * Comment chosen by a long click; the popup menu handler reads it to decide which comment to
     * block, unblock or delete.
     */
    private var lastSelectedComment: Comment?=null

    /**
     * Given to the layout in onCreate; each emission asks parseIntent's throttled subscription to
     * load the next comment page.
     */
    private var lastItemSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Kept so that parseIntent can dispose the previous subscription before making a new one when
     * onNewIntent runs.
     */
    private var lastItemSubscription: Disposable? = null

    private var isCatchException: Boolean = false

    /**
     * Created lazily on first access, which happens inside fetch after parseIntent has set
     * profileId; every API chain in this class flatMaps from this one Single.
     */
    private val profileObservable: Single<Profile> by lazy {
        plusfriendService.getProfileWithMembershipsBySingle(profileId, true)
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts; when the post editor returns RESULT_OK the post is
     * reloaded.
     */
    private val postResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            fetch(false)
        }
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.StatClicked) {
        // Opens the statistics screen for this post; the id is widened to Long for that intent.
        startActivity(PostStatisticsActivity.getIntent(self, profileId, post.id.toLong()))
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.PinMenuItemClicked) {
        // Chooses unpin or pin from the current local flag; both calls return the updated Profile.
        val api = if (post.pinned) {
            rocketApi.unpinBySingle(post.authorProfileId, post.id)
        } else {
            rocketApi.pinUpBySingle(post.authorProfileId, post.id)
        }

        // Bound to the activity lifecycle so the callback is not delivered after the activity is
        // destroyed.
        api.compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<Profile>(layout.bind())
                .subscribe(ApiSubscriber.apply(object : KConsumer<Profile> {
                    override fun accept(profile: Profile) {
                        // The returned profile is pushed to the profile service, and the local
                        // pinned flag is flipped only after the server call succeeds.
                        plusfriendService.updateProfile(profile)

                        post.pinned = !post.pinned
                        layout.updateContentsAtUi(post)
                        if (post.pinned) {
                            // Broadcasts pinned or unpinned to match the new flag, tagged with
                            // this class so this activity's own handler skips it.
                            EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.post_pinned, PostDataChangedEvent.Kind.Published, PostActivity::class.java.simpleName))
                        } else {
                            EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.post_unpinned, PostDataChangedEvent.Kind.Published, PostActivity::class.java.simpleName))
                        }
                    }
                }))

    }

    @Subscribe
    fun onEvent(event: DraftPostContentLayout.PinIconClickEvent) {
        layout.showToast(R.string.this_post_is_pinned)
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.PostEditClicked) {
        // Goes through postResultLauncher so that a successful edit triggers fetch(false).
        postResultLauncher.launch(PostWriteActivity.getIntent(this, post))
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.PostDeleteClicked) {
        // The delete runs only after the user confirms; a 404 shows the post-not-found dialog,
        // whose confirm action runs notFoundPost.
        layout.showDialog(R.string.confirm_delete_article, {
            profileObservable
                    .flatMap { profile -> rocketApi.deletePostBySingle(profile.id, post.id) }
                    .compose<PublishedPost>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose<PublishedPost>(ignoreErrorCodePostSingle())
                    .compose<PublishedPost>(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<PublishedPost> {
                        override fun accept(deleted: PublishedPost) {
                            // Broadcasts the post returned by the server as removed, shows a toast
                            // and closes the screen.
                            EventBus.getDefault().post(PostDataChangedEvent(deleted, PostDataChangedEvent.Type.post_removed, PostDataChangedEvent.Kind.Published, PostActivity::class.java.simpleName))

                            layout.showToast(R.string.msg_delete_post_success)
                            finish()
                        }
                    }))
        }, null, true)
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.TalkCommentClicked) {
        // Shows the talk comments; setComments receives null when the post has no comments
        // pageable.
        layout.setComments(post.comments?.items, false)
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.StoryCommentClicked) {
        // Same as the talk case, but for the story comment list.
        layout.setComments(post.storyComments?.items, false)
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.FeedbackCountClicked) {
        if (0 == post.likeCount) {
            val shareCount = post.shareCount
        }
    }

    @Subscribe
    fun onEvent(clicked: PostLayout.PostCommentButtonClicked) {
        // Comments are refused on a blinded post; the typed text is cleared and no request is
        // sent.
        if (null != post.blindType) {
            layout.showDialog(R.string.post_comment_not_allowed_for_blinded_post, null, false)
            layout.getInputCommentEditable().clear()
            return
        }

        // The keyboard is hidden before the blank check, so it closes even when the input is only
        // whitespace.
        layout.hideKeyboard()

        if (Strings.isBlankOrNull(layout.getInputCommentEditable())) {
            layout.clearInputComment()
            return
        }

        profileObservable
                .flatMap { profile ->
                    val comment = Comment()
                    // The input is turned into decorators inside flatMap, so the text is read when
                    // the profile arrives, not when the button is pressed.
                    comment.contents = LocalPost.makeDecorators(layout.getInputCommentEditable()) as MutableList<Decorator>
                    rocketApi.postCommentBySingle(profile.id, post.id.toLong(), comment)
                }
                .compose<Comment>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<Comment>(ignoreErrorCodePostSingle())
                .compose<Comment>(layout.bind())
                .subscribe(ApiSubscriber.apply(object : KConsumer<Comment> {
                    override fun accept(comment: Comment) {
                        // A post with no comments gets an empty pageable here, so the new comment
                        // has a list to join.
                        if (post.comments == null) {
                            post.comments = Pageable<Comment>()
                            post.comments!!.items = ArrayList()
                        }

                        layout.clearInputComment()

                        val comments = post.comments
                        if (comments != null) {
                            // If the server still has more comments than are loaded, the whole
                            // post is reloaded with fetch(true) instead of appending locally;
                            // otherwise the comment is added to the UI and the model, and
                            // commentCount goes up by one.
                            if (comments.hasNext) {
                                fetch(true)
                            } else {
                                layout.addCommentAtUi(comment)
                                comments.items.add(comment)
                                post.commentCount++
                                sendPostUpdated(post)
                            }
                        }
                    }
                }))
    }

    @Subscribe
    fun onEvent(clicked: PostDetailAdapter.FetchPreviousCommentsClicked) {
        val comments = post.comments
        val hasPrevious = comments != null && comments.hasNext
        if (hasPrevious) {
            if (comments!!.items.isNotEmpty()) {
                fetchPreviousComments(comments.items[0].id)
            } else {
                fetchPreviousComments(0)
            }
        }
    }

    @Subscribe
    fun onEvent(clicked: PostDetailAdapter.GoToTheTopClicked) {
        // Calls fetchNextComments(0), which clears the loaded comments and reloads from the start
        // with a dialog progress.
        val comments = post.comments
        val hasMore = comments != null && comments.hasNext
        if (hasMore) {
            fetchNextComments(0)
        }
    }

    @Subscribe
    fun onEvent(clicked: DraftPostContentLayout.LinkClicked) {
        // Opens the first media item as a Link.
        val link = post.media
                ?.get(0)
        LinkOpener.open(this, (link as Link?)!!.requestedUrl)
    }

    @Subscribe
    fun onEvent(event: DraftPostContentLayout.ImageClicked) {
        // Builds the id list from every media item cast to Image, and opens at the index whose id
        // matches the clicked one; for ids [5, 8, 9] and event.id 8, openPosition is 1. With no
        // match it stays 0, and with duplicate ids the last match wins.
        val images = post.media?.toList() ?: emptyList()

        val imageIds = ArrayList<Long>()
        var openPosition = 0
        for (i in images.indices) {
            imageIds.add((images[i] as Image).id())
            if ((images[i] as Image).id() == event.id) {
                openPosition = i
            }
        }
        startActivity(PreviewActivity.getIntentForPost(this, post.id, imageIds, ArrayList(images), openPosition))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        // Events this activity posted itself are skipped, so its own broadcasts do not reapply to
        // it.
        if (PostActivity::class.java.simpleName == event.from) {
            return
        }

        // Only published post_updated events for the same post id replace the shown post; the
        // layout is refreshed before the field is reassigned.
        if (PostDataChangedEvent.Type.post_updated == event.type && PostDataChangedEvent.Kind.Published == event.kind) {
            val data = event.data
            if (data is PublishedPost) {
                val newPost = data
                if (newPost.id == post.id) {
                    layout.updateContentsAtUi(newPost)
                    post = newPost
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDetailAdapter.CommentLongClickEvent) {
        // The comment is remembered for the popup menu handler before the menu is chosen.
        lastSelectedComment = event.comment
        val comment = lastSelectedComment
        if (null != comment) {
            // A comment with a non-empty status is treated by its status; "B" (compared ignoring
            // case) opens the menu for a blocked comment.
            if (StringUtils.isNoneEmpty(comment.status)) {
                if ("B".equals(comment.status, ignoreCase = true)) {
                    PopupMenuDialogFragment.getDialog(TAG_BLOCKED_COMMENT, R.array.post_activity_blocked_comment).show(supportFragmentManager, TAG_BLOCKED_COMMENT)
                } else if ("T".equals(comment.status, ignoreCase = true)) {
                }
            } else {
                // For a comment with no status, the profile decides the menu: the admin menu when
                // the profile's yellowidProfileId matches the comment author, the withdrawal menu
                // when the comment has no author, and the normal menu otherwise.
                profileObservable
                        .compose<Profile>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                        .subscribe({ profile ->
                            if (profile.yellowidProfileId == comment.authorId) {
                                PopupMenuDialogFragment.getDialog(TAG_COMMENT_ADMIN, R.array.post_activity_comment_admin).show(supportFragmentManager, TAG_COMMENT_ADMIN)
                            } else if (comment.author == null) {
                                PopupMenuDialogFragment.getDialog(TAG_COMMENT_WITHDRAWAL, R.array.post_activity_comment_withdrawal).show(supportFragmentManager, TAG_COMMENT_WITHDRAWAL)
                            } else {
                                PopupMenuDialogFragment.getDialog(TAG_COMMENT, R.array.post_activity_comment).show(supportFragmentManager, TAG_COMMENT)
                            }
                        }, { error ->
                            Logger.d(":::: profile load failed : $error")
                        })
            }
        }
    }

    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        // Index mapping by tag: TAG_COMMENT uses 0 to block and 1 to delete; TAG_BLOCKED_COMMENT
        // uses 0 to unblock; the admin and withdrawal menus use 0 to delete.
        if (null != lastSelectedComment && null != event.dialogTag) {
            when (event.dialogTag) {
                TAG_COMMENT -> {
                    when (event.selectedIndex) {
                        0 -> blockComment(lastSelectedComment!!)
                        1 -> deleteComment(lastSelectedComment!!)
                    }
                }
                TAG_BLOCKED_COMMENT -> {
                    when (event.selectedIndex) {
                        0 -> cancelBlockedComment(lastSelectedComment!!)
                    }
                }
                // 프로필 관리자 댓글 삭제
                TAG_COMMENT_ADMIN -> {
                    when (event.selectedIndex) {
                        0 -> deleteComment(lastSelectedComment!!)
                    }
                }
                TAG_COMMENT_WITHDRAWAL -> {
                    when (event.selectedIndex) {
                        0 -> deleteComment(lastSelectedComment!!)
                    }
                }
            }
        }
        // The dialog is closed for every selection, including when nothing was selected or no
        // action matched.
        layout.closeDialog(event.dialogTag)
    }

    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuDismissEvent) {
        // Clears the selection only when the normal comment menu is dismissed.
        if (TAG_COMMENT == event.dialogTag) {
            lastSelectedComment = null
        }
    }

    @Subscribe
    fun onEvent(event: CardViewObject.CardItemClickEvent) {
        // Card click events go through the app-wide default EventBus, so only an instance in the
        // foreground reacts.
        if (isInFront == false) {
            return
        }

        val from = event.from
        if (from == CardViewObject.From.PublishedDetail) {
            layout.showToast(R.string.card_selected_message_published)
        }
    }

    @Subscribe
    fun onEvent(event: PostDetailAdapter.UnlistedHelpEvent) {
        val intent = Intent(this, UnlistedHelpActivity::class.java)
        startActivity(intent)
    }

    /**
     * After confirmation, blocks the comment on the server; an empty status in the reply is set to
     * "B" so the UI shows it as blocked.
     */
    private fun blockComment(comment: Comment) {
        layout.showDialog(R.string.confirm_block_comment, {
            profileObservable
                    .flatMap { profile -> rocketApi.putBlockUsersBySingle(profile.id, comment.id) }
                    .compose<Comment>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose<Comment>(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<Comment> {
                        override fun accept(blockedComment: Comment) {
                            // 댓글 차단 후 응답이 null 일경우
                            if (StringUtils.isEmpty(blockedComment.status)) {
                                blockedComment.status = "B"
                            }

                            // UI 업데이트
                            layout.updateCommentsAtUi(blockedComment, false)
                            // A blocked comment no longer counts, so commentCount goes down by
                            // one; the list entry is replaced at the index indexOf finds, which
                            // uses Comment equality.
                            post.commentCount--
                            val comments = post.comments
                            if (comments != null) {
                                val index = comments.items.indexOf(blockedComment)
                                comments.items[index] = blockedComment
                            }
                            sendPostUpdated(post)
                        }
                    }))
        }, {
        }, true)
    }

    /**
     * The reverse of blockComment: after confirmation the block is removed, any status in the
     * reply is cleared to "", and commentCount goes up by one.
     */
    private fun cancelBlockedComment(comment: Comment) {
        layout.showDialog(R.string.confirm_cancel_blocked_comment, {
            profileObservable
                    .flatMap { profile -> rocketApi.deleteBlockedUsersBySingle(profile.id, comment.id) }
                    .compose<Comment>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose<Comment>(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<Comment> {
                        override fun accept(releaseComment: Comment) {
                            if (StringUtils.isNoneEmpty(releaseComment.status)) {
                                releaseComment.status = ""
                            }

                            // UI 업데이트
                            layout.updateCommentsAtUi(releaseComment, true)
                            post.commentCount++
                            val comments = post.comments
                            if (comments != null) {
                                val index = comments.items.indexOf(releaseComment)
                                comments.items[index] = releaseComment
                            }
                            sendPostUpdated(post)
                        }
                    }))
        }, {
        }, true)
    }

    /**
     * After confirmation, deletes the comment; a 404 shows the contents-not-found message, with no
     * action on confirm.
     */
    private fun deleteComment(comment: Comment) {
        layout.showDialog(R.string.confirm_delete_comment, {
            profileObservable
                    .flatMap { profile -> rocketApi.deleteCommentBySingle(profile.id, post.id.toLong(), comment.id) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(ignoreErrorCodeCommentSingle())
                    .compose<Comment>(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<Comment> {
                        override fun accept(deletedComment: Comment) {
                            // Passes the comment that was selected for the UI removal and the
                            // server's reply for the model removal.
                            handleRemovedComment(comment, deletedComment)
                        }
                    }))
        }, {
        }, true)
    }


    /**
     * Reloads the post; commentWrited and needScroll are passed through to initLayout, and only
     * parseIntent passes needScroll as true.
     */
    private fun fetch(commentWrited: Boolean, needScroll: Boolean = false) {
        profileObservable
                .flatMap { profile ->
                    homePermalinkForShare = profile.permalink
                    rocketApi.getPostBySingle(profile.id, post.id)
                }
                .compose<PublishedPost>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<PublishedPost>(ignoreErrorCodePostSingle())
                .compose<PublishedPost>(layout.bind())
                .subscribe(ApiSubscriber.apply(object : KConsumer<PublishedPost> {
                    override fun accept(fetchedPost: PublishedPost) {
                        // Replaces the post, broadcasts it as updated, redraws the layout and
                        // refreshes the options menu so the share provider gets the new post and
                        // permalink.
                        post = fetchedPost
                        sendPostUpdated(post)
                        initLayout(commentWrited, needScroll)
                        supportInvalidateOptionsMenu()
                    }
                }))
    }

    /**
     * Loads comments forward from the since cursor; since 0 means start over, which clears the
     * loaded list and uses a dialog progress instead of the footer.
     */
    private fun fetchNextComments(since: Long) {
        profileObservable
                .flatMap { profile -> rocketApi.getCommentsBySingle(profile.id, post.id.toLong(), since, "forward") }
                .compose<Pageable<Comment>>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<Pageable<Comment>>(layout.bind(if (since == 0L) AbsLayout.ProgressType.Dialog else AbsLayout.ProgressType.Footer))
                .subscribe(ApiSubscriber.apply(object : KConsumer<Pageable<Comment>> {
                    override fun accept(commentPageable: Pageable<Comment>) {
                        if (since == 0L) {
                            val comments = post.comments
                            comments?.items?.clear()
                            layout.setCommentControllerEnabled(false)
                        }

                        val comments = post.comments
                        if (comments != null) {
                            comments.items.addAll(commentPageable.items)
                            // Appends the page and copies its hasNext; the footer is hidden while
                            // more pages remain and set to END after the last one.
                            comments.hasNext = commentPageable.hasNext

                            layout.setComments(comments.items, false)
                            layout.setFooterState(if (comments.hasNext) FooterState.HIDDEN else FooterState.END)
                        }
                    }
                }))
    }

    /**
     * Loads comments before the since cursor and puts them in front: for loaded [10, 11] and
     * fetched [7, 8, 9] the list becomes [7, 8, 9, 10, 11]. The fetched page's hasNext then
     * replaces the old value and decides whether the "previous" control stays enabled.
     */
    private fun fetchPreviousComments(since: Long) {
        profileObservable
                .flatMap { profile -> rocketApi.getCommentsBySingle(profile.id, post.id.toLong(), since, "backward") }
                .compose<Pageable<Comment>>(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose<Pageable<Comment>>(layout.bind())
                .subscribe(ApiSingle.result<Pageable<Comment>> { comments ->
                    val old = post.comments
                    if (old != null) {
                        comments.items.addAll(old.items)
                    }
                    post.comments = comments

                    val updated = post.comments
                    if (updated != null) {
                        layout.setComments(updated.items, false)
                        layout.setCommentControllerEnabled(updated.hasNext)
                    }
                })
    }

    /**
     * Removes the comment from the UI, lowers commentCount by one, removes the server's copy from
     * the model list by equality, and broadcasts the updated post.
     */
    private fun handleRemovedComment(removedComment: Comment, deletedComment: Comment) {
        layout.removeCommentsAtUi(removedComment)
        post.commentCount--
        val comments = post.comments
        if (comments != null) {
            val index = comments.items.indexOf(deletedComment)
            comments.items.removeAt(index)
        }
        sendPostUpdated(post)
    }

    /**
     * For comment calls, a 404 shows the contents-not-found message and runs no action.
     */
    private fun <V> ignoreErrorCodeCommentSingle(): SingleTransformer<V, V> {
        return ignoreErrorCodeSingle(R.string.error_message_for_not_found_contents)
    }

    /**
     * Completable form of the same 404 handling, fixed to the post-not-found dialog that closes
     * the screen on confirm.
     */
    private fun ignoreErrorCodeCompletable(): CompletableTransformer {
        return CompletableTransformer { completable ->
            completable.retryWhen { observable ->
                observable.flatMap { error: Throwable ->
                    if (error is ApiException &&
                            ApiException.Kind.HTTP == error.kind &&
                            404 == error.httpErrorCode) {
                        Logger.d(":::: doOnError in ignoreErrorCode() : $error")
                        layout.cancelWaitingDialog()
                        (layout as PostLayout).showDialog(R.string.error_message_for_not_found_post, { notFoundPost() }, false)
                        Flowable.empty<Any>()
                    } else Flowable.error<Any>(error)
                }
            }
        }
    }

    /**
     * For post calls, a 404 shows the post-not-found message, and confirming it runs notFoundPost.
     */
    private fun <V> ignoreErrorCodePostSingle() : SingleTransformer<V, V> {
        return ignoreErrorCodeSingle(R.string.error_message_for_not_found_post, { notFoundPost() })
    }

    // On HTTP 404 shows the given message instead of failing, then runs the action when confirmed
    private fun <V> ignoreErrorCodeSingle(resId: Int, action: (() -> Unit)? = null): SingleTransformer<V, V> {
        // In retryWhen, a 404 maps to an empty Flowable, so no resubscribe is requested; any other
        // error is re-emitted as an error and reaches the subscriber.
        return SingleTransformer { objectObservable ->
            objectObservable.retryWhen { observable ->
                observable.flatMap { error: Throwable ->
                    if (error is ApiException &&
                            ApiException.Kind.HTTP == error.kind &&
                            404 == error.httpErrorCode) {
                        Logger.d(":::: doOnError in ignoreErrorCode() : $error")
                        // The waiting dialog is cancelled before the message dialog is shown, and
                        // the layout is cast to PostLayout to reach its showDialog.
                        layout.cancelWaitingDialog()
                        (layout as PostLayout).showDialog(resId, { action?.invoke() }, false)
                        Flowable.empty<Any>()
                    } else Flowable.error<Any>(error)
                }
            }
        }
    }

    private fun initLayout(commentWrited: Boolean, needScroll: Boolean) {
        // Logs the whole post serialized as JSON with the app's Gson instance.
        Logger.d("json : " + GlobalApplication.getInstance().appComponent.gson().toJson(post))
        // The more-comments flag is true only when the post is commentable, has a comments
        // pageable with items, and the server reports hasNext.
        layout.setContents(post, post.commentable && null != post.comments && null != post.comments!!.items && post.comments!!.hasNext)

        val comments = post.comments
        if (comments != null) {
            // The second argument is true only after a comment was written and no media scroll is
            // pending.
            layout.setComments(comments.items, commentWrited && !needScroll)
        }

        // Scrolls to the requested media only on the load started by parseIntent, then resets the
        // index so later reloads do not scroll.
        if (needScroll) {
            layout.scrollToMedia(mediaPosition)
            mediaPosition = -1
        }

        layout.setFooterState(FooterState.END)
    }

    private fun notFoundPost() {
        // Used when the post returns 404: it broadcasts the post as removed and closes the screen.
        EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.post_removed, PostDataChangedEvent.Kind.Published, PostActivity::class.java.simpleName))
        finish()
    }

    private fun parseIntent() {
        val intent = getIntent()
        // Missing extras default to -1 for the profile, 0 for the post id and -1 for the media
        // position.
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, -1)
        prePostId = intent.getIntExtra(EXTRA_POST_ID, 0)

        // A full post from the intent is used as is; otherwise a skeleton post with only the id is
        // created, and fetch fills it in.
        if (null != intent.getSerializableExtra(EXTRA_POST)) {
            post = intent.getSerializableExtra(EXTRA_POST) as PublishedPost
        } else {
            post = PublishedPost()
            post.id = prePostId
        }
        mediaPosition = intent.getIntExtra(EXTRA_MEDIA_POSITION, -1)

        isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)

        // Starts the first load with needScroll true, so mediaPosition is applied once it arrives.
        fetch(false, true)

        // Loads the comments after the last one once the list end has been reached
        lastItemSubscription?.dispose()
        // throttleWithTimeout emits only after one second with no new signal, so a burst of
        // end-of-list signals makes a single request that uses the last loaded comment's id as the
        // cursor.
        val d = lastItemSubject.throttleWithTimeout(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    post.comments?.let {
                        fetchNextComments(it.items[it.items.size - 1].id)
                    }
                }
        // Also added to the layout's disposables, so it is cleared together with the layout.
        d.addTo(layout.disposable)
        lastItemSubscription = d
    }

    private fun sendPostUpdated(post: PublishedPost?) {
        // Broadcasts the post as updated and tagged with this class; a null post sends nothing.
        post?.let { EventBus.getDefault().post(PostDataChangedEvent(it, PostDataChangedEvent.Type.post_updated, PostDataChangedEvent.Kind.Published, PostActivity::class.java.simpleName)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pull-to-refresh reloads the post without the media scroll.
        layout.setOnRefreshListener {
            layout.showSwipeProgress()
            fetch(false)
        }

        // The subject must reach the layout before parseIntent subscribes to it and starts the
        // first load.
        layout.lastItemSubject = lastItemSubject
        parseIntent()

        layout.isCatchException = true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored first, so parseIntent reads its extras and loads the new post.
        setIntent(intent)
        parseIntent()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs each time the menu is invalidated, including after every fetch, so the share
        // provider always has the current post and permalink.
        val menuItem: MenuItem = menu.findItem(R.id.share)
        val post = this.post
        ((MenuItemCompat.getActionProvider(menuItem) as ShareActionProvider).apply {
            this.setPostInfo(homePermalinkForShare, post)
            // Records a share click event whenever the share action is used.
            this.onClickAction = {
                Tracker.track(PostDetailShareClick)
            }
        })
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()

        // Records a page view with the post id each time the activity becomes visible.
        Tracker.track(
                PostDetailPage,
                Meta.Builder()
                        .id(post.id.toString())
                        .type("\uC18C\uC2DD")
                        .build()
        )
    }
}
