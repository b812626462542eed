package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageMediaSelectContentBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.model.toLocalImageMedia
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.ui.picker.utils.createPickerResultLauncher
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v3.ui.activity.MessageTemplateImageEntity
import com.kakao.rocket.v3.ui.activity.MessageTemplateImagePickerActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@AndroidEntryPoint
class MessageMediaSelectBottomSheet : Hilt_MessageMediaSelectBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {

    // Activity-scoped view model, rebound to the hosting PlusFriendBaseActivity on first access
    override val VM: MessageSenderViewModel by object : ReadOnlyProperty<PlusViewModelReceiver, MessageSenderViewModel> {
        private var lazyVM: Lazy<MessageSenderViewModel>? = null

        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MessageSenderViewModel {
            // The Lazy is cached, so createViewModelLazy and resetDelegator run only on the first
            // access. Later reads return the same instance.
            lazyVM?.let { return it.value }
            val fragment = this@MessageMediaSelectBottomSheet
            // The activity's store, extras and factory are used, so this sheet gets the same
            // MessageSenderViewModel instance as its hosting activity.
            val viewModelLazy = fragment.createViewModelLazy(
                MessageSenderViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { fragment.requireActivity().defaultViewModelCreationExtras },
                { fragment.requireActivity().defaultViewModelProviderFactory }
            )
            lazyVM = viewModelLazy
            val model = viewModelLazy.value
            (fragment.activity as? PlusFriendBaseActivity)?.let { model.resetDelegator(it) }
            return model
        }
    }

    private var _contentBinding: MessageMediaSelectContentBinding? = null
    private val contentBinding
        get() = requireNotNull(_contentBinding)

    private lateinit var mediaTypeAdapter: MessageMediaSelectTypeAdapter

