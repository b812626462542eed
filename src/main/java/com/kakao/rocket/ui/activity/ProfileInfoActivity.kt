/*
 * Shows one profile's info screen and turns taps, long presses and switch toggles from
 * ProfileInfoLayout into server calls and follow-up screens. Startup reads the profile id from the
 * intent, then fetch loads the profile and its setup together, caches both in fields and pushes
 * them to the layout; the click handlers need that cached profile. Results from sub-screens come
 * back through onActivityResult and trigger a reload of just the profile or an image upload. Image
 * uploads run in stages: size check, GIF rejection, optional edit apply, then the upload call that
 * writes the returned profile to the screen.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.ProfileIdNoneException
import com.kakao.rocket.model.Call2ActionType
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.CountrySetupType
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.fragment.PopupMenuDialogFragment
import com.kakao.rocket.ui.layout.HomeHeaderLayout
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.ui.layout.ProfileInfoLayout
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.PermissionUtils
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.rx2.rxSingle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.common.net.MediaType

/**
 * Screen for viewing and editing one profile; every server call is bound to the activity lifecycle
 * and to the layout's bind transformer.
 */
class ProfileInfoActivity : BaseActivity<ProfileInfoLayout>() {

    companion object {

        /**
         * Exposed as a static method so Java callers can build the launch intent without the
         * Companion reference.
         */
        @JvmStatic
        fun getIntent(context: Context, profileId: Long): Intent {
            return Intent(context, ProfileInfoActivity::class.java).putExtra(EXTRA_PROFILE_ID, profileId)
        }

        /**
         * Key for the profile id; a missing extra reads back as 0, which onCreate treats as
         * invalid.
         */
        private const val EXTRA_PROFILE_ID = "extra.profile.id"
        /**
         * Bundle key that carries the text to copy from the long-press dialog to its selection
         * event.
         */
        private const val EXTRA_COPY_STRING = "extra_copy_string"
        const val TAG_POPUP_INFO = "TAG_POPUP_INFO"

        /**
         * Request codes for startActivityForResult; onActivityResult branches on them, and the two
         * image codes also pick the upload endpoint.
         */
        const val REQ_CODE_NAME_CHANGE = 0
        const val REQ_CODE_STATUS_MSG_CHANGE = 1
        const val REQ_CODE_ADDITION_INFO = 2
        const val REQ_CODE_CATEGORY = 3
        const val REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE = 4
        const val REQ_CODE_IMAGE_PICKER_PROFILE_COVER = 5
        const val REQ_CODE_MAKE_BUTTON = 6

        /**
         * Request code tied to onStartProfileImagePicker through its AfterPermissionGranted
         * annotation.
         */
        const val REQ_CODE_PERMISSON_PRIFILE_IMAGE = 101
        const val REQ_CODE_PERMISSON_PRIFILE_COVER = 102
    }

    /**
     * Stays 0 until parseIntent runs; 0 means no valid profile was passed in.
     */
    private var profileId: Long = 0L
    /**
     * Read from the intent and handed to the layout in onCreate.
     */
    var isCatchException = false
    /**
     * Null until fetch succeeds; the InfoBox handlers refuse to act while it is null.
     */
    private var profile: Profile? = null
    private var categoryList: List<Category>? = null
    /**
     * Local copy of the server settings; the switch handler changes it in place before sending it.
     */
    private var profileSetup: ProfileSetup? = null

    /**
     * Looked up only when the first copy happens.
     */
    private val clipboardManager: ClipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    @Subscribe
    fun onEvent(clicked: HomeHeaderLayout.ProfileImageClicked?) {
        // Acts only on clicks tagged as coming from the ProfileInfo header, so the same event type
        // from another source is ignored.
        if (clicked?.from == HomeHeaderLayout.From.ProfileInfo) {
            onStartProfileImagePicker()
        }
    }

