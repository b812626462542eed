/*
 * Launches a gallery picker, camera or contact picker chosen by a number carried as the launching
 * intent's type string, then returns the outcome to the caller. onCreate parses that number into
 * type, and startNextActivity launches the matching intent with type as the request code.
 * onActivityResult hands each result to processResult, which dispatches on the request code. Media
 * results go through processPickResultData, which builds a MediaItem list off the main thread:
 * earlier selections first, then the new item. The list then goes back to the caller, either
 * directly or after an image editor round trip; the temp capture file is kept across recreation,
 * and finish cancels the waiting dialog and disposes the pending subscription.
 */
package com.kakao.rocket.ui.picker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.ui.picker.utils.FileUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.utils.PickerSchedulers
import com.kakao.rocket.ui.picker.utils.getSelectedMediaListFromExtra
import com.kakao.rocket.ui.picker.utils.getTempFileForCapture
import com.kakao.rocket.ui.picker.utils.putSelectedMediaListToExtra
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.WaitingDialog

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import com.kakao.rocket.ui.picker.utils.MediaUtils as PickerMediaUtils

class PickMediaActivity : AppCompatActivity(), PermissionUtils.PermissionCallbacks {

    /**
     * Parsed from intent.type in onCreate. It picks the intent startNextActivity launches and is
     * also the request code, so processResult's when branches match on the TYPE_ constants.
     */
    private var type: Int = 0
    /**
     * Assigned only when the launch intent has extras, and then IMAGE_EDITOR_INTENT must hold an
     * Intent or the cast throws. Flows that reach processPickEditImage need it set.
     */
    private lateinit var imageEditorIntent: Intent
    /**
     * Items the caller had already selected; every result list starts with a copy of them, so the
     * new item's selectedOrder continues after them.
     */
    private var selectedMediaList: ArrayList<MediaItem>? = null
    /**
     * Subscription of the latest processPickResultData call, kept so finish can dispose it and no
     * listener runs after the activity closes.
     */
    private var resultDisposable: Disposable? = null

    /**
     * File the camera writes a photo into. It is set in startCameraIntent, restored from saved
     * state in onCreate and read by processCaptureImage when the capture result arrives.
     */
    private lateinit var temp: File

    /**
     * TYPE_ values 1 to 8 double as request codes. REQUEST_EDIT_IMAGE is 0 and the permission
     * codes are 101 and 102, so all of them are distinct from the type codes.
     */
    companion object {
        const val IMAGE_EDITOR_INTENT = "imageEditorIntent"
        const val TYPE_PICK_EDIT_IMAGE = 1

        const val TYPE_CAPTURE_AND_EDIT_IMAGE = 2

        const val TYPE_PICK_CONTACT = 3
        private const val TYPE_PREVIEW_PICK_CONTACT = 4

        const val TYPE_CAPTURE_ONLY = 5

        const val TYPE_PICK_IMAGE_AND_VIDEO = 6

        const val TYPE_PICK_VIDEO = 7

        const val TYPE_CAPTURE_VIDEO_AND_EDIT = 8

        private const val REQUEST_EDIT_IMAGE = 0
        private const val REQUEST_CONFIRM_VIDEO = 100

        private const val REQUEST_CODE_PERMISSION_CAMERA_FOR_PHOTO = 101
        private const val REQUEST_CODE_PERMISSION_CAMERA_FOR_VIDEO = 102
    }


    /**
     * Every RESULT_OK path that returns a media list wraps it with this.
     */
    private fun createResultIntent(mediaItems: ArrayList<MediaItem>): Intent {
        return Intent().apply {
            this.putSelectedMediaListToExtra(mediaItems)
        }
    }

    private fun initFieldsFromIntent() {
        intent.extras?.let { extras ->
            imageEditorIntent = extras.get(IMAGE_EDITOR_INTENT) as Intent
        }

        selectedMediaList = intent.getSelectedMediaListFromExtra()
    }

