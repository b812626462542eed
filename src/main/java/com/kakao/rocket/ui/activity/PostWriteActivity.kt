/*
 * Drives the screen for writing a new post or editing an existing draft, scheduled or published
 * one, and hands the finished post to PostingService for upload. UI actions from PostWriteLayout
 * and its adapters arrive as EventBus events in the @Subscribe handlers, which update contentType
 * and the layout. Picker, editor, coupon and settings screens report back through activity-result
 * launchers. A write event builds the post in setupPost, lets the layout fill its contents,
 * validates it and starts the service; completion comes back as PostDataChangedEvent, which
 * finishes the activity. Publish options live in postSettings, mirrored by plain fields, and
 * onSaveInstanceState and onCreate save and restore them together with the attached media.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ProgressInfo
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.tailbanner.TailBannerOverlay
import com.kakao.rocket.core.designsystem.component.tailbanner.TailBannerUiModel
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.coupon.presentation.ui.CouponListMode
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.event.PostDataUploadProgressEvent
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.ProfileIdNoneException
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.LinkUrl
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.LocalVideoMedia
import com.kakao.rocket.model.MediaSelectionInfo
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PostWriteSettings
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.PublishType
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.UnpublishedPost
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.model.WriteThumbnailItem
import com.kakao.rocket.service.KampVideoUploader
import com.kakao.rocket.service.PollVideoStatusException
import com.kakao.rocket.service.PostingService
import com.kakao.rocket.service.ProgressState
import com.kakao.rocket.tracker.PostWriteImageAddClickEvent
import com.kakao.rocket.tracker.PostWritePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.ui.adapter.HorizontalImageThumbRcViewAdapter
import com.kakao.rocket.ui.adapter.VerticalCouponsRcViewAdapter
import com.kakao.rocket.ui.layout.PostWriteImageCaptionLayout
import com.kakao.rocket.ui.layout.PostWriteLayout
import com.kakao.rocket.ui.layout.PostWriteLinkInputLayout
import com.kakao.rocket.ui.layout.VideoDialogLayout
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.editor.VideoEncoder
import com.kakao.rocket.ui.picker.editor.VideoTranscoder
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.hasGif
import com.kakao.rocket.ui.picker.model.isAbnormalRatioItem
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.model.toLocalVideoMedia
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.getEditedVideoInfoListFromExtra
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.ui.picker.utils.putSelectedMediaListToExtra
import com.kakao.rocket.ui.picker.utils.createPickerResultLauncher
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.ProgressDialogUtil
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.util.toEpochSeconds
import com.kakao.rocket.util.toMilliseconds
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PostWriteSettingsActivity
import com.kakao.rocket.video.ui.VideoUploadActivity
import com.kakao.tiara.data.Meta
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import com.google.common.net.MediaType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.ZonedDateTime
import retrofit2.HttpException
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.Date

/**
 * Implements PermissionUtils.PermissionCallbacks so that the media-picker permission flow can
 * re-run goImageAdd after a grant, and so that onPermissionsDenied can filter out partial grants.
 */
class PostWriteActivity : BaseActivity<PostWriteLayout>(), PermissionUtils.PermissionCallbacks {

    companion object {
        /**
         * Of these legacy request codes, onActivityResult only acts on REQ_CODE_VIDEO_PICKER.
         */
        const val REQ_CODE_IMAGE_PICKER = 1
        const val REQ_CODE_VIDEO_PICKER = 2
        const val REQ_CODE_IMAGE_EDITOR = 3
        /**
         * Permission request codes passed to PermissionUtils. onPermissionsDenied checks them to
         * recognise a denial that came from the media pickers.
         */
        const val REQ_CODE_PERMISSION_IMAGE_PICKER = 101
        const val REQ_CODE_PERMISSION_VIDEO_PICKER = 102

        /**
         * EXTRA_IS_EDIT_MODE and EXTRA_POST_DATA are set only by the DraftPost overload of
         * getIntent, and EXTRA_PROFILE_ID and EXTRA_COUPON_ID only by the other one.
         * EXTRA_COUPON_IDS appears only in the saved-instance bundle.
         */
        private const val EXTRA_IS_EDIT_MODE = "extra.is.edit_mode"
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        private const val EXTRA_COUPON_ID = "extra.coupon.id"
        private const val EXTRA_COUPON_IDS = "extra.coupon.ids"
        private const val EXTRA_POST_DATA = "extra.postScheduledPosts.data"

        /**
         * Keys under which onSaveInstanceState stores the content type and the attached media, and
         * from which onCreate restores them after recreation.
         */
        private const val EXTRA_SAVED_POST_CONTENTS_TYPE = "EXTRA_SAVED_POST_CONTENTS_TYPE"
        private const val EXTRA_SAVED_IMAGE_LIST = "EXTRA_SAVED_IMAGE_LIST"
        private const val EXTRA_SAVED_UPLOADED_LOCAL_VIDEO_MEDIA = "EXTRA_SAVED_UPLOADED_LOCAL_VIDEO_MEDIA"
        private const val EXTRA_SAVED_VIDEO_ITEM = "EXTRA_SAVED_VIDEO_ITEM"
        private const val EXTRA_SAVED_LINK = "EXTRA_SAVED_LINK"

        /**
         * Upper bounds checked in checkValidation against the layout's current character counts. A
         * longer title or body shows a dialog and stops the upload.
         */
        private const val TEXT_LIMIT_TITLE = 50
        private const val TEXT_LIMIT_CONTENT = 2000

        /**
         * Passed to isAbnormalRatioItem both for freshly picked images and for an image returned
         * from the editor.
         */
        private const val MAX_ASPECT_RATIO = 8 // 최대 가로/세로 비율

        /**
         * Intent for writing a new post. A null couponId is stored as null, so onCreate's getLong
         * falls back to 0 and skips the coupon auto-load; only a positive id triggers
         * requestAutoDataLoading.
         */
        fun getIntent(context: Context, profileId: Long, couponId: Long? = null): Intent {
            return Intent(context, PostWriteActivity::class.java)
                    .putExtra(EXTRA_PROFILE_ID, profileId)
                    .putExtra(EXTRA_COUPON_ID, couponId)
        }

        @JvmStatic
        fun getIntent(context: Context, post: DraftPost): Intent {
            return Intent(context, PostWriteActivity::class.java)
                    .putExtra(EXTRA_IS_EDIT_MODE, true)
                    .putExtra(EXTRA_POST_DATA, post)
        }
    }

    /**
     * The callback starts disabled, so system back simply finishes the activity.
     * updateBackPressedCallback enables it once the layout reports entered input, and from then on
     * back goes through the discard-confirmation dialog.
     */
    private val postWriteBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    /**
     * Fallback copies of the publish options. Each setter writes both postSettings and the field,
     * and each getter prefers the postSettings value and uses the field only when that value is
     * null.
     */
    private var toPublishType: PublishType = PublishType.NOW
    private var commentable: Boolean = true
    private var unlisted: Boolean = false
    private var isPrivate: Boolean = false
    private var isAdultPost: Boolean = false
    private var isAdultProfile: Boolean = false

    /**
     * Scheduled publish time in milliseconds. The matching postSettings.publishAt is kept in epoch
     * seconds.
     */
    private var toPublishAt:Long = 0

