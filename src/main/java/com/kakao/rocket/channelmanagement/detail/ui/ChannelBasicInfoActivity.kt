/*
 * Shows a channel's basic profile settings as four tappable rows (image, name, category, status
 * message) and lets the user replace the profile image. In onCreate the rows are seeded into the
 * shared mutable items list and submitted once. After that, each BizSpace emitted by the view
 * model rewrites those rows by id, and a fresh copy of the list is resubmitted. Tapping a row
 * tracks an event and opens an editor. The image row checks permissions first, then opens a
 * one-image picker; its result is size-checked and GIF-checked, re-encoded into a file when
 * needed, and passed to the view model as an upload body.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.designsystem.component.topshadow.addTopShadowScrollListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityChannelBasicInfoBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.tracker.MyBusinessProfileImageClickEvent
import com.kakao.rocket.tracker.MyBusinessChannelNameClickEvent
import com.kakao.rocket.tracker.MyBusinessIntroMessageClickEvent
import com.kakao.rocket.tracker.MyBusinessCategoryClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ProfileCategoryActivity
import com.kakao.rocket.ui.activity.ProfileNameChangeActivity
import com.kakao.rocket.ui.activity.ProfileStatusMsgChangeActivity
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.ui.picker.utils.defaultIfNullOrEmpty
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.ui.settinglist.ListItemDividerDecoration
import com.kakao.rocket.ui.settinglist.SettingListAdapter
import com.kakao.rocket.ui.settinglist.SettingListAdapter.ViewType.NAVIGATION
import com.kakao.rocket.ui.settinglist.SettingListAdapter.ViewType.SEPARATOR
import com.kakao.rocket.ui.settinglist.updateSettingItem
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.domain.model.BizSpace
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class ChannelBasicInfoActivity : Hilt_ChannelBasicInfoActivity(), EventBusManager.OnBusEventListener {
    override val viewModel: ChannelBasicInfoViewModel by viewModels()

    private val binding: ActivityChannelBasicInfoBinding by lazy {
        ActivityChannelBasicInfoBinding.inflate(layoutInflater)
    }

    private val adapter by lazy { SettingListAdapter() }
    /**
     * Working list that updateSettingItem edits in place; the adapter only ever receives snapshots
     * of it made with toList.
     */
    private val items = mutableListOf<BaseSettingListItem>()

    /**
     * Runs in lifecycleScope because updateProfileImage suspends. Results other than RESULT_OK,
     * such as a cancel, are ignored, and only the first selected media is used.
     */
    private val multiImagePickerActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            lifecycleScope.launch {
                if (activityResult.resultCode == RESULT_OK) {
                    val localMediaList = PickerUtils.getSelectedMediaListFromExtra(activityResult.data)
                        ?.map { it.toLocalImageMedia() }

                    val firstMedia = localMediaList?.firstOrNull()
                    if (firstMedia == null) {
                        Logger.e("No Image Data")
                        return@launch
                    }
                    // imageSize returns Long.MAX_VALUE when no size can be read, so an image of
                    // unknown size is rejected here as too large.
                    if (firstMedia.imageSize() >
                        FileUtils.TEN_MB
                    ) {
                        showAlertMessage(getString(R.string.profile_image_error_cause_over_size))
                        return@launch
                    }
                    updateProfileImage(firstMedia)
                    // Marks this activity's own result as OK for the screen that started it.
                    setResult(RESULT_OK)
                }
            }
        }

    /**
     * Takes the first positive size from three sources: the declared length, then the file's size,
     * then the uri's size. For example, length 0 with a 3 MB file gives 3 MB. If none is positive,
     * Long.MAX_VALUE is returned.
     */
    private fun LocalImageMedia.imageSize(): Long {
        if (length > 0) return length

        val profileFile = file
        if (profileFile != null && FileUtils.getFileSize(profileFile) > 0) {
            return FileUtils.getFileSize(profileFile)
        }
        val profileImageUri = uri
        if (profileImageUri != null && FileUtils.getFileSize(profileImageUri) > 0) {
            return FileUtils.getFileSize(profileImageUri)
        }
        return Long.MAX_VALUE
    }

    /**
     * Built lazily on first use because it reads viewModel.profile and string resources. The id
     * given to each row is the key that updateItemList later uses to find and replace that row.
     */
    private val basicInformation by lazy {
        val profile = viewModel.profile
        listOf(
            BaseSettingListItem.ProfileImage(profile, id = PROFILE_IMAGE) {
                Tracker.track(MyBusinessProfileImageClickEvent)
                startProfileImagePicker()
            },
            BaseSettingListItem.Navigation(title = getString(R.string.channel_management_profile_name), id = CHANNEL_NAME) {
                Tracker.track(MyBusinessChannelNameClickEvent)
                startActivity(
                    ProfileNameChangeActivity.getIntent(
                        this,
                        viewModel.profileId,
                        viewModel.profile.name
                    )
                )
            },
            BaseSettingListItem.Navigation(title = getString(R.string.channel_management_category), id = CATEGORY) {
                Tracker.track(MyBusinessCategoryClickEvent)
                startActivity(ProfileCategoryActivity.getIntent(this, viewModel.profile, null))
            },
            BaseSettingListItem.Navigation(title = getString(R.string.channel_management_status_message), id = STATUS_MESSAGE) {
                Tracker.track(MyBusinessIntroMessageClickEvent)
                startActivity(ProfileStatusMsgChangeActivity.getIntent(this))
            }
        )
    }

    @SuppressLint("ResourceType")
    private fun initRecyclerView() {
        binding.rvChannelBasicInfo.run {
            adapter = this@ChannelBasicInfoActivity.adapter
            itemAnimator = null
            // Height and padding are dp values converted with the system display density; at
            // density 3 that gives a 1.5px line and 48px padding. Dividers follow NAVIGATION rows
            // but are not drawn before SEPARATOR rows.
            addItemDecoration(
                ListItemDividerDecoration(
                    height = 0.5f * Resources.getSystem().displayMetrics.density,
                    padding = 16 * Resources.getSystem().displayMetrics.density,
                    color = getColor(R.color.divider_list_sub_color),
                    drawDividerAfterViewTypes = listOf(NAVIGATION.ordinal),
                    drawNotDividerBeforeViewTypes = listOf(SEPARATOR.ordinal),
                )
            )
        }

        // Every submission, including this first one, passes a copy of the mutable list.
        items.addAll(basicInformation)
        adapter.submitList(items.toList())
    }

    private fun observeViewModel() {
        // Every BizSpace emitted while collection runs inside repeatOnStarted rewrites the rows
        // through updateItemList.
        repeatOnStarted {
            launch {
                viewModel.bizSpace.collect { updateItemList(it) }
            }
        }
    }

    private fun startProfileImagePicker() {
        // With permission the picker opens at once. Otherwise permissions are requested under
        // REQ_CODE_PERMISSION_PROFILE_IMAGE, and no picker is opened from here.
        if (PermissionUtils.hasPermissionsForImagePicker(this)) {
            requestImagePicker()
        } else {
            PermissionUtils.requestPermissionsForImagePicker(
                this,
                R.string.permission_req_profile_image_picker,
                REQ_CODE_PERMISSION_PROFILE_IMAGE
            )
        }
    }

    private fun requestImagePicker() {
        val pickerConfig = ImagePickerConfig.getImagePickerConfig(1, false)
        val intent = MultiImagePickerActivity.newIntent(
            this,
            pickerConfig,
            ImageEditConfig.getProfileEditConfig(),
            null
        )
        // Launching through the registered launcher routes the picker's result to
        // multiImagePickerActivityForResult.
        multiImagePickerActivityForResult.launch(intent)
    }

    /**
     * Copies profile fields into the matching rows. The category is shown as "parent > child", or
     * as an empty string when either part is missing. The status message falls back to the "none"
     * string when it is null or empty. The list is then resubmitted as a new copy.
     */
    private fun updateItemList(bizSpace: BizSpace) {
        val profile = bizSpace.profile()
        items.updateSettingItem<BaseSettingListItem.ProfileImage>(PROFILE_IMAGE) {
            it.copy(profile = profile)
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(CHANNEL_NAME) {
            it.copy(content = profile.name)
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(CATEGORY) {
            it.copy(content = profile.category?.asString().orEmpty())
        }
        items.updateSettingItem<BaseSettingListItem.Navigation>(STATUS_MESSAGE) {
            it.copy(content = profile.statusMessage.defaultIfNullOrEmpty(getString(R.string.addition_info_address_none)))
        }
        adapter.submitList(items.toList())
    }

    /**
     * Returns a value only when both parentName and name are non-null; for example, parent "Food"
     * and name "Cafe" give "Food > Cafe". If either is missing it returns null.
     */
    private fun Category.asString() = let {
        this.parentName?.let { parent ->
            name?.let { child ->
                "$parent > $child"
            }
        }
    }

    /**
     * Requires a file or a uri. Format detection prefers the uri and otherwise uses the file path;
     * the guard above ensures file is non-null in that case. Any exception during detection leads
     * to the unknown-error alert.
     */
    private suspend fun updateProfileImage(localMedia: LocalImageMedia) {
        val file = localMedia.file
        if (file == null && localMedia.uri == null) {
            Logger.e("updateProfileImage::No file or mediaType")
            return
        }
        kotlin.runCatching {
            val uri = localMedia.uri
            val format = if (uri != null) ImageUtils.getImageFormat(uri) else ImageUtils.getImageFormat(file!!.path)
            // The block yields true for every format except GIF, so false means the image must be
            // rejected.
            format != ImageUtils.ImageFormat.GIF
        }.onSuccess { isNotGif ->
            if (!isNotGif) {
                showAlertMessage(getString(R.string.profile_img_error_gif))
                return
            }

            // A uri-only image with no pending edits is uploaded directly. Otherwise the edit
            // settings are applied into a new file, and a null result ends the update without an
            // alert.
            if (localMedia.file == null && !localMedia.needApply()) {
                localMedia.uri?.let { uploadProfileImage(file = null, uri = it) }
            } else {
                // This call runs inside onSuccess, so its exceptions are not caught by the
                // runCatching above.
                val newFile = localMedia.applyImageSettingToCrateFileIfNeedBySuspend() ?: return
                uploadProfileImage(file = newFile, uri = null)
            }
        }.onFailure {
            it.printStackTrace()
            showAlertMessage(getString(R.string.profile_image_error_unknown))
        }
    }

    /**
     * Wraps whichever of file or uri is non-null into a request body for the view model. When both
     * are null it only logs.
     */
    private fun uploadProfileImage(file: File?, uri: Uri?) {
        if (file == null && uri == null) {
            Logger.e("(File and Uri) is null")
            return
        }
        viewModel.updateProfileImage(ProgressRequestBody.createForAllTypeImage(file, uri, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rows are seeded before observation starts, so the first emission finds rows to
        // update. The binding is lazy, so it is already inflated here, before setContentView.
        initRecyclerView()
        observeViewModel()

        // Data loading starts only after observation begins, so its result reaches the list.
        viewModel.loadInitData()
        setContentView(binding.root)
        binding.rvChannelBasicInfo.addTopShadowScrollListener(binding.topShadow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusinessEvent) {
        when (event) {
            BusinessEvent.Update -> {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
                    viewModel.loadInitData()
                }
            }
        }
    }

    companion object {
        /**
         * Row ids that updateItemList uses to find rows in items; each row needs a distinct value.
         */
        private const val PROFILE_IMAGE = 0
        private const val CHANNEL_NAME = 1
        private const val CATEGORY = 2
        private const val STATUS_MESSAGE = 3
        private const val REQ_CODE_PERMISSION_PROFILE_IMAGE = 101

        @JvmStatic
        fun getIntent(context: Context, profileId: Long) =
            Intent(context, ChannelBasicInfoActivity::class.java).putExtra(
                StringKeySet.profile_id,
                profileId
            )
    }
}
