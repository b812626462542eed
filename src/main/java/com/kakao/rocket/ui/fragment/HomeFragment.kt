/*
 * The home tab screen. It loads the current profile together with the first page of its published
 * posts, shows both in a HomeLayout, and loads further pages when the header reports the last
 * item. It also reacts to EventBus events such as clicks, post changes and profile refreshes, and
 * it uploads a new profile image or cover picked in the media picker. Several handlers share the
 * profileId field, the postService cache of loaded posts, and the profile kept from the last
 * fetch. onViewCreated must run before any fetch or click handler, because it creates postService.
 * When a change cannot be applied on the spot, mustRefresh is set and onTabSelected reloads later.
 */
package com.kakao.rocket.ui.fragment

import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import android.view.View

import androidx.fragment.app.Fragment

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ApiSubscriber
import com.kakao.rocket.api.KConsumer
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.UnpublishedPost
import com.kakao.rocket.model.cash.ProfileWallet
import com.kakao.rocket.service.PlusfriendsService
import com.kakao.rocket.service.PostService
import com.kakao.rocket.ui.activity.CruxSignupActivity
import com.kakao.rocket.ui.activity.ManagementActivity
import com.kakao.rocket.ui.activity.PostActivity
import com.kakao.rocket.ui.activity.PostStatisticsActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.activity.StoreManagementWebViewActivity
import com.kakao.rocket.ui.activity.UnlistedHelpActivity
import com.kakao.rocket.ui.activity.UnpublishedPostsActivity
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.layout.CardViewObject
import com.kakao.rocket.ui.layout.FeedImagePublishedPostLayout
import com.kakao.rocket.ui.layout.FeedItemLayout
import com.kakao.rocket.ui.layout.FeedLinkPublishedPostLayout
import com.kakao.rocket.ui.layout.FeedPublishedPostLayout
import com.kakao.rocket.ui.layout.FooterState
import com.kakao.rocket.ui.layout.HomeHeaderLayout
import com.kakao.rocket.ui.layout.HomeLayout
import com.kakao.rocket.ui.picker.MediaPickerActivity
import com.kakao.rocket.util.AppStorage
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.PermissionUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Single

import java.io.File
import java.io.IOException

import kotlinx.coroutines.rx2.rxSingle

import okhttp3.MediaType.Companion.toMediaTypeOrNull

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as HomeLayout's event listener, so the new-post button from the layout arrives in
 * onNewPostButtonClicked.
 */
class HomeFragment : MainTabFragmentBackup<HomeLayout>(), HomeLayout.HomeLayoutEventListener {
    companion object {
        /**
         * Picker request codes are matched in onActivityResult. The same value is then passed on
         * so that the private updateProfileImageOrCover chooses the image endpoint or the
         * background endpoint.
         */
        const val REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE = 1
        const val REQ_CODE_IMAGE_PICKER_PROFILE_COVER = 2

        /**
         * Permission request codes. The image code is shared by the AfterPermissionGranted
         * annotation and the requestPermissions call in onStartProfileImagePicker.
         */
        const val REQ_CODE_PERMISSON_PRIFILE_IMAGE = 101
        const val REQ_CODE_PERMISSON_PRIFILE_COVER = 102

        @JvmStatic
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }

    // The feed tab is gone from TabType; the home tab stands for it.
    override fun getTabType() = TabType.DashBoard

    /**
     * Read from ProfileManager in onViewCreated and replaced in onMustRefreshIntercept. The
     * postService lambda reads this field on every page request, so later page requests use the
     * new id.
     */
    private var profileId: Long = 0L
    /**
     * Paged cache of published posts, looked up by post id in the click handlers. Touching it
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var postService: PostService<PublishedPost>
    /**
     * Kept so processBusinessInfoRegister does not open a second copy while one is showing, and so
     * onDestroyView can dismiss it.
     */
    private var businessInfoDialog: Dialog? = null

    /**
     * The profile from the last completed fetch, stored even when its status is not OK. It stays
     * null until the first fetch succeeds, and the draft and scheduled count handlers change it in
     * place.
     */
    private var profile: Profile? = null

