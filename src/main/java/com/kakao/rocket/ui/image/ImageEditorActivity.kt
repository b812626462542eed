/*
 * Lets the user rotate, crop, filter and resize a list of local images, then returns the edited
 * list as the activity result. getIntent packs the media list, the start index and optional crop
 * types. onCreate starts the filter library, reads those extras and starts background lookups of
 * file paths and thumbnails. Layout callbacks change the shared LocalImageMedia objects in
 * mediaList in place. Crops go through ImageCropActivity and come back in onActivityResult. On
 * Next, every item is rendered in order and the activity finishes. Subscriptions are added to
 * layout.disposable, and the filter library is released in onDestroy.
 */
package com.kakao.rocket.ui.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.LocalImageMedia
import com.google.common.net.MediaType
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.layout.ImageEditorLayout
import com.kakao.rocket.ui.picker.MediaItemLoader
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.LocalMediaUtil
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.MobileImageFilterUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import net.daum.mf.imagefilter.MobileImageFilterLibrary
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageEditorActivity : BaseActivity<ImageEditorLayout>(), ImageEditorLayout.ImageEditorListener {


    /**
     * EventBus handler for the layout's back event, and the event object itself is not used.
     */
    @Suppress("unused")
    @Subscribe
    fun onBack(onBack : ImageEditorLayout.OnBack?) {
        onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNext(onNext: ImageEditorLayout.OnNext) {
        // zip pairs each item with its 1-based index, so three items give (m1,1), (m2,2) and
        // (m3,3). Only the media is passed on. concatMapSingle runs one edit at a time, which
        // keeps the result list in input order.
        val disposable = Observable.zip(Observable.fromIterable(mediaList), Observable.range(1, mediaList.size), BiFunction<LocalImageMedia, Int, Pair<LocalImageMedia, Int>> { t1, t2 -> Pair(t1, t2) })
                .doOnSubscribe { layout.showWaitingDialog() }
                .concatMapSingle { tp ->
                    editApply(tp.first)
                }.toList().subscribe({ list ->
                    setResult(list)
                    layout.cancelWaitingDialog()
                }, { throwable ->
                    layout.cancelWaitingDialog()
                    Logger.e(throwable)
                })
        disposable.addTo(layout.disposable)
    }

    private fun editApply(mediaItem: LocalImageMedia): Single<LocalImageMedia> {
        // Items whose id is 0L skip all editing and are returned unchanged.
        if (mediaItem.id == 0L) {
            return Single.just(mediaItem)
        } else {
            // Unedited JPEGs need no filter pass; only the crop result is picked up
            if (mediaItem.optRotation == null
                    && mediaItem.currentFilterId == MobileImageFilterUtils.ORIGINAL.id) {
                mediaItem.uri?.let {
                    if (LocalMediaUtil.getMediaType(it) == MediaType.JPEG) {
                        // A non-JPEG uri leaves the let block without returning and falls through
                        // to the applyImage pass below.
                        return if (mediaItem.optCropUri == null) {
                            Single.just(mediaItem)
                        } else {
                            // Builds a new media object from the cropped file and copies the id
                            // onto it.
                            val media = LocalMediaUtil.create(File(mediaItem.optCropUri?.path)) as LocalImageMedia
                            media.id = mediaItem.id
                            Single.just(media)
                        }
                    }
                }
            }

            // A crop result is preferred as the source, using its thumbnail path when the loader
            // finds one and the crop path otherwise. Without a crop, the resolved local file is
            // used.
            val sourceFilePath = if (mediaItem.optCropUri != null) {
                val path = (mediaItem.optCropUri as Uri).path
                MediaItemLoader.getThumbnailPathFromFilePath(GlobalApplication.instance, path) ?: path
            } else {
                mediaItem.file?.path
            }

            var single: Single<LocalImageMedia>? = null

            if (sourceFilePath != null) {
                // Writes the output to a fresh temp "jpg" file and records it as editedThumbUri on
                // the same mediaItem, which is then returned.
                single = mediaItem.applyImage(sourceFilePath, ApplicationHelper.getExternalStorageTempFile("jpg").path)
                        .map { file ->
                            Logger.d("imgFilterTest: map : " + file.path)
                            mediaItem.editedThumbUri = Uri.fromFile(file)
                            mediaItem
                        }
            }

            // No local path available: apply the edit from the content uri
            if (single == null) {
                single = mediaItem.applyImage(mediaItem.uri, ApplicationHelper.getExternalStorageTempFile("jpg").path)
                        .map { file ->
                            Logger.d("imgFilterTest: map : " + file.path)
                            mediaItem.editedThumbUri = Uri.fromFile(file)
                            mediaItem
                        }
            }
            return single
        }
    }


    /**
     * Start index from the intent, passed to layout.init.
     */
    private var defaultPosition: Int = 0
    /**
     * The same objects are shared with the layout and changed in place by the callbacks below.
     */
    private var mediaList: List<LocalImageMedia> = emptyList()
    private var cropTypesOrdinal: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Paired with finalizeLibrary in onDestroy.
        MobileImageFilterLibrary.getInstance().initializeLibrary(this)

        // Finishes at once when the stream extra is missing or the list is empty.
        if (!parseIntent()) {
            finish()
            return
        }

        init()
    }

    private fun parseIntent(): Boolean {
        val intent = intent

        if (!intent.hasExtra(Intent.EXTRA_STREAM)) return false

        // Unchecked cast. getIntent stores an ArrayList, which is Serializable.
        mediaList = intent.getSerializableExtra(Intent.EXTRA_STREAM) as List<LocalImageMedia>
        defaultPosition = intent.getIntExtra(EXTRA_START_IDX, 0)
        if (mediaList.isEmpty()) return false

        // An empty array stands in when no crop types were given.
        cropTypesOrdinal = intent.getIntArrayExtra("extra.crop.types") ?: IntArray(0)
        return true
    }

    private fun init() {
        layout.init(mediaList, defaultPosition, this)
        // Both lookups run on computation threads, and each one skips items that already have the
        // value.
        initFileOnlyUris(mediaList)
        initThumbnailUris(mediaList)
    }

    /**
     * Fills in media.file from the content uri when it is missing. A failed lookup is printed, and
     * the item keeps a null file.
     */
    private fun initFileOnlyUris(mediaList: List<LocalImageMedia>) {
        val disposable = Observable.fromIterable(mediaList)
                .subscribeOn(Schedulers.computation())
                .subscribe { media ->
                    if (media.file == null) {
                        media.uri?.let {
                            try {
                                val path = MediaUtils.getImageFilePathFromUri(it)
                                if (path != null) {
                                    Logger.d("file path updated " + path)
                                    media.file = File(path)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
        disposable.addTo(layout.disposable)
    }

    private fun initThumbnailUris(mediaList: List<LocalImageMedia>) {
        val disposable = Observable.fromIterable(mediaList)
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    if (it.thumbUri == null) {
                        it.file?.let { file ->
                            if (ImageUtils.getExifOrientation(file.absolutePath) == 0) {
                                val path = MediaItemLoader.getThumbnailPathFromFilePath(GlobalApplication.instance, it.file?.path)
                                if (path != null) {
                                    it.thumbUri = Uri.parse("file://$path")
                                    Logger.d("thumburi updated " + path)
                                }
                            }
                        }
                    }
                }
        disposable.addTo(layout.disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK &&
                requestCode == REQUEST_CODE_CROP) {
            // data is asserted non-null for any OK crop result.
            handleCropResult(data!!)
        }
    }

    private fun setResult(mediaList: List<LocalImageMedia>) {
        val intent = Intent()
        // The cast needs an ArrayList, which the list built by toList in onNext is.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mediaList as ArrayList<LocalImageMedia>)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun requestCropActivity(position: Int) {
        val intent = ImageCropActivity.getIntent(this, mediaList[position], cropTypesOrdinal)
        startActivityForResult(intent, REQUEST_CODE_CROP)
        // Passing 0 for both animations switches to the crop screen with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onRotateChange(position: Int) {
        val mediaItem = mediaList[position]
        val deg = mediaItem.optRotation ?: 0
        // Steps the rotation by 90 degrees and wraps it: null becomes 90, and 270 becomes 0.
        mediaItem.optRotation = (deg + 90) % 360
    }

    override fun onResize(position: Int) {
        val mediaItem = mediaList[position]
        val disposable = Single.just(mediaItem)
                .subscribeOn(Schedulers.computation())
                .compose(layout.bind())
                .map {
                    // file!! throws when the file was never resolved, and that error reaches
                    // Logger.e below.
                    ImageUtils.resizeBitmapImageToFile(it.file!!.absolutePath, it.uri, 4096)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ path ->
                    if (path == null) return@subscribe

                    mediaItem.file = File(path)
                    mediaItem.mediaType = MediaType.JPEG
                    mediaItem.uri = Uri.fromFile(mediaItem.file)
                    // thumbUri is cleared so a stale thumbnail is not shown for the new file.
                    mediaItem.thumbUri = null
                    layout.updateLayout(layout.currentPosition)
                    layout.updateImagePath()
                }, {
                    Logger.e(it)
                })
        disposable.addTo(layout.disposable)
    }

    override fun onFilterChange(position: Int, filterId: String) {
        val mediaItem = mediaList[position]
        mediaItem.currentFilterId = filterId
    }

    override fun onIntensityChangeForFilter(position: Int, intensity: Float) {
        val mediaItem = mediaList[position]
        // Intensity is kept per filter id, so each filter remembers its own setting when the user
        // switches filters.
        mediaItem.filterIntensityMap.put(mediaItem.currentFilterId, intensity)
    }

    private fun handleCropResult(data: Intent) {
        val cropRect = data.getParcelableExtra<Rect>("croped.rect")
        val cropUri = data.getParcelableExtra<Uri>("croped.uri")
        // The crop is applied to the layout's current position, not to the position passed to
        // requestCropActivity.
        val currentMedia = mediaList[layout.currentPosition]
        // Rotation is reset on every OK crop result, even when no crop uri comes back.
        currentMedia.optRotation = null
        if (cropUri != null) {
            currentMedia.optCropUri = cropUri
            currentMedia.optCropRect = cropRect
            layout.updateCropImage()
        }
        // The layout is refreshed whether or not a crop uri arrived.
        layout.updateLayout(layout.currentPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        MobileImageFilterLibrary.getInstance().finalizeLibrary()
        // Releases Glide's memory cache as the editor closes.
        Glide.get(this).clearMemory()
    }

    companion object {

        const val EXTRA_START_IDX = "startIdx"

        private const val REQUEST_CODE_CROP = 0

        @JvmStatic
        fun getIntent(context: Context, localImageMedias: ArrayList<LocalImageMedia>, cropTypesOrdinal: IntArray? = null, selectedIndex: Int = 0): Intent {
            val intent = Intent(context, ImageEditorActivity::class.java)
            // The crop types extra is written only when crop types are given, and parseIntent then
            // falls back to an empty array.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(Intent.EXTRA_STREAM, localImageMedias)
            intent.putExtra(EXTRA_START_IDX, selectedIndex)
            if (cropTypesOrdinal != null) {
                intent.putExtra("extra.crop.types", cropTypesOrdinal)
            }
            return intent
        }
    }
}
