/*
 * Runs a screen that creates a profile from a name, a search id, an optional status message, an
 * optional uploaded image and a two-level category, then submits it to the server. Text fields
 * reach the activity as change streams that fill the AtomicReference fields, while the layout's
 * clicks and selections arrive as events handled by the onEvent methods. Parent categories are
 * loaded once in fetch and kept in categoryList and categoryObservable, and child categories are
 * fetched when first needed and appended there. A picked image goes from onActivityResult through
 * size and format checks to upload, and the returned Image is stored for toUploadProfileInfo. On
 * submit the activity validates locally, runs server validation, then creates the profile.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.ProfileCreate
import com.kakao.rocket.model.User
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.CreateChannelBackClickEvent
import com.kakao.rocket.tracker.CreateChannelPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.layout.ProfileCreateLayout
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.util.EmojiUtils
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.PermissionUtils
import com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import org.apache.commons.lang3.StringUtils.isBlank
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.common.net.MediaType

class ProfileCreateActivity : BaseActivity<ProfileCreateLayout>() {
    /**
     * Set only after a successful upload; toUploadProfileInfo reads it at submit time, so an
     * unsuccessful or absent upload leaves the image fields of ProfileCreate unset.
     */
    private var uploadedImage: Image? = null

    private val profileImageOk = PublishSubject.create<Boolean>()
    private val nameInputOk = PublishSubject.create<Boolean>()
    private val idInputOk = PublishSubject.create<Boolean>()
    private val categoryParentOk = PublishSubject.create<Boolean>()
    private val categoryChildOk = PublishSubject.create<Boolean>()

    // 서버에 요청에 필요한 상태들..
    private val name = AtomicReference<String>()
    private val searchId = AtomicReference<String>()
    private val statusMsg = AtomicReference<String>()
    /**
     * Stays -1 until creation succeeds; onBackPressed opens the new profile only when this is
     * positive.
     */
    private var createdProfileId = -1L

    private var user: User? = null
    /**
     * A value of 0 means no parent is chosen, and getChildCategoryListAndShowDialog refuses to
     * open the child list while it is 0.
     */
    private var selectedCateoryParentId: Int = 0
    /**
     * This child id becomes ProfileCreate.categoryId, so it must be non-zero to pass
     * checkValidation; choosing a new parent resets it to 0.
     */
    private var selectedCateoryChildId: Int = 0
    /**
     * Built from a List with fromIterable, so each subscription walks the cached list again; the
     * category handlers use it as an in-memory lookup.
     */
    var categoryObservable: Observable<Category>? = null
    var categoryList: MutableList<Category>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layout.setupViews()

        // UI 변화를 통한 구독 활성화
        layout.nameChanges.compose(bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                .map {
                    name.set(it.toString())
                    !isBlank(it)
                }
                .subscribe { nameInputOk.onNext(it) }
                .let { addToDispose(it) }

        // Same pattern as the name stream: keep the raw text and send a non-blank flag to
        // idInputOk.
        layout.searchIdChanges.compose(bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                .map {
                    searchId.set(it.toString())
                    !isBlank(it)
                }
                .subscribe { idInputOk.onNext(it) }
                .let { addToDispose(it) }

        // The status message is optional, so only its text is kept and no flag is sent.
        layout.statusMsgChanges.compose(bindUntilEvent(activityEventSubject, ActivityEvent.DESTROY))
                .subscribe { statusMsg.set(it.toString()) }
                .let { addToDispose(it) }

        // Starts loading categories and the user only after the streams are set up; the category
        // handlers do nothing until categoryObservable is assigned.
        fetch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Tracker.track(CreateChannelBackClickEvent)
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSON_PROFILE_IMAGE_PICKER)
    fun onStartMediaPicker() {
        if (PermissionUtils.hasPermissionsForImagePicker(this)) {
            // The config passed here asks for a single image, which matches onActivityResult using
            // only the first entry.
            val imagePickerConfig = ImagePickerConfig.getImagePickerConfig(1, false)
            val editConfig = ImageEditConfig.getProfileEditConfig()
            startActivityForResult(MultiImagePickerActivity.newIntent(this, imagePickerConfig, editConfig, null), REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE)
        } else {
            PermissionUtils.requestPermissionsForImagePicker(this,
                    R.string.permission_req_profile_create_image_picker,
                    REQ_CODE_PERMISSON_PROFILE_IMAGE_PICKER)
        }
    }

    private fun uploadProfileImage(media: LocalImageMedia) {
        val mediaType = media.mediaType
        var obs: Disposable? = null
        val file = media.file
        // Without a file or a uri there is nothing to upload, so the call only logs.
        if (file == null && media.uri == null) {
            Logger.e("updateProfileImage::No file or mediaType")
        } else {
            // When no file exists and no edit has to be applied, the original uri is checked and
            // uploaded as it is; otherwise a file is produced first and that file is checked and
            // uploaded.
            if (file == null && !media.needApply()) {
                obs = Single.just(media)
                        .compose(bindActivity(activityEventSubject))
                        .compose(layout.bind())
                        .subscribe(
                                Consumer {
                                    // Images over the ten-megabyte limit are refused with a dialog
                                    // before any network call.
                                    if (it.length > FileUtils.getTEN_MB()) {
                                        layout.showDialog(R.string.profile_image_error_cause_over_size, null, false)
                                    } else {
                                        val imageFormat = ImageUtils.getImageFormat(it.uri)
                                        try {
                                            // GIF images are rejected; reading the format can
                                            // throw IOException, which shows the generic error
                                            // dialog.
                                            if (imageFormat != ImageUtils.ImageFormat.GIF) {
                                                uploadProfileImage(null, it, mediaType)
                                            } else {
                                                layout.showDialog(R.string.profile_img_error_gif, null, false)
                                            }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                            layout.showDialog(R.string.profile_image_error_unknown, null, false)
                                        }
                                    }
                                })
            } else {
                // Applies the pending edit settings and emits the resulting file; its size and
                // format are read from that file, not from the uri.
                obs = media.applyImageSettingToCrateFileIfNeed()
                        .compose(bindActivity(activityEventSubject))
                        .compose(layout.bind())
                        .subscribe(
                                Consumer {
                                    if (FileUtils.getFileSize(it) > FileUtils.getTEN_MB()) {
                                        layout.showDialog(R.string.profile_image_error_cause_over_size, null, false)
                                    } else {
                                        try {
                                            val imageFormat = ImageUtils.getImageFormat(it.path)
                                            if (imageFormat != ImageUtils.ImageFormat.GIF) {
                                                uploadProfileImage(it, media, mediaType)
                                            } else {
                                                layout.showDialog(R.string.profile_img_error_gif, null, false)
                                            }
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                            layout.showDialog(R.string.profile_image_error_unknown, null, false)
                                        }
                                    }
                                }, Consumer { /* errors are ignored */ })
            }

            // Only one of the two branches assigns obs, and it is kept for disposal together with
            // the screen's other subscriptions.
            obs?.let { addToDispose(it) }
        }
    }

    private fun uploadProfileImage(file: File?, media: LocalImageMedia, mediaType: MediaType?) {
        // The request body is built from the file when one exists, or from media.uri when file is
        // null, as in the unedited branch.
        val postProfileImage = rocketApi.postImageProfile(ProgressRequestBody.createForAllTypeImage(file, media.uri, null))
                .compose(bindActivity(activityEventSubject))
                .compose(layout.bind())

        postProfileImage.subscribe(ApiSingle.result({
            // The stored image is sent later inside ProfileCreate, and the preview uses the local
            // thumbnail instead of the server copy.
            uploadedImage = it
            profileImageOk.onNext(true)
            layout.setProfileImage(media.thumbUri)
        }))
    }


    private fun fetch() {
        // parent category 목록
        rocketApi.getParentCategories()
                .compose(bindActivity<List<Category>>(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result({
                    // Keeps a mutable copy so child categories loaded later can be appended, while
                    // categoryObservable is built from the original list.
                    categoryList = it.toMutableList()
                    categoryObservable = Observable.fromIterable(it)
                }))

        // user info
        rocketApi.getMeBySingle()
                .compose(bindActivity<User>(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result({
                    // Used only by the policy screen, which falls back to false while this is
                    // still null.
                    user = it
                }))
    }


    @Subscribe
    fun onEvent(event: ProfileCreateLayout.CategoryAreaClickedEvent) {
        if (event.isParent) {
            // Parent categories are the cached entries whose parentId is 0; the dialog opens with
            // the current parent preselected.
            categoryObservable?.subscribeOn(Schedulers.computation())
                    ?.filter { it.parentId == 0 } // parent category 목록
                    ?.toList() // 리스트로
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { categories -> layout.showCategorySelectDialog(categories, selectedCateoryParentId, true) }
        } else {
            getChildCategoryListAndShowDialog()
        }
    }

    @Subscribe
    fun onEvent(event: ProfileCreateLayout.CategorySelectedEvent) {
        // The dialog is closed before the selection is applied, for both levels.
        layout.dismissCategorySelectDialog()
        if (event.isParent) {
            val categoryId = event.id
            // Picking the same parent again changes nothing, so a chosen child survives. For
            // example, with parent 3 and child 12 selected, choosing parent 5 sets the parent to
            // 5, resets the child to 0 and clears its label.
            if (categoryId != selectedCateoryParentId) {
                selectedCateoryParentId = categoryId
                selectedCateoryChildId = 0
                categoryObservable?.subscribeOn(Schedulers.computation())
                        ?.filter { it.id == selectedCateoryParentId } // parent에서 선택된 상태
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe { layout.setParentCategoryName(it.name) }
                // A parent change always invalidates the child, so its flag turns false while the
                // parent flag turns true.
                categoryParentOk.onNext(true)
                categoryChildOk.onNext(false)

                layout.setChildCategoryName("")
            }
        } else {
            selectedCateoryChildId = event.id
            // The child's name is found in the same cache, which holds children after
            // getChildCategoryListAndShowDialog has fetched them.
            categoryObservable?.subscribeOn(Schedulers.computation())
                    ?.filter { it.id == selectedCateoryChildId }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { layout.setChildCategoryName(it.name) }
            categoryChildOk.onNext(true)
        }
    }

    @Subscribe
    fun onEvent(event: ProfileCreateLayout.ProfileImageAreaClickedEvent) {
        onStartMediaPicker()
    }

    @Subscribe
    fun onEvent(event: ProfileCreateLayout.ProfileCreateBtnClickedEvent) {
        // The getter builds a new ProfileCreate on each access, and all three uses read the same
        // current field values.
        if (checkValidation(toUploadProfileInfo)) {
            // Server validation runs first; creation is subscribed only after validation
            // completes, and an error from either goes to the second handler.
            rocketApi.postProfileValidation(toUploadProfileInfo)
                    .compose(bindActivity<Any>(activityEventSubject))
                    .doOnSubscribe { layout.showWaitingDialog() }
                    .andThen(rocketApi.postProfile(toUploadProfileInfo))
                    .subscribe(ApiSingle.result({
                        Logger.d("result:" + it)
                        createdProfileId = it.id
                        layout.cancelWaitingDialog()
                        // When the layout does not show its created-profile view, a dialog is
                        // shown instead, and confirming it opens the new profile and closes this
                        // screen.
                        if (!layout.showCreatedFragment(it)) {
                            layout.showDialog(getString(R.string.info_channel_created), {
                                goToProfile(it.id)
                                finish()
                            }, false)
                        }
                        // Sent on success, whichever of the two views was shown.
                        EventBus.getDefault().post(MainActivity.RefreshDrawerMenuEvent())
                    }, {
                        Logger.d("result:" + it)
                        layout.cancelWaitingDialog()
                        // Server violations of these four kinds are mapped back onto the matching
                        // fields by the layout.
                        layout.processApiException(it, arrayOf(ViolationType.typeName, ViolationType.searchId, ViolationType.manager, ViolationType.statusMessage))
                    }))
        }

    }


    private val toUploadProfileInfo: ProfileCreate
        get() {
            val pc = ProfileCreate()
            pc.name = name.get()
            pc.searchId = searchId.get()
            // Only the child id is sent. A profile with parent 5 and no child yet gets categoryId
            // 0 and fails checkValidation.
            pc.categoryId = selectedCateoryChildId
            pc.statusMessage = statusMsg.get()
            uploadedImage?.let { image ->
                pc.profileImageId = image.id()
                pc.profileImage = image
            }
            return pc
        }


    private fun checkValidation(pc: ProfileCreate): Boolean {
        // Every required field is checked before returning, so all missing-field messages appear
        // together.
        var valid = true
        if (pc.name == null || pc.name!!.isBlank()) {
            layout.setProfileNameValidateText(this.getString(R.string.profile_validate_desc))
            valid = false
        }

        if (pc.searchId == null || pc.searchId!!.isBlank()) {
            layout.setSearchIdValidateText(this.getString(R.string.profile_validate_desc))
            valid = false
        }

        if (pc.categoryId == 0) {
            layout.setCategoryValidateText(this.getString(R.string.profile_validate_desc))
            valid = false
        }

        val statusMessage = pc.statusMessage
        // An emoji in the status message returns false at once, whatever the earlier checks found.
        if (statusMessage != null && EmojiUtils.containsEmoji(statusMessage)) {
            layout.setStatusMsgValidateText(this.getString(R.string.channel_manager_status_message_error))
            return false
        }

        return valid
    }

    @Subscribe
    fun onEvent(event: ProfileCreateLayout.ShowChannelPolicyEvent) {
        startActivity(SettingCSWebViewActivity.getIntent(this, Target.OPERATION, user?.cruxIntegrated ?: false))
    }

    private fun getChildCategoryListAndShowDialog() {
        if (selectedCateoryParentId == 0) {
            return
        }
        // Does nothing until fetch has loaded the parent categories.
        val observable = categoryObservable ?: return
        // 먼저 캐시에 있나 찾아보고
        addToDispose(observable.subscribeOn(Schedulers.computation())
                .filter { it.parentId == selectedCateoryParentId }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { categories ->
                    if (categories.isNotEmpty()) {
                        // Cached children are shown without a network call, with the current child
                        // preselected.
                        layout.showCategorySelectDialog(categories, selectedCateoryChildId, false)
                    } else { // 없으면 서버에서 조회
                        rocketApi.getChildCategories(selectedCateoryParentId)
                                .compose(bindActivity(activityEventSubject))
                                .compose(layout.bind())
                                .subscribe(ApiSingle.result {
                                    // Appending the fetched children and rebuilding the observable
                                    // makes the next opening for this parent use the cache.
                                    categoryList?.addAll(it)
                                    categoryObservable = Observable.fromIterable(categoryList)
                                    layout.showCategorySelectDialog(it, selectedCateoryChildId, false)
                                })

                    }
                })

    }


    private fun goToProfile(productId: Long) {
        // Opens the main screen on the DashBoard tab for the given id.
        val uri = Landing.createUri(productId, MainTabFragment.TabType.DashBoard)
        startActivity(MainActivity.getIntent(this, uri))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Extract picked media
                val selectedMediaList = data.getSelectedMediaListFromExtra()
                val imageList = selectedMediaList?.map { it.toLocalImageMedia() }
                // Only the first picked item is used; no result or an empty selection list leaves
                // the current image in place.
                imageList?.get(0)?.let {
                    uploadProfileImage(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Tracker.track(CreateChannelPage)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        // If creation already succeeded, backing out opens the created profile before this screen
        // finishes.
        if (createdProfileId > 0) {
            goToProfile(createdProfileId)
        }
        finish()
    }

    companion object {
        /**
         * Request code for the picker result, checked in onActivityResult.
         */
        const val REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE: Int = 1
        /**
         * Request code for the permission request, shared by the annotation on onStartMediaPicker.
         */
        const val REQ_CODE_PERMISSON_PROFILE_IMAGE_PICKER: Int = 101

        const val REQUEST_CODE_SEARCH_PLACE: Int = 2
    }
}