    /**
     * Only mimeType decides; uriData is not read. For example, "video/mp4" gives true, while
     * "image/png" or a null mimeType gives false, so an item without the mimeType extra is treated
     * as an image.
     */
    private fun isVideo(mimeType: String?, uriData: Uri?): Boolean {
        var isVideo = false
        if (mimeType == null) {
            return false
        }

        if (mimeType.contains("video")) {
            isVideo = true
        }
        return isVideo
    }

    /**
     * Uses capturedFile as is if the camera wrote a non-empty file. Otherwise it falls back to a
     * "data" bitmap in the result extras, compressed into capturedFile, or, when there are no
     * extras, to the path of the result Uri. The check at the end throws unless a non-empty file
     * exists, and onActivityResult routes that to processError.
     */
    @Throws(Exception::class)
    private fun processCaptureImage(data: Intent?, capturedFile: File): Uri {
        var originalImageFile = capturedFile
        val imagePathUri: Uri?

        if (!originalImageFile.exists() || originalImageFile.length() == 0L) {
            if (data == null) {
                throw Exception("Capture and crop failure, data is null")
            }

            val extras = data.extras
            var bos: BufferedOutputStream? = null

            if (extras != null) {
                // The typed lookup is tried first; the untyped get with a safe cast is a second
                // attempt for the same key.
                var bitmap = extras.getParcelable<Bitmap>("data")
                if (bitmap == null) {
                    bitmap = extras.get("data") as? Bitmap
                }

                if (bitmap != null) {
                    try {
                        bos = BufferedOutputStream(FileOutputStream(originalImageFile))
                        // The alpha format is used only when ImageUtils allows it and the bitmap
                        // actually has alpha; quality 100 is passed to compress.
                        val compressFormat = if (ImageUtils.KEEP_ALPHA_ON_COMPRESS && bitmap.hasAlpha()) ImageUtils.ALPHA_BITMAP_COMPRESS_FORMAT else ImageUtils.DEFAULT_BITMAP_COMPRESS_FORMAT
                        bitmap.compress(compressFormat, 100, bos)
                        Logger.d("bitmap width : %s, bitmap height : %s", bitmap.width, bitmap.height)
                        // The bitmap is not used after compressing, so it is recycled here.
                        bitmap.recycle()
                    } catch (e: Exception) {
                        // A compression failure is only logged; the existence and length check
                        // below then decides whether capture failed.
                        Logger.e(e)
                    } finally {
                        bos?.close()
                    }
                }
            } else {
                // With no extras, the file named by the result Uri's path replaces capturedFile
                // for the check below.
                data.data?.path?.let { path ->
                    originalImageFile = File(path)
                }
            }
        }

        if (originalImageFile.exists() && originalImageFile.length() != 0L) {
            imagePathUri = Uri.fromFile(originalImageFile)
        } else {
            val dataStr = data?.toString() ?: "Intent is null"
            throw Exception("Capture and crop failure, outputFile does not exist : $dataStr")
        }

        return imagePathUri
    }

    /**
     * Capture-only results skip the editor and go straight back to the caller as an image item.
     */
    private fun processCaptureOnly(uri: Uri?) {

        processPickResultData(uri, 0) { mediaItemList: ArrayList<MediaItem> ->
            // 결과 전송
            setResult(Activity.RESULT_OK, createResultIntent(mediaItemList))
            finish()
        }
    }

    /**
     * The dialog's positive button cancels and closes the activity, so every error routed here
     * ends the flow.
     */
    private fun processError(exception: Exception) {
        Logger.e(exception)
        WaitingDialog.cancelWaitingDialog()
        DialogUtils.showDialog(this, message = "이미지 로드 실패", positiveListener = {
            setResult(RESULT_CANCELED)
            finish()
        })
    }

    /**
     * Throws when the result has no Uri; with a Uri it returns without setting a result or
     * finishing.
     */
    @Throws(Exception::class)
    private fun processPickContact(data: Intent?) {
        if (data?.data == null) throw Exception("Uri Data is null")
    }

