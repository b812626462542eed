/*
 * Displays one published post with its comments and runs the user's actions on them, such as pin,
 * edit, delete, comment, block and page through comments. parseIntent reads the extras into fields
 * and seeds post, then calls fetch; fetch replaces post with the server copy and calls initLayout
 * to render it. Click handlers arrive as EventBus events and use the lazy profile Single for each
 * request. After each change, the handler updates the layout and post.comments together and
 * broadcasts a PostDataChangedEvent tagged with this class's simple name, which this class's own
 * handler then ignores. A long press stores the comment in lastSelectedComment, and the next popup
 * selection acts on that stored comment.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuItemCompat
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ApiSubscriber
import com.kakao.rocket.api.KAction
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.databinding.PostLayoutBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.extension.trackPageOnStartToResume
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
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("Use PostDetailActivityV4 instead")
class PostDetailActivity : BaseActivity<PostLayout>() {
    /**
     * The profile request is built once, on first access, from the profileId value at that moment.
     * parseIntent assigns profileId before it calls fetch, and fetch is the first code that reads
     * this property.
     */
    private val profileObservable by lazy {
        plusfriendService.getProfileWithMembershipsBySingle(profileId, true)
    }

    /**
     * -1 when the intent has no profile id extra.
     */
    private var profileId: Long = 0
    /**
     * Used only to build a placeholder post when the intent carries no serialized post.
     */
    private var prePostId: Long = 0
    /**
     * Assigned in parseIntent and replaced by each fetch; every handler that reads it assumes
     * parseIntent has already run.
     */
    lateinit var post: PublishedPost
    /**
     * -1 means no media to scroll to; initLayout consumes it once and resets it to -1.
     */
    private var mediaPosition: Int = -1
    private var isCatchException: Boolean = false
    /**
     * Set by a long press and read by the next popup selection; it can be null when the
     * long-pressed event carried no comment.
     */
    private var lastSelectedComment: Comment? = null
    /**
     * -1 means no target; initLayout scrolls to it once and then resets it.
     */
    private var targetCommentId: Long = -1

    /**
     * Handed to the layout in onCreate, which emits on it when the last item is reached;
     * parseIntent subscribes to it to page comments forward.
     */
    private var lastItemSubject = PublishSubject.create<Any>()

    /**
     * Kept so that a second parseIntent (from onNewIntent) can dispose the old paging subscription
     * before it adds a new one.
     */
    private var lastItemSubscription: Disposable? = null

    /**
     * Null until the first fetch receives the profile; fetch then invalidates the options menu so
     * that onPrepareOptionsMenu passes this value to the share provider.
     */
    private var homePermalinkForShare: String? = null

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started. A RESULT_OK from the editor triggers a fetch of the post.
     */
    private val postResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> fetch(commentWrited = false)
            }
        }

    @Subscribe
    fun onEvent(event: PostLayout.StatClicked?) {
        // Passes the post id as a Long, while post.id is held in a narrower type.
        startActivity(PostStatisticsActivity.getIntent(self, profileId, post.id.toLong()))
    }

    /**
     * Chooses unpin or pin from the local pinned flag at the moment of the click. The local flag
     * is flipped only after the server call succeeds.
     */
    @Subscribe
    fun onEvent(event: PostLayout.PinMenuItemClicked?) {
        (if (post.pinned) {
            rocketApi.unpinBySingle(
                post.authorProfileId,
                post.id
            )
        } else {
            rocketApi.pinUpBySingle(
                post.authorProfileId,
                post.id
            )
        }).compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSubscriber.apply(KConsumer<Profile> {
                // The flag is flipped locally rather than read from the response, and the layout
                // is then redrawn from the updated post.
                post.pinned = !post.pinned
                layout.updateContentsAtUi(post)
                if (post.pinned) {
                    EventBus.getDefault()
                        .post(
                            PostDataChangedEvent(
                                post,
                                PostDataChangedEvent.Type.post_pinned,
                                PostDataChangedEvent.Kind.Published,
                                PostDetailActivity::class.java.simpleName
                            )
                        )
                } else {
                    EventBus.getDefault()
                        .post(
                            PostDataChangedEvent(
                                post,
                                PostDataChangedEvent.Type.post_unpinned,
                                PostDataChangedEvent.Kind.Published,
                                PostDetailActivity::class.java.simpleName
                            )
                        )
                }
            }))
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: DraftPostContentLayout.PinIconClickEvent?) {
        layout.showToast(R.string.this_post_is_pinned)
    }

    @Subscribe
    fun onEvent(event: PostLayout.PostEditClicked?) {
        // Launched through postResultLauncher, so a successful edit makes this screen fetch the
        // post again.
        postResultLauncher.launch(PostWriteActivity.getIntent(this, post))
    }

    @Subscribe
    fun onEvent(event: PostLayout.PostDeleteClicked?) {
        // The delete request runs only if the confirmation dialog is accepted. A 404 response goes
        // to ignoreErrorCodePostSingle, which shows the not-found dialog, and the dialog's
        // callback leads to notFoundPost.
        layout.showDialog(R.string.confirm_delete_article, Runnable {
            profileObservable.flatMap { profile ->
                rocketApi.deletePostBySingle(
                    profile.id,
                    post.id
                )
            }
                .compose(bindActivity(activityEventSubject))
                .compose(ignoreErrorCodePostSingle())
                .compose(layout.bind())
                .subscribe(ApiSubscriber.apply(KConsumer<PublishedPost> { post ->
                    EventBus.getDefault().post(
                        PostDataChangedEvent(
                            post,
                            PostDataChangedEvent.Type.post_removed,
                            PostDataChangedEvent.Kind.Published,
                            PostDetailActivity::class.java.simpleName
                        )
                    )
                    // Toasts and closes the screen only after the removal event has been broadcast
                    // with the post the server returned.
                    layout.showToast(R.string.msg_delete_post_success)
                    finish()
                }))
        }, null, true)
    }

    @Subscribe
    fun onEvent(event: PostLayout.TalkCommentClicked?) {
        // Switches the visible list to the talk comments; when none are loaded, null is passed to
        // the layout.
        val pageable = post.comments
        layout.setComments(pageable?.items, false)
    }

    @Subscribe
    fun onEvent(event: PostLayout.StoryCommentClicked?) {
        // Same as the talk case, but for the story comments.
        val pageable = post.storyComments
        layout.setComments(pageable?.items, false)
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PostLayout.FeedbackCountClicked?) {
        // none of these cases is handled yet
        if (post.likeCount != 0) {
        } else if (post.shareCount != 0) {
        } else {
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PostLayout.PostCommentButtonClicked?) {
        // A blinded post refuses new comments: the dialog is shown and the typed text is discarded
        // without sending.
        if (post.blindType != null) {
            layout.showDialog(R.string.post_comment_not_allowed_for_blinded_post, null, false)
            layout.getInputCommentEditable().clear()
            return
        }
        layout.hideKeyboard()
        // Blank or whitespace-only input is cleared and never sent.
        if (Strings.isBlankOrNull(layout.getInputCommentEditable())) {
            layout.clearInputComment()
            return
        }
        // The comment body is built from the editable's decorators inside flatMap, so the input is
        // read when the profile arrives, not at the moment of the click.
        profileObservable.flatMap { profile ->
            val comment = Comment().apply {
                @Suppress("UNCHECKED_CAST")
                contents = LocalPost.makeDecorators(layout.getInputCommentEditable()) as MutableList<Decorator>
            }
            rocketApi.postCommentBySingle(
                profile.id,
                post.id.toLong(),
                comment
            )
        }.compose(bindActivity(activityEventSubject))
            .compose(ignoreErrorCodePostSingle())
            .compose(layout.bind())
            .subscribe(ApiSubscriber.apply(KConsumer<Comment> { comment ->
                if (post.comments == null) {
                    // The first comment on a post with no loaded page creates an empty page, so
                    // the append below has a list to go into.
                    post.comments = Pageable()
                    post.comments!!.items = ArrayList()
                }
                layout.clearInputComment()
                if (post.comments != null) {
                    // While more comments exist on the server, the whole post is fetched again
                    // (commentWrited = true) instead of appending locally. With no more pages, the
                    // comment is appended to the UI and the list, and the count is kept in step.
                    if (post.comments!!.hasNext) {
                        fetch(true)
                    } else {
                        layout.addCommentAtUi(comment)
                        post.comments!!.items.add(comment)
                        post.commentCount++
                        sendPostUpdated(post)
                    }
                }
            }))
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PostDetailAdapter.FetchPreviousCommentsClicked?) {
        // Pages backward, using the id of the first loaded comment as the cursor, or 0 when the
        // list is empty. Nothing happens when comments are null or hasNext is false.
        val comments = post.comments
        if (comments != null && comments.hasNext) {
            if (comments.items.isNotEmpty()) {
                fetchPreviousComments(comments.items[0].id)
                return
            }
            fetchPreviousComments(0L)
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PostDetailAdapter.GoToTheTopClicked?) {
        // since = 0 makes fetchNextComments clear the loaded list and reload from the start.
        val comments = post.comments
        if (comments != null && comments.hasNext) {
            fetchNextComments(0L)
        }
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: DraftPostContentLayout.LinkClicked?) {
        // Treats the post's first media item as a Link and opens its requested URL.
        val url = post.media?.get(0) as Link
        LinkOpener.open(this, url.requestedUrl)
    }

    @Subscribe
    fun onEvent(event: DraftPostContentLayout.ImageClicked) {
        // Media is treated as a list of images; a null media list becomes empty. The clicked
        // image's index is found by id. For example, ids [11, 12, 13] with event.id 12 give
        // imagePosition 1, and with no match the position stays 0.
        @Suppress("UNCHECKED_CAST")
        val images: List<Image> = (post.media as Collection<Image>?)?.toList() ?: emptyList<Image>()
        val mediaIds = ArrayList<Long>()
        var imagePosition = 0
        images.forEachIndexed { index, item ->
            mediaIds.add(item.id())
            if (item.id() == event.id) {
                imagePosition = index
            }
        }
        val previewNeedImages = ArrayList(images)

        startActivity(
            PreviewActivity.getIntentForPost(
                this, post.id, mediaIds, previewNeedImages, imagePosition
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        // Events this activity broadcast itself carry its class name in from and are skipped, so
        // its own sendPostUpdated calls do not redraw the screen a second time.
        if (PostDetailActivity::class.java.simpleName != event.from) {
            if (PostDataChangedEvent.Type.post_updated == event.type && PostDataChangedEvent.Kind.Published == event.kind) {
                if (event.data !is PublishedPost) return
                val post = event.data as PublishedPost
                // Only an update for the same post id replaces the local post; the layout is
                // redrawn from the incoming copy.
                if (post.id == this.post.id) {
                    layout.updateContentsAtUi(post)
                    this.post = post
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDetailAdapter.CommentLongClickEvent) {
        // The comment is stored before the null check, so a long press without a comment clears
        // the previous selection.
        val comment = event.comment
        lastSelectedComment = comment
        if (comment == null) return
        // A comment with any status skips the profile request. "B" (case-insensitive) opens the
        // blocked-comment menu, "T" opens nothing, and every other non-empty status also returns
        // with no menu.
        if (StringUtils.isNoneEmpty(comment.status)) {
            if ("B".equals(comment.status, true)) {
                PopupMenuDialogFragment.getDialog(
                    TAG_BLOCKED_COMMENT,
                    R.array.post_activity_blocked_comment
                ).show(
                    supportFragmentManager, TAG_BLOCKED_COMMENT
                )
            } else if ("T".equals(comment.status, true)) {
                // no menu for this status
            }
            return
        }
        // Observed on the main thread because the callback shows a DialogFragment through
        // supportFragmentManager.
        profileObservable.compose(bindActivity(activityEventSubject))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
            if (profile.yellowidProfileId == comment.authorId) {
                PopupMenuDialogFragment.getDialog(
                    TAG_COMMENT_ADMIN,
                    R.array.post_activity_comment_admin
                ).show(
                    supportFragmentManager, TAG_COMMENT_ADMIN
                )
                return@subscribe
            }
            if (comment.author == null) {
                PopupMenuDialogFragment.getDialog(
                    TAG_COMMENT_WITHDRAWAL,
                    R.array.post_activity_comment_withdrawal
                ).show(
                    supportFragmentManager, TAG_COMMENT_WITHDRAWAL
                )
                return@subscribe
            }
            PopupMenuDialogFragment.getDialog(
                TAG_COMMENT,
                R.array.post_activity_comment
            ).show(
                supportFragmentManager, TAG_COMMENT
            )
        }, { error -> Logger.d("profile request failed : $error") })
    }

    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        if (lastSelectedComment != null) {
            // Indexes follow the order of the items in each menu's string array. Index 0 blocks
            // and index 1 deletes in the regular menu, while index 0 is the only action in the
            // other three menus.
            when (event.dialogTag) {
                TAG_COMMENT -> when (event.selectedIndex) {
                    0 -> blockComment(lastSelectedComment!!)
                    1 -> deleteComment(lastSelectedComment!!)
                }

                TAG_BLOCKED_COMMENT -> if (event.selectedIndex == 0) {
                    cancelBlockedComment(lastSelectedComment!!)
                }

                TAG_COMMENT_ADMIN -> if (event.selectedIndex == 0) {
                    deleteComment(lastSelectedComment!!)
                }

                TAG_COMMENT_WITHDRAWAL -> if (event.selectedIndex == 0) {
                    deleteComment(lastSelectedComment!!)
                }
            }
        }
        // The dialog for the event's tag is closed on every selection, even when no comment is
        // selected.
        layout.closeDialog(event.dialogTag)
    }

    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuDismissEvent) {
        // Only the regular comment menu clears the selection when it is dismissed; the other menus
        // leave it as it was.
        if (TAG_COMMENT == event.dialogTag) {
            lastSelectedComment = null
        }
    }


    @Subscribe
    fun onEvent(event: CardViewObject.CardItemClickEvent) {
        // Shown only while this activity is in front, and only for clicks that come from a
        // published-post detail card.
        if (isInFront && event.from === CardViewObject.From.PublishedDetail) layout.showToast(R.string.card_selected_message_published)
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PostDetailAdapter.UnlistedHelpEvent?) {
        startActivity(Intent(this, UnlistedHelpActivity::class.java))
    }

    private fun blockComment(comment: Comment) {
        // Runs the block request only after the confirmation dialog is accepted; the empty
        // callback that follows is what runs when the dialog is declined.
        layout.showDialog(R.string.confirm_block_comment, Runnable {
            profileObservable.flatMap { profile ->
                rocketApi.putBlockUsersBySingle(
                    profile.id,
                    comment.id
                )
            }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSubscriber.apply(KConsumer<Comment> { blockedComment ->
                    if (StringUtils.isEmpty(blockedComment.status)) {
                        // When the server returns no status, "B" is set locally, so a later long
                        // press on this comment opens the blocked-comment menu.
                        blockedComment.status = "B"
                    }
                    layout.updateCommentsAtUi(blockedComment, false)
                    post.commentCount--

                    // update source data
                    if (post.comments != null) {
                        // Finds the entry to replace with indexOf, which relies on Comment
                        // equality and not on object identity.
                        val i = post.comments!!.items.indexOf(blockedComment)
                        post.comments!!.items[i] = blockedComment
                    }
                    sendPostUpdated(post)
                }))
        }, {

        }, true)
    }

    private fun cancelBlockedComment(comment: Comment) {
        // Mirrors blockComment: on success the comment's status is cleared, it is shown as a
        // normal comment again, and the count goes back up.
        layout.showDialog(R.string.confirm_cancel_blocked_comment, Runnable {
            profileObservable.flatMap { profile ->
                rocketApi.deleteBlockedUsersBySingle(
                    profile.id,
                    comment.id
                )
            }
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSubscriber.apply(KConsumer<Comment> { releaseComment ->
                    if (StringUtils.isNoneEmpty(releaseComment.status)) {
                        // An empty status sends later long presses on this comment down the
                        // profile path instead of the blocked-comment menu.
                        releaseComment.status = ""
                    }
                    layout.updateCommentsAtUi(releaseComment, true)
                    post.commentCount++

                    // update source data
                    if (post.comments != null) {
                        val i = post.comments!!.items.indexOf(releaseComment)
                        post.comments!!.items[i] = releaseComment
                    }
                    sendPostUpdated(post)
                }))
        }, Runnable {

        }, true)
    }

    private fun deleteComment(comment: Comment) {
        // A 404 response shows the not-found-contents dialog and nothing else; no removal happens
        // and the screen stays open.
        layout.showDialog(R.string.confirm_delete_comment, Runnable {
            profileObservable.flatMap { profile ->
                rocketApi.deleteCommentBySingle(
                    profile.id,
                    post.id.toLong(),
                    comment.id
                )
            }
                .compose(bindActivity(activityEventSubject))
                .compose(ignoreErrorCodeCommentSingle())
                .compose(layout.bind())
                .subscribe(ApiSubscriber.apply(KConsumer<Comment> { deletedComment ->
                    handleRemovedComment(
                        comment,
                        deletedComment
                    )
                }))
        }, Runnable {

        }, true)
    }

    /**
     * Reloads the post under the current profile and redraws everything with initLayout. The
     * KAction passed second resets the swipe spinner, and only when the reload was started by a
     * swipe.
     */
    private fun fetch(
        commentWrited: Boolean,
        needScroll: Boolean = false,
        isSwipeRefresh: Boolean = false
    ) {
        profileObservable.flatMap { profile ->
            homePermalinkForShare = profile.permalink
            rocketApi.getPostBySingle(profile.id, post.id)
        }
            .compose(bindActivity(activityEventSubject))
            .compose(ignoreErrorCodePostSingle())
            .compose(layout.bind())
            .subscribe(ApiSubscriber.apply(KConsumer<PublishedPost> { post ->
                this.post = post
                // Runs before the options menu is invalidated, so that post and
                // homePermalinkForShare are already current when onPrepareOptionsMenu runs.
                initLayout(commentWrited, needScroll)
                supportInvalidateOptionsMenu()
            }, KAction {
                if (isSwipeRefresh) {
                    (layout.binding as PostLayoutBinding).swipeContainer.isRefreshing = false
                }
            }))
    }

    /**
     * Loads the comments that come after since. since = 0 means start over: it shows a dialog
     * progress, empties the loaded list and disables the comment controller. Any other since shows
     * footer progress and appends. For example, with [5, 6] loaded, since 6 and a response [7, 8],
     * the list becomes [5, 6, 7, 8].
     */
    private fun fetchNextComments(since: Long) {
        profileObservable.flatMap { profile ->
            rocketApi.getCommentsBySingle(profile.id, post.id.toLong(), since, "forward")
        }
            .compose(bindActivity(activityEventSubject))
            .compose(
                layout.bind(
                    if (since == 0L) AbsLayout.ProgressType.Dialog else AbsLayout.ProgressType.Footer
                )
            )
            .subscribe(ApiSubscriber.apply(KConsumer<Pageable<Comment>> { comments ->
                if (since == 0L) {
                    if (post.comments != null && post.comments!!.items != null) {
                        post.comments!!.items.clear()
                    }
                    layout.setCommentControllerEnabled(false)
                }
                // When post.comments is null the response is dropped, because there is no page to
                // add it to.
                if (post.comments != null) {
                    post.comments!!.items.addAll(comments.items)
                    post.comments!!.hasNext = comments.hasNext

                    val source = post.comments
                    layout.setComments(
                        source!!.items, false
                    )
                    // Once the server reports no further page, the footer changes to END.
                    layout.setFooterState(
                        if (source.hasNext) FooterState.HIDDEN else FooterState.END
                    )
                }
            }))
    }

    /**
     * Loads the comments older than since and puts them in front of the loaded ones. For example,
     * a response [1, 2] with [3, 4] loaded gives [1, 2, 3, 4]. The response page then replaces
     * post.comments, so its hasNext value decides whether the controller stays enabled.
     */
    private fun fetchPreviousComments(since: Long) {
        profileObservable.flatMap { profile ->
            rocketApi.getCommentsBySingle(profile.id, post.id.toLong(), since, "backward")
        }
            .compose(bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { comments: Pageable<Comment> ->
                if (post.comments != null) {
                    comments.items.addAll(post.comments!!.items)
                }
                post.comments = comments
                if (post.comments != null) {
                    val source = post.comments
                    layout.setComments(source!!.items, false)
                    layout.setCommentControllerEnabled(source.hasNext)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tracking lambda reads post, which parseIntent assigns later in this same onCreate.
        this.trackPageOnStartToResume() {
            Tracker.track(
                PostDetailPage,
                Meta.Builder().id(post.id.toString()).type("소식").build()
            )
        }

        // Pull to refresh goes through fetch with isSwipeRefresh set, so the spinner is reset
        // afterwards.
        layout.setOnRefreshListener {
            layout.showSwipeProgress()
            fetch(false, isSwipeRefresh = true)
        }

        // Assigned before parseIntent subscribes to the subject and starts loading.
        layout.lastItemSubject = lastItemSubject

        parseIntent()

        layout.isCatchException = true
    }

    /**
     * The UI row is removed using the comment that was requested. The list entry is found with the
     * comment the server returned, through indexOf equality.
     */
    internal fun handleRemovedComment(requestComment: Comment, responseComment: Comment) {
        layout.removeCommentsAtUi(requestComment)
        post.commentCount--

        // update source data
        if (post.comments != null) {
            val i = post.comments!!.items.indexOf(responseComment)
            post.comments!!.items.removeAt(i)
        }
        sendPostUpdated(post)
    }

    /**
     * Posts post_updated tagged with this class's name. Other screens use it to refresh, and this
     * activity's own handler skips it; a null post sends nothing.
     */
    internal fun sendPostUpdated(post: PublishedPost?) {
        if (post != null) {
            EventBus.getDefault()
                .post(
                    PostDataChangedEvent(
                        post,
                        PostDataChangedEvent.Type.post_updated,
                        PostDataChangedEvent.Kind.Published,
                        PostDetailActivity::class.java.simpleName
                    )
                )
        }
    }

    /**
     * Reads every extra from the current intent, which onNewIntent replaces first. With no
     * serialized post, a placeholder post is made that holds only the id from prePostId (0 when
     * that is missing). The fetch then scrolls to media or to a comment.
     */
    private fun parseIntent() {
        val intent = intent
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, -1L)
        prePostId = intent.getLongExtra(EXTRA_POST_ID, 0)
        post =
            (if (intent.getSerializableExtra(EXTRA_POST) != null) intent.getSerializableExtra(EXTRA_POST) as PublishedPost
            else PublishedPost().also { it.id = prePostId.toInt() })
        mediaPosition = intent.getIntExtra(EXTRA_MEDIA_POSITION, -1)
        isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
        targetCommentId = intent.getLongExtra(EXTRA_COMMENT_ID, -1)

        fetch(false, needScroll = true)

        // load the next page once scrolling to the last item settles
        lastItemSubscription?.dispose()
        // throttleWithTimeout waits until one full second passes with no emission and then lets
        // the latest one through. Repeated reaches of the last item therefore start one request,
        // which uses the id of the last loaded comment as its cursor.
        val subscription = lastItemSubject
            .throttleWithTimeout(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (post.comments != null) {
                    val items = post.comments!!.items
                    fetchNextComments(items[items.size - 1].id)
                }
            }
        // Also added to the layout's disposable, so the subscription is disposed together with the
        // layout.
        subscription.addTo(layout.disposable)
        lastItemSubscription = subscription
    }

    private fun notFoundPost() {
        // Broadcasts the current post as removed, so other screens drop it, and then closes this
        // one.
        EventBus.getDefault()
            .post(
                PostDataChangedEvent(
                    post,
                    PostDataChangedEvent.Type.post_removed,
                    PostDataChangedEvent.Kind.Published,
                    PostDetailActivity::class.java.simpleName
                )
            )
        finish()
    }

    private fun initLayout(afterCommentWrite: Boolean, needScroll: Boolean) {
        AppModuleAccessor.json.apply {
            Logger.d("json : ${encodeToString(PublishedPost.serializer(), post)}")
        }

        // The comment button shows only for a commentable post that has a loaded comment page with
        // more comments still on the server.
        var isShownCommentButton =
            if (post.commentable && post.comments != null) {
                post.comments != null && post.comments!!.items != null && post.comments!!.hasNext
            } else {
                false
            }

        layout.setContents(post, isShownCommentButton)
        if (post.comments != null) {
            layout.setComments(post.comments!!.items, afterCommentWrite && !needScroll)
        }

        // A target comment takes precedence over media scrolling, except right after a comment is
        // written. Each target is used once and then reset, so a later fetch does not scroll
        // again.
        if (!afterCommentWrite && targetCommentId != -1L) {
            layout.scrollToComment(targetCommentId)
            targetCommentId = -1
        } else if (needScroll) {
            layout.scrollToMedia(mediaPosition)
            mediaPosition = -1
        }

        // Always ends with the footer set to END; a later fetchNextComments can change it.
        layout.setFooterState(FooterState.END)
    }

    /**
     * Completable form of the same 404 handling: it always uses the not-found-post message and
     * leads to notFoundPost.
     */
    private fun ignoreErrorCodeCompletable(): CompletableTransformer {
        return CompletableTransformer { objectObservable ->
            objectObservable.retryWhen { observable ->
                observable.flatMap { error ->
                    if (error is ApiException) {
                        if (error.kind == ApiException.Kind.HTTP && error.httpErrorCode == 404) {
                            Logger.d(":::: doOnError in ignoreErrorCode() : $error")
                            layout.cancelWaitingDialog()
                            layout.showDialog(R.string.error_message_for_not_found_post, {
                                notFoundPost()
                            }, false)
                            return@flatMap Flowable.empty<Any>()
                        }
                    }
                    Flowable.error<Any>(error)
                }
            }
        }
    }

    private fun <V> ignoreErrorCodePostSingle(): SingleTransformer<V, V> {
        // A missing post shows its message, and the dialog's callback closes the screen through
        // notFoundPost.
        return ignoreErrorCodeSingle(R.string.error_message_for_not_found_post) {
            notFoundPost()
        }
    }


    private fun <V> ignoreErrorCodeCommentSingle(): SingleTransformer<V, V> {
        // A missing comment only shows the message; no action is passed, so nothing else follows.
        return ignoreErrorCodeSingle(R.string.error_message_for_not_found_contents)
    }

    // on HTTP 404 shows the given message and completes quietly; other errors pass through
    private fun <V> ignoreErrorCodeSingle(resId: Int, action: (() -> Unit)? = null): SingleTransformer<V, V> {
        // In the retryWhen handler, an HTTP 404 ApiException maps to an empty Flowable, so no
        // retry is made. Any other error is emitted again as an error and ends the retry stream
        // with it. The waiting dialog is cancelled before the message appears.
        return SingleTransformer { objectObservable ->
            objectObservable.retryWhen { observable ->
                observable.flatMap { error ->
                    if (error is ApiException) {
                        if (error.kind == ApiException.Kind.HTTP && error.httpErrorCode == 404) {
                            Logger.d(":::: doOnError in ignoreErrorCode() : $error")
                            layout.cancelWaitingDialog()
                            layout.showDialog(resId, {
                                action?.invoke()
                            }, false)
                            return@flatMap Flowable.empty<Any>()
                        }
                    }
                    Flowable.error<Any>(error)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed because parseIntent reads intent, which would otherwise still return
        // the intent that first launched the activity.
        setIntent(intent)
        parseIntent()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Gives the share provider the home permalink, which is null before the first fetch, and
        // the current post, and records a tracking event on each share click.
        menu.findItem(R.id.share).apply {
            (MenuItemCompat.getActionProvider(this) as ShareActionProvider).apply {
                setPostInfo(homePermalinkForShare, post)
                onClickAction = {
                    Tracker.track(PostDetailShareClick)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        /**
         * Extra keys read by parseIntent; the popup tags below also serve as fragment tags and as
         * the dialogTag matched in the popup selection handler.
         */
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_POST_ID = "extra.postScheduledPosts.id"
        private const val EXTRA_POST = "extra.postScheduledPosts"
        private const val EXTRA_MEDIA_POSITION = "extra.media.position"
        private const val EXTRA_COMMENT_ID = "extra.comment.id"
        const val TAG_COMMENT = "TAG_COMMENT"
        const val TAG_COMMENT_ADMIN = "TAG_COMMENT_ADMIN"
        const val TAG_BLOCKED_COMMENT = "TAG_BLOCKED_COMMENT"
        const val TAG_COMMENT_WITHDRAWAL = "TAG_COMMENT_WITHDRAWAL"

        /**
         * Opens by id: the post is fetched with no serialized copy. When commentId is null,
         * parseIntent reads -1, and no comment scroll happens.
         */
        @JvmStatic
        fun getIntent(
            context: Context?,
            @Suppress("SameParameterValue") profileId: Long, postId: Long, commentId: Long? = null
        ): Intent {
            return Intent(context, PostDetailActivity::class.java)
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_POST_ID, postId)
                .putExtra(EXTRA_COMMENT_ID, commentId)
        }

        @Suppress("SameParameterValue")
        fun getIntent(context: Context?, profileId: Long, post: PublishedPost?): Intent {
            return Intent(context, PostDetailActivity::class.java)
                .putExtra(EXTRA_PROFILE_ID, profileId)
                .putExtra(EXTRA_POST, post)
        }

        @Suppress("SameParameterValue")
        fun getIntent(
            context: Context?,
            profileId: Long,
            post: PublishedPost?,
            mediaPosition: Int
        ): Intent {
            // Adds the media position, so that the first render scrolls to that media item.
            return getIntent(context, profileId, post).putExtra(EXTRA_MEDIA_POSITION, mediaPosition)
        }
    }
}
