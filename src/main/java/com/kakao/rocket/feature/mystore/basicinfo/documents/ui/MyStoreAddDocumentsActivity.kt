/*
 * Lets the user attach one business license file and up to five extra proof documents, then hands
 * them to the view model for upload. The view model is built from the launching intent's extras
 * (purpose, old and new BasicInfo, review document list), and the companion's factory functions
 * create those intents. Picked files return through two activity-result launchers, are checked
 * against a 10 MiB limit and stored in view-model state. observeViewModel collects that state to
 * redraw the file rows, the add buttons and the save menu item. Save converts the current files
 * and calls uploadFiles; a FinishWithDialog event then shows a confirmation that posts an update
 * event and closes the screen.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.component.popup.popupMenuItem
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowScrollChangeListener
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreAddDocumentsBinding
import com.kakao.rocket.extension.enableOrDisable
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreAddDocumentPurpose
import com.kakao.rocket.feature.mystore.basicinfo.documents.model.MyStoreDocumentFile
import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.tracker.MyStoreAddDocumentBackClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentSaveClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentBusinessLicenseFileDeleteClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentBusinessLicenseDocumentAddClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentOtherProofFileDeleteClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentOtherProofDocumentAddClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentRequiredDocumentsCheckClickEvent
import com.kakao.rocket.tracker.MyStoreAddDocumentPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerActivity
import com.kakao.rocket.ui.picker.PickMediaOptions
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.setSpannableStringWithLink
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.widget.BulletTextView
import com.kakao.talk.core.ui.widget.popup.TdPopupWindow
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreAddDocumentsActivity : Hilt_MyStoreAddDocumentsActivity() {

    companion object {
        /**
         * Upper bound in bytes for one picked file (10 × 1024 × 1024 = 10,485,760); a larger file
         * is rejected with a dialog before it reaches the view model.
         */
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024
        /**
         * Matches the five included rows in extraDocumentLayout, disables the extra add button
         * once reached, and caps how many files the storage picker allows.
         */
        private const val MAX_SIZE_EXTRA_DOCUMENT = 5

        /**
         * Puts only the purpose extra, so toViewModel reads oldData, newData and reviewDocList as
         * null for this entry point.
         */
        fun getIntentForReExamination(context: Context): Intent =
            Intent(context, MyStoreAddDocumentsActivity::class.java)
                .apply {
                    putExtra("purpose", MyStoreAddDocumentPurpose.RE_EXAMINATION)
                }

        /**
         * Carries the before and after BasicInfo and the names of documents to request;
         * toViewModel reads them back under the same extra keys.
         */
        fun getIntentForEditBasicInfo(
            context: Context,
            oldData: BasicInfo?,
            newData: BasicInfo?,
            reviewDocList: Array<String>
        ): Intent =
            Intent(context, MyStoreAddDocumentsActivity::class.java)
                .apply {
                    putExtra("purpose", MyStoreAddDocumentPurpose.EDIT_BASIC_INFO)
                    putExtra("oldData", oldData)
                    putExtra("newData", newData)
                    putExtra("reviewDocList", reviewDocList)
                }

        /**
         * Uses the typed getters on API 33 and above and the untyped getters with safe casts below
         * it. A missing or wrong-typed purpose falls back to RE_EXAMINATION, while missing
         * BasicInfo values stay null.
         */
        @Suppress("DEPRECATION")
        private fun Intent.toViewModel(factory: MyStoreAddDocumentsViewModel.Factory): MyStoreAddDocumentsViewModel {
            val purpose = (
                if (Build.isAtLeastT()) {
                    getSerializableExtra("purpose", MyStoreAddDocumentPurpose::class.java)
                } else {
                    getSerializableExtra("purpose") as? MyStoreAddDocumentPurpose
                }
                ) ?: MyStoreAddDocumentPurpose.RE_EXAMINATION
            val oldData = if (Build.isAtLeastT()) {
                getParcelableExtra("oldData", BasicInfo::class.java)
            } else {
                getParcelableExtra("oldData") as? BasicInfo
            }
            val newData = if (Build.isAtLeastT()) {
                getParcelableExtra("newData", BasicInfo::class.java)
            } else {
                getParcelableExtra("newData") as? BasicInfo
            }
            return factory.create(
                purpose = purpose,
                oldData = oldData,
                newData = newData,
                inputReviewDocList = getStringArrayExtra("reviewDocList")
            )
        }
    }

    /**
     * The view model is created through the injected factory with values read from this activity's
     * intent, so those extras must be present at first access.
     */
    override val viewModel: MyStoreAddDocumentsViewModel by plusViewModels(
        creationCallback = { factory: MyStoreAddDocumentsViewModel.Factory -> intent.toViewModel(factory) }
    )
    /**
     * Stays null until onCreateOptionsMenu runs; the combine collector uses a safe call, so it
     * skips updates while this is null and the menu computes its own starting state instead.
     */
    private var saveButton: MenuItem? = null
    private val binding by lazy {
        ActivityMyStoreAddDocumentsBinding.inflate(layoutInflater)
    }
    /**
     * Position here equals position in extraDocumentFiles: row i shows file i and its clear button
     * removes index i.
     */
    private val extraDocumentLayout by lazy {
        listOf(
            binding.includeExtraDocumentItem1,
            binding.includeExtraDocumentItem2,
            binding.includeExtraDocumentItem3,
            binding.includeExtraDocumentItem4,
            binding.includeExtraDocumentItem5
        )
    }
    /**
     * Keeps only the first parsed file. A file with a null URI, or one whose size can't be read,
     * gets -1 and so passes the size check.
     */
    private val businessLicenseFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { intent ->
                    parseDocumentFiles(intent).firstOrNull()?.let { file ->
                        if ((file.fileUri?.let { getFileSize(it) } ?: -1L) > MAX_FILE_SIZE) {
                            RocketDialogUtils.showDialog(this, R.string.mystore_add_documents_over_file_size)
                            return@registerForActivityResult
                        }
                        viewModel.setBusinessLicenseFile(file)
                    }
                }
            }
        }
    /**
     * Rejects the whole selection if any one file is too large, e.g. picks of 2, 4 and 11 MiB show
     * the dialog and add none of them.
     */
    private val extraLicenseFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { intent ->
                    val newFiles = parseDocumentFiles(intent)
                    // A file without a URI cancels the whole selection
                    val isOverSize = newFiles.any {
                        getFileSize(it.fileUri ?: return@registerForActivityResult) > MAX_FILE_SIZE
                    }
                    if (isOverSize) {
                        RocketDialogUtils.showDialog(this, R.string.mystore_add_documents_over_file_size)
                        return@registerForActivityResult
                    }
                    viewModel.addExtraDocumentFiles(newFiles)
                }
            }
        }

    /**
     * setContentView must run before the init steps because they touch binding views; the review
     * list load is requested before its collector is set up in observeViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStoreAddDocumentPage)
        }
        setContentView(binding.root)
        viewModel.loadReviewDocList()
        initView()
        initListener()
        initPopupMenu()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Added disabled; the enabled state is set just below from current data.
        menu?.add(Menu.NONE, R.id.save, Menu.NONE, getString(R.string.save))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            isEnabled = false
        }
        // Recomputes from the current flow values because the combine collector may already have
        // emitted while saveButton was still null.
        saveButton = menu?.findItem(R.id.save)?.apply {
            setOnMenuItemClickListener {
                submitFiles()
                Tracker.track(MyStoreAddDocumentSaveClickEvent)
                true
            }
            isEnabled =
                checkSaveButtonEnabled(viewModel.businessLicenseFile.value, viewModel.extraDocumentFiles.value)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home button is tracked; handling itself is left to the superclass.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreAddDocumentBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        // The same string is passed as full text and as link text, so the whole line is the link.
        // If the guide can't be opened, a toast is shown instead.
        binding.tvCheckCategoryDocument.setSpannableStringWithLink(
            getString(R.string.mystore_edit_basic_info_check_essential_document),
            getString(R.string.mystore_edit_basic_info_check_essential_document),
            {
                Tracker.track(MyStoreAddDocumentRequiredDocumentsCheckClickEvent)
                if (!LinkOpener.open(this@MyStoreAddDocumentsActivity, PhaseConfig.MYSTORE_ADD_DOCUMENT_GUIDE)) {
                    toast(R.string.error_message_for_scrap)
                }
            },
            true,
            false,
            R.color.dayonly_blue500s
        )

        with(binding) {
            // Ties the top shadow to the scroll position of the root scroll view.
            svRoot.setTopShadowScrollChangeListener(topShadow)
        }
    }

    private fun initListener() {
        // Each clear button captures its row index, so it removes whichever file currently sits at
        // that position after earlier removals shift the list.
        extraDocumentLayout.forEachIndexed { index, binding ->
            binding.btnClear.setOnGentleClickListener {
                viewModel.removeExtraDocumentFile(index = index)
                Tracker.track(MyStoreAddDocumentOtherProofFileDeleteClickEvent)
            }
        }
        binding.includeBusinessDocumentItem.btnClear.setOnGentleClickListener {
            viewModel.clearBusinessLicenseFile()
            Tracker.track(MyStoreAddDocumentBusinessLicenseFileDeleteClickEvent)
        }
    }

    private fun initPopupMenu() {
        // Both buttons show the same popup; the launcher passed decides whether the result
        // replaces the single business license or is appended to the extras.
        binding.btnAddBusinessLicense.setAddDocumentPopupMenu { menu ->
            Tracker.track(MyStoreAddDocumentBusinessLicenseDocumentAddClickEvent)
            onClickPopupMenu(menu, businessLicenseFileLauncher)
        }
        binding.btnAddExtraDocument.setAddDocumentPopupMenu { menu ->
            Tracker.track(MyStoreAddDocumentOtherProofDocumentAddClickEvent)
            onClickPopupMenu(menu, extraLicenseFileLauncher)
        }
    }

    @Suppress("LongMethod", "MagicNumber")
    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                viewModel.businessLicenseFile.collectLatest {
                    // A file with a null URI counts as absent: the row is hidden and the add
                    // button re-enabled, so at most one business license is held at a time.
                    val isExisted = it.fileUri != null
                    binding.includeBusinessDocumentItem.root.visibleOrGone(isExisted)
                    binding.includeBusinessDocumentItem.tvFileName.text = it.fileName
                    binding.btnAddBusinessLicense.enableOrDisable(!isExisted)
                }
            }
            launch {
                // Example with three files: the button label gets 3, it stays enabled since 3 < 5,
                // rows 0–2 show their names and rows 3–4 are hidden.
                viewModel.extraDocumentFiles.collectLatest { list ->
                    binding.btnAddExtraDocument.text =
                        getString(R.string.mystore_edit_basic_info_add_extra_document_button, list.size)
                    binding.btnAddExtraDocument.enableOrDisable(list.size < MAX_SIZE_EXTRA_DOCUMENT)
                    binding.llExtraDocumentItems.visibleOrGone(list.isNotEmpty())
                    extraDocumentLayout.forEachIndexed { index, extraLayout ->
                        val isVisible = list.size > index
                        extraLayout.root.visibleOrGone(isVisible)
                        if (isVisible) {
                            extraLayout.tvFileName.text = list[index].fileName
                        }
                    }
                }
            }
            launch {
                viewModel.reviewDocList.collectLatest { list ->
                    val textViewMargin20 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = Metrics.getDimenToPixel(R.dimen.dp_10)
                    }
                    // The list is rebuilt from scratch on each emission; without clearing, bullets
                    // would be duplicated on every update.
                    binding.llNeedExtraDocument.removeAllViews()
                    list.forEachIndexed { index, text ->
                        binding.llNeedExtraDocument.addView(
                            BulletTextView(this@MyStoreAddDocumentsActivity).apply {
                                // The first bullet keeps its default layout; later ones get the
                                // shared params with a top margin to space them.
                                if (index > 0) {
                                    rootView.layoutParams = textViewMargin20
                                }
                                this.text = text
                                lineSpacingExtra = Metrics.getDimenToPixel(R.dimen.dp_3)
                            }
                        )
                    }
                    binding.llNeedExtraDocument.visibleOrGone(viewModel.reviewDocList.value.isNotEmpty())
                    binding.ivEssentialExtraDocument.visibleOrGone(viewModel.reviewDocList.value.isNotEmpty())
                }
            }
            // combine emits only after both flows have a value and then on every change of either,
            // keeping the save button in step with the files.
            combine(
                viewModel.businessLicenseFile,
                viewModel.extraDocumentFiles
            ) { businessFile, extraFiles ->
                saveButton?.isEnabled = checkSaveButtonEnabled(businessFile, extraFiles)
            }.launchIn(this)
            launch {
                // Only FinishWithDialog is handled; the dialog title depends on whether the screen
                // was opened to edit basic info.
                viewModel.event.collectLatest {
                    when (it) {
                        MyStoreAddDocumentsViewModel.Event.FinishWithDialog -> {
                            RocketDialogUtils.showDialog(
                                this@MyStoreAddDocumentsActivity,
                                R.string.mystore_add_documents_upload_success_message,
                                when (viewModel.purpose) {
                                    MyStoreAddDocumentPurpose.EDIT_BASIC_INFO -> {
                                        R.string.mystore_add_documents_upload_success_title_edit
                                    }

                                    else -> {
                                        R.string.mystore_add_documents_upload_success_title
                                    }
                                },
                                {
                                    // Runs in lifecycleScope so the event post happens first and
                                    // finish follows 100 ms later; the dialog is not cancelable,
                                    // so this button is the way out.
                                    lifecycleScope.launch {
                                        // Notify other screens of the update before closing
                                        EventBusManager.post(BusinessEvent.Update)
                                        delay(100L)
                                        finish()
                                    }
                                },
                                cancelable = false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns true so the popup treats the selection as handled, including when only a
     * permission request is made.
     */
    @Suppress("MagicNumber")
    private fun onClickPopupMenu(item: MyStoreAddDocumentsFileMenu, launcher: ActivityResultLauncher<Intent>): Boolean {
        when (item) {
            MyStoreAddDocumentsFileMenu.STORAGE -> {
                if (PermissionUtils.hasPermissionsForMediaPicker(this)) {
                    val config = ImagePickerConfig.getImagePickerConfig(
                        getMaxSelectableCount(launcher == extraLicenseFileLauncher),
                        false,
                        imageQuality = LocalUser.MediaQuality.ORIGINAL,
                        videoQualitySelectable = false,
                        maxSize = BookingStore.IMAGE_UP_MAX_SIZE_10MB
                    )
                    launcher.launch(
                        MultiImagePickerActivity.newIntent(
                            this,
                            config,
                            ImageEditConfig.getPlusFriendDocumentConfig(),
                            null,
                            false
                        )
                    )
                } else {
                    // When permissions are missing the picker is not opened on this tap; the user
                    // has to pick the menu item again after granting.
                    PermissionUtils.requestPermissionsForMediaPicker(
                        this,
                        rationale = R.string.permission_req_camera_with_storage,
                        requestCode = 101
                    )
                }
            }

            MyStoreAddDocumentsFileMenu.TAKE_PICTURE -> {
                if (PermissionUtils.hasPermissionsForCamera(this)) {
                    launcher.launch(
                        PickerIntentUtils.Media.getPickMediaIntent(
                            this,
                            5,
                            PickMediaOptions.Builder(ImageEditConfig.getPlusFriendDocumentConfig())
                                .setNeedImageQuality(false)
                                .build()
                        )
                    )
                } else {
                    PermissionUtils.requestPermissionsForMediaPicker(
                        this,
                        rationale = R.string.permission_req_camera_with_storage,
                        requestCode = 101
                    )
                }
            }

            MyStoreAddDocumentsFileMenu.FILE -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                launcher.launch(intent)
            }
        }
        return true
    }

    /**
     * Derived from the current list size, so it assumes the list never exceeds
     * MAX_SIZE_EXTRA_DOCUMENT; the add button is disabled at that point.
     */
    private fun getMaxSelectableCount(isExtraFiles: Boolean) = if (isExtraFiles) {
        MAX_SIZE_EXTRA_DOCUMENT - viewModel.extraDocumentFiles.value.size
    } else {
        1
    }

    // Local files are measured directly, other URIs through FileUtils
    private fun getFileSize(uri: Uri): Long {
        // For file URIs, a null path or a missing file yields -1, which the callers treat as
        // within the limit.
        return if (uri.scheme == "file") {
            val f = File(uri.path ?: return -1L)
            if (f.exists()) f.length() else -1L
        } else {
            FileUtils.getFileSize(uri)
        }
    }

    /**
     * A result with data set is a single document from the system picker; otherwise the media
     * picker's selected list is read, and a null list gives an empty result.
     */
    private fun parseDocumentFiles(intent: Intent): List<MyStoreDocumentFile> {
        return when {
            intent.data != null -> {
                listOfNotNull(
                    intent.data?.let {
                        // Name and type are taken from the content URI; the stored URI is the same
                        // intent data.
                        MyStoreDocumentFile(
                            fileName =
                                MediaUtils.getFileName(this, it),
                            mimeType = contentResolver.getType(it),
                            fileUri = intent.data
                        )
                    }
                )
            }

            else -> {
                // Name comes from the original content URI while the stored URI is built from the
                // media path, so size checks and upload use that path.
                PickerUtils.getSelectedMediaListFromExtra(intent)?.map { media ->
                    MyStoreDocumentFile(
                        fileName = MediaUtils.getFileName(this, media.originalContentUri),
                        mimeType = media.mimeType,
                        fileUri = media.mediaPath.toFileUri()
                    )
                } ?: emptyList()
            }
        }
    }

    /**
     * Needs a business license, and at least one extra file only when review documents are listed.
     * E.g. with two review items and no extras this is false; with an empty review list a license
     * alone is enough.
     */
    private fun checkSaveButtonEnabled(businessLicenseFile: MyStoreDocumentFile, extraDocumentFiles: List<MyStoreDocumentFile>): Boolean {
        return (businessLicenseFile.fileUri != null) &&
            (viewModel.reviewDocList.value.isEmpty() || extraDocumentFiles.isNotEmpty())
    }

    /**
     * Shows one popup item per enum entry in declaration order; the click handler's Boolean result
     * is passed back to the popup item.
     */
    private fun View.setAddDocumentPopupMenu(onClick: (MyStoreAddDocumentsFileMenu) -> Boolean) {
        setOnGentleClickListener {
            TdPopupWindow(this@MyStoreAddDocumentsActivity).setItems(
                MyStoreAddDocumentsFileMenu.entries.map {
                    popupMenuItem(it.title) {
                        onClick.invoke(it)
                    }
                }
            ).show(this@setAddDocumentPopupMenu)
        }
    }

    /**
     * Returns without uploading if the business license can't be converted; extras that fail
     * conversion are dropped and the rest are sent.
     */
    private fun submitFiles() {
        val businessFile = viewModel.businessLicenseFile.value.toSendableFile(context = this, isExtraFile = false)
            ?: return
        val extraFiles = viewModel.extraDocumentFiles.value.mapNotNull {
            it.toSendableFile(context = this, isExtraFile = true)
        }
        viewModel.uploadFiles(businessFile, extraFiles)
    }
}