    /**
     * The editor receives the whole list with startPosition on the last index, the new item. For
     * example, two earlier selections give a list of three and startPosition 2. If no activity can
     * handle the editor intent, the list is returned directly instead.
     */
    private fun processPickEditImage(imagePathUri: Uri?, @MediaType mediaType: Int) {

        processPickResultData(imagePathUri, mediaType) { mediaItemList: ArrayList<MediaItem> ->
            imageEditorIntent.putSelectedMediaListToExtra(mediaItemList)

            imageEditorIntent.putExtra("startPosition", mediaItemList.size - 1)

            try {
                startActivityForResult(imageEditorIntent, REQUEST_EDIT_IMAGE)
            } catch (e: ActivityNotFoundException) {
                WaitingDialog.cancelWaitingDialog()
                setResult(Activity.RESULT_OK, createResultIntent(mediaItemList))
                finish()
            }
        }
    }

    /**
     * Serves both TYPE_PICK_IMAGE_AND_VIDEO and TYPE_PICK_VIDEO; the media type comes from the
     * "mimeType" string extra of the result.
     */
    private fun processPickImageAndVideo(data: Intent?) {
        val uri = data?.data
        val mimeType = data?.getStringExtra("mimeType")

        var mediaType = if (isVideo(mimeType, uri)) 1 else 0

        processPickEditImage(uri, mediaType)
    }

