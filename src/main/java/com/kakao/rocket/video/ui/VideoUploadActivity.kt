/*
 * Lets the user pick a video from the device gallery, the camera or a list of already uploaded
 * videos, and hands the choice back to the caller through setResult followed by finish. Gallery
 * and camera picks go through a media editor launched for result, and an OK result from that
 * editor or from the uploaded-video screen is forwarded unchanged. Permission state is held in
 * Compose state and recomputed on every resume, and the ViewModel is refetched whenever that state
 * changes. isLaunchingEditor is set before a gallery pick is validated and is cleared either by
 * the editor's result or by a failed check; while it is set, a spinner overlay blocks touches.
 */
package com.kakao.rocket.video.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.VideoUploadBackClickEvent
import com.kakao.rocket.tracker.VideoUploadVideoMenuClickEvent
import com.kakao.rocket.tracker.VideoUploadUploadedVideoTitleClickEvent
import com.kakao.rocket.tracker.VideoUploadUploadedVideoClickEvent
import com.kakao.rocket.tracker.VideoUploadUploadedVideoMoreClickEvent
import com.kakao.rocket.tracker.VideoUploadCameraClickEvent
import com.kakao.rocket.tracker.VideoUploadVideoClickEvent
import com.kakao.rocket.tracker.VideoUploadPage
import com.kakao.rocket.ui.activity.GalleryMediaItem
import com.kakao.rocket.ui.activity.VideoItem
import com.kakao.rocket.ui.activity.VideoPermissionUiState
import com.kakao.rocket.ui.activity.VideoUploadScreen
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.picker.ImageEditConfig
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.singleton.GlobalVariableManager
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.PickerUtils
import com.kakao.rocket.ui.util.UiStateContent
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoUploadActivity : Hilt_VideoUploadActivity() {

    /**
     * Resolved through VideoUploadActivityViewModelDelegate, which builds the ViewModel on first
     * read and caches it for later reads.
     */
    override val viewModel: VideoUploadViewModel by VideoUploadActivityViewModelDelegate(this)

    /**
     * Starts as GRANTED, so on the first resume updatePermissionStateAndRefresh fetches only if
     * the real state is LIMITED or DENIED; otherwise the initial load comes from
     * requestVideoPermissionAndFetch.
     */
    private var permissionUiState by mutableStateOf(VideoPermissionUiState.GRANTED)
    /**
     * Held in Compose state so the blocking overlay in setContent appears and disappears as this
     * flag changes.
     */
    private var isLaunchingEditor by mutableStateOf(false)

    /**
     * Clears the launching flag on every result, a cancel included, so the overlay goes away; only
     * an OK result that carries data is passed up to this activity's caller.
     */
    private val editorResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isLaunchingEditor = false
        if (result.resultCode == RESULT_OK && result.data != null) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * Passes an OK result from UploadedVideoActivity straight through to the caller; any other
     * result leaves this screen open.
     */
    private val uploadedVideoResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            setResult(RESULT_OK, result.data)
            finish()
        }
    }

    /**
     * A captured video's Uri goes to launchEditor as a string with the default id of 0; a cancel,
     * or a result without a data Uri, does nothing.
     */
    private val cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            if (result.data?.data != null) {
                launchEditor(result.data!!.data.toString())
            }
        }
    }

    /**
     * Picked Uris are handed to the ViewModel, and the permission state is recomputed even when
     * the user picked nothing.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        if (uris.isNotEmpty()) viewModel.addSelectedVideos(uris)
        updatePermissionStateAndRefresh()
    }

    /**
     * Builds a one-item media list from a Uri string and opens the editor on it, using the file
     * path from getVideoFilePathFromUri when one comes back and the Uri string itself otherwise.
     */
    private fun launchEditor(uriStr: String, id: Long = 0) {
        val realPath = MediaUtils.getVideoFilePathFromUri(Uri.parse(uriStr))
        val item = MediaItem(realPath ?: uriStr, id).apply {
            mediaType = 1
        }
        val editorIntent = PickerIntentUtils.Media.getMediaEditorIntent(
            this, false, ImageEditConfig.getPlusFriendPostConfig()
        )
        PickerUtils.putSelectedMediaListToExtra(editorIntent, arrayListOf(item))
        editorResultLauncher.launch(editorIntent)
    }

    /**
     * Unlike launchEditor, this passes the whole gallery list through GlobalVariableManager under
     * a key, with startPosition pointing at the clicked video and a selection limit of one.
     */
    private fun launchEditorForItem(clickedItem: GalleryMediaItem) {
        val uiState = viewModel.stateStore.state
        // Reads the data carried by any state, taking previousData while loading or after an
        // error, so the list matches what the screen is showing.
        val currentState = when (uiState) {
            is UiState.Init -> uiState.initialData
            is UiState.Success -> uiState.data
            is UiState.Loading -> uiState.previousData
            is UiState.Error -> uiState.previousData
        }
        val allVideos = currentState.galleryVideos

        val mediaList = allVideos.map {
            MediaItem(it.uri, it.id).apply {
                uri = it.uri
                mediaType = 1
            }
        }.toCollection(ArrayList())

        // If the clicked id is no longer in the list, indexOfFirst gives -1 and the editor opens
        // at position 0.
        val startIndex = allVideos.indexOfFirst { it.id == clickedItem.id }.coerceAtLeast(0)
        val mediaListKey = GlobalVariableManager.getInstance().put(mediaList)
        val editorIntent = PickerIntentUtils.Media.getMediaEditorIntent(
            this, false, ImageEditConfig.getPlusFriendPostConfig()
        ).apply {
            putExtra("mediaListKey", mediaListKey)
            putExtra("startPosition", startIndex)
            putExtra("maxSelectableCount", 1)
            putExtra("offscreenPageLimit", 2)
        }
        editorResultLauncher.launch(editorIntent)
    }

    private fun launchGalleryEditor(clickedItem: GalleryMediaItem) {
        // Returns early while a launch is pending, so repeated taps open only one editor.
        if (isLaunchingEditor) return
        // Set before the coroutine starts so the pending check below is covered; on success it
        // stays true until editorResultLauncher clears it.
        isLaunchingEditor = true

        lifecycleScope.launch {
            // When the ViewModel rejects the video's Uri, the flag is cleared and a toast is shown
            // instead of opening the editor.
            if (!viewModel.ensureVideoValid(clickedItem.uri)) {
                isLaunchingEditor = false
                Toast.makeText(this@VideoUploadActivity, R.string.text_for_unsupported_media_selection, Toast.LENGTH_SHORT).show()
                return@launch
            }
            launchEditorForItem(clickedItem)
        }
    }

    /**
     * Opens the video capture intent when camera permissions are held and otherwise asks for them,
     * using the same request code named in the annotation.
     */
    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSION_CAMERA)
    private fun onCameraClick() {
        if (PermissionUtils.hasPermissionsForCamera(this)) {
            cameraResultLauncher.launch(PickerIntentUtils.Media.getVideoCaptureIntent())
        } else {
            PermissionUtils.requestPermissionsForCamera(this, R.string.permission_req_capture_camera, REQ_CODE_PERMISSION_CAMERA)
        }
    }

    @PermissionUtils.AfterPermissionGranted(REQ_CODE_PERMISSION_VIDEO)
    private fun requestVideoPermissionAndFetch() {
        // Fetches right away with whatever access exists and only then asks for missing
        // permissions, so the screen loads before the user answers.
        val hasPermissions = PermissionUtils.hasPermissionsForVideoPicker(this)
        viewModel.fetch(hasPermissions)

        if (!hasPermissions) {
            PermissionUtils.requestPermissionsForVideoPicker(this, R.string.permission_req_post_write_video_picker, REQ_CODE_PERMISSION_VIDEO)
        }
    }

    private fun updatePermissionStateAndRefresh() {
        // LIMITED is tested first, so a partial media grant is reported as LIMITED even if the
        // full picker permission check would also pass.
        val newState = when {
            PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected() -> VideoPermissionUiState.LIMITED
            PermissionUtils.hasPermissionsForVideoPicker(this) -> VideoPermissionUiState.GRANTED
            else -> VideoPermissionUiState.DENIED
        }

        // Fetching only on a change avoids a reload on every resume; LIMITED and GRANTED fetch
        // with access, DENIED fetches without it.
        if (permissionUiState != newState) {
            permissionUiState = newState
            viewModel.fetch(newState != VideoPermissionUiState.DENIED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume { Tracker.trackWithProfileId(VideoUploadPage) }

        lifecycleScope.launch {
            // Re-runs the permission check each time the activity resumes, for example after
            // returning from app settings or from the system photo picker.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updatePermissionStateAndRefresh()
            }
        }

        setContent {
            val uiState by viewModel.collectAsStateWithLifecycle()

            // Runs once when the content is first composed, which triggers the first permission
            // request and fetch.
            LaunchedEffect(Unit) {
                requestVideoPermissionAndFetch()
            }

            RocketTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Each callback passed to the screen logs its tracking event before acting.
                    UiStateContent(uiState) { state ->
                        VideoUploadScreen(
                            Modifier,
                            permissionUiState,
                            state.uploadedVideos,
                            state.galleryVideos,
                            state.folders,
                            state.selectedFolder,
                            { video ->
                                Tracker.track(VideoUploadUploadedVideoClickEvent())
                                onUploadedVideoClick(video)
                            },
                            {
                                Tracker.track(VideoUploadUploadedVideoTitleClickEvent())
                                onUploadedVideoSectionClick()
                            },
                            {
                                Tracker.track(VideoUploadUploadedVideoMoreClickEvent())
                                onUploadedVideoSectionClick()
                            },
                            { item ->
                                Tracker.track(VideoUploadVideoClickEvent())
                                onGalleryItemClick(item)
                            },
                            {
                                Tracker.track(VideoUploadCameraClickEvent())
                                onCameraClick()
                            },
                            {
                                Tracker.track(VideoUploadBackClickEvent())
                                finish()
                            },
                            { folder -> viewModel.selectFolder(folder) },
                            { Tracker.track(VideoUploadVideoMenuClickEvent()) },
                            { onSelectMoreVideos() },
                            { onGoToSettings() },
                        )
                    }

                    // Blocks touches and shows a spinner while the editor is being launched
                    if (isLaunchingEditor) {
                        // The clickable with no indication and an empty onClick consumes taps, so
                        // nothing underneath reacts while the editor is opening.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {}
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // Hosts a platform indeterminate ProgressBar inside Compose at a fixed
                            // 48dp.
                            AndroidView(
                                factory = { context ->
                                    ProgressBar(context).apply { isIndeterminate = true }
                                },
                                modifier = Modifier.size(48.dp)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onGalleryItemClick(item: GalleryMediaItem) {
        when {
            // Size is checked before duration, so a 250 MB video that is also five hours long
            // shows only the size toast; launchGalleryEditor runs only when both limits pass
            // (209,715,200 bytes and 14,400,000 ms).
            item.sizeBytes > MAX_GALLERY_VIDEO_SIZE_BYTES -> {
                Toast.makeText(
                    this,
                    getString(R.string.toast_for_too_large_size_file, PickerUtils.convertMegaBytes(MAX_GALLERY_VIDEO_SIZE_BYTES)),
                    Toast.LENGTH_SHORT
                ).show()
            }
            item.durationMs > MAX_GALLERY_VIDEO_DURATION_MS -> {
                Toast.makeText(this, getString(R.string.toast_for_too_long_duration_video), Toast.LENGTH_SHORT).show()
            }
            else -> launchGalleryEditor(item)
        }
    }

    /**
     * Opens this app's system details page; the resume check started in onCreate picks up any
     * permission change made there.
     */
    private fun onGoToSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Opens the system photo picker limited to videos; its result arrives in photoPickerLauncher.
     */
    private fun onSelectMoreVideos() {
        val pickerRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
        photoPickerLauncher.launch(pickerRequest)
    }

    private fun onUploadedVideoSectionClick() {
        uploadedVideoResultLauncher.launch(UploadedVideoActivity.getIntent(this))
    }

    /**
     * Returns the chosen uploaded video to the caller directly, without the editor, as extras
     * under the EXTRA_UPLOADED_VIDEO keys.
     */
    private fun onUploadedVideoClick(item: VideoItem) {
        val result = Intent().apply {
            putExtra(EXTRA_UPLOADED_VIDEO_ID, item.id)
            putExtra(EXTRA_UPLOADED_VIDEO_VID, item.vid)
            putExtra(EXTRA_UPLOADED_VIDEO_TITLE, item.title)
            putExtra(EXTRA_UPLOADED_VIDEO_THUMBNAIL, item.thumbnailUri)
            putExtra(EXTRA_UPLOADED_VIDEO_PREVIEW, item.previewUrl)
            putExtra(EXTRA_UPLOADED_VIDEO_DURATION_SEC, item.durationSec)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    companion object {
        /**
         * Keys under which onUploadedVideoClick returns the chosen video to the caller.
         */
        const val EXTRA_UPLOADED_VIDEO_ID = "extra_uploaded_video_id"
        const val EXTRA_UPLOADED_VIDEO_VID = "extra_uploaded_video_vid"
        const val EXTRA_UPLOADED_VIDEO_TITLE = "extra_uploaded_video_title"
        const val EXTRA_UPLOADED_VIDEO_THUMBNAIL = "extra_uploaded_video_thumbnail"
        const val EXTRA_UPLOADED_VIDEO_PREVIEW = "extra_uploaded_video_preview"
        const val EXTRA_UPLOADED_VIDEO_DURATION_SEC = "extra_uploaded_video_duration_sec"

        /**
         * Each code ties a permission request to the method annotated with the same code.
         */
        private const val REQ_CODE_PERMISSION_VIDEO = 100
        private const val REQ_CODE_PERMISSION_CAMERA = 101

        // 200MB
        private const val MAX_GALLERY_VIDEO_SIZE_BYTES = 200L * 1024 * 1024

        // 4 hours
        private const val MAX_GALLERY_VIDEO_DURATION_MS = 4L * 60 * 60 * 1000

        /**
         * Plain explicit intent; callers receive the picked video through this activity's result.
         */
        fun getIntent(context: Context): Intent = Intent(context, VideoUploadActivity::class.java)
    }
}
