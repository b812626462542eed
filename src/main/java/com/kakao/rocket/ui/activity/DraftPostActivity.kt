/*
 * Shows one draft or scheduled post and lets the user edit, delete or publish it. The intent
 * extras are read first to build a profile lookup and a starting post, and then the post is
 * fetched again from the API and drawn into the layout. Every API call first resolves the profile
 * and then calls the endpoint that matches the runtime type of `post`. The `post`, `postKind` and
 * `mediaPosition` fields are shared by the fetch, menu and event-bus handlers. After a publish,
 * delete or not-found result, the screen posts `PostDataChangedEvent` pairs and then finishes.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSubscriber
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.databinding.FeedbackCountsLayoutBinding
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.event.PostDataChangedEvent.Kind
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.UnpublishedPost
import com.kakao.rocket.ui.layout.CardViewObject
import com.kakao.rocket.ui.layout.DraftPostContentLayout
import com.kakao.rocket.ui.layout.DraftPostLayout
import com.kakao.rocket.ui.layout.PostLayout
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.util.LinkOpener
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.net.HttpURLConnection
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftPostActivity : BaseActivity<DraftPostLayout>() {
    /**
     * Built in parseIntent with useCache = false; every API call flatMaps on it and destructures
     * its first component as the profile id.
     */
    private lateinit var profileObservable: Single<Profile>
    /**
     * Holds -1 when the extra is absent, and is reset to -1 after the first scroll.
     */
    private var mediaPosition: Int = 0
    /**
     * EXTRA_KIND_DRAFT or EXTRA_KIND_SCHEDULED; initLayout recomputes it from the fetched post's
     * type, and it picks the Kind for every broadcast event.
     */
    private var postKind: Int = 0
    /**
     * Holds 0 when the extra is absent; only a positive value overrides the post's id.
     */
    private var prePostId: Int = 0
    /**
     * Copied to the layout once in onCreate; onNewIntent re-reads it but does not copy it again.
     */
    var isCatchException = false

    /**
     * Lateinit, so parseIntent must assign it before the menu, fetch or any handler reads it;
     * fetch results and matching bus events replace it.
     */
    private lateinit var post: DraftPost

    /**
     * Reads the extras, picks the starting post and starts a fetch; onCreate calls it and so does
     * onNewIntent, which makes each new intent reset the screen.
     */
    private fun parseIntent() {
        intent.let {
            val profileId = it.getLongExtra(EXTRA_PROFILE_ID, -1)
            mediaPosition = it.getIntExtra(EXTRA_MEDIA_POSITION, -1)
            postKind = it.getIntExtra(EXTRA_POST_KIND, EXTRA_KIND_DRAFT)
            prePostId = it.getIntExtra(EXTRA_POST_ID, 0)
            // This only builds the Single; nothing runs until fetch or another action subscribes
            // to it.
            profileObservable = plusfriendService.getProfileWithMembershipsBySingle(profileId, useCache = false)
            isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)

            // A serialized post takes priority. Otherwise an empty post of the requested kind is
            // made, and its id comes from prePostId, e.g. getIntent(ctx, 7, 42,
            // EXTRA_KIND_SCHEDULED) yields a ScheduledPost with id 42 that is fetched through the
            // scheduled endpoint.
            if (it.getSerializableExtra(EXTRA_POST) != null) {
                post = it.getSerializableExtra(EXTRA_POST) as DraftPost
                Logger.d(post.toString())
            } else {
                post = if (postKind == EXTRA_KIND_SCHEDULED) ScheduledPost() else DraftPost()
            }
            // Sets the title from the local post so it shows before the network answers.
            setTitle(this.post)

            if (prePostId > 0)
                post.id = prePostId

            // Fetches even when a serialized post was passed, so the server copy replaces it.
            fetch()
        }
    }

    /**
     * Reloads the current post by id; the swipe-refresh listener and parseIntent both call it.
     */
    private fun fetch() {
        // ScheduledPost is assigned to a DraftPost field, so it is a subtype; this check has to
        // test ScheduledPost, because a DraftPost check would match both types.
        if (post is ScheduledPost) {
            profileObservable.flatMap { (profileId) -> rocketApi.getScheduledPost(profileId, post.id.toLong()) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(ignoreErrorCode())
                    .compose(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<ScheduledPost> {
                        override fun accept(post: ScheduledPost) {
                            // Replaces the local post with the server copy and asks initLayout to
                            // scroll to the requested media item.
                            this@DraftPostActivity.post = post
                            initLayout(true)
                        }
                    }))
        } else {
            profileObservable.flatMap { (profileId) -> rocketApi.getDraftPost(profileId, post.id.toLong()) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(ignoreErrorCode())
                    .compose(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<DraftPost> {
                        override fun accept(post: DraftPost) {
                            this@DraftPostActivity.post = post
                            initLayout(true)
                        }
                    }))

        }
    }

    /**
     * Draws `post` and keeps postKind and the title in step with its type.
     */
    private fun initLayout(needScroll: Boolean = false) {
        layout.setData(post)
        if (needScroll) {
            layout.scrollToMedia(mediaPosition)
            // The position is applied only once, so later refreshes pass -1 instead of the
            // original position.
            mediaPosition = -1
        }
        // Resyncs postKind with the fetched type, so later events carry the right Kind even if the
        // intent's kind extra differed.
        postKind = if (post is ScheduledPost) EXTRA_KIND_SCHEDULED else EXTRA_KIND_DRAFT
        setTitle(post)
    }

    /**
     * Overload that picks the title resource by post type; the Int overload it calls belongs to
     * Activity.
     */
    private fun setTitle(post: DraftPost) {
        if (post is ScheduledPost)
            setTitle(R.string.label_scheduled_post_activity)
        else
            setTitle(R.string.label_draft_post_activity)
    }

    /**
     * Sets up the layout and refresh listener before parseIntent, which starts the first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layout.setFeedbackBinding(FeedbackCountsLayoutBinding.inflate(layoutInflater))
        layout.enableSwipe()
        layout.setOnRefreshListener {
            layout.showSwipeProgress()
            fetch()
        }
        parseIntent()
        // Must follow parseIntent, which sets isCatchException from the extras.
        layout.isCatchException = isCatchException
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is needed so that parseIntent, which reads `intent`, sees the new extras.
        setIntent(intent)
        parseIntent()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu resource is chosen from the post type at the moment the menu is created.
        val scheduledPost = post is ScheduledPost
        menuInflater.inflate(if (scheduledPost) R.menu.scheduled_post else R.menu.draft_post, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> edit()
            R.id.delete -> delete()
            // Publishing runs only after the user confirms the dialog.
            R.id.post -> layout.showDialog(R.string.msg_do_you_want_publish_now, { publication() }, {}, true)
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        // Returns true for every item, including ids not listed here.
        return true
    }

    @Subscribe
    fun onEvent(event: PostLayout.PostEditClicked?) {
    }

    @Subscribe
    fun onEvent(event: CardViewObject.CardItemClickEvent) {
        // Events that arrive while the activity is not in front are ignored.
        if (isInFront) {
            when (event.from) {
                CardViewObject.From.DraftDetail -> {
                    layout.showToast(R.string.card_selected_message_draft)
                }
                CardViewObject.From.ScheduledDetail -> {
                    layout.showToast(R.string.card_selected_message_scheduled)
                }
                else -> {}
            }
        }
    }

    /**
     * Confirms first, then deletes through the generic endpoint and finishes; unlike delete(), it
     * posts no removal events.
     */
    @Subscribe
    fun onEvent(event: PostLayout.PostDeleteClicked?) {
        layout.showDialog(R.string.confirm_delete_article, {
            profileObservable.flatMap { (profileId) -> rocketApi.deletePostBySingle(profileId, post.id) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(ignoreErrorCode())
                    .compose(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<PublishedPost> {
                        override fun accept(t: PublishedPost) {
                            finish()
                        }
                    }))
        }, null, true)
    }

    @Subscribe
    fun onEvent(event: DraftPostContentLayout.LinkClicked?) {
        // Opens the requestedUrl of the first media item, cast to Link.
        LinkOpener.open(this, ((post as UnpublishedPost).media!![0] as Link).requestedUrl)
    }

    /**
     * Collects all image ids and opens the preview at the tapped one, e.g. ids [5, 9, 12] with
     * event.id 9 give selectedIndex 1; with no match the index stays 0, and with duplicate ids the
     * last match wins.
     */
    @Subscribe
    fun onEvent(event: DraftPostContentLayout.ImageClicked) {
        val images = (post as UnpublishedPost).media?.filterNotNull() ?: emptyList()
        var selectedIndex = 0
        val keys = ArrayList<Long>()
        images.indices.forEach {
            keys.add(images[it].id())
            if (images[it].id() == event.id)
                selectedIndex = it
        }
        startActivity(PreviewActivity.getIntentForPost(this, post.id, keys, ArrayList(images), selectedIndex))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        // Because of operator precedence, any Draft-kind event takes this branch whatever its
        // type, while a Scheduled-kind event takes it only for post_updated or post_type_changed.
        if ((event.type == PostDataChangedEvent.Type.post_updated
                        || event.type == PostDataChangedEvent.Type.post_type_changed)
                && Kind.Scheduled == event.kind
                || Kind.Draft == event.kind) {
            val data = event.data
            // Only an update for the same id replaces the shown post; it is drawn without a
            // refetch or a scroll.
            if (data is DraftPost && data.id == post.id) {
                post = data
                layout.setData(post)
                setTitle(post)
            }
        } else if (event.type == PostDataChangedEvent.Type.post_updated && Kind.Published == event.kind) {
            postPublishedEvent()
            finish()
        }
    }

    /**
     * Publishes now through the endpoint for the post's type; no ignoreErrorCode is composed here,
     * so errors reach ApiSubscriber unchanged.
     */
    private fun publication() {
        if (post is ScheduledPost) {
            profileObservable.flatMap { (profileId) -> rocketApi.postScheduledPostsPublicationBySingle(profileId, post.id.toLong()) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<PublishedPost> {
                        override fun accept(t: PublishedPost) {
                            postPublishedEvent()
                            // The toast text depends on the publishTo value the server returned.
                            layout.showToast(Post.getPostSuccessToastResId(t.publishTo))
                            finish()
                        }
                    }))

        } else {
            profileObservable.flatMap { (profileId) -> rocketApi.publishDraftPostBySingle(profileId, post.id.toLong()) }
                    .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                    .compose(layout.bind())
                    .subscribe(ApiSubscriber.apply(object : KConsumer<PublishedPost> {
                        override fun accept(t: PublishedPost) {
                            postPublishedEvent()
                            layout.showToast(Post.getPostSuccessToastResId(t.publishTo))
                            finish()
                        }
                    }))
        }
    }

    /**
     * Posts count_down and then post_publshed for the current post, with the Kind taken from
     * postKind and the class's simple name as the source.
     */
    private fun postPublishedEvent() {
        EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.count_down, if (postKind == EXTRA_KIND_SCHEDULED) Kind.Scheduled else Kind.Draft, DraftPostActivity::class.java.simpleName))
        EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.post_publshed, if (postKind == EXTRA_KIND_SCHEDULED) Kind.Scheduled else Kind.Draft, DraftPostActivity::class.java.simpleName))
    }

    /**
     * Opens the writer with the current post; later changes come back through
     * PostDataChangedEvent.
     */
    private fun edit() {
        startActivity(PostWriteActivity.getIntent(this, post))
    }


    /**
     * Turns two HTTP errors into a dialog instead of an error: returning an empty Flowable from
     * retryWhen stops retrying without resubscribing.
     */
    private fun <V> ignoreErrorCode(): SingleTransformer<V, V> {
        return SingleTransformer { objectObservable ->
            objectObservable.retryWhen { objectFlowable ->
                objectFlowable.flatMap { throwable ->
                    if (throwable is ApiException) {
                        if (throwable.kind == ApiException.Kind.HTTP) {
                            when (throwable.httpErrorCode) {
                                // For 404 the waiting dialog is closed, and confirming the shown
                                // dialog runs notFoundPost.
                                HttpURLConnection.HTTP_NOT_FOUND -> {
                                    Logger.d(":::: doOnError in ignoreErrorCode() : $throwable")
                                    layout.cancelWaitingDialog()
                                    layout.showDialog(R.string.error_message_for_not_found_post, { notFoundPost() }, false)
                                    return@flatMap Flowable.empty<Any>()
                                }
                                // Only a 400 with this exact API code is handled; it shows the
                                // server message and finishes when confirmed, and any other 400
                                // falls through to the rethrow.
                                HttpURLConnection.HTTP_BAD_REQUEST -> if (throwable.code == -2083) {
                                    layout.cancelWaitingDialog()
                                    layout.showDialog(throwable.message ?: "",
                                            { finish() }, false)
                                    return@flatMap Flowable.empty<Any>()
                                }
                            }
                        }
                    }
                    // Every other error, including non-API errors, is rethrown and ends retrying
                    // with that error.
                    Flowable.error<Any>(throwable)
                }
            }
        }
    }

    /**
     * Broadcasts the removal so other screens can update, then closes.
     */
    private fun notFoundPost() {
        sendPostRemoved(post)
        finish()
    }

    /**
     * Posts count_down and then post_removed; the Kind comes from postKind, not from the
     * argument's type.
     */
    internal fun sendPostRemoved(post: Post) {
        EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.count_down, if (postKind == EXTRA_KIND_SCHEDULED) Kind.Scheduled else Kind.Draft, DraftPostActivity::class.java.simpleName))
        EventBus.getDefault().post(PostDataChangedEvent(post, PostDataChangedEvent.Type.post_removed, if (postKind == EXTRA_KIND_SCHEDULED) Kind.Scheduled else Kind.Draft, DraftPostActivity::class.java.simpleName))
    }

    /**
     * Confirms first, then deletes through the endpoint for the post's type; on success it
     * broadcasts removal of the post the server returned, shows a toast and finishes.
     */
    private fun delete() {
        layout.showDialog(R.string.confirm_delete_article, {
            if (post is ScheduledPost) {
                profileObservable.flatMap { (profileId) -> rocketApi.deleteScheduledPostBySingle(profileId, post.id.toLong()) }
                        .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                        .compose(ignoreErrorCode())
                        .compose(layout.bind())
                        .subscribe(ApiSubscriber.apply(object : KConsumer<ScheduledPost> {
                            override fun accept(post: ScheduledPost) {
                                sendPostRemoved(post)
                                layout.showToast(R.string.msg_delete_post_success)
                                finish()
                            }
                        }))
            } else {
                profileObservable.flatMap { (profileId) -> rocketApi.deleteDraftPost(profileId, post.id.toLong()) }
                        .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                        .compose(ignoreErrorCode())
                        .compose(layout.bind())
                        .subscribe(ApiSubscriber.apply(object : KConsumer<DraftPost> {
                            override fun accept(post: DraftPost) {
                                sendPostRemoved(post)
                                layout.showToast(R.string.msg_delete_post_success)
                                finish()
                            }
                        }))
            }

        }, null, true)
    }


    companion object {

        /**
         * These values are stored in the EXTRA_POST_KIND extra and mirrored by postKind.
         */
        const val EXTRA_KIND_DRAFT = 0
        const val EXTRA_KIND_SCHEDULED = 1
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_MEDIA_POSITION = "extra.media.position"
        private const val EXTRA_POST_KIND = "extra.postScheduledPosts.kind"
        private const val EXTRA_POST_ID = "extra.postScheduledPosts.id"
        private const val EXTRA_POST = "extra.postScheduledPosts"

        /**
         * Passes only ids, so the post is fetched from scratch, and the kind picks the empty post
         * type used for the fetch.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, postId: Int, postKind: Int): Intent {
            return Intent(context, DraftPostActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_POST_ID, postId)
                    .putExtra(EXTRA_POST_KIND, postKind)
        }

        /**
         * Passes no kind extra, so postKind starts as draft, but the serialized post's runtime
         * type still picks the endpoint.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, post: DraftPost): Intent {
            return Intent(context, DraftPostActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_POST, post)
        }

        /**
         * Adds the media index that the first fetch scrolls to.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long, post: DraftPost, mediaPosition: Int): Intent {
            return getIntent(context, profileId, post)
                    .putExtra(EXTRA_MEDIA_POSITION, mediaPosition)
        }
    }
}