    @SuppressLint("CheckResult")
    fun updateProfileImageOrCover(localMedia: LocalImageMedia, requestCode: Int) {
        // The file is copied into a local value here; only this local value is null-checked before
        // the async work starts.
        val file = localMedia.file
        val mediaType = localMedia.mediaType
        if (file == null) {
            Logger.e("updateProfileImage::No file or mediaType")
            return
        }

        // Emits false when the selected image is a GIF, which is not accepted as a profile image
        Single.create { e: SingleEmitter<Boolean> ->
            try {
                val uri = localMedia.uri
                if (uri != null) {
                    e.onSuccess(ImageUtils.getImageFormat(uri) != ImageUtils.ImageFormat.GIF)
                } else {
                    e.onSuccess(ImageUtils.getImageFormat(file.path) != ImageUtils.ImageFormat.GIF)
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                e.onError(ex)
            }
        }.subscribe(ApiSingle.result({ supported: Boolean ->
            if (supported) {
                // Without a file and with no edits pending, the picked URI is uploaded directly;
                // otherwise the edit settings are applied first and the resulting file is
                // uploaded.
                if (localMedia.file == null && !localMedia.needApply()) {
                    localMedia.uri?.let {
                        updateProfileImageOrCover(
                            file = null,
                            uri = it,
                            mediaType = mediaType,
                            requestCode = requestCode
                        )
                    }
                } else {
                    // The edit-apply step is bound to the same lifecycle and layout as the upload,
                    // so leaving the screen drops it.
                    localMedia
                            .applyImageSettingToCrateFileIfNeed()
                            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                            .compose(layout.bind())
                            .subscribe { file: File ->
                                updateProfileImageOrCover(
                                    file = file,
                                    uri = null,
                                    mediaType = mediaType,
                                    requestCode = requestCode
                                )
                            }
                }
            } else {
                layout.showDialog(R.string.profile_img_error_gif, null, false)
            }
        }, { layout.showDialog(R.string.profile_image_error_unknown, null, false) }))
    }

    /**
     * Uploads either a file or a URI and picks the endpoint from requestCode; any other code
     * returns before a request is sent.
     */
    fun updateProfileImageOrCover(file: File?, uri: Uri?, mediaType: MediaType?, requestCode: Int) {
        if (file == null && uri == null) {
            Logger.e("(File and Uri) is null")
            return
        }
        // The body accepts a file or a URI, so either argument may be null here, but not both.
        val body = ProgressRequestBody.createForAllTypeImage(file, uri, null)
        val single = when (requestCode) {
            // The profile image goes through a suspend API wrapped by rxSingle, while the cover
            // uses an Rx Single endpoint, so both branches yield a Single.
            REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE -> rxSingle { rocketApi.updateProfileImage(profileId, body) }
            REQ_CODE_IMAGE_PICKER_PROFILE_COVER -> rocketApi.updateProfileBackgroundImageBySingle(profileId, body)
            else -> return
        }
        single
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { profile ->
                    plusfriendService.updateProfile(profile!!)
                    if (profile.id == profileId) {
                        layout.setProfile(profile)
                        EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard))
                    }
                })
    }

    @Subscribe
    fun onEvent(event: ProfileInfoLayout.InfoBoxClicked) {
        // Until fetch has filled profile, taps only show a toast: a server error toast when
        // online, a network error toast when offline.
        if (profile == null) {
            if (GlobalApplication.getInstance().isOnline()) {
                layout.showToast(R.string.error_message_for_unknown_server_code)
            } else {
                layout.showToast(R.string.error_message_for_network_is_unavailable)
            }
            return
        }

        when (event.clickedResId) {
            R.id.ll_name_box -> startActivityForResult(ProfileNameChangeActivity.getIntent(this, profileId, profile!!.name), REQ_CODE_NAME_CHANGE)
            // The home URL and search id boxes do nothing on tap; they act only on long press.
            R.id.ll_home_url_box -> {
            }
            R.id.ll_search_id_box -> {
            }
            R.id.ll_status_msg_box -> startActivityForResult(ProfileStatusMsgChangeActivity.getIntent(this), REQ_CODE_STATUS_MSG_CHANGE)
            R.id.ll_addition_info_box -> startActivityForResult(ProfileAdditionInfoActivity.getIntent(this, profile!!), REQ_CODE_ADDITION_INFO)
            // The category list is passed as a mutable copy; categoryList stays null here unless
            // set elsewhere.
            R.id.ll_category_box -> startActivityForResult(ProfileCategoryActivity.getIntent(this, profile, categoryList?.toMutableList()), REQ_CODE_CATEGORY)
            R.id.ll_exposure_talk_county_setting -> startActivity(ProfileCountrySetupActivity.getIntent(this, profileId, CountrySetupType.impression))
            R.id.ll_search_talk_county_setting -> startActivity(ProfileCountrySetupActivity.getIntent(this, profileId, CountrySetupType.search))
            else -> layout.showToast("준비중")
        }
    }

    @Subscribe
    fun onEvent(event: ProfileInfoLayout.InfoBoxLongClicked) {
        if (profile == null) {
            if (GlobalApplication.getInstance().isOnline()) {
                layout.showToast(R.string.error_message_for_unknown_server_code)
            } else {
                layout.showToast(R.string.error_message_for_network_is_unavailable)
            }
            return
        }
        // Each box puts its own text under EXTRA_COPY_STRING; the popup hands this bundle back in
        // PopupMenuSelectedEvent, where item 0 copies it.
        when (event.longClickedResId) {
            R.id.ll_home_url_box -> {
                val bundle = Bundle()
                bundle.putString(ProfileInfoActivity.EXTRA_COPY_STRING, profile?.permalink)
                val dialog = PopupMenuDialogFragment.getDialog(TAG_POPUP_INFO, 0, R.array.profile_info_long_click_item, bundle)
                dialog.show(supportFragmentManager, TAG_POPUP_INFO)
            }
            R.id.ll_search_id_box -> {
                val bundle = Bundle()
                bundle.putString(ProfileInfoActivity.EXTRA_COPY_STRING, profile?.searchId)
                val dialog = PopupMenuDialogFragment.getDialog(TAG_POPUP_INFO, 0, R.array.profile_info_long_click_item, bundle)
                dialog.show(supportFragmentManager, TAG_POPUP_INFO)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ProfileInfoLayout.SettingSwitchChanged) {
        // Each branch sends an update only when the stored flag differs from the new switch state.
        // Example: talkStatus is true and the user turns the switch off, so checked is false,
        // !checked is true and matches; talkStatus becomes false and is sent. Turning it on again
        // while already true sends nothing.
        when (event.changedResId) {
            R.id.switch_home_open_talk -> {
                if (profileSetup == null || profileSetup!!.talkStatus == !event.checked) {
                    profileSetup?.talkStatus = event.checked
                    updateProfileSetup(event.successMessage)
                }
            }
            R.id.switch_chat_kakao_talk -> {
                if (profileSetup == null || profileSetup!!.chatOpenFlag == !event.checked) {
                    profileSetup?.chatOpenFlag = event.checked
                    updateProfileSetup(event.successMessage)
                }
            }
            R.id.switch_exposure_talk -> {
                if (profileSetup == null || profileSetup!!.talkVisible == !event.checked) {
                    profileSetup?.talkVisible = event.checked
                    updateProfileSetup(event.successMessage)
                }
            }
            R.id.switch_search_talk -> {
                if (profileSetup == null || profileSetup!!.talkSearchable == !event.checked) {
                    profileSetup?.talkSearchable = event.checked
                    updateProfileSetup(event.successMessage)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {
        // Only the info popup's first item is handled; it copies the bundled text, closes the
        // dialog and confirms with a toast.
        if (TAG_POPUP_INFO == event.dialogTag) {
            if (event.selectedIndex == 0) {
                val extraData = event.extraData
                if (extraData != null && extraData.containsKey(EXTRA_COPY_STRING)) {
                    val copyString = extraData.get(EXTRA_COPY_STRING)
                    val clip = ClipData.newPlainText("label", copyString as String)
                    clipboardManager.setPrimaryClip(clip)
                    layout.closeDialog(event.dialogTag)
                    layout.showToast(R.string.message_copy_a_string)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ProfileInfoLayout.MakeButtonClicked) {
        val profile = event.profile
        // A button whose action type is unknown cannot be edited, so a dialog is shown instead of
        // opening ButtonMakeActivity.
        if (profile.call2Action().type() === Call2ActionType.unknown) {
            layout.showDialog(R.string.desc_set_unknown_action_button, { }, true)
        } else {
            startActivityForResult(ButtonMakeActivity.getIntent(this, profile.id, profile.call2Action()), REQ_CODE_MAKE_BUTTON)
        }

    }

    /**
     * Loads the profile and its setup together; zip emits only if both succeed, so the two fields
     * are never updated from one half of a pair.
     */
    private fun fetch() {
        Logger.d("fetch()")

        val profile = plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
        val profileSetup = rxSingle { rocketApi.getProfileSetup(profileId) }

        Single.zip(profile, profileSetup,
            { t1: Profile, t2: ProfileSetup -> Pair(t1, t2) })
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result { pair ->
                this.profile = pair.first
                this.profileSetup = pair.second

                // After both fields are set, the category line and the consult flag are derived
                // from them; getConsultInfo makes a third request.
                layout.setProfile(this.profile!!)
                layout.setProfileSetup(this.profileSetup!!)
                setCategoryInfo()
                getConsultInfo()
            })
    }

    /**
     * Fetches the consult state separately and writes it only to the layout.
     */
    private fun getConsultInfo() {
        rocketApi.getChatsConsultBySingle(profileId)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { consult ->
                    layout.consultFlag = consult.isConsultFlag
                })
    }

    /**
     * Must run before anything else in onCreate, because every request below uses profileId.
     */
    private fun parseIntent() {
        val intent = intent
        profileId = intent.getLongExtra(EXTRA_PROFILE_ID, 0)
        isCatchException = intent.getBooleanExtra("extra_is_catch_exception", false)
    }

    /**
     * Reloads only the profile, not the setup, then redraws profile and category and asks the
     * dashboard tab to refresh.
     */
    private fun refreshProfile() {
        plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { profile ->
                    this@ProfileInfoActivity.profile = profile
                    layout.setProfile(profile!!)
                    setCategoryInfo()

                    EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard))
                })
    }


    /**
     * Builds "parent > name"; for a category with parentName "Food" and name "Cafe" the text is
     * "Food > Cafe". With no profile or no category the layout is left unchanged.
     */
    private fun setCategoryInfo() {
        val profile = this.profile
        if (profile != null) {
            val category = profile.category
            if (category != null) {
                val categoryStr = category.parentName + " > " + category.name
                layout.setCategory(categoryStr)
            }
        }
    }

    /**
     * Reloads the profile and stores it in the field only; the layout is not redrawn here.
     */
    private fun updateMakeButtonText() {
        plusfriendService.getProfileWithMembershipsBySingle(profileId, false)
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .subscribe(ApiSingle.result { profile -> this@ProfileInfoActivity.profile = profile })
    }

    /**
     * Sends the already-modified profileSetup. doFinally calls fetch on success and on error, so
     * the switches are redrawn from the server state either way. A successMessage of 0 means no
     * toast.
     */
    private fun updateProfileSetup(successMessage: Int) {
        rxSingle { rocketApi.updateProfileSetup(profileId, profileSetup!!) }
                .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                .compose(layout.bind())
                .doFinally { this.fetch() }
                .subscribe(ApiSingle.result { profileSetup ->
                    this@ProfileInfoActivity.profileSetup = profileSetup
                    layout.setProfileSetup(profileSetup)
                    if (successMessage != 0) {
                        layout.showToast(successMessage)
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Besides reloading, a name change sets RESULT_OK so the caller of this screen knows
            // to refresh.
            REQ_CODE_NAME_CHANGE -> if (resultCode == Activity.RESULT_OK) {
                refreshProfile()
                setResult(Activity.RESULT_OK)
            }
            REQ_CODE_STATUS_MSG_CHANGE,
            REQ_CODE_ADDITION_INFO -> if (resultCode == Activity.RESULT_OK) {
                refreshProfile()
            }
            REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE,
            REQ_CODE_IMAGE_PICKER_PROFILE_COVER -> if (resultCode == Activity.RESULT_OK) {
                // Only the first picked item is used; items that cannot be converted to
                // LocalImageMedia are dropped by mapNotNull.
                val mediaList: List<MediaItem>? = data.getSelectedMediaListFromExtra()
                val localImageMedias: List<LocalImageMedia>? = mediaList?.mapNotNull { it.toLocalImageMedia() }

                localImageMedias?.firstOrNull()?.let { media ->
                    val imageSize = when {
                        media.length > 0L -> media.length
                        media.uri != null -> FileUtils.getFileSize(media.uri!!)
                        media.file != null -> FileUtils.getFileSize(media.file!!)
                        else -> Long.MAX_VALUE
                    }
                    if (imageSize > FileUtils.TEN_MB) {
                        layout.showDialog(R.string.profile_image_error_cause_over_size, null, false)
                        // This returns from onActivityResult itself, so an oversize image also
                        // skips setResult below.
                        return
                    }
                    updateProfileImageOrCover(media, requestCode)
                } ?: run {
                    Logger.e("No Image Data")
                }
                setResult(Activity.RESULT_OK)
            }
            REQ_CODE_CATEGORY -> if (resultCode == Activity.RESULT_OK) {
                refreshProfile()
            }
            // Runs for any result code, including a cancelled editor.
            REQ_CODE_MAKE_BUTTON -> updateMakeButtonText()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseIntent()
        layout.isCatchException = isCatchException
        // finish() does not stop onCreate, so the isFinishing check below is what keeps fetch from
        // running without a valid id.
        if (profileId == 0L) {
            CrashReporter.report(ProfileIdNoneException("ProfileInfoActivity"))
            finish()
        }

        if (!isFinishing) {
            fetch()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSON_PRIFILE_IMAGE)
    fun onStartProfileImagePicker() {
        // With permission the picker opens with the profile edit config; without it, a request is
        // made under code 101.
        if (PermissionUtils.hasPermissionsForImagePicker(this)) {
            val config = ImagePickerConfig.getImagePickerConfig(1, false)
            val profileEditConfig = ImageEditConfig.getProfileEditConfig()

            startActivityForResult(MultiImagePickerActivity.newIntent(this, config, profileEditConfig, null), REQ_CODE_IMAGE_PICKER_PROFILE_IMAGE)
        } else {
            PermissionUtils.requestPermissionsForImagePicker(self, R.string.permission_req_profile_image_picker, REQ_CODE_PERMISSON_PRIFILE_IMAGE)
        }
    }
}