    /**
     * A post carries one kind of attachment at a time, and text means no media. This value decides
     * which attachment buttons addableMedia lets through, which check checkValidation applies, and
     * what onSaveInstanceState stores.
     */
    private var contentType: Post.Type? = Post.Type.text
    private var isEditMode = false
    private var isDraftEdit = false
    private var isScheduledEdit = false
    private var isDraftToSchedule: Boolean = false
    private var isDraftToPublish: Boolean = false//임시보관함에서 일반글로 게시 체크
    private var profileId = 0L
    private var profileName: String? = null//PF글 작성시 사용 닉네임
    private var postDataForEdit: DraftPost? = null//전달 받은 편집 대상 글. 최초 로딩시 한 번 셋팅한다.
    /**
     * Holds the transcoded local video after transcodeVideo succeeds. It is cleared when a video
     * uploaded elsewhere comes back, and it is what goVideoPlay opens and what onSaveInstanceState
     * stores.
     */
    private var uploadedLocalVideoMedia: LocalVideoMedia? = null
    /**
     * Non-null only while the dual-post tooltip banner is on screen.
     * showKakaoMapDualPostBannerIfNeeded checks it so that a second banner is never stacked on the
     * first.
     */
    private var kakaoMapDualPostBanner: TailBannerOverlay? = null

    /**
     * Shared publish options. The settings screen receives them, this launcher writes them back,
     * and they survive recreation through the "postWriteSettings" key.
     */
    private var postSettings: PostWriteSettings = PostWriteSettings()

