/*
 * Runs a full-screen grid picker for local images or videos and returns the chosen media to the
 * caller as the activity result. A loader fills the grid. Taps on the grid open a preview screen,
 * and the first cell launches the camera. Completion either returns the selection directly or
 * routes it through an image or video editor first. The selection lives in mediaSelectionInfo and
 * is synced to the layout in onStart, after preview results and after captures. The last camera
 * output path is also persisted so a capture can be resolved after the activity is recreated.
 */
package com.kakao.rocket.ui.picker;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.LocalVideoMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.google.common.net.MediaType;
import com.kakao.rocket.di.PreferenceAccessor;
import com.kakao.rocket.ui.activity.BaseActivity;
import com.kakao.rocket.ui.image.ImageEditorActivity;
import com.kakao.rocket.ui.layout.MediaPickerItemCameraLayout;
import com.kakao.rocket.ui.layout.MediaPickerItemLayout;
import com.kakao.rocket.ui.layout.MediaPickerLayout;
import com.kakao.rocket.ui.layout.VideoDialogLayout;
import com.kakao.rocket.ui.picker.MediaItemLoader.MediaItemResult;
import com.kakao.rocket.ui.video.VideoEditorActivity;
import com.kakao.rocket.util.ImageUtils;
import com.kakao.rocket.util.IntentUtils;
import com.kakao.rocket.util.LocalMediaUtil;
import com.kakao.rocket.util.MediaUtils;
import com.squareup.phrase.Phrase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MediaPickerActivity extends BaseActivity<MediaPickerLayout> implements LoaderManager.LoaderCallbacks<MediaItemResult> {
    public static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_IMAGE_PNG = "image/png";
    public static final String MIME_TYPE_IMAGE_GIF = "image/gif";

    public static final String MIME_TYPE_VIDEO_3GPP = "video/3gpp";
    public static final String MIME_TYPE_VIDEO_3GPP2 = "video/3gpp2";
    public static final String MIME_TYPE_VIDEO_AVI = "video/avi";
    public static final String MIME_TYPE_VIDEO_MP4 = "video/mp4";

    /**
     * Groups the single types above for callers; getIntent requires every type in one call to
     * share the part before the slash.
     */
    public static final String[] MIME_TYPE_IMAGE = {
            MIME_TYPE_IMAGE_JPEG,
            MIME_TYPE_IMAGE_PNG,
            MIME_TYPE_IMAGE_GIF,
    };

    public static final String[] MIME_TYPE_VIDEO = {
            MIME_TYPE_VIDEO_3GPP,
            MIME_TYPE_VIDEO_3GPP2,
            MIME_TYPE_VIDEO_AVI,
            MIME_TYPE_VIDEO_MP4,
    };

    public static final String[] MIME_TYPE_IMAGE_JPG_AND_PNG = {
            MIME_TYPE_IMAGE_JPEG,
            MIME_TYPE_IMAGE_PNG
    };

    /**
     * Result extra key carrying the MediaSelectionInfo returned to the caller; keys here are the
     * class name joined directly to a suffix.
     */
    public static final String MEDIA_SELECTION = MediaPickerActivity.class.getName() + "media_selection";
    /**
     * Result extra key set to true when a GIF is returned through EXTRA_STREAM instead of passing
     * through the editor.
     */
    public static final String MEDIA_GIF = MediaPickerActivity.class.getName() + "is_gif";

    private static final String EXTRA_MAX_COUNT = MediaPickerActivity.class.getName() + "max_count";
    private static final String EXTRA_MIME_TYPE = MediaPickerActivity.class.getName() + "mime_type";
    private static final String EXTRA_USE_IMAGE_EDITOR = MediaPickerActivity.class.getName() + "use_image_editor";
    private static final String BEFORE_SELECTED = MediaPickerActivity.class.getName() + "before_selected";
    /**
     * Camera request codes are private because only onActivityResult here consumes them, while
     * EDIT and PREVIEW are public.
     */
    private static final int REQUEST_CODE_CREATE_MEDIA_IMAGE = 2;
    private static final int REQUEST_CODE_CREATE_MEDIA_VIDEO = 3;
    public static final int REQUEST_CODE_EDIT = 0;
    public static final int REQUEST_CODE_PREVIEW = 1;

    private static final String SAVED_MEDIA_SELECTION = "SAVED_MEDIA_SELECTION";

    private boolean isLoggedFirstTapList = true;
    /**
     * Holds the selection this activity returns and resumes from; it is replaced by preview
     * results and restored state, and it is pushed to the layout in onStart.
     */
    private MediaSelectionInfo mediaSelectionInfo = null;

    private MediaItemLoader loader;
    /**
     * Target file of the current camera capture or recording; the same path is also persisted,
     * because this field is not written to the saved instance state.
     */
    private File cameraOutputFile;

    private String[] pickerMimeType;
    private boolean useImageEditor;
    private int maxCount;
    private static final String CAMERA_OUTPUT_FILE_PATH = "camera_output_file_path";

    /**
     * Timestamp in milliseconds of the last editor launch on API 28 and below; it is read only by
     * isEditorDuplicationTime.
     */
    private long lastOpenEditorTime = 0;
    private int[] cropTypesOrdinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pickerMimeType must be read before the isImageMediaMode call below, which decides the
        // selection limit from the first MIME type.
        pickerMimeType = getIntent().getStringArrayExtra(EXTRA_MIME_TYPE);
        mediaSelectionInfo = getIntent().getParcelableExtra(BEFORE_SELECTED);
        // A missing or zero max count means 40 in image mode; with video types the limit is always
        // 1.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        cropTypesOrdinal = getIntent().getIntArrayExtra("extra.crop.types");

        // A selection passed through BEFORE_SELECTED is kept as is, including its own limit, so
        // none of this defaulting applies.
        if (mediaSelectionInfo == null) {
            int selectableCount = maxCount;
            if (selectableCount == 0) {
                selectableCount = 40;
            }
            // 이미지 모드 여부에 따라 선택할 수 있는 개수는 아래와 같습니다.
            // 1. 사진모드 : 사진 선택 개수는 동적으로 설정
            // 2. 동영상 모드 : 동영상 선택은 하나만 가능
            mediaSelectionInfo = new MediaSelectionInfo(isImageMediaMode() ? selectableCount : 1);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        useImageEditor = getIntent().getBooleanExtra(EXTRA_USE_IMAGE_EDITOR, false);

        // Starts loader 0; the waiting dialog stays up until onLoadFinished cancels it.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        layout.showWaitingDialog();
    }

    /**
     * Builds the launch intent after checking that the types are non-empty and share one top-level
     * type. For example, {"image/jpeg","image/png"} passes, while {"image/jpeg","video/mp4"} fails
     * because "image/jpeg" does not start with "video". The same exception is thrown for both
     * failures, and a type without '/' makes substring(0, -1) throw instead.
     */
    public static Intent getIntent(Context context, int maxCount, boolean useImageEditor, int[] cropTypes, String... mimeType) {
        boolean valid = (mimeType != null && mimeType.length != 0);
        if (valid) {
            String prevMime = mimeType[0];
            for (String mime : mimeType) {
                if (!prevMime.startsWith(mime.substring(0, mime.indexOf('/')))) {
                    valid = false;
                    break;
                }

                prevMime = mime;
            }
        }

        if (!valid) {
            throw new IllegalArgumentException("mimeType should not be null or empty.");
        }

        return new Intent(context, MediaPickerActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_USE_IMAGE_EDITOR, useImageEditor)
                .putExtra("extra.crop.types", cropTypes)
                .putExtra(EXTRA_MIME_TYPE, mimeType);
    }

    /**
     * Same validation as the overload above, without crop types; onCreate then reads a null crop
     * array.
     */
    public static Intent getIntent(Context context, int maxCount, boolean useImageEditor, String... mimeType) {
        boolean valid = (mimeType != null && mimeType.length != 0);
        if (valid) {
            String prevMime = mimeType[0];
            for (String mime : mimeType) {
                if (!prevMime.startsWith(mime.substring(0, mime.indexOf('/')))) {
                    valid = false;
                    break;
                }

                prevMime = mime;
            }
        }

        if (!valid) {
            throw new IllegalArgumentException("mimeType should not be null or empty.");
        }

        return new Intent(context, MediaPickerActivity.class)
                .putExtra(EXTRA_MAX_COUNT, maxCount)
                .putExtra(EXTRA_USE_IMAGE_EDITOR, useImageEditor)
                .putExtra(EXTRA_MIME_TYPE, mimeType);
    }

    /**
     * Defaults to 40 items, editor enabled and the image types when none are given; a non-null
     * prior selection is attached so onCreate reuses it.
     */
    public static Intent getIntent(Context context, MediaSelectionInfo mediaSelectionInfo, String... mimeType) {
        Intent intent = getIntent(context, 40, true,
                (mimeType == null || mimeType.length == 0) ? MIME_TYPE_IMAGE : mimeType);

        if (mediaSelectionInfo != null) {
            intent.putExtra(BEFORE_SELECTED, mediaSelectionInfo);
        }

        return intent;
    }

    @Override
    public Loader<MediaItemResult> onCreateLoader(int id, Bundle args) {
        // The loader is kept in a field so onStop can cancel a running load.
        loader = new MediaItemLoader(this, pickerMimeType);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<MediaItemResult> loader, MediaItemResult loaded) {
        layout.cancelWaitingDialog();
        // A failed load shows the error text in a dialog whose callback finishes the activity, so
        // the grid is never bound.
        if (loaded.exception != null) {
            String message = getString(R.string.message_temporal_problem_try_again) + ":" + loaded.exception.getLocalizedMessage();
            layout.showDialog(message, this::finish, false);
            return;
        }
        if (!isFinishing()) {
            // The layout is bound with only the first MIME type, which also decides image or video
            // mode everywhere else.
            layout.bind(pickerMimeType[0], loaded, maxCount);
        }
    }

    @Override
    public void onLoaderReset(Loader<MediaItemResult> loader) {
        if (!isFinishing()) {
            // On reset the grid is rebound with an empty result so it no longer holds data from
            // the released loader.
            layout.bind(pickerMimeType[0], MediaItemResult.nullObject(), maxCount);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's memory cache on exit, since the grid thumbnails are loaded through it.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(MediaPickerLayout.ItemFirstChangedEvent event) {
    }

    @Subscribe
    public void onEvent(MediaPickerLayout.FolderItemSelectedEvent event) {
        if (isLoggedFirstTapList) {
            isLoggedFirstTapList = false;
        }
    }

    @Subscribe
    public void onEvent(MediaPickerItemLayout.MediaItemEvent event) {
        View v = event.v;
        int position = event.position;

        // 0번은 카메라 아이템 레이아웃이므로 실제 아이템은 -1
        position--;

        MediaSelectionInfo mediaSelectionInfo = layout.getSelections();

        // The preview opens with a scale-up animation starting from the tapped cell's bounds.
        Bundle bundle = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();

        // The preview result returns under REQUEST_CODE_PREVIEW and is applied by updateSelected.
        startActivityForResult(MediaPickerFullViewActivity.getIntent(this, mediaSelectionInfo, layout.getCurrentBucket(),
                position, pickerMimeType), REQUEST_CODE_PREVIEW, bundle);
    }

    @Subscribe
    public void onEvent(MediaPickerItemCameraLayout.MediaItemCameraEvent event) {
        final MediaSelectionInfo mediaSelectionInfo = layout.getSelections();
        // Blocks the camera when the selection is full, using the explicit max count if set and
        // the selection's own limit otherwise. For example, with maxCount 0, a limit of 40 and 40
        // selected, the toast is shown. With maxCount 1 the camera is never blocked, because
        // handleCaptureResult replaces the single selected item.
        if (mediaSelectionInfo.getTotalSelected() >= (maxCount != 0 ? maxCount : mediaSelectionInfo.getMaxCount()) && maxCount != 1) {
            String message = Phrase.from(self, R.string.toast_image_selection_max_reached).put("max_count", mediaSelectionInfo.getMaxCount()).format().toString();
            Toast.makeText(self, message, Toast.LENGTH_SHORT).show();
            return;
        }

        if(isImageMediaMode()) {
            capture();
        }else if(isVideoMediaMode()) {
            record();
        }else {
            Logger.e("mimeType can not be matched.");
        }
    }

    @Subscribe
    public void onEvent(MediaPickerLayout.CompleteEvent event) {
        onComplete(event.mediaSelectionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code, so a cancelled editor,
        // preview or camera leaves the picker open with its selection unchanged.
        switch (requestCode) {
            case REQUEST_CODE_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    onNext(data);
                }
                break;

            case REQUEST_CODE_PREVIEW:
                if (resultCode == RESULT_OK) {
                    updateSelected(data);
                }
                break;

            case REQUEST_CODE_CREATE_MEDIA_IMAGE:
                if (resultCode == RESULT_OK) {
                    handleCaptureResult(data);
                }
                break;

            case REQUEST_CODE_CREATE_MEDIA_VIDEO:
                if (resultCode == RESULT_OK) {
                    handleRecordResult();
                }
                break;
        }
    }

    /**
     * Returns the editor's result to the caller, adding the picker's selection under
     * MEDIA_SELECTION only when the editor did not supply one and at least one item is selected.
     */
    private void onNext(Intent data) {
        if (mediaSelectionInfo != null && mediaSelectionInfo.getTotalSelected() != 0) {
            if (data.getParcelableExtra(MEDIA_SELECTION) == null) {
                data.putExtra(MEDIA_SELECTION, mediaSelectionInfo);
            }
        }

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Returns the given selection unchanged, even if it is empty or null.
     */
    private void onCompleteForWithoutImageEditor(MediaSelectionInfo mediaSelectionInfo) {
        Intent intent = new Intent();
        intent.putExtra(MEDIA_SELECTION, mediaSelectionInfo);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns false for a null type array or a null first entry, whereas isVideoMediaMode below
     * reads pickerMimeType[0] without checking.
     */
    private boolean isImageMediaMode() {
        boolean imageMode = false;
        if (pickerMimeType != null && pickerMimeType[0] != null) {
            imageMode = pickerMimeType[0].startsWith(StringKeySet.image);
        }

        return imageMode;
    }

    private boolean isVideoMediaMode() {
        return pickerMimeType[0].startsWith(StringKeySet.video);
    }

    private void onComplete(MediaSelectionInfo mediaSelectionInfo) {
        onComplete(mediaSelectionInfo, 0);
    }

    /**
     * selectedIndex picks the item the image editor opens at; the video editor always receives
     * only the first selected item.
     */
    private void onComplete(MediaSelectionInfo mediaSelectionInfo, int selectedIndex) {
        if (!useImageEditor) {
            onCompleteForWithoutImageEditor(mediaSelectionInfo);
            return;
        }

        // With the editor enabled, an empty selection does nothing and the picker stays open.
        if (mediaSelectionInfo == null || mediaSelectionInfo.getTotalSelected() == 0) {
            return;
        }

        LocalMedia media = mediaSelectionInfo.get(0);
        // Only the first item is checked, so a GIF in first position returns directly through
        // onPickGif and skips the editor for the whole selection.
        if (isImageMediaMode() && media.mediaType.is(MediaType.GIF)) {
            onPickGif();
            return;
        }

        List<LocalMedia> mediaList = mediaSelectionInfo.getSelection();
        Intent intent;
        if (isImageMediaMode()) {
            ArrayList<LocalImageMedia> mediaArrayList = new ArrayList<>(mediaList.size());
            for (LocalMedia item : mediaList) {
                // The cast holds only while image mode yields LocalImageMedia items; any other
                // LocalMedia subtype would throw ClassCastException here.
                mediaArrayList.add((LocalImageMedia) item);
            }
            if (cropTypesOrdinal != null) {
                intent = ImageEditorActivity.getIntent(this, mediaArrayList, cropTypesOrdinal, selectedIndex);
            } else {
                intent = ImageEditorActivity.getIntent(this, mediaArrayList, null, selectedIndex);
            }
        } else {
            intent = VideoEditorActivity.getIntent(this, (LocalVideoMedia) mediaList.get(0));
        }

        if (!isEditorDuplicationTime()) {
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        }
    }

    // Prevents opening the editor twice within one second on API 28 and below
    private boolean isEditorDuplicationTime() {
        // Worked example: after an editor launch at time 5000, a call at 5600 sees 6000 > 5600 and
        // is skipped without updating the timestamp, so a call at 6100 opens the editor.
        if (Build.VERSION.SDK_INT > 28) return false;

        if (lastOpenEditorTime + 1000 > System.currentTimeMillis()) {
            return true;
        } else {
            lastOpenEditorTime = System.currentTimeMillis();
            return false;
        }
    }

    private void onPickGif() {
        Intent intent = new Intent();
        // Takes the first item from the field mediaSelectionInfo rather than the argument passed
        // to onComplete, so the field must hold the selection being completed.
        intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) mediaSelectionInfo.getSelection().get(0));
        intent.putExtra(MEDIA_GIF, true);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void capture() {
        // A null file stops the capture quietly; otherwise its path is persisted before the camera
        // starts so handleCaptureResult can find it after recreation.
        cameraOutputFile = ApplicationHelper.generateRocketAlbumFile("jpg");

        if (cameraOutputFile == null) return;
        PreferenceAccessor.INSTANCE.getUserSettingPreference().setLastCameraOutputPath(cameraOutputFile.getAbsolutePath());
        // The camera app receives a FileProvider content URI to write into, not a raw file path.
        Uri outUri = FileProvider.getUriForFile(this, "com.kakao.yellowid.provider", cameraOutputFile);

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .putExtra(MediaStore.EXTRA_OUTPUT, outUri);

        // When no app can handle the capture intent, the method returns without any message.
        if (!IntentUtils.isIntentAvailable(this, intent)) {
            return;
        }

        startActivityForResult(intent, REQUEST_CODE_CREATE_MEDIA_IMAGE);
    }

    private void handleCaptureResult(Intent data) {
        // Falls back to the persisted path when the field is null, for example after the activity
        // was recreated while the camera was open.
        if (cameraOutputFile == null || !cameraOutputFile.exists()) {
            cameraOutputFile = new File(PreferenceAccessor.INSTANCE.getUserSettingPreference().getLastCameraOutputPath());
            if (!cameraOutputFile.exists()) {
                return;
            }
        }

        try {
            final Uri uri = processCaptureImage(data, cameraOutputFile);

            LocalMedia localImageMedia = LocalMediaUtil.create(uri);

            if (localImageMedia != null) {
                // Adds the capture while there is room. When the selection is full and maxCount is
                // 1, the capture replaces the single item. When the selection is full and maxCount
                // is larger, the capture is not added, but onComplete still runs with the current
                // selection.
                if (mediaSelectionInfo.getTotalSelected() < mediaSelectionInfo.getMaxCount()) {
                    localImageMedia.id = -1;
                    mediaSelectionInfo.add(localImageMedia);
                } else if (mediaSelectionInfo.getTotalSelected() >= mediaSelectionInfo.getMaxCount() && maxCount == 1) {
                    mediaSelectionInfo.clear();
                    localImageMedia.id = -1;
                    mediaSelectionInfo.add(localImageMedia);
                }
            }
            layout.updateSelected(mediaSelectionInfo);

            // Passing the last index opens the image editor on the new capture; for example, two
            // selected items plus the capture give size 3 and index 2.
            onComplete(mediaSelectionInfo, mediaSelectionInfo.getSelection().size() - 1);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private Uri processCaptureImage(Intent data, File outputFile) throws Exception {
        // An empty or missing output file means the camera returned its result in the intent
        // rather than writing to EXTRA_OUTPUT.
        if (!outputFile.exists() || outputFile.length() == 0L) {
            if (data == null) {
                throw new Exception("capture and crop failure, data is null");
            }

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Looks up "data" typed first and then untyped, covering both ways the bitmap may
                // be stored.
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap == null) bitmap = (Bitmap) bundle.get("data");

                // Falls back to the bitmap returned in the extras when the output file is empty
                if (bitmap != null) {
                    BufferedOutputStream os = null;
                    try {
                        os = new BufferedOutputStream(new FileOutputStream(outputFile));
                        Bitmap.CompressFormat format = ImageUtils.DEFAULT_BITMAP_COMPRESS_FORMAT;
                        // The alpha format is used only when ImageUtils allows it and the bitmap
                        // has transparency, at quality 100.
                        if (ImageUtils.KEEP_ALPHA_ON_COMPRESS && bitmap.hasAlpha()) {
                            format = ImageUtils.ALPHA_BITMAP_COMPRESS_FORMAT;
                        }
                        bitmap.compress(format, 100, os);

                        Logger.d("bitmap w %s, bitmap h %s", bitmap.getWidth(), bitmap.getHeight());
                        // Recycles the bitmap once it is written, because nothing else reads it
                        // after compression.
                        bitmap.recycle();
                    } catch (Exception e) {
                        Logger.e(e);
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            } else if (data.getData() != null && data.getData().getPath() != null) {
                // Without extras, a file path in the intent's data URI becomes the output file
                // instead.
                outputFile = new File(data.getData().getPath());
            }
        }

        // Whichever path was taken, a missing or zero-length result fails here, and the caller
        // logs the exception.
        if (!outputFile.exists() || outputFile.length() == 0L) {
            throw new Exception("capture and crop failure, outputFile does not exist: " + (data != null ? data.toString() : "Intent is null"));
        } else {
            return Uri.fromFile(outputFile);
        }
    }

    private void record() {
        // Unlike capture, the file is used without a null check, and the camera is only started
        // from the warning dialog's confirm callback.
        cameraOutputFile = ApplicationHelper.generateRocketAlbumFile("tmp");
        PreferenceAccessor.INSTANCE.getUserSettingPreference().setLastCameraOutputPath(cameraOutputFile.getAbsolutePath());

        Uri outUri = FileProvider.getUriForFile(this, "com.kakao.yellowid.provider", cameraOutputFile);
        layout.showDialog(R.string.media_picker_video_record_warning, () -> startActivityForResult(
                new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                        .putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .putExtra(MediaStore.EXTRA_OUTPUT, outUri)
                , REQUEST_CODE_CREATE_MEDIA_VIDEO), false);
    }

    private void handleRecordResult() {
        if (cameraOutputFile == null || !cameraOutputFile.exists()) {
            cameraOutputFile = new File(PreferenceAccessor.INSTANCE.getUserSettingPreference().getLastCameraOutputPath());
            if (!cameraOutputFile.exists()) {
                return;
            }
        }

        // Asks the media scanner to index the new recording before handing it to the video editor.
        MediaUtils.requestMediaScan(cameraOutputFile);
        // The recording is wrapped as MP4 with a URI parsed from the plain path. The "recorded"
        // extra tells the editor it came from the camera, and the editor's result flows through
        // REQUEST_CODE_EDIT into onNext.
        startActivityForResult(VideoEditorActivity.getIntent(this, new LocalVideoMedia(cameraOutputFile, MediaType.MP4_VIDEO,
                Uri.parse(cameraOutputFile.getAbsolutePath()), 0)).putExtra("recorded", true), REQUEST_CODE_EDIT);
    }


    @Override
    public void onBackPressed() {
        // Back always cancels, discarding any selection made here.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Subscribe
    public void onEvent(MediaPickerItemLayout.VideoPreviewPlayClickEvent event) {
        VideoDialogLayout videoDialogLayout = new VideoDialogLayout(self);
        // Plays the tapped video in a dialog titled with its file name, without leaving the
        // picker.
        videoDialogLayout.createDialog(self, event.media.uri, event.media.file.getName(), false).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(layout != null) {
            layout.onSaveInstanceState(outState);
        }

        if(mediaSelectionInfo != null) {
            // Saved separately from the layout state so the activity's own selection survives
            // recreation.
            outState.putParcelable(SAVED_MEDIA_SELECTION, mediaSelectionInfo);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(layout != null) {
            layout.onRestoreInstanceState(savedInstanceState);
        }

        MediaSelectionInfo prevMedia = savedInstanceState.getParcelable(SAVED_MEDIA_SELECTION);
        // Keeps the selection set in onCreate when nothing was saved under the key.
        if(prevMedia != null) {
            mediaSelectionInfo = prevMedia;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pushes the current selection to the grid each time the activity becomes visible,
        // including after restore and after returning from other screens.
        layout.updateSelected(mediaSelectionInfo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(loader != null) {
            // Cancels an in-flight load when the activity is no longer visible.
            loader.cancelLoad();
        }
    }

    private void updateSelected(Intent data) {
        // The preview screen returns its full selection under "picker_selections", which replaces
        // the field outright.
        mediaSelectionInfo = data.getParcelableExtra("picker_selections");
        layout.updateSelected(mediaSelectionInfo);

        // A "complete" flag from the preview finishes immediately through onComplete, opening the
        // editor at index 0.
        boolean complete = data.getBooleanExtra("complete", false);
        if (complete) {
            onComplete(mediaSelectionInfo);
        }
    }
}