    // mediaType: 0 = image, 1 = video
    private fun processPickResultData(imagePathUri: Uri?, @MediaType mediaType: Int, listener: IOTaskQueue.OnResultListener<ArrayList<MediaItem>>) {
        // The body runs on PickerSchedulers.io, so the waiting dialog is posted to the main looper
        // rather than shown directly. The result is observed on asyncMainThread, so the listener
        // runs on the main thread.
        val stream = Single.create<ArrayList<MediaItem>> { emitter ->
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { WaitingDialog.showWaitingDialog(this@PickMediaActivity) }

            try {
                val mediaItemList = ArrayList<MediaItem>()
                selectedMediaList?.let {
                    mediaItemList.addAll(it)
                }

                // 권한 설정 : 읽기 권한 부여
                grantUriPermission(packageName, imagePathUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // Images resolve to a path through MediaUtils; videos may be copied to get a path.
                // A null Uri in the video branch throws NullPointerException, which RxJava's
                // create delivers as an error to processError.
                val srcFilePath = if (mediaType == 0) MediaUtils.getImageFilePathFromUri(imagePathUri) else PickerMediaUtils.getVideoFilePathOrCopyFromUri(imagePathUri!!)
                // A missing file is signalled with IllegalStateException, which the error handler
                // below treats as file-not-found rather than as a load failure.
                if (PickerMediaUtils.AccessStorageApiHelper.isFileExists(srcFilePath)) {
                    val callerMediaItem = MediaItem(srcFilePath, 0L).apply {
                        this.mediaType = mediaType
                        uri = imagePathUri.toString()
                    }

                    callerMediaItem.apply {
                        isCheckedState = true
                        // 1-based order after the earlier selections: with two already selected,
                        // the new item gets 3.
                        selectedOrder = mediaItemList.size + 1
                        mimeType = PickerMediaUtils.AccessStorageApiHelper.getMimeTypeFromUri(GlobalApplication.getInstance(), imagePathUri)
                        if (mediaType == 1) {
                            // Duration is read only for videos and truncated to Int.
                            duration = PickerMediaUtils.getVideoDuration(srcFilePath).toInt()
                        }
                    }

                    mediaItemList.add(callerMediaItem)

                    emitter.onSuccess(mediaItemList)
                } else {
                    emitter.onError(IllegalStateException())
                }

            } catch (e: IOException) {
                emitter.onError(e)
            }
        }.subscribeOn(PickerSchedulers.io)
                .observeOn(asyncMainThread())

        // Stored in resultDisposable so that finish can cancel work still in progress.
        resultDisposable = stream.subscribe(
                { mediaItemList ->
                    listener.onResult(mediaItemList)
                },
                { throwable ->
                    if (throwable !is IllegalStateException) processError(throwable as? Exception ?: Exception(throwable))
                    // Only IllegalStateException shows the toast and cancels here. Other errors go
                    // to the error dialog, which closes the activity.
                    if (throwable is IllegalStateException) {
                        toast(R.string.text_for_file_not_found)
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                }
        )
    }

    /**
     * Passes the contact result through unchanged.
     */
    private fun processPreviewPickContact(data: Intent?) {
        WaitingDialog.cancelWaitingDialog()
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Whatever the editor returned is passed straight back to the caller as RESULT_OK.
     */
    private fun processRequestEditImage(data: Intent?) {
        WaitingDialog.cancelWaitingDialog()
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * 액티비티의 실행 결과를 처리하는 메소드
     *
     * @param requestCode Intent 를 실행할때 사용한 request code
     * @param resultCode  Intent 의 결과 코드
     * @param data        Intent 결과값 (결과값을 포함하고 있는 Intent)
     */
    @Throws(Exception::class)
    private fun processResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelling the editor relaunches the picker or camera for the same type instead of
        // closing, so the user can choose again.
        if (resultCode != Activity.RESULT_OK && requestCode == REQUEST_EDIT_IMAGE) {
            startNextActivity()
            return
        }

        // Any other non-OK result is handed back with its own result code and the activity closes.
        if (resultCode != Activity.RESULT_OK) {
            WaitingDialog.cancelWaitingDialog()
            setResult(resultCode)
            finish()
            return
        }

        val uri = data?.data

        when (requestCode) {

            REQUEST_EDIT_IMAGE -> processRequestEditImage(data)

            TYPE_PICK_EDIT_IMAGE -> processPickEditImage(uri, 0)

            TYPE_CAPTURE_AND_EDIT_IMAGE -> {
                // processCaptureImage may throw; onActivityResult catches it and shows the error
                // dialog.
                val captureUri = processCaptureImage(data, temp)
                processPickEditImage(captureUri, 0)
            }

            TYPE_PICK_CONTACT -> processPickContact(data)

            TYPE_PREVIEW_PICK_CONTACT -> processPreviewPickContact(data)

            TYPE_CAPTURE_ONLY -> processCaptureOnly(processCaptureImage(data, temp))

            TYPE_PICK_IMAGE_AND_VIDEO -> processPickImageAndVideo(data)

            TYPE_PICK_VIDEO -> processPickImageAndVideo(data)

            // Video confirmation returns the list directly, without the editor, as a video item.
            REQUEST_CONFIRM_VIDEO -> processPickResultData(uri, 1) { mediaItemList: ArrayList<MediaItem> ->
                setResult(Activity.RESULT_OK, createResultIntent(mediaItemList))
                finish()
            }

            TYPE_CAPTURE_VIDEO_AND_EDIT -> {
                // Video capture was launched without an output file, so the captured Uri is read
                // from the result intent instead of temp.
                val selectedUri = PickerIntentUtils.getDefaultResultData(this, data)

                processPickEditImage(selectedUri, 1)
            }

            else -> finish()
        }
    }

    /**
     * Launches after a 500 ms delay on the thread's looper, with type as request code. If no
     * activity can handle the intent, it shows a toast and cancels the dialog, and the activity
     * stays open.
     */
    private fun runIntent(intent: Intent) {

        Handler().postDelayed({
            try {
                startActivityForResult(intent, type)
            } catch (e: ActivityNotFoundException) {
                @StringRes
                val messageId = R.string.error_message_for_activity_not_found_exception

                toast(messageId)
                WaitingDialog.cancelWaitingDialog()
            }
        }, 500)
    }

    /**
     * With camera permission, a photo intent gets a content Uri of the new temp file as its
     * output; the video intent gets none. Without permission it requests it with code 101 or 102,
     * and the matching annotated method below calls this again after a grant.
     */
    private fun startCameraIntent(isPhoto: Boolean) {
        if (PermissionUtils.hasPermissionsForCamera(this)) {
            // Must be assigned before launch because processCaptureImage reads temp when the
            // result comes back.
            temp = getTempFileForCapture(isPhoto)

            val capturedFileUri = FileUtils.fileToContentUri(temp)

            val intent = if (isPhoto) {
                PickerIntentUtils.Media.getImageCaptureIntent(capturedFileUri)
            } else {
                PickerIntentUtils.Media.getVideoCaptureIntent()
            }.apply {
                // Assignment replaces any flags the capture intent already had with the read and
                // write grants.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            }

            // start intent
            runIntent(intent)

        } else {
            PermissionUtils.requestPermissionsForCamera(this, R.string.permission_req_capture_camera, if (isPhoto) REQUEST_CODE_PERMISSION_CAMERA_FOR_PHOTO else REQUEST_CODE_PERMISSION_CAMERA_FOR_VIDEO)
        }
    }

    /**
     * Runs from onCreate on a fresh start and again after the editor is cancelled. A type with no
     * branch, such as TYPE_PREVIEW_PICK_CONTACT, launches nothing.
     */
    private fun startNextActivity() {
        WaitingDialog.showWaitingDialog(this)
        when (type) {
            TYPE_PICK_EDIT_IMAGE -> runIntent(PickerIntentUtils.Media.getPickPhotoIntent())
            // Both types take a photo; they differ only in how processResult handles the result.
            TYPE_CAPTURE_AND_EDIT_IMAGE, TYPE_CAPTURE_ONLY -> startCameraIntent(true)
            TYPE_PICK_CONTACT -> runIntent(PickerIntentUtils.Media.getPickContactIntent())
            TYPE_PICK_IMAGE_AND_VIDEO -> runIntent(PickerIntentUtils.Media.getPickImageAndVideoIntent())
            TYPE_PICK_VIDEO -> runIntent(PickerIntentUtils.Media.getPickVideoIntent())
            TYPE_CAPTURE_VIDEO_AND_EDIT -> startCameraIntent(false)
            else -> {
            }
        }
    }

    /**
     * Every exit path goes through here, so the dialog is cancelled and any pending media work is
     * disposed before the activity closes.
     */
    override fun finish() {
        WaitingDialog.cancelWaitingDialog()

        resultDisposable?.let {
            it.disposeIfNeeded()
        }

        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Permission request codes are answered through onRequestPermissionsResult, so they are
        // ignored here.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA_FOR_PHOTO || requestCode == REQUEST_CODE_PERMISSION_CAMERA_FOR_VIDEO) {
            return
        }

        try {
            processResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            processError(e)
        }
    }

    /**
     * The launch intent's type must be a decimal number; toInt throws otherwise. A missing type or
     * unavailable external storage closes the activity before anything launches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window animations are turned off for this activity.
        window.setWindowAnimations(0)

        val actionType = intent.type

        if (actionType == null) {
            finish()
            return
        }

        type = actionType.toInt()

        if (!AppStorage.isExternalStorageAvailable()) {
            finish()
            return
        }

        System.gc()

        initFieldsFromIntent()

        // On recreation nothing is relaunched; temp is restored so a pending camera result can
        // still be read.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("temp")) {
                temp = savedInstanceState.getSerializable("temp") as File
            }
        } else {
            startNextActivity()
        }
    }


    /**
     * Nothing to do here; the annotated methods at the end relaunch the camera after a grant.
     */
    override fun onPermissionsGranted(requestCode: Int) {
    }

    /**
     * A permanent denial shows the settings dialog and closes when it is dismissed; otherwise the
     * activity closes at once.
     */
    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        if (isPermanentlyDenied) {
            PermissionUtils.showAppSettingDialog(this, deniedPermissions) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to PermissionUtils, which reports back through the callbacks above.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The activity's class loader is set on the bundle before temp is written into it.
        outState.classLoader = classLoader
        // The check skips flows that never opened the camera, where reading the lateinit field
        // would throw.
        if (::temp.isInitialized) {
            outState.putSerializable("temp", temp)
        }
    }

    /**
     * The annotation code matches the one startCameraIntent requests for photos.
     */
    @PermissionUtils.AfterPermissionGranted(REQUEST_CODE_PERMISSION_CAMERA_FOR_PHOTO)
    fun startCameraIntentForPhoto() {
        startCameraIntent(true)
    }

    /**
     * The annotation code matches the one startCameraIntent requests for video.
     */
    @PermissionUtils.AfterPermissionGranted(REQUEST_CODE_PERMISSION_CAMERA_FOR_VIDEO)
    fun startCameraIntentForVideo() {
        startCameraIntent(false)
    }
}