    private val postSettingsResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result with extras changes anything; a cancelled settings screen leaves
        // postSettings as it was. The "dateTime" value is converted with toEpochSecond, so
        // publishAt stays in seconds, the same unit setToPublishAt uses.
        if (it.resultCode == Activity.RESULT_OK) it.data?.extras?.let { bundle ->
            postSettings.isAdultPost = bundle.getBoolean("isAdultPost")
            postSettings.publishType = bundle.getSerializable("publishType") as PublishType
            (bundle.getSerializable("dateTime") as? ZonedDateTime)?.let { dateTime ->
                postSettings.publishAt = dateTime.toEpochSecond()
            }
            postSettings.isCommentable = bundle.getBoolean("isCommentable")
            postSettings.isUnlisted = bundle.getBoolean("isUnlisted")
            postSettings.isPrivate = bundle.getBoolean("isPrivate")
            val publishToStore = bundle.getBoolean("publishToStore")
            // The store dual-post flag is merged into publishTo, and the tooltip banner is shown
            // or removed to match the new value.
            postSettings.publishTo = postSettings.publishTo.setDualPostOnKakaoMapStoreOption(publishToStore)
            if (!postSettings.publishTo.hasDualPostOnKakaoMapStoreOption()) {
                dismissKakaoMapDualPostBanner()
            } else {
                showKakaoMapDualPostBannerIfNeeded()
            }
            // A non-positive value means no exposure end. For example, 0 stores null, so writePost
            // leaves exposureEndAt unset on the post.
            bundle.getLong("exposureEndAt").let {
                postSettings.exposureEndAt = if (it > 0) it else null
            }
            // Reports OK to the caller as soon as the settings change, even if the user later
            // leaves without posting.
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Opens the caption dialog for the thumbnail named in the event; a null event is passed
     * through to the layout unchanged.
     */
    @Subscribe
    fun onEvent(event: HorizontalImageThumbRcViewAdapter.AddThumbCaptionEvent?) {
        layout.showImgCaptionInputDlg(event)
    }

    /**
     * Each attachment button goes through addableMedia, so a button that would mix attachment
     * kinds does nothing. Tapping the media area only explains, in edit mode, that media cannot be
     * changed.
     */
    @Subscribe
    fun onEvent(event: PostWriteLayout.FunctionClickEvent) {
        when (event.id) {
            R.id.btn_image_add -> addableMedia(Post.Type.image) { goImageAdd() }
            R.id.btn_video_add -> addableMedia(Post.Type.video) { goVideoAdd() }
            R.id.btn_link_add -> addableMedia(Post.Type.link) {
                layout.showLinkInputDialog()
            }
            R.id.btn_coupon_add -> addableMedia(Post.Type.coupon) { goCouponAdd() }
            R.id.lay_media_contens -> {
                if (isEditMode) {
                    layout.showToast(R.string.message_for_not_editable_media)
                }
            }
             else -> {}
        }
    }

    @Subscribe
    fun onEvent(event: PostWriteLinkInputLayout.RequestCreateLinkEvent?) {
        // A null event or url is ignored. The event's source decides the path: the link dialog
        // shows a preview inside the dialog, while text typed in the body creates the link
        // silently.
        val url = event?.url ?: return

        val linkUrl = LinkUrl(url)
        when (event.from) {
            PostWriteLinkInputLayout.RequestCreateLinkEvent.From.dialog -> requestCreateLinkFromDialog(linkUrl)
            PostWriteLinkInputLayout.RequestCreateLinkEvent.From.write -> requestCreateLinkFromText(linkUrl)
            else -> {}
        }
    }

    /**
     * A created link becomes the post's attachment and sets the type to link. The link dialog is
     * closed even when the event or link is null.
     */
    @Subscribe
    fun onEvent(event: PostWriteLayout.ResponseCreatedLinkEvent?) {
        event?.link?.let {
            Logger.d("onEvent() : $it")
            layout.setLinkPreviewStub(it)
            contentType = Post.Type.link
        }
        layout.closeDialog("link_input_dialog")
    }

    @Subscribe
    @Throws(FileNotFoundException::class)
    fun onEvent(event: HorizontalImageThumbRcViewAdapter.ThumbItemSelectEvent) {
        when (event.type) {
            HorizontalImageThumbRcViewAdapter.ThumbItemSelectEvent.Type.img -> {
                val thumbAdapter = layout.thumbAdapter!!
                val addedLocalImageMedias = thumbAdapter.toUploadLocalImageMedias
                goImageEdit(addedLocalImageMedias, event.selectedIndex)
            }
            HorizontalImageThumbRcViewAdapter.ThumbItemSelectEvent.Type.video -> {
                if (isEditMode) {
                    layout.showToast(R.string.message_for_not_editable_media)
                    return
                }
                uploadedLocalVideoMedia?.let { goVideoPlay(it) }
            }
            HorizontalImageThumbRcViewAdapter.ThumbItemSelectEvent.Type.gif -> {
                if (isEditMode) {
                    layout.showToast(R.string.message_for_not_editable_media)
                    return
                }
            }
            HorizontalImageThumbRcViewAdapter.ThumbItemSelectEvent.Type.card -> {
                if (isEditMode) {
                    layout.showToast(R.string.message_for_not_editable_media)
                    return
                }
            }
            else -> {}
        }
    }

    /**
     * Posting flow. A new scheduled post must be at least 30 minutes ahead, while edits skip that
     * check. setupPost returning null aborts silently. Settings are copied onto the post, the
     * layout adds the text and media, and a new scheduled post first asks the server how many
     * scheduled posts the profile already has.
     */
    @Subscribe
    fun onEvent(event: PostWriteLayout.WritePostEvent?) {
        if (getToPublishType() == PublishType.SCHEDULE && isScheduleLimitTime(getToPublishAt()) && !isEditMode) {
            layout.showToast(R.string.msg_limit_after_30_minute_for_post_commit)
            return
        }
        val locPost = setupPost(getToPublishType()) ?: run {
            return
        }
        locPost.publishTo = getToPublishTo().value
        locPost.commentable = getCommentable()
        locPost.unlisted = getUnlisted()
        locPost.adultOnly = isAdultPost()
        locPost.isPrivate = isPrivate()
        // exposureEndAt is handled as milliseconds here, matching both the settings result and
        // onCreate, which reads it from Date.time.
        locPost.exposureEndAt = postSettings.exposureEndAt?.let { Date(it) }
        locPost.setType(contentType)
        // fillContentsToPost returns the media list that checkValidation and PostingService
        // receive alongside the post.
        val medias = layout.fillContentsToPost(locPost)
        if (getToPublishType() == PublishType.SCHEDULE && !isEditMode) { // 예약글 개수 검증
            val single: Single<Profile> = plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ profile ->
                val scheduledPostCount = profile.scheduledPostCount
                // With 30 or more scheduled posts a blocking dialog is shown and nothing is
                // written. With 29, the post goes ahead.
                if (scheduledPostCount >= 30) layout.showDialog(R.string.schedule_post_over_max_count, null, false)
                else {
                    writePost(locPost, postDataForEdit, medias)
                }
            }) { e: Throwable ->
                Logger.e("getProfile API Error\n$e")
                layout.showToast(R.string.error_message_for_unknown_server_code)
            }.addTo(layout.disposable)
        } else {
            writePost(locPost, postDataForEdit, medias)
        }
    }

    /**
     * Removing the link returns a new post to text. In edit mode the type stays fixed, because
     * edits cannot change the kind of media.
     */
    @Subscribe
    fun onEvent(event: PostWriteLayout.LinkRemovedEvent?) {
        if (isEditMode) return
        contentType = Post.Type.text
    }

    /**
     * The thumbnail strip is hidden and the button highlight cleared in every mode, but only a new
     * post falls back to text.
     */
    @Subscribe
    fun onEvent(event: HorizontalImageThumbRcViewAdapter.RemovedAllThumbItemEvent?) {
        Logger.d("onEvent()")
        val rcViewThumbList = layout.rcViewThumbList
        rcViewThumbList?.visibility = View.GONE
        layout.changeBtnSelectedState(null)
        if (isEditMode) return
        contentType =Post.Type.text
    }

    /**
     * Unlike the thumbnail case, edit mode returns before any view changes. Otherwise the strip is
     * hidden and also detached from the layout.
     */
    @Subscribe
    fun onEvent(event: VerticalCouponsRcViewAdapter.RemovedAllCouponItemEvent?) {
        Logger.d("onEvent() VerticalCouponsRcViewAdapter.RemovedAllCouponItemEvent")
        if (isEditMode) return
        val rcViewThumbList = layout.rcViewThumbList
        rcViewThumbList?.visibility = View.GONE
        layout.rcViewThumbList = null
        layout.changeBtnSelectedState(null)
        contentType = Post.Type.text
    }

    /**
     * Confirm flags the captions as changed and stores the caption at the event's index. Cancel
     * only closes the dialog, and any other button id returns without closing it.
     */
    @Subscribe
    fun onEvent(event: PostWriteImageCaptionLayout.ImageCaptionEvent) {
        when (event.btnResid) {
            R.id.tv_cancel -> {}
            R.id.tv_confirm -> {
                try {
                    layout.isChangedThumbCaption = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                layout.thumbAdapter?.setThumbCaption(event.index, event.caption)
            }
            else -> return
        }
        layout.closeDialog("caption_input_dialog")
    }

    @Subscribe
    fun onEvent(event: PostWriteLayout.PostWriteSettingsEvent) {
        postSettings.postStatus = postDataForEdit?.let {
            when (it) {
                is ScheduledPost -> PostStatus.scheduled
                is PublishedPost -> PostStatus.published
                else -> PostStatus.draft
            }
        }

        postSettingsResult.launch(PostWriteSettingsActivity.newIntent(this, postSettings))
    }

    /**
     * Runs on the main thread because the service posts these events from its own thread. Failures
     * show a dialog whose confirm cancels the upload service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataChangedEvent) {
        when(event.type) {
            PostDataChangedEvent.Type.post_upload_fail -> {
                layout.showDialog(
                    event.failMessage ?: getString(R.string.msg_uploading_post_fail),
                    { PostingService.cancelUploadService() },
                    true)
                layout.hideUploadView()
            }
            PostDataChangedEvent.Type.post_upload_fail_for_service_failure -> {
                layout.hideUploadView()
                serviceErrorNotice(event.failMessage)
            }
            else -> {}
        }
        // Written or updated posts finish the screen with RESULT_OK. For store profiles the
        // current dual-post choice is remembered, so the next new post starts with it.
        if (listOf(PostDataChangedEvent.Type.post_updated,PostDataChangedEvent.Type.post_writed).contains(event.type)) {
            if (isMyStoreProfile()) {
                val enabled = getToPublishTo().hasDualPostOnKakaoMapStoreOption()
                PreferenceAccessor.pfAppPreference.lastKakaoMapDualPostEnabled = enabled
            }
            dismissKakaoMapDualPostBanner()
            layout.hideUploadView()
            setResult(Activity.RESULT_OK)
            finish() //완료 시 writingActivity 삭제
        }
    }

    /**
     * Progress events with a zero maxValue are ignored, so the image counter is never set to n of
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostDataUploadProgressEvent) {
        if (event.maxValue > 0) layout.updateImageCount(event.value, event.maxValue)
    }


    /**
     * The add tile inside the thumbnail strip tracks the click and opens the picker directly,
     * without the addableMedia check, since images are already the attachment type.
     */
    @Subscribe
    fun onEvent(event: HorizontalImageThumbRcViewAdapter.AddThumbImageItemEvent?) {
        Tracker.track(PostWriteImageAddClickEvent)
        goImageAdd()
    }

    /**
     * A disabled event is ignored. An enabled one goes through the dispatcher, so the confirmation
     * callback gets a chance to intercept.
     */
    @Subscribe
    fun onEvent(event: PostWriteLayout.PostWritePageBackBtnEvent) {
        if (event.enabled) onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Decides whether an attachment button may act. A different kind is refused while any media
     * kind is attached, and allowed from text. The same kind always passes for image, so more
     * images can be added, and passes for video, link and coupon only outside edit mode. For
     * example, with a link attached, the image button does nothing, and from text the video button
     * runs goVideoAdd.
     */
    private fun addableMedia(newType: Post.Type, confirm: Runnable) {
        val currentContentType = contentType
        if (currentContentType != newType) {
            if (currentContentType == Post.Type.image
                    || currentContentType == Post.Type.video
                    || currentContentType == Post.Type.link
                    || currentContentType == Post.Type.coupon) {
                return
            }
            confirm.run()
            return
        } else {
            if (currentContentType == Post.Type.image){
                confirm.run()
                return
            }
            if (currentContentType == Post.Type.video && !isEditMode){
                confirm.run()
                return
            }
            if (currentContentType == Post.Type.link && !isEditMode){
                confirm.run()
                return
            }
            if (currentContentType == Post.Type.coupon && !isEditMode){
                confirm.run()
                return
            }
        }
    }

    /**
     * The first callback reports a cancelled transcoding and the second a cancelled upload.
     * updateSelectedVideoInfo gives the delegator the transcoding id, and uploadVideoToKamp gives
     * it the upload job.
     */
    private val kampDismissDelegator: KampDismissDelegator by lazy {
        KampDismissDelegator(
            {
                layout.showToast("동영상 트랜스코딩 취소")
            },
            {
                layout.showToast("동영상 업로드 취소")
            }
        )
    }

    private val userSettingPreference: UserSettingPreference by lazy { PreferenceAccessor.userSettingPreference }
    private var pageMeta: Meta? = null
    private var beforeSelectedImageMap: HashMap<LocalImageMedia, LocalMedia>? = null
    /**
     * One launcher serves both the image picker and VideoUploadActivity. A non-empty
     * uploaded-video vid takes the channel path first. Otherwise a selection containing any video
     * is transcoded, and an all-image selection is merged into the thumbnails. A null intent or a
     * missing list is ignored, and any exception is logged and shown as a load-failure dialog.
     */
    private val postPickerResult = createPickerResultLauncher(okAction = { intent ->
        try {
            if (intent == null) return@createPickerResultLauncher
            val vid = intent.getStringExtra("extra_uploaded_video_vid")

            if (!vid.isNullOrEmpty()) {
                handleUploadedVideoResult(intent, vid)
                return@createPickerResultLauncher
            }

            val selectedMediaList = intent.getSelectedMediaListFromExtra()
                ?: return@createPickerResultLauncher

            when {
                selectedMediaList.any { it.isVideo } -> {
                    val editedVideoInfoList = intent.getEditedVideoInfoListFromExtra()
                    updateSelectedVideoInfo(selectedMediaList, editedVideoInfoList)
                }
                else -> updateSelectedImageInfo(selectedMediaList)
            }
        } catch (ex: Exception) {
            Logger.e(ex)
            RocketDialogUtils.showDialog(this, "이미지 로드 실패")
        }
    })

    /**
     * The returned ids are merged with the coupons already shown by the layout. A non-empty result
     * refetches all the coupon cards, and an empty one removes every coupon. Exceptions, including
     * a failed cast, are only printed.
     */
    private val selectCouponResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val result = it.data?.getSerializableExtra("selected_list") ?: return@registerForActivityResult
            try {
                val ids = layout.mergeCoupons(result as ArrayList<Long>)
                if (ids.isNotEmpty()) requestCouponCards(ids) else layout.removeAllCoupon()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Appends newly picked images to those already attached. One image beyond MAX_ASPECT_RATIO
     * rejects the whole selection, so nothing is added, even though removeIf has already taken it
     * out of the list.
     */
    private fun updateSelectedImageInfo(mediaItemList: ArrayList<MediaItem>) {
        val addedLocalImageMediaList = layout.thumbAdapter
            ?.toUploadLocalImageMedias
            ?: arrayListOf()

        // 가로세로 비율이 8이 넘어가는지 체크
        val isAbnormalRatio = mediaItemList.removeIf { it.isAbnormalRatioItem(MAX_ASPECT_RATIO) }
        if (isAbnormalRatio) {
            layout.showToast(R.string.message_toast_abnormal_aspect_ratio_media)
            return
        }

        val selectedImageList = mediaItemList.mapNotNull { it.toLocalImageMedia() }
        val mergedLocalImageMedias = ArrayList(addedLocalImageMediaList + selectedImageList)
        // The size check runs only when the new selection contains a GIF, and then covers the
        // merged list. A GIF without a file counts as Long.MAX_VALUE, so it always fails the
        // check.
        if (mediaItemList.hasGif()) {
            val hasTooBigGif = mergedLocalImageMedias.any {
                it.mediaType == MediaType.GIF && (it.file?.length()
                    ?: Long.MAX_VALUE) > FileUtils.getMAX_GIF_SIZE()
            }
            if (hasTooBigGif) {
                layout.showToast(R.string.message_toast_gif_too_big)
                return
            }
        }

        layout.setRcViewThumbList(mergedLocalImageMedias, true)
        contentType = Post.Type.image
        // Position 0 of btnFunctions is treated as the image button, and position 1 as the video
        // button elsewhere in this class.
        layout.changeBtnSelectedState(layout.btnFunctions[0] as View)
    }

    /**
     * Only the first picked video and the first edit info are used. The media id is recorded on
     * the delegator before transcoding starts, so a cancel applies to this video.
     */
    private fun updateSelectedVideoInfo(mediaItemList: ArrayList<MediaItem>, editedVideoInfoList: ArrayList<VideoEncoder.VideoEditInfo>?) {
        val selectedVideoList = mediaItemList.mapNotNull { it.toLocalVideoMedia() }
        val media = selectedVideoList.first() ?: run { Logger.e("media should be existed."); return }

        val editInfo = editedVideoInfoList?.first()

        kampDismissDelegator.transcodingTargetId = media.id

        transcodeVideo(editInfo, media)
    }

    /**
     * Handles a video already uploaded in VideoUploadActivity. Any locally transcoded media is
     * dropped first, then the video is attached to the channel. On success it becomes the single
     * thumbnail with type video; on failure the server message is shown, or the generic one when
     * that message is blank.
     */
    private fun handleUploadedVideoResult(data: Intent, vid: String) {
        val videoId = data.getLongExtra("extra_uploaded_video_id", 0)
        val videoTitle = data.getStringExtra("extra_uploaded_video_title").orEmpty()

        uploadedLocalVideoMedia = null
        KampVideoUploader.postVideoToChannel(profileId, videoId, vid, videoTitle, { video ->
            layout.setRcViewThumbList(arrayListOf(video), true)
            contentType = Post.Type.video
            layout.changeBtnSelectedState(layout.btnFunctions[1] as View)
        }) { t ->
            Logger.e("postVideos API Error\n$t")
            val errorMessage = ApiException.exception(t).message?.takeIf { it.isNotBlank() }
                ?: getString(R.string.error_message_for_unknown_server_code)
            errorMessage.toast()
        }
    }

    /**
     * editMediaPosition, set by goImageEdit before launch, tells which thumbnail the edited first
     * item replaces. An edit that yields an extreme aspect ratio is refused, and a missing item
     * shows the load-failure dialog.
     */
    private val imageEditResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val mediaItem = it.data.getSelectedMediaListFromExtra()?.get(0)
            if (mediaItem != null) {
                if (mediaItem.isAbnormalRatioItem(MAX_ASPECT_RATIO)) {
                    layout.showToast(R.string.message_toast_abnormal_aspect_ratio_media)
                    return@registerForActivityResult
                }
                layout.updateRcViewThumbList(mediaItem.toLocalImageMedia(), editMediaPosition)
                return@registerForActivityResult
            }
            RocketDialogUtils.showDialog(this, "이미지 로드 실패")
        }
    }

    @Throws(FileNotFoundException::class)
    private fun goImageEdit(addedImages: ArrayList<LocalImageMedia>, selectedIndex: Int) {

        editMediaPosition = selectedIndex
        val selectedImage = addedImages[selectedIndex]

        // GIF는 편집하지 않는다
        if (selectedImage.mediaType == MediaType.GIF) return

        val isUneditable = selectedImage.uri?.let { UriUtils.isNetworkScheme(it) } == true // Network scheme 일 경우 편집 불가
            || selectedImage.thumbUri?.let { UriUtils.isNetworkScheme(it) } == true

        if (isUneditable) {
            RocketDialogUtils.showDialog(this, R.string.message_for_uneditable_image)
            return
        }
        val config = ImageEditConfig.plusFriendPostConfig
        val intent = PickerIntentUtils.Media.getMediaEditorIntent(this, config)
        val preSelectedList = arrayListOf(
            MediaItem(MediaUtils.getImageFilePathFromUri(selectedImage.uri), 0L)
        )

        intent.putSelectedMediaListToExtra(preSelectedList)

        imageEditResult.launch(intent)
    }

    /**
     * Opens the file with an external player through a FileProvider uri and a read grant. If no
     * activity can start, an in-app VideoDialogLayout plays it instead. Media without a file does
     * nothing.
     */
    private fun goVideoPlay(localVideoMedia: LocalVideoMedia) {
        localVideoMedia.file?.let { file ->
            var isError = false
            val fileUri =
                FileProvider.getUriForFile(this, "com.kakao.yellowid.provider", file)
            val i = Intent(Intent.ACTION_VIEW)
            i.setDataAndType(fileUri, "video/*")
            i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            i.putExtra(Intent.EXTRA_STREAM, fileUri)
            try {
                startActivity(i)
            } catch (e: Throwable) {
                isError = true
            }
            if (isError) {
                val dialog = VideoDialogLayout(self).createDialog(self, fileUri, localVideoMedia.file!!.name, false)
                dialog.show()
            }
        }
    }

    /**
     * Index of the thumbnail being edited; it stays -1 until goImageEdit runs.
     */
    private var editMediaPosition = -1
    /**
     * With unsaved input, a confirm dialog appears, and confirming also cancels any upload in
     * progress before finishing. Without input it finishes straight away.
     */
    private fun handleBackPressed() {
        if (layout.checkInputData()) {
            layout.showDialog(R.string.post_write_alert_finish, {
                // 업로드 중에 나갈 경우 업로드 중단 요청
                PostingService.cancelUploadService()
                finish()
            }, {}, true)
            return
        }
        finish()
    }

    /**
     * Unregisters the screen from GlobalApplication. onDestroy does the same, so leaving by either
     * route clears it.
     */
    override fun finish() {
        super.finish()
        GlobalApplication.removeWritingActivity()
    }

    /**
     * Nothing happens unless checkValidation passes. For image edits it records whether the media
     * changed before upload. PostingService receives the original post and the draft-to-schedule
     * flag so it can tell a conversion from a fresh post, and its result returns as
     * PostDataChangedEvent.
     */
    private fun writePost(locPost: UnpublishedPost, originPost: UnpublishedPost?, medias: ArrayList<WriteThumbnailItem>?) {

        if (checkValidation(locPost, medias)) {
            if (isEditMode && contentType == Post.Type.image)
                isMediaEdited = layout.isMediaEdited(medias)
            PostingService.start(profileId, locPost, originPost, medias, isEditMode, isDraftToSchedule)
            layout.hideKeyboard()
            layout.showUploadingView(contentType)
        }
    }

    /**
     * The annotation re-invokes this method after the permission with this code is granted. The
     * picker limit shrinks with the adapter's item count: 5 items give 40 - 4 = 36, and no adapter
     * or 0 items give 40. GIF selection is off, and files are capped at the 20MB constant.
     */
    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSION_IMAGE_PICKER)
    fun goImageAdd() {
        if (PermissionUtils.hasPermissionsForMediaPicker(this)) {
            val thumbAdapter = layout.thumbAdapter
            var size = 40
            if (thumbAdapter != null) {
                val itemCount = thumbAdapter.itemCount
                if (itemCount != 0) {
                    // 이미 추가된 항목 수만큼 선택 가능 개수를 줄인다
                    size = 40 - (itemCount - 1)
                }
            }
            val config = ImagePickerConfig.getImagePickerConfig(
                maxSelectableCount = size,
                imageQualitySelectable = false,
                supportGif = false,
                maxSize = BookingStore.IMAGE_UP_MAX_SIZE_20MB
            )
            val editConfig = ImageEditConfig.plusFriendPostConfig

            val imagePickerIntent = MultiImagePickerActivity.newIntent(this, config, editConfig, null)
            postPickerResult.launch(imagePickerIntent)
            return
        }
        PermissionUtils.requestPermissionsForMediaPicker(self, R.string.permission_req_post_write_image_picker, REQ_CODE_PERMISSION_IMAGE_PICKER)
    }

    /**
     * Needs no permission check here. The result returns through postPickerResult, either as an
     * uploaded vid or as selected media.
     */
    fun goVideoAdd() {
        val intent = VideoUploadActivity.getIntent(this)
        postPickerResult.launch(intent)
    }

    /**
     * Passes the ids of coupons already attached so the list can preselect them. offsetCount is
     * the adapter's coupon count minus those ids, so 3 coupons with 2 returned ids give 1. postId
     * is sent only when editing.
     */
    fun goCouponAdd() {
        val couponsRcViewRemovedIds = layout.getCouponIdsOnlyDone()
        val originHasCouponCount = layout.couponsAdapter?.coupons?.size ?: 0
        val removedCount = originHasCouponCount - (couponsRcViewRemovedIds?.size ?: 0)
        selectCouponResultLauncher.launch(CouponListActivity.getIntent(
            context = this,
            listMode = CouponListMode.MultiSelect,
            selectedCouponIds = couponsRcViewRemovedIds,
            from = CouponListActivity.From.Post,
            maxSelectCount = VerticalCouponsRcViewAdapter.couponAttachMaxCount,
            postId = postDataForEdit?.id?.toLong(),
            offsetCount = removedCount
        ))
    }
    
    /**
     * Runs in lifecycleScope, so the request is cancelled with the activity. Success replaces the
     * coupon list and sets the type to coupon; any failure only shows a toast.
     */
    private fun requestCouponCards(couponIds: List<Long>) {
        lifecycleScope.launch {
            try {
                val coupons = plusfriendService.api.getCouponCards(couponIds)
                layout.setCouponLayout(coupons)
                contentType = Post.Type.coupon
            } catch (e: Exception) {
                e.printStackTrace()
                layout.showToast(R.string.post_coupon_load_fail)
            }
        }

    }

    /**
     * Legacy result path for REQ_CODE_VIDEO_PICKER. It expects a LocalVideoMedia under
     * EXTRA_STREAM and replaces the thumbnails with it; if that media is missing, the list is set
     * empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_VIDEO_PICKER) {
            if (Activity.RESULT_OK != resultCode || data == null) return
            val extras = data.extras ?: return
            val localVideoMedia = extras.getParcelable<LocalVideoMedia>(Intent.EXTRA_STREAM)
            val localVideoMedias = ArrayList<LocalVideoMedia>()
            if (localVideoMedia != null) localVideoMedias.add(localVideoMedia)
            layout.setRcViewThumbList(localVideoMedias, true)
            contentType = Post.Type.video
            layout.changeBtnSelectedState(layout.btnFunctions[1] as View)
        }
    }

    /**
     * Setup order matters. A sanctioned channel shows a non-cancelable dialog and returns before
     * any state is read. Otherwise the back callback and the input listener are attached, saved
     * settings are restored, intent extras load the edit target or the profile id, saved media is
     * restored, and the profile is fetched last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BizSpaceManager.isChannelProfileSanctioned()) {
            RocketDialogUtils.showDialog(this, R.string.post_write_forbid_message, cancel = { finish() }, cancelable = false)
            return
        }
        trackPageOnStartToResume {
            Tracker.track(
                PostWritePage,
                Meta.Builder()
                    .channelProviderId(profileId.toString())
                    .providerType("채널")
                    .build()
            )
        }
        onBackPressedDispatcher.addCallback(this, postWriteBackPressedCallback) // 인터셉트할 조건이 되면 계산해서 enabled true
        layout.setOnInputDataChangedListener(::updateBackPressedCallback) // 타이틀, 본문, 동영상, 이미지, 링크, 쿠폰 등 어떤 요소가 추가될때 계산해서 enabled true

        // True after recreation. It stops the profile fetch from overwriting restored settings
        // with the last remembered dual-post choice.
        val isUserSettingPreferenceEditing = savedInstanceState != null
        // 화면 회전 등으로 재시작된 경우 저장해 둔 PostWriteSettings 를 복원한다.
        savedInstanceState?.getSerializable("postWriteSettings")?.let {
            (it as? PostWriteSettings)?.let { settings ->
                postSettings = settings
            }
        }
        intent.extras?.let {
            isEditMode = it.getBoolean(EXTRA_IS_EDIT_MODE, false)
            if (isEditMode) {
                // The edit target's runtime type drives the branches below, and every option is
                // written through the setters so that postSettings and the fallback fields agree.
                val post = it.getSerializable(EXTRA_POST_DATA) as DraftPost
                postDataForEdit = post
                post?.let {
                    setToPublishTo(ToPublishTo(it.publishTo))
                    profileId = it.authorProfileId
                    setAdultPost(it.adultOnly)
                    setCommentable(it.commentable)
                    setUnlisted(it.unlisted)
                    setPrivate(it.isPrivate)
                    contentType = it.getType()

                    postSettings.exposureEndAt = it.exposureEndAt?.time

                    // For a scheduled post, publishAt in milliseconds fills uploadedPublishAt and,
                    // through setToPublishAt, publishAt in seconds.
                    if (it is ScheduledPost) {
                        isScheduledEdit = true
                        setToPublishType(PublishType.SCHEDULE)
                        it.publishAt?.let {
                            postSettings.uploadedPublishAt = it.time
                            setToPublishAt(it.time)
                        }
                    } else if (it is PublishedPost) {
                        // 발행된 글은 일부 설정 스위치를 비활성화한다.
                        if (isAdultPost()) {
                            postSettings.isAuthenticatedPostSwitchEnabled = false // 성인글일때 무조건 끄기 불가함
                        }
                        postSettings.isMyStoreOptionSwitchEnabled = false
                        if (postSettings.publishTo.hasDualPostOnKakaoMapStoreOption()) {
                            postSettings.isPrivatePostSwitchEnabled = false
                            postSettings.isMessageOnlySwitchEnabled = false
                            postSettings.isAuthenticatedPostSwitchEnabled = false
                        }

                        setToPublishType(PublishType.NOW)
                    } else {
                        isDraftEdit = true
                        setToPublishType(PublishType.DRAFT)
                    }

                    // Called after every setting is in place, so the layout sees the final publish
                    // type.
                    layout.setPostDataForEdit(post, getToPublishType())

                    // Page metadata is built only for posts that have a positive id.
                    if (it.id > 0) {
                        pageMeta = Meta.Builder().id(it.id.toString()).type("소식").build()
                    }
                }
            } else {
                profileId = it.getLong(EXTRA_PROFILE_ID, 0)
            }
            layout.setProfileId(profileId)
            // 쿠폰 id가 전달된 경우 해당 쿠폰으로 글 데이터를 불러온다.
            val couponId = it.getLong(EXTRA_COUPON_ID, 0)
            if (couponId > 0) {
                requestAutoDataLoading(couponId)
            }
        }
        // Only coupon ids are saved, so the cards are fetched again from the server after
        // recreation.
        if (savedInstanceState != null) {
            val couponIds = savedInstanceState.getLongArray(EXTRA_COUPON_IDS)
            if (couponIds?.isNotEmpty() == true) {
                requestCouponCards(couponIds.toList())
            }
        }
        // Type 저장 키를 이용하여 PostWriteActivity가 저장된 contents type을 가지고 올 수 있도록 한다.
        if (!isEditMode && savedInstanceState != null) {
            savedInstanceState.getString(EXTRA_SAVED_POST_CONTENTS_TYPE)?.let {
                contentType = runCatching {
                    Post.Type.valueOf(it)
                }.getOrNull() ?: contentType
            }
        }
        // Media is restored only from saved state. On a first launch every branch sets nothing,
        // and edit-mode media comes from setPostDataForEdit.
        when (contentType) {
            Post.Type.image -> {
                val imageList = if (savedInstanceState != null) {
                    savedInstanceState.getParcelableArrayList<LocalImageMedia>(EXTRA_SAVED_IMAGE_LIST)
                } else {
                    null
                }
                if (!imageList.isNullOrEmpty()) {
                    layout.setRcViewThumbList(imageList, true)
                    layout.changeBtnSelectedState(layout.btnFunctions[0] as View)
                }
            }
            Post.Type.video -> {
                uploadedLocalVideoMedia = if (savedInstanceState != null) {
                    savedInstanceState.getParcelable(EXTRA_SAVED_UPLOADED_LOCAL_VIDEO_MEDIA)
                } else {
                    null
                }

                val videoItem = if (savedInstanceState != null) {
                    savedInstanceState.getParcelable<Parcelable>(EXTRA_SAVED_VIDEO_ITEM) as? WriteThumbnailItem
                } else {
                    null
                }

                if (videoItem != null) {
                    layout.setRcViewThumbList(arrayListOf(videoItem), true)
                    layout.changeBtnSelectedState(layout.btnFunctions[1] as View)
                }
            }
            Post.Type.link -> {
                val link = savedInstanceState?.getSerializable(EXTRA_SAVED_LINK) as? Link
                if (link != null) {
                    layout.setLinkPreviewStub(link)
                }
            }
            else -> {}
        }
        // A profile id of 0, from a missing extra or a post without an author, is reported and the
        // screen finishes without loading the profile.
        profileId = if (profileId != 0L) profileId else {
            CrashReporter.report(ProfileIdNoneException("PostWriteActivity"))
            finish()
            return
        }
        postSettings.profileId = profileId.toString()

        // The content hint includes the channel name only when the profile is the current channel.
        if (profileId == BizSpaceManager.currentChannelId) {
            profileName = BizSpaceManager.getCurrentChannelName()
            val hint = String.format(getString(R.string.post_write_text_content_hint_rocket_name), profileName)
            this.layout.setContentsHint(hint)
        }

        // Bound to the activity lifecycle and the layout. The response sets the adult and store
        // flags. A new post for a store profile takes the last remembered dual-post choice, except
        // after recreation, and may then show the tooltip banner.
        plusfriendService.getProfileWithMembershipsBySingle(profileId, false, false)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { profile: Profile ->
                setAdultProfile(profile.isAdult)
                setMyStoreProfile(profile.isMyStore(profileId))
                if (!isEditMode && isMyStoreProfile()) {
                    // 초기 설정은 마지막 사용한 옵션.
                    if (!isUserSettingPreferenceEditing) {
                        setToPublishTo(
                            getToPublishTo().setDualPostOnKakaoMapStoreOption(
                                PreferenceAccessor.pfAppPreference.lastKakaoMapDualPostEnabled
                            )
                        )
                    }
                    showKakaoMapDualPostBannerIfNeeded()
                }
            })


    }

    /**
     * The banner overlay lives in the root view, so it is removed here along with the
     * writing-activity registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissKakaoMapDualPostBanner()
        GlobalApplication.removeWritingActivity()
    }

    /**
     * The argument is in milliseconds. postSettings stores it as epoch seconds, and getToPublishAt
     * converts it back, using the field only while postSettings.publishAt is null.
     */
    private fun setToPublishAt(value: Long) {
        postSettings.publishAt = value.toEpochSeconds()
        toPublishAt = value
    }

    private fun getToPublishAt(): Long {
        return postSettings.publishAt?.let { it.toMilliseconds() } ?: toPublishAt
    }

    /**
     * These getters prefer postSettings and use the fallback field only for null values. The
     * private, adult-profile, store and publishTo accessors read postSettings alone.
     */
    private fun getToPublishType(): PublishType {
        return postSettings.publishType ?: toPublishType
    }

    private fun setToPublishType(value: PublishType) {
        postSettings.publishType = value
        toPublishType = value
    }

    private fun getCommentable(): Boolean = postSettings.isCommentable ?: commentable

    private fun setCommentable(value: Boolean) {
        postSettings.isCommentable = value
        commentable = value
    }

    private fun getUnlisted(): Boolean = postSettings.isUnlisted ?: unlisted

    private fun setUnlisted(value: Boolean) {
        postSettings.isUnlisted = value
        unlisted = value
    }

    private fun isPrivate(): Boolean = postSettings.isPrivate

    private fun setPrivate(value: Boolean) {
        postSettings.isPrivate = value
        isPrivate = value
    }

    private fun isAdultPost(): Boolean = postSettings.isAdultPost ?: isAdultPost

    private fun setAdultPost(value: Boolean) {
        postSettings.isAdultPost = value
        isAdultPost = value
    }

    private fun isAdultProfile(): Boolean = postSettings.isAdultProfile

    private fun setAdultProfile(value: Boolean) {
        postSettings.isAdultProfile = value
        isAdultProfile = value
    }

    private fun isMyStoreProfile(): Boolean = postSettings.showMyStoreOption

    private fun setMyStoreProfile(value: Boolean) {
        postSettings.showMyStoreOption = value
    }

    private fun getToPublishTo(): ToPublishTo = postSettings.publishTo

    private fun setToPublishTo(value: ToPublishTo) {
        postSettings.publishTo = value
    }

    // 예약 시각이 현재로부터 30분 이내인지 확인한다.
    private fun isScheduleLimitTime(scheduledPublishTime: Long): Boolean {
        // For example, 20 minutes ahead gives 1,200,000 < 1,800,000, so the post is refused; a
        // time in the past gives a negative difference and is refused too.
        return scheduledPublishTime - System.currentTimeMillis() < 1800000L
    }

    /**
     * New posts get a fresh object for the chosen type. Edits reuse the edit target: publish-now
     * takes its published form and marks it published, schedule converts a non-scheduled target
     * and sets isDraftToSchedule, and draft returns it as is. A missing edit target returns null,
     * and writePost is never called.
     */
    private fun setupPost(type: PublishType): UnpublishedPost? {
        if (isEditMode) {
            when (type) {
                PublishType.NOW -> {
                    postDataForEdit?.let {
                        val publishedPost = it.publishedPost as PublishedPost
                        publishedPost.status = PostStatus.published
                        isDraftToPublish = true
                        return publishedPost
                    }
                }
                PublishType.SCHEDULE -> {
                    var post: DraftPost = postDataForEdit ?: return null
                    if (post !is ScheduledPost) {
                        post = post.scheduledPost
                        isDraftToSchedule = true
                    }
                    (post as? ScheduledPost)?.publishAt = Date(getToPublishAt())
                    return post
                }
                PublishType.DRAFT -> return postDataForEdit
            }
            return null
        }
        return when (type) {
            PublishType.NOW -> UnpublishedPost().apply {
                status = PostStatus.published
            }
            PublishType.SCHEDULE -> ScheduledPost().apply {
                publishAt = Date(getToPublishAt())
            }
            PublishType.DRAFT -> DraftPost()
        }
    }

    /**
     * For the picker request codes, a denial that checkGrantedOnlyReadMediaVisualUserSelected
     * accepts is not treated as a denial, so the default denied handling is skipped.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (setOf(REQ_CODE_PERMISSION_IMAGE_PICKER, REQ_CODE_PERMISSION_VIDEO_PICKER).contains(requestCode) &&
            PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions)) {
            return
        }
        super.onPermissionsDenied(requestCode, deniedPermissions, isPermanentlyDenied)
    }

    /**
     * Stores the settings, any coupon ids, the type name and the media that matches the type.
     * onCreate reads these same keys back. A null type stores a null name, which restoration
     * skips.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("postWriteSettings", postSettings)
        val couponIds = layout.getCouponIds()
        if (couponIds.isNotEmpty()) {
            outState.putLongArray(EXTRA_COUPON_IDS, couponIds.toLongArray())
        }
        outState.putString(EXTRA_SAVED_POST_CONTENTS_TYPE, contentType?.name)
        when (contentType) {
            Post.Type.image -> {
                val addedLocalImageMediaList = layout.thumbAdapter?.toUploadLocalImageMedias
                if (addedLocalImageMediaList != null && addedLocalImageMediaList.isNotEmpty()) {
                    outState.putParcelableArrayList(EXTRA_SAVED_IMAGE_LIST, addedLocalImageMediaList)
                }
            }
            Post.Type.video -> {
                uploadedLocalVideoMedia?.let {
                    outState.putParcelable(EXTRA_SAVED_UPLOADED_LOCAL_VIDEO_MEDIA, it)
                }

                (layout.thumbAdapter?.toUploadLocalMedias?.firstOrNull() as? Parcelable)?.let { localVideo ->
                    outState.putParcelable(EXTRA_SAVED_VIDEO_ITEM, localVideo)
                }
            }
            Post.Type.link-> {
                layout.toUploadLink?.let {
                    outState.putSerializable(EXTRA_SAVED_LINK, it)
                }
            }
            else -> {}
        }
    }

    /**
     * Loads a prefilled post for the coupon and shows it as publish-now with type coupon. For an
     * HTTP 400 the error body is decoded as PlusFriendApiResult.Error, and a missing body decodes
     * from an empty string, fails and falls back to the generic message. The dialog has no actions
     * and cannot be cancelled.
     */
    private fun requestAutoDataLoading(couponId: Long) {
        lifecycleScope.launch {

            try {
                val post = plusfriendService.api.getPostByCoupon(profileId, couponId)
                layout.setPostDataForEdit(post, PublishType.NOW)
                contentType = Post.Type.coupon
            } catch (e: Exception) {
                val error = if (e is HttpException && e.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    runCatching {
                        RocketJson.get().decodeFromString<PlusFriendApiResult.Error>(
                            e.response()?.errorBody()?.string() ?: ""
                        )
                    }.getOrNull()
                } else {
                    null
                }
                e.printStackTrace()
                layout.showDialogForOneBtn(
                    message = error?.message ?: getString(R.string.post_coupon_load_fail),
                    ok = null,
                    cancel = null,
                    finishOkBtn = false,
                    cancelable = false
                )
            }
        }
    }

    /**
     * Checks run in order: title length, body length, then the attachment that the type requires.
     * A link post with no media returns false without any dialog, and a text post needs non-empty
     * contents.
     */
    private fun checkValidation(locPost: UnpublishedPost, medias: ArrayList<WriteThumbnailItem>?): Boolean {
        if (layout.getTitleTextCount() > TEXT_LIMIT_TITLE) {
            val message = String.format(getString(R.string.post_write_validation_title_limit), TEXT_LIMIT_TITLE)
            layout.showDialog(message, {}, true)
            return false
        }
        if (layout.getContentsTextCount() > TEXT_LIMIT_CONTENT) {
            layout.showDialog(R.string.post_write_validation_content_limit, {}, true)
            return false
        }
        when (contentType) {
            Post.Type.image -> if (medias == null || medias.isEmpty()) {
                layout.showDialog(R.string.post_write_validation_must_image, {}, true)
                return false
            }
            Post.Type.video -> if (medias == null || medias.isEmpty()) {
                layout.showDialog(R.string.post_write_validation_must_video, {}, true)
                return false
            }
            Post.Type.link -> if (locPost.media.isNullOrEmpty()) {
                return false
            }
            Post.Type.coupon -> if (locPost.media.isNullOrEmpty()) {
                layout.showDialog(R.string.post_write_validation_must_coupon, {}, true)
                return false
            }
            Post.Type.text -> {
                if (locPost.contents.isNullOrEmpty()) {
                    layout.showDialog(R.string.post_write_validation_no_text, {}, true)
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * Link detection from typed text acts only while the post is still text. The result goes back
     * through EventBus to the ResponseCreatedLinkEvent handler, and errors are swallowed.
     */
    private fun requestCreateLinkFromText(url: LinkUrl) {
        if (contentType != Post.Type.text) return
        plusfriendService.api.createLink(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe({ link: Link -> EventBus.getDefault().post(PostWriteLayout.ResponseCreatedLinkEvent(link)) }) {}
                .addTo(layout.disposable)
    }

    /**
     * Shows a loading indicator in the dialog, then either the preview or an error message there.
     */
    private fun requestCreateLinkFromDialog(url: LinkUrl) {
        val linkSingle: Single<Link> = plusfriendService.api.createLink(url)
        layout.showIndicatorOnLinkDialog()
        linkSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe({ link: Link ->
                    layout.showLinkThumbToDialog(link)
                }) { e: Throwable ->
                    Logger.d(e)
                    layout.showLinkErrorMsg()
                }
                .addTo(layout.disposable)
    }

    /**
     * Pairs each image with the selection entry at the same index. When the counts differ, for
     * example 3 images against 2 selected, it logs and returns null instead of mispairing.
     */
    private fun initBeforeSelectedMap(
        localImageMediaList: ArrayList<LocalImageMedia>,
        mediaSelectionInfo: MediaSelectionInfo
    ): HashMap<LocalImageMedia, LocalMedia>? {
        val mediaSize = localImageMediaList.size
        val selectionInfoTotalSelected = mediaSelectionInfo.getTotalSelected()
        if (mediaSize != selectionInfoTotalSelected) {
            Logger.e("LocalImageMediaList and MediaSelectionInfos are not matched.")
            return null
        }

        return HashMap<LocalImageMedia, LocalMedia>().apply {
            val selectedList = mediaSelectionInfo.selection
            for (index in 0 until localImageMediaList.size) {
                val new = localImageMediaList[index]
                put(new, selectedList[index])
            }
        }
    }

    /**
     * Rebuilds a MediaSelectionInfo(40) in the order of the given list and copies each image's
     * caption onto its mapped entry. Images without a mapping are skipped.
     */
    private fun getReorderedMediaInfo(localImageMediaList: ArrayList<LocalImageMedia>): MediaSelectionInfo {
        val reorderedMediaInfo = MediaSelectionInfo(40)

        for (media in localImageMediaList) {
            beforeSelectedImageMap
                ?.get(media)
                ?.let {
                    it.caption = media.caption

                    reorderedMediaInfo.add(it)
                }
        }

        return reorderedMediaInfo
    }

    /**
     * The banner appears only for a new post from a store profile with dual posting on, when the
     * tooltip has not yet been seen and no banner is showing. It also needs the root view to be a
     * ViewGroup. Closing it records that it was seen, so it never returns.
     */
    private fun showKakaoMapDualPostBannerIfNeeded() {
        if (isEditMode || !isMyStoreProfile() || !getToPublishTo().hasDualPostOnKakaoMapStoreOption() ||
            PreferenceAccessor.pfAppPreference.hasSeenKakaoMapDualPostTooltip() || kakaoMapDualPostBanner != null) {
            return
        }
        val root = layout.view as? ViewGroup ?: return
        kakaoMapDualPostBanner = TailBannerOverlay(
            anchorView = layout.postSettingsButton,
            container = root,
            model = TailBannerUiModel(text = getString(R.string.tooltip_kakao_map_dual_post_title)),
            onBannerClick = {},
            onCloseClick = {
                PreferenceAccessor.pfAppPreference.markKakaoMapDualPostTooltipSeen()
                dismissKakaoMapDualPostBanner()
            },
        ).show()
    }

    /**
     * Can be called repeatedly; after the first call the reference is null and later calls do
     * nothing.
     */
    private fun dismissKakaoMapDualPostBanner() {
        kakaoMapDualPostBanner?.dismiss()
        kakaoMapDualPostBanner = null
    }

    /**
     * A media without a uri throws before any dialog appears. Earlier transcodings are cancelled
     * so that only this one reports progress. On success the media's file and uri are replaced by
     * the transcoded file before the upload starts; on failure only an IllegalArgumentException
     * shows the unsupported-media toast.
     */
    private fun transcodeVideo(editedVideoInfo: VideoEncoder.VideoEditInfo?, localVideoMedia: LocalVideoMedia) {
        val sourceUri = localVideoMedia.uri ?: throw IllegalArgumentException("Uri should be existed.")
        val mediaId = localVideoMedia.id

        ProgressDialogUtil.show(this, kampDismissDelegator.cancelable, kampDismissDelegator::cancelTranscoding)

        VideoTranscoder.cancelAll()
        val transcodingMessage = getString(R.string.post_ktv_video_state_transcoding)
        ProgressDialogUtil.updateProgress(ProgressState(transcodingMessage, ProgressInfo(0)))

        VideoTranscoder.transcodeByIoTaskQueue(
            id = mediaId,
            sourceFileUri = sourceUri,
            quality = LocalUser.MediaQuality.HIGH,
            editInfo = editedVideoInfo,
            listener = object : VideoTranscoder.TranscodingListener {
                override fun onProgress(progress: Int) {
                    Logger.d("VideoTranscoder: $progress")
                    val message = getString(R.string.post_ktv_video_state_transcoding)
                    ProgressDialogUtil.updateProgress(ProgressState(message, ProgressInfo(progress)))
                }
                override fun onSuccess(resultFile: File) {
                    ProgressDialogUtil.dismiss()
                    Logger.d("VideoTranscoder: Success")

                    localVideoMedia.also {
                        it.file = resultFile
                        it.uri = Uri.fromFile(resultFile)
                    }

                    uploadedLocalVideoMedia = localVideoMedia
                    uploadVideoToKamp(localVideoMedia)
                }

                override fun onError(e: Throwable) {
                    Logger.e("VideoTranscoder: Error", e)
                    ProgressDialogUtil.dismiss()
                    // 선택할 수 없는 미디어인 경우 안내한다.
                    if (e is IllegalArgumentException) {
                        Toast.makeText(this@PostWriteActivity, R.string.text_for_unsupported_media_selection, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }

    /**
     * Opens a new progress dialog whose cancel stops the upload job kept on the delegator. Success
     * makes the video the single thumbnail with type video. Failure maps no network to a
     * connection toast, decodes HTTP error bodies and shows poll-status messages, falling back to
     * the generic text, and closes the dialog in every branch.
     */
    private fun uploadVideoToKamp(localVideoMedia: LocalVideoMedia) {
        ProgressDialogUtil.show(this, kampDismissDelegator.cancelable, kampDismissDelegator::cancelUpload)
        kampDismissDelegator.videoPostJob = KampVideoUploader.uploadVideoToKamp(
            profileId,
            this,
            localVideoMedia,
            ProgressDialogUtil::updateProgress,
            {
                layout.setRcViewThumbList(arrayListOf(it), true)
                contentType = Post.Type.video
                layout.changeBtnSelectedState(layout.btnFunctions[1] as View)
                ProgressDialogUtil.dismiss()
            },
            { throwable ->
                Logger.e("KakaoTV API: Error\n$throwable")
                when (throwable) {
                    is UnknownHostException -> R.string.label_internet_connection_error.toast()
                    is HttpException -> {
                        val error = runCatching {
                            RocketJson.get().decodeFromString<PlusFriendApiResult.Error>(
                                throwable.response()?.errorBody()?.string() ?: ""
                            )
                        }.getOrNull()
                        when {
                            error != null -> error.message().toast()
                            else -> R.string.error_message_for_unknown_server_code.toast()
                        }
                    }
                    is PollVideoStatusException -> {
                        val message = throwable.message
                        when {
                            message != null -> message.toast()
                            else -> R.string.error_message_for_unknown_server_code.toast()
                        }
                    }
                    else -> R.string.error_message_for_unknown_server_code.toast()
                }

                ProgressDialogUtil.dismiss()
            },
        )
    }

    /**
     * The link currently attached in the layout, or null when there is none.
     */
    val uploadLink: Link? get() = layout.toUploadLink

    /**
     * Set only by writePost when an image post is edited; otherwise it stays false.
     */
    private var isMediaEdited: Boolean = false

    /**
     * Invoked by the layout whenever input changes, so the back callback intercepts only while
     * there is something to lose.
     */
    fun updateBackPressedCallback() {
        postWriteBackPressedCallback.isEnabled = layout.checkInputData() // 인터셉트할 조건이면 계산해서 enabled true
    }
}
