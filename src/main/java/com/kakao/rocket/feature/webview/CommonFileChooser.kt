package com.kakao.rocket.feature.webview

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.utils.AppStorage
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.util.PermissionUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CommonFileChooser(private val activity: AppCompatActivity) {
    private var fileChooserParams: FileChooserParams? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var cameraImageUri: Uri? = null
    private val mimeTypes = mutableSetOf<String>()

    /**
     * Registered while the object is constructed, because AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED; creating this class later
     * throws.
     */
    private val chooserLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return@registerForActivityResult
        }
        val intent = result.data
        val clipDataUri = intent?.data
        val clipData = result.data?.clipData

        // A single data URI takes precedence over clip data. When the result carries neither, the
        // camera output URI stored by createImageCaptureIntent is delivered instead.
        when {
            clipDataUri != null -> {
                filePathCallback?.onReceiveValue(arrayOf(clipDataUri))
            }
            clipData != null -> {
                val uris = clipData.getItems().map { it.uri }
                filePathCallback?.onReceiveValue(uris.toTypedArray())
            }
            else -> {
                val imageUri = cameraImageUri
                if (imageUri != null) {
                    filePathCallback?.onReceiveValue(arrayOf(imageUri))
                }
            }
        }
        // Reset in every success branch, so a later result cannot reach a page callback that has
        // already been answered.
        filePathCallback = null
    }

    private fun createGalleryIntent(): Intent {
        return PickerIntentUtils.Media.getPickPhotoIntent()
    }

    /**
     * The URI is stored before the intent is returned so the result handler can find the camera
     * output, which arrives without data.
     */
    private fun createImageCaptureIntent(): Intent {
        createTempImageFile().also {
            cameraImageUri = it
        }.let {
            return PickerIntentUtils.Media.getImageCaptureIntent(it)
        }
    }

    private fun createTempImageFile(): Uri {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val file = AppStorage.getExternalStorageTempFile(FORMAT_JPG)
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with the
        // authority "<packageName>.provider" covers this file's location.
        return FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
    }

    private fun ClipData.getItems(): List<ClipData.Item> {
        val items = mutableListOf<ClipData.Item>()
        for (i in 0 until itemCount) {
            items += getItemAt(i)
        }
        return items
    }

    private fun getMimeTypeFromContentResolver(uri: Uri, context: Context): String? {
        val contentResolver = context.contentResolver
        return contentResolver.getType(uri)
    }

    private fun isMediaFile(uri: Uri): Boolean {
        return getMimeTypeFromContentResolver(uri, activity)?.let { mimeType ->
            mimeType.startsWith(IMAGE_MIME_TYPE_PREFIX) || mimeType.startsWith(VIDEO_MIME_TYPE_PREFIX)
        } ?: false
    }

    private fun requestPermissionIfNeeded(): Boolean {
        if (mimeTypes.none { it.startsWith("image/") }
            && !mimeTypes.contains(VIDEO_MIME_TYPE)
            && !mimeTypes.contains(ALL_MIME_TYPE)
        ) return true
        return if (PermissionUtils.hasPermissionsForCamera(activity)) {
            true
        } else {
            PermissionUtils.requestPermissionsForCamera(activity, R.string.permission_req_camera, 101)
            false
        }
    }

    private fun showFileChooser() {
        if (!requestPermissionIfNeeded()) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return
        }

        val intentList = mutableListOf<Intent>()
        if (mimeTypes.contains(ALL_MIME_TYPE) || mimeTypes.any { it.startsWith(IMAGE_MIME_TYPE_PREFIX) }) {
            intentList.add(createImageCaptureIntent())
            intentList.add(createGalleryIntent())
        }
        // With no extra intents and no params to build a picker from, the request is answered with
        // null right away.
        if (intentList.size == 0 && fileChooserParams == null) { // no available file chooser
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return
        }

        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        fileChooserParams?.createIntent()?.let {
            it.addCategory(Intent.CATEGORY_OPENABLE)
            it.type = mimeTypes.joinToString(",")
            it.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams?.acceptTypes)
            it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, it)
        }

        chooserLauncher.launch(chooserIntent)
    }

    fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ) {
        if (webView == null) return
        // A pending callback from an earlier request is answered with null before it is replaced,
        // so that request does not stay open.
        if (this.filePathCallback != null && filePathCallback != null) {
            this.filePathCallback?.onReceiveValue(null)
        }
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams

        mimeTypes.clear()
        // Empty accept entries are dropped; if none remain, the default below widens the request
        // to all types.
        fileChooserParams?.acceptTypes?.filter { it.isNotEmpty() }?.also {
            mimeTypes.addAll(it)
        }
        if (mimeTypes.isEmpty()) mimeTypes.add(ALL_MIME_TYPE) // default

        showFileChooser()
    }

    companion object {
        const val IMAGE_MIME_TYPE = "image/*"
        const val VIDEO_MIME_TYPE = "video/*"
        const val AUDIO_MIME_TYPE = "audio/*"
        const val ALL_MIME_TYPE = "*/*"
        const val IMAGE_MIME_TYPE_PREFIX = "image/"
        const val VIDEO_MIME_TYPE_PREFIX = "video/"
        const val FORMAT_JPG = "jpg"
    }
}