    override fun createLayout(activity: Activity): HomeLayout {
        return HomeLayout(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileId = ProfileManager.currentProfileId
        // The lambda receives the page to load, and postService decides which page that is on each
        // clearAndGet or get.
        postService = PostService { page -> rocketApi.getPostsBySingle(profileId, page) }

        fragmentLayout.setOnRefreshListener { onRefresh() }

        fragmentLayout.setHomeLayoutEventListener(this)

        // Only the selected tab loads at once. Clearing mustRefresh stops onTabSelected from
        // fetching a second time.
        if (isSelected) {
            fetch(false)
            mustRefresh = false
        }

        if (activity != null) {
            requireActivity().invalidateOptionsMenu()
        }
    }

    /**
     * Only the first item of EXTRA_STREAM is used, because the picker is opened for a single item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results for other request codes and results that are not RESULT_OK are ignored.
        if (requestCode == REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE ||
            requestCode == REQ_CODE_IMAGE_PICKER_PROFILE_COVER
        ) {
            if (resultCode == Activity.RESULT_OK) {
                val bundle = intent?.extras
                val mediaList =
                    bundle?.getParcelableArrayList<Parcelable>(Intent.EXTRA_STREAM)

                // A missing extras bundle or a missing EXTRA_STREAM list leaves localMedia null,
                // which ends in the log line below.
                val localMedia: LocalImageMedia? =
                    if (mediaList != null) mediaList[0] as LocalImageMedia? else null
                if (localMedia != null) {
                    updateProfileImageOrCover(localMedia, requestCode)
                } else {
                    Logger.e("No Image Data")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun updateProfileImageOrCover(localMedia: LocalImageMedia, requestCode: Int) {
        val file = localMedia.file
        val mimetype = localMedia.mediaType

        // Without a uri or a file there is nothing to read the format from or to upload.
        if (localMedia.uri == null && file == null) {
            Logger.e("updateProfileImage::No file")
            return
        }

        // Emits true for any format other than GIF. An IOException while reading the format goes
        // to the error handler at the end, which shows the unknown-error dialog.
        Single.create<Boolean> { emitter ->
            val format: ImageUtils.ImageFormat = try {
                val uri = localMedia.uri
                if (uri != null) {
                    ImageUtils.getImageFormat(uri)
                } else {
                    // file is non-null here, because the guard above returned when uri and file
                    // were both null.
                    ImageUtils.getImageFormat(file!!.path)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
                return@create
            }
            emitter.onSuccess(format != ImageUtils.ImageFormat.GIF)

        }.subscribe({ isNotGif ->
            if (isNotGif) {
                // With no file and no settings to apply, the uri is uploaded directly and the size
                // comes from media.length. Otherwise a file is produced first.
                if (localMedia.file == null && !localMedia.needApply()) {
                    if (localMedia.uri != null) {
                        Single.just(localMedia)
                            .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                            .compose(fragmentLayout.bind())
                            .subscribe { media ->
                                val fileSize: Long = media.length
                                // For example, media one byte over FileUtils.getTEN_MB() shows the
                                // over-size dialog and nothing is uploaded.
                                if (fileSize > FileUtils.getTEN_MB()) {
                                    fragmentLayout.showDialog(R.string.profile_image_error_cause_over_size, null, false)
                                } else {
                                    updateProfileImageOrCover(null, media.uri, mimetype, requestCode)
                                }
                            }
                    }
                } else {
                    // Produces the file to upload, applying the image settings when needApply
                    // calls for it. Its size is then checked the same way as the uri path.
                    localMedia.applyImageSettingToCrateFileIfNeed()
                        .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                        .compose(fragmentLayout.bind())
                        .subscribe({ crateFile ->
                            val fileSize = FileUtils.getFileSize(crateFile)
                            if (fileSize > FileUtils.getTEN_MB()) {
                                fragmentLayout.showDialog(R.string.profile_image_error_cause_over_size, null, false)
                            } else {
                                // Only the file is passed and the uri is null, so the request body
                                // is built from the file.
                                updateProfileImageOrCover(crateFile, null, mimetype, requestCode)
                            }
                        }, { })
                }
            } else {
                fragmentLayout.showDialog(R.string.profile_img_error_gif, null, false)
            }

        }, { e -> fragmentLayout.showDialog(R.string.profile_image_error_unknown, null, false) })
    }

    /**
     * Builds one ProgressRequestBody from whichever of file or uri is given. The request code then
     * picks the call: the image call is a suspend function wrapped by rxSingle, while the
     * background call already returns a Single. Any other code gives null and sends nothing.
     */
    private fun updateProfileImageOrCover(file: File?, uri: Uri?, mediaType: Any, requestCode: Int) {
        if (file == null && uri == null) {
            Logger.e("(File and Uri) is null!!")
            return
        }

        // toMediaTypeOrNull gives null when the string cannot be parsed as a media type.
        val mimetype = mediaType.toString().toMediaTypeOrNull()
        val xproxyRequestBody = ProgressRequestBody(mimetype, file, uri, null)

        val singleProfile: Single<Profile>? = when (requestCode) {
            REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE -> rxSingle { rocketApi.updateProfileImage(
                profileId,
                xproxyRequestBody
            ) }
            REQ_CODE_IMAGE_PICKER_PROFILE_COVER -> rocketApi.updateProfileBackgroundImageBySingle(
                profileId,
                xproxyRequestBody
            )
            else -> null
        }

        if (singleProfile != null) {
            singleProfile
                .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
                .compose(fragmentLayout.bind())
                .subscribe(
                    ApiSubscriber.apply(object : KConsumer<Profile> {
                        override fun accept(profile: Profile) {
                            // The service always gets the returned profile. The header is only
                            // updated when the profile is still the one this fragment shows, so a
                            // late response for a profile switched away from does not overwrite
                            // it.
                            plusfriendService.updateProfile(profile)
                            if (profile.id == profileId) {
                                fragmentLayout.setProfile(profile)
                            }
                        }
                    }))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissed with the view so the dialog does not outlive the window it was shown in.
        if (businessInfoDialog != null) {
            businessInfoDialog!!.dismiss()
        }
    }

    /**
     * The subscribers without a threadMode use EventBus's default, which runs on the posting
     * thread.
     */
    @Subscribe
    fun onEvent(clicked: HomeHeaderLayout.ManagementButtonClicked?) {
        activity?.let { startActivity(ManagementActivity.getIntent(it, profileId)) }
    }

    @Subscribe
    fun onEvent(event: HomeHeaderLayout.LastItemVisibleForMoreEvent?) {
        fetchMore()
    }

    @Subscribe
    fun onEvent(event: FeedPublishedPostLayout.FeedClickEvent) {
        // The post comes from postService's cache of loaded pages, keyed by the event's postId.
        val post = postService[event.postId]
        startActivity(PostActivity.getIntent(requireActivity(), profileId, post))
    }

    @Subscribe
    fun onEvent(clicked: HomeHeaderLayout.ProfileImageClicked?) {
        // Events from any other From value are ignored here.
        if (clicked?.from == HomeHeaderLayout.From.Home) {
            onStartProfileImagePicker()
        }
    }

    @Subscribe
    fun onEvent(event: FeedImagePublishedPostLayout.PublishedFeedImageClickEvent) {
        val post = postService[event.postId]
        startActivity(PostActivity.getIntent(requireActivity(), profileId, post))
    }

    @Subscribe
    fun onEvent(event: CardViewObject.CardRecycerViewClickEvent) {
        // Card events carry a From value. They are acted on only while this fragment is resumed
        // and the card belongs to the feed.
        if (isResumed && event.from === CardViewObject.From.Feed) {
            if (event.post is PublishedPost) {
                startActivity(PostActivity.getIntent(requireActivity(), profileId, event.post as PublishedPost))
            }
        }
    }

    @Subscribe
    fun onEvent(event: CardViewObject.CardItemClickEvent) {
        if (isResumed && event.from === CardViewObject.From.Feed) {
            fragmentLayout.showToast(R.string.card_selected_message_published)
        }
    }

    @Subscribe
    fun onEvent(event: FeedPublishedPostLayout.StatClickEvent) {
        // The event's postId is converted to Long for the statistics screen.
        startActivity(PostStatisticsActivity.getIntent(activity, profileId, event.postId.toLong()))
    }

    @Subscribe
    fun onEvent(event: FeedPublishedPostLayout.PinIconClickEvent?) {
        fragmentLayout.showToast(R.string.this_post_is_pinned)
    }

    @Subscribe
    fun onEvent(event: FeedItemLayout.LinkClicked) {
        // Opens the requestedUrl of the post's first media item, read as a Link. A post with null
        // media passes a null URL to LinkOpener.
        val post: UnpublishedPost = postService[event.postId] as PublishedPost
        LinkOpener.open(context, (post.media?.get(0) as Link?)?.requestedUrl)
    }

    @Subscribe
    fun onEvent(clicked: HomeHeaderLayout.UnpublishedPostCountClicked?) {
        startActivity(UnpublishedPostsActivity.getIntent(requireContext(), profileId))
    }

    @Subscribe
    fun onEvent(event: FeedPublishedPostLayout.UnlistedHelpEvent?) {
        startActivity(Intent(activity, UnlistedHelpActivity::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        // data is cast to Post before the profile check, so every kind is filtered by author
        // profile.
        val data: Any = event.data
        val post: Post = data as Post
        if (post.authorProfileId != profileId) {
            // 요청한 프로필에 속한 이벤트가 아닐경우, 무시한다.
            return
        }
        // A written or updated post goes to the front of the cache when the layout reports it as
        // new, and otherwise replaces its entry. Pinning and unpinning only set mustRefresh, so
        // the order is rebuilt by the fetch in onTabSelected.
        if (PostDataChangedEvent.Kind.Published == event.kind && data is PublishedPost) {
            when (event.type) {
                PostDataChangedEvent.Type.post_writed -> if (fragmentLayout.newPost(post)) {
                    postService.putToFirstIdx(data)
                } else {
                    postService.put(data)
                }
                PostDataChangedEvent.Type.post_updated -> if (fragmentLayout.newPost(post)) {
                    postService.putToFirstIdx(data)
                } else {
                    fragmentLayout.updatePost(post)
                    postService.put(data)
                }
                PostDataChangedEvent.Type.post_pinned, PostDataChangedEvent.Type.post_unpinned -> mustRefresh =
                    true
                PostDataChangedEvent.Type.post_removed -> {
                    fragmentLayout.removePost(post)
                    postService.remove(data)
                }
                else -> {
                }
            }
        } else if (PostDataChangedEvent.Kind.Draft == event.kind && data is DraftPost) {
            when (event.type) {
                PostDataChangedEvent.Type.post_writed -> {
                    if (profile != null) {
                        profile!!.draftPostCount++
                        plusfriendService.updateProfileCountInfo(profile!!)
                        fragmentLayout.setUnpublishedPostCount(profile!!)
                    }
                }
                PostDataChangedEvent.Type.count_down -> {
                    if (profile != null) {
                        profile!!.draftPostCount--
                        plusfriendService.updateProfileCountInfo(profile!!)
                        fragmentLayout.setUnpublishedPostCount(profile!!)
                    }
                }
                else -> {
                }
            }
        } else if (PostDataChangedEvent.Kind.Scheduled == event.kind && data is ScheduledPost) {
            when (event.type) {
                PostDataChangedEvent.Type.post_writed -> {
                    if (profile != null) {
                        profile!!.scheduledPostCount++
                        plusfriendService.updateProfileCountInfo(profile!!)
                        fragmentLayout.setUnpublishedPostCount(profile!!)
                    }
                }
                PostDataChangedEvent.Type.count_down -> {
                    if (profile != null) {
                        profile!!.scheduledPostCount--
                        plusfriendService.updateProfileCountInfo(profile!!)
                        fragmentLayout.setUnpublishedPostCount(profile!!)
                    }
                }
                // For the Scheduled kind, post_type_changed lowers the draft count, not the
                // scheduled count.
                PostDataChangedEvent.Type.post_type_changed -> {
                    if (profile != null) {
                        profile!!.draftPostCount--
                        plusfriendService.updateProfileCountInfo(profile!!)
                        fragmentLayout.setUnpublishedPostCount(profile!!)
                    }
                }
                else -> {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(refreshed: PlusfriendsService.Refreshed?) {
        // Reloads with refresh=true only when the refreshed id matches the cached profile.
        if (profile != null && profile!!.id == refreshed?.id) fetch(true, null)
    }

    @Subscribe
    fun onCruxSignupDismissed(event: CruxSignupActivity.CruxSignupDismissEvent) {
        // Only a successful signup triggers a reload.
        if (event.success) onRefresh()
    }

    /**
     * Requests the profile wallet with dialog progress. The success consumer ignores the wallet,
     * so the call's only visible effects are the progress dialog and whatever ApiSubscriber does
     * with the result.
     */
    private fun checkCruxDspAccount(profileId: Long) {
        rxSingle { rocketApi
            .getProfileWallet(profileId) }
            .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
            .compose(fragmentLayout.bind(AbsLayout.ProgressType.Dialog))
            .subscribe(ApiSubscriber.apply(object : KConsumer<ProfileWallet> {
                override fun accept(profileWallet: ProfileWallet) {}
            }))
    }

    override fun onTabSelected(): Boolean {
        // Work happens only when the base class accepts the selection. A refresh deferred by
        // mustRefresh runs here.
        if (super.onTabSelected()) {
            fragmentLayout.onPageSelected()
            if (mustRefresh) {
                fetch(false, null)
                mustRefresh = false
            }
            return true
        }
        return false
    }

    override fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean {
        val curProfileId = ProfileManager.currentProfileId
        // && binds tighter than ||, so the test is (selected and the id changed) or either reffer
        // value. For example, an unselected tab with a changed id and another reffer returns false
        // and keeps the old profileId. Only "needHomeUpdate" fetches with refresh=true.
        if (isSelected && profileId != curProfileId || event.reffer == "profileChange" || event.reffer == "needHomeUpdate") {
            profileId = curProfileId
            fetch(event.reffer == "needHomeUpdate", event.action)
            return true
        }
        return false
    }

    override fun onTabUnselected() {
        super.onTabUnselected()
        fragmentLayout.onPageUnselected()
    }

    override fun onNewPostButtonClicked() {
        activity?.let { it.startActivity(PostWriteActivity.getIntent(it, profileId)) }
    }

    override fun onPause() {
        super.onPause()
        // Clears the footer state while the fragment is paused.
        fragmentLayout.setFooterState(null)
    }

    /**
     * Carries the same request code that requestPermissions uses below.
     */
    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSON_PRIFILE_IMAGE)
    fun onStartProfileImagePicker() {
        context?.let { context ->
            val requiredPermissions = if (AppStorage.hasScopedStorage()) {
                arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION)
            } else {
                arrayOf(CAMERA, WRITE_EXTERNAL_STORAGE)
            }
            if (PermissionUtils.hasPermissions(context, *requiredPermissions)) {
                // The picker is limited to JPG and PNG MIME types, and its result returns through
                // onActivityResult with the profile-image code.
                startActivityForResult(
                    MediaPickerActivity.getIntent(
                        activity, 1, true,
                        *MediaPickerActivity.MIME_TYPE_IMAGE_JPG_AND_PNG
                    ),
                    REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE
                )
            } else {
                PermissionUtils.requestPermissions(
                    self,
                    R.string.permission_req_profile_image_picker,
                    REQ_CODE_PERMISSON_PRIFILE_IMAGE, *requiredPermissions
                )
            }
        }
    }


    /**
     * Loads the profile and the first page of posts together. clearAndGet restarts paging, and zip
     * delivers a result only when both succeed. fetching stays true until doFinally. On error,
     * mustRefresh is set so the next tab selection tries again. action runs only after an OK
     * profile has been rendered.
     */
    private fun fetch(refresh: Boolean, action: (() -> Unit)? = null) {
        fetching = true
        Single.zip(
            plusfriendService.getProfileWithMembershipsBySingle(profileId, refresh),
            postService.clearAndGet(),
            { profile, posts ->
                create(
                    profile,
                    posts
                )
            })
            .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
            .compose(fragmentLayout.bind())
            .doFinally { fetching = false }
            .subscribe(
                ApiSingle.result(
                    { profileOpPostList ->

                        this.profile = profileOpPostList.first

                        // A profile whose status is not OK is stored in this.profile but not
                        // shown. The screen moves to intro or main instead.
                        this.profile?.let { profile ->
                            if (profile.isStatusOk()) {
                                // Only after an OK status is the fetched id written back as the
                                // app's current profile.
                                ProfileManager.currentProfileId = profileId
                                fragmentLayout.setProfile(profile)

                                val hasNextPage = profileOpPostList.second.first
                                val posts = profileOpPostList.second.second
                                // Footer states: no posts gives NONE. Posts with hasNextPage true
                                // give HIDDEN, so more pages can load. Posts with no next page
                                // give END.
                                if (posts.isNullOrEmpty()) {
                                    fragmentLayout.setFooterState(FooterState.NONE)
                                } else {
                                    fragmentLayout.setFooterState(if (hasNextPage) FooterState.HIDDEN else FooterState.END)
                                }
                                // The last-item index is reset before the new list is set, so the
                                // header's last-visible event can fire again for this list.
                                fragmentLayout.initPreLastItemIndex()
                                fragmentLayout.setPosts(posts)
                                fragmentLayout.scrollToTop()

                                // 크럭스에 계정이 생성되어 있는지 체크
                                checkCruxDspAccount(profile.id)

                                // The business info dialog is shown only for a master role with
                                // businessType 1, on the user's own store, with no partnerId yet.
                                if (profile.role == RoleType.master
                                    && profile.businessType == 1
                                    && profile.isMyStore(profileId)
                                    && profile.partnerId == null
                                ) {
                                    processBusinessInfoRegister(profile)
                                }
                                action?.invoke()
                            } else {
                                fragmentLayout.showToast(R.string.error_message_for_move_to_intro)
                                fragmentLayout.moveToIntroOrMain()
                            }
                        }
                    },
                    {
                        mustRefresh = true
                    }
                )
            )
    }

    /**
     * Packs both zip results into android.util.Pair: first is the profile, second is the paging
     * flag and post list from postService.
     */
    private fun create(
        profile: Profile,
        posts: Pair<Boolean, List<PublishedPost>>
    ): Pair<Profile, Pair<Boolean, List<PublishedPost>>> {
        return Pair.create(profile, posts)
    }


    private fun onRefresh() {
        fetch(false, null)
    }

    /**
     * Asks postService for the following page, with progress shown in the footer. Unlike fetch, it
     * does not reset the last-item index or scroll.
     */
    private fun fetchMore() {
        postService.get()
            .compose(RxLifecycleAndroid.bindFragment(fragmentEventSubject))
            .compose(fragmentLayout.bind(AbsLayout.ProgressType.Footer))
            .subscribe(ApiSubscriber.apply(object : KConsumer<Pair<Boolean, List<PublishedPost>>> {
                override fun accept(pairs: Pair<Boolean, List<PublishedPost>>) {
                    val hasNextPage = pairs.first
                    val nextPosts = pairs.second

                    // hasNextPage false marks the footer END. true leaves it HIDDEN for the next
                    // load.
                    fragmentLayout.setFooterState(if (hasNextPage) FooterState.HIDDEN else FooterState.END)
                    fragmentLayout.setPosts(nextPosts)
                }
            }))
    }

    /**
     * Written only by fetch: true from the start of a fetch until its doFinally runs, whether it
     * succeeds or fails.
     */
    var fetching: Boolean = false


    @SuppressLint("CheckResult")
    private fun processBusinessInfoRegister(profile: Profile) {
        // A dialog already on screen is kept, so repeated fetches do not stack copies.
        if (businessInfoDialog != null && businessInfoDialog!!.isShowing) {
            return
        }

        // The dialog is not cancelable. Its OK action opens the business info web page for the
        // profile's encodedId.
        businessInfoDialog = DialogUtils.showDialog(
            context = requireContext(),
            titleId = R.string.store_link_business_info_alert,
            cancelable = false,
            okCallback = {
                startActivity(
                    StoreManagementWebViewActivity.newIntentForBusinessInfoRegister(
                        requireContext(),
                        profile.encodedId
                    )
                )
            }
        )

    }
}