    private val imagePickerResult =
        createPickerResultLauncher({ result ->
            val data = result ?: return@createPickerResultLauncher
            val selectedImages = data.getSelectedMediaListFromExtra()?.map { it.toLocalImageMedia() }
            if (selectedImages.isNullOrEmpty()) {
                return@createPickerResultLauncher
            }
            // Only the first selected image is uploaded. An empty or null selection ends here
            // without a call to the view model.
            val localImageMedia = selectedImages[0] ?: return@createPickerResultLauncher
            VM.uploadImage(localImageMedia)
        })

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment reaches STARTED.
     */
    private val templateImagePickerResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }

        // A missing extra, or one that is not a MessageTemplateImageEntity, is ignored.
        activityResult?.data?.let { data ->
            (data.getParcelableExtra<Parcelable>("TemplateImageEntity") as? MessageTemplateImageEntity)?.let { entity ->
                VM.applyTemplateImage(entity)
            }
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the sheet be added after state is saved, but the
            // addition may then be lost. Any exception is printed and swallowed, so the sheet
            // simply does not appear.
            supportFragmentManager.beginTransaction().add(this, "MessageMedia").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = MessageMediaSelectBottomSheet().apply {
            arguments = Bundle()
        }

        private fun intentForImagePicker(context: Context): Intent {
            val imagePickerConfig = ImagePickerConfig.getImagePickerConfig(
                1,
                true,
                false,
                0,
                false,
                0,
                false,
                LocalUser.MediaQuality.ORIGINAL,
                false,
                BookingStore.IMAGE_UP_MAX_SIZE_10MB
            )

            val imageEditConfig = ImageEditConfig.plusFriendMessageConfig

            return MultiImagePickerActivity.newIntent(context, imagePickerConfig, imageEditConfig, null, false)
        }
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before delegating to super, so that getContentView can return the root.
        // contentBinding throws while _contentBinding is null.
        _contentBinding = MessageMediaSelectContentBinding.inflate(layoutInflater, container, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the binding does not outlive the view. Any contentBinding access after this
        // throws.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(contentBinding)
        observeViewModel()

        // Called after observeViewModel, so the collector is already registered when the temporary
        // media is initialised.
        VM.initTemporaryMedia()
    }

    private fun initViews(binding: MessageMediaSelectContentBinding) {
        val titleText = getString(R.string.message_sender_media_select_fragment_title)
        setTitle(titleText)

        binding.btnSave.onClick {
            // Skipped when the fragment is detached, so nothing is saved and dismiss is not
            // called.
            if (context != null) {
                VM.saveTemporaryMedia()
                this.dismiss()
            }
        }

        mediaTypeAdapter = MessageMediaSelectTypeAdapter(
            { mediaSelectType -> VM.setMediaSelectType(mediaSelectType) },
            { VM.removeThumbnail() }
        )
        binding.mediaTypeList.adapter = mediaTypeAdapter
        // Zero durations make selection changes redraw immediately instead of animating.
        binding.mediaTypeList.itemAnimator?.changeDuration = 0
        binding.mediaTypeList.itemAnimator?.moveDuration = 0
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                // collectLatest cancels an unfinished block when a newer value arrives, so the
                // list and the button always reflect the latest media.
                VM.temporaryMedia.collectLatest { (decorationViewData, selectType) ->
                    Logger.d("### $decorationViewData $selectType")
                    Logger.d("### ${decorationViewData?.videoId} ${decorationViewData?.duration}")

                    mediaTypeAdapter.submitList(getMediaSelectTypeItems(decorationViewData, selectType))

                    contentBinding.btnSave.isEnabled = VM.isMediaSaveButtonActive
                }
            }
        }
    }

    private fun getMediaSelectTypeItems(decorationViewData: WriteDecorationViewData?, selectType: MessageMediaSelectType): List<MessageMediaSelectTypeItem> {
        val items = listOf(
            MessageMediaSelectTypeItem(MessageMediaSelectType.None, null, onClick = {}),
            MessageMediaSelectTypeItem(MessageMediaSelectType.TemplateImage, null, onClick = { onStartTemplateImagePicker() }),
            MessageMediaSelectTypeItem(MessageMediaSelectType.MyImage, null, onClick = { onStartImagePicker() }),
            MessageMediaSelectTypeItem(MessageMediaSelectType.Video, null, false, false, onClick = {}),
        )

        return items
            .run {
                // The Video item is shown only when videoId is non-zero. A null decorationViewData
                // counts as no video, so only the first three items remain.
                if ((decorationViewData?.videoId ?: 0L) == 0L) {
                    subList(0, 3)
                } else {
                    this
                }
            }
            .run {
                // The isSelected = true set in this step is overwritten by the final map, which
                // selects only the item matching selectType. Only imageUrl carries through. A
                // template image (templateImageId other than -1) takes precedence over a user
                // image (imageId other than 0) when both are set.
                if (decorationViewData != null && decorationViewData.templateImageId != -1L) {
                    map {
                        if (it.selectType == MessageMediaSelectType.TemplateImage) {
                            it.copy(
                                imageUrl = decorationViewData?.imageUrl,
                                isSelected = true
                            )
                        } else {
                            it
                        }
                    }
                } else if (decorationViewData != null && decorationViewData.imageId != 0L) {
                    map {
                        if (it.selectType == MessageMediaSelectType.MyImage) {
                            it.copy(
                                imageUrl = decorationViewData?.imageUrl,
                                isSelected = true
                            )
                        } else {
                            it
                        }
                    }
                } else {
                    this
                }
            }
            .map { it.copy(isSelected = it.selectType == selectType) }
    }

    private fun onStartImagePicker() {
        // Without the permissions, this tap only requests them with request code 101 and does not
        // open the picker.
        if (!PermissionUtils.hasPermissionsForImagePicker(requireContext())) {
            PermissionUtils.requestPermissionsForImagePicker(this, R.string.permission_req_camera_with_storage, 101)
        } else {
            imagePickerResult.launch(intentForImagePicker(requireContext()))
        }
    }

    private fun onStartTemplateImagePicker() {
        templateImagePickerResult.launch(MessageTemplateImagePickerActivity.getIntent(requireContext()))
    }
}
