/*
 * Lets the user crop one local image and returns the cropped file's uri and the crop rectangle. On
 * create it reads the media and the allowed crop shapes from the intent. It then decodes a
 * display-sized bitmap on an IO thread, applies the media's current filter if one is set, and
 * hands the result to the layout. When the layout reports a save, the crop rectangle, given in
 * display-bitmap coordinates, is scaled onto a larger decode of the source file when possible. The
 * rotation is baked into the pixels, the result is written as JPEG to a temp file, and that file
 * is returned in the activity result. Bitmap allocation steps down through smaller sizes and
 * cheaper pixel formats when memory runs out.
 */
package com.kakao.rocket.ui.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.ui.activity.BaseActivity;
import com.kakao.rocket.ui.layout.ImageCropLayout;
import com.kakao.rocket.util.DateUtil;
import com.kakao.rocket.util.ImageUtils;
import com.kakao.rocket.util.MobileImageFilterUtils;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

import org.apache.commons.lang3.StringUtils;

public class ImageCropActivity extends BaseActivity<ImageCropLayout> implements ImageCropLayout.Listener {
    public static final String EXIF_ORIENTATION_NORMAL = "1";
    public static final int CANNOT_STAT_ERROR = -2;

    public static final String EXTRA_IMAGE_MEDIA = "extra.image.media";

    public static final String EXTRA_CROP_RECT = "croped.rect";
    public static final String EXTRA_CROP_URI = "croped.uri";

    public static final int NO_STORAGE_ERROR = -1;

    public static final String EXTRA_CROP_TYPES = "extra.crop.types";

    /**
     * Each shape carries a width:height ratio, a button icon and a label. FREE carries 0:0, and
     * the others carry fixed ratios such as 2:1 or 3:4.
     */
    public enum CropType {
        FREE(0, 0, R.drawable.icon_crop_custom_selector, R.string.image_editor_crop_custom),
        SQUARE(1, 1, R.drawable.icon_crop_square_selector, R.string.image_editor_crop_square),
        RATE_21(2, 1, R.drawable.icon_crop_21_selector, R.string.image_editor_crop_rate_21),

        RATE_34(3, 4, R.drawable.icon_crop_rectangle_portrait_selector, R.string.image_editor_crop_rectangle_portrait),
        RATE_43(4, 3, R.drawable.icon_crop_rectangle_landscape_selector, R.string.image_editor_crop_rectangle_landscape);

        public final int widthRatio;
        public final int heighthRatio;
        public final int btnDrawableRes;
        public final int btnTextRes;

        CropType(int w, int h, int btnDrawableRes, int textResId) {
            this.widthRatio = w;
            this.heighthRatio = h;
            this.btnDrawableRes = btnDrawableRes;
            this.btnTextRes = textResId;
        }
    }

    /**
     * Comes from the intent extras. Its uri, file, rotation, crop rect and filter fields drive
     * both loading and saving.
     */
    LocalImageMedia localImageMedia;

    /**
     * Stays null when the intent has no types. In that case cropType remains FREE.
     */
    CropType[] enableCropTypes;
    CropType cropType = CropType.FREE;

    /**
     * The longest side a crop from the source file may have before the source is decoded at a
     * reduced size.
     */
    private int limitSize = 960;

    /**
     * The unfiltered display-sized decode. Crop rectangles are expressed in its pixel space, so
     * every scale factor divides by its width or height. It is set by loadInitImage and must exist
     * before a save.
     */
    private Bitmap originBitmap;


    /**
     * Paints the crop region into the target bitmap, then rotates the whole target by the media's
     * rotation. When a larger source bitmap is given, the rectangle is first scaled into its
     * space: with cropRect.left 100, a source width of 1920 and an originBitmap width of 1000, the
     * left edge becomes 192.
     */
    private Bitmap drawCropArea(Bitmap path, Bitmap bitmap,
                                Rect cropRect, Rect destRect) {
        Canvas c = new Canvas(path);

        if (bitmap != null) {
            c.drawBitmap(bitmap,
                    new Rect(
                            cropRect.left * bitmap.getWidth() / originBitmap.getWidth(),
                            cropRect.top * bitmap.getHeight() / originBitmap.getHeight(),
                            cropRect.right * bitmap.getWidth() / originBitmap.getWidth(),
                            cropRect.bottom * bitmap.getHeight() / originBitmap.getHeight()),
                    destRect,
                    null);
        } else {
            // Without a larger source, the display bitmap is cropped directly, so no scaling is
            // needed.
            c.drawBitmap(originBitmap, cropRect, destRect, null);
        }

        int rotation = localImageMedia.optRotation != null ? localImageMedia.optRotation : 0;

        return ImageUtils.resizeBitmap(path, path.getWidth(), path.getHeight(),
                ImageUtils.getExifOrientationFromDegree(rotation));
    }

    /**
     * Builds the final cropped bitmap. It tries a reduced or full decode of the source file, sizes
     * the target from it, and falls back to a target of display size if either the decode or the
     * allocation fails. The larger source is recycled before returning, so only the target
     * survives.
     */
    private Bitmap getCropBitmap(Rect cropRect) {
        Logger.d("crop : onSaveClicked : cropRect : %s ", cropRect);

        int fullSizeCropWidth = cropRect.width();
        int fullSizeCropHeight = cropRect.height();

        int fullSizeImageWidth = 0;
        int fullSizeImageHeight = 0;

        /* 축소된 원본사이즈를 실제 원본사이즈로 변경*/
        Bitmap fullSizeOriginImage = getResizedBitmapFromFile(cropRect);

        if (fullSizeOriginImage != null) {
            Logger.d("crop : Original Large Image Loading Success");
            fullSizeImageWidth = fullSizeOriginImage.getWidth();
            fullSizeImageHeight = fullSizeOriginImage.getHeight();

            // The crop size is scaled from display pixels to source pixels. A source width of
            // 1920, a crop width of 500 and an originBitmap width of 1000 give 960.
            fullSizeCropWidth = (fullSizeImageWidth * cropRect.width()) / originBitmap.getWidth();
            fullSizeCropHeight = (fullSizeImageHeight * cropRect.height()) / originBitmap.getHeight();
        } else {
            /* 원본사진 로딩 실패시 소스로 크롭 진행*/
            Logger.d("crop : Original Large Image Loading Fail   use Small Image");
        }

        Bitmap cropSizeTarget = null;

        if (fullSizeOriginImage != null) {
            /* 원본사진 로딩 성공*/
            cropSizeTarget = makeLargeSizeCropBitmapObject(fullSizeCropWidth, fullSizeCropHeight);

            if (cropSizeTarget == null) {
                /* 원본사이즈의 Bitmap 생성에 실패했을 경우, 화면에 표시된 사이즈로 대체한다. */
                cropSizeTarget = makeSmallSizeCropBitmapObject(cropRect.width(), cropRect.height());
            }
        } else {
            /* 원본사진 로딩에 실패했을 경우, 화면에 표시된 사이즈로 대체한다. */
            cropSizeTarget = makeSmallSizeCropBitmapObject(cropRect.width(), cropRect.height());
        }

        Logger.d("crop : fullSizeImageWidth : %s   fullSizeImageHeight : %s ", fullSizeImageWidth, fullSizeImageHeight);
        Logger.d("crop : width : %s   height : %s ", fullSizeCropWidth, fullSizeCropHeight);

        int cropTargetWidth = cropSizeTarget.getWidth();
        int cropTargetHeight = cropSizeTarget.getHeight();

        Rect destRect = new Rect(0, 0, cropTargetWidth, cropTargetHeight);

        // drawCropArea scales the source onto destRect, so a smaller fallback target still
        // receives the whole crop region, just at lower resolution.
        cropSizeTarget = drawCropArea(cropSizeTarget, fullSizeOriginImage, cropRect, destRect);


        if (fullSizeOriginImage != null && !fullSizeOriginImage.isRecycled()) {
            fullSizeOriginImage.recycle();
        }

        return cropSizeTarget;
    }

    /**
     * The types are CropType ordinals. A null or empty array is left out, so the crop screen then
     * starts in FREE mode.
     */
    public static Intent getIntent(Context context, LocalImageMedia localImageMedia, int[] types) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(EXTRA_IMAGE_MEDIA, localImageMedia);

        if(types != null && types.length > 0) {
            intent.putExtra(EXTRA_CROP_TYPES, types);
        }
        return intent;
    }

    /**
     * The decode and the optional filter run on an IO thread. The result is delivered on the main
     * thread only while the layout and the activity are still bound, and any error closes the
     * screen.
     */
    private void loadInitImage() {
        addToDispose(
                Single.create(
                        (SingleOnSubscribe<Bitmap>) emitter -> {

                            localImageMedia.uri.getPath();

                            if (this.localImageMedia.currentFilterId == null) {
                                // Without a filter, the emitted bitmap is the same object that is
                                // stored in originBitmap.
                                emitter.onSuccess(originBitmap = ImageUtils.createDisplayBitmap(localImageMedia.uri));
                            } else {
                                // originBitmap stays unfiltered even when a filter applies. Only
                                // the emitted bitmap carries the filter, and the crop geometry is
                                // measured against the unfiltered decode.
                                this.originBitmap = ImageUtils.createDisplayBitmap(localImageMedia.uri);

                                MTFilter filter = MobileImageFilterUtils.get(localImageMedia.currentFilterId);
                                // The filter runs asynchronously, and its callback completes the
                                // Single with the filtered bitmap.
                                MobileImageFilterLibrary.getInstance().filterAsyncWithImage(
                                        originBitmap, filter,
                                        localImageMedia.getIntensity(localImageMedia.currentFilterId), null,
                                        (filter1, bitmap, e) -> emitter.onSuccess(bitmap)
                                );
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .compose(layout.bind())
                        .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            int rotation = localImageMedia.optRotation != null ? localImageMedia.optRotation : 0;

                            // The layout receives the rotation and any earlier crop rect so it can
                            // restore the previous edit.
                            layout.bind(bitmap, enableCropTypes, cropType, rotation, localImageMedia.optCropRect);
                        }, throwable -> {
                            finish();
                        }));
    }

    /**
     * Tries three allocations in turn: full size in ARGB_8888, then three quarters of each side in
     * ARGB_8888, then three quarters in RGB_565. It returns null only if all three fail. For
     * 1000x800 the reduced attempts use 750x600.
     */
    private Bitmap makeLargeSizeCropBitmapObject(int largeSizeCropWidth, int largeSizeCropHeight) {

        Bitmap cropSizeTarget = null;
        try {
            /* 이미지를 원본사이즈로 처리시*/
            System.gc();

            Logger.d("crop try LARGE ARGB 8888:    largeSizeCropWidth : %s      largeSizeCropHeight : %s", largeSizeCropWidth, largeSizeCropHeight);

            cropSizeTarget = Bitmap.createBitmap(largeSizeCropWidth, largeSizeCropHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            Logger.w(t);

            try {
                /* OOM 방어 코드  ---------------------------------------*/
                System.gc();

                final int fullSizeCropWidth = largeSizeCropWidth;
                final int fullSizeCropHeight = largeSizeCropHeight;

                int width = (int) (fullSizeCropWidth * 3 / 4.0f);
                int height = (int) (fullSizeCropHeight * 3 / 4.0f);

                Logger.d("crop OOM! try 3/4 ARGB_8888:    fullSizeCropWidth : %s      fullSizeCropHeight : %s      width : %s      height : %s"
                        , fullSizeCropWidth, fullSizeCropHeight, width, height);

                cropSizeTarget = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                /*-------------------------------------------------------*/

            } catch (Throwable t2) {
                Logger.e(t2);
                try {
                    /* OOM 방어 코드  ---------------------------------------*/

                    System.gc();

                    final int fullSizeCropWidth = largeSizeCropWidth;
                    final int fullSizeCropHeight = largeSizeCropHeight;

                    int width = (int) (fullSizeCropWidth * 3 / 4.0f);
                    int height = (int) (fullSizeCropHeight * 3 / 4.0f);

                    Logger.d("crop OOM! try 3/4 RGB_565:    fullSizeCropWidth : %s      fullSizeCropHeight : %s      width : %s      height : %s"
                            , fullSizeCropWidth, fullSizeCropHeight, width, height);

                    cropSizeTarget = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    /*-------------------------------------------------------*/

                } catch (Throwable t3) {
                    Logger.e(t3);
                    System.gc();

                    cropSizeTarget = null;
                }
            }
        }

        return cropSizeTarget;
    }

    /**
     * Allocates at display size, first in ARGB_8888 and then in RGB_565. If both fail, it returns
     * null after posting a toast.
     */
    private Bitmap makeSmallSizeCropBitmapObject(int smallSizeCropWidth, int smallSizeCropHeight) {
        Bitmap cropSizeTarget = null;
        try {
            System.gc();

            Logger.d("crop OOM SMALL ARGB_8888:    smallSizeCropWidth : %s      smallSizeCropHeight : %s", smallSizeCropWidth, smallSizeCropHeight);

            cropSizeTarget = Bitmap.createBitmap(smallSizeCropWidth, smallSizeCropHeight, Bitmap.Config.ARGB_8888);
        } catch (Throwable e1) {

            Logger.e(e1);

            System.gc();


            try {
                /* OOM 방어 코드 */
                Logger.d("crop OOM SMALL RGB_565:    smallSizeCropWidth : %s      smallSizeCropHeight : %s", smallSizeCropWidth, smallSizeCropHeight);

                cropSizeTarget = Bitmap.createBitmap(smallSizeCropWidth, smallSizeCropHeight, Bitmap.Config.RGB_565);



            } catch (Throwable e2) {
                // The save runs on an IO thread, and a toast is shown from the main thread.
                runOnUiThread(() -> layout.showToast(e2 + ""));
                cropSizeTarget = null;
            }
        }

        return cropSizeTarget;
    }

    /**
     * The file name takes a unique millisecond stamp from DateUtil, so repeated saves do not
     * overwrite each other.
     */
    private Uri makeTemporaryImageUri() {
        File file = ApplicationHelper.getExternalStorageTempDir();
        String fileName = "croped_" + DateUtil.getUniqueTimeMillis() + ".jpg";

        return Uri.fromFile(new File(file, fileName));
    }

    /**
     * Each index selects a constant by its position in CropType.values(), so an index outside 0 to
     * 4 throws. The first listed type becomes the initial crop shape. For example, {1, 3} enables
     * SQUARE and RATE_34 and starts on SQUARE.
     */
    private void parseIntent() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            localImageMedia = extras.getParcelable(EXTRA_IMAGE_MEDIA);

            int[] typeIndexs = extras.getIntArray(EXTRA_CROP_TYPES);

            if(typeIndexs != null && typeIndexs.length > 0) {
                enableCropTypes = new CropType[typeIndexs.length];

                for(int i = 0; i < typeIndexs.length; i++) {
                    enableCropTypes[i] = CropType.values()[typeIndexs[i]];
                }
            }

            if(enableCropTypes != null && enableCropTypes.length > 0) {
                cropType = enableCropTypes[0];
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and recycles it afterwards, so the caller must not
     * reuse it. An IOException marks the result as canceled and is rethrown unchecked, which makes
     * onSave's error path close the screen. On success, onSave's later setResult replaces the one
     * set here.
     */
    private Uri saveOutput(Bitmap target) {
        Uri uri = makeTemporaryImageUri();
        final ContentResolver content = getContentResolver();

        if (uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = content.openOutputStream(uri);
                if (outputStream != null) {

                    if (!target.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("JPEG compression did not complete");
                    }
                }

                Bundle extras = new Bundle();
                Intent intent = new Intent(uri.toString()).putExtras(extras);

                setResult(RESULT_OK, intent);
            } catch (IOException ex) {
                setResult(RESULT_CANCELED);
                throw new IllegalStateException(ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable ignored) {

                    }
                }
            }
        }

        target.recycle();

        try {
            // drawCropArea has already rotated the pixels, so the saved file is tagged with normal
            // orientation to keep viewers from rotating it a second time.
            ImageUtils.setExifOrientation(uri.getPath(), Integer.parseInt(EXIF_ORIENTATION_NORMAL));
        } catch (Exception ignored) {

        }

        return uri;
    }

    /**
     * Estimates how many pictures fit by dividing the available bytes by 400000. For example,
     * 2,000,000,000 bytes gives 5000. If the storage cannot be queried, it returns
     * CANNOT_STAT_ERROR.
     */
    public int calculatePicturesRemaining() {
        try {
            String storageDirectory = Environment.getExternalStorageDirectory().toString();
            StatFs stat = new StatFs(storageDirectory);
            float remaining = ((float) stat.getAvailableBlocks()) * stat.getBlockSize();

            return (int) (remaining / 400000);
        } catch (Exception ex) {
            return CANNOT_STAT_ERROR;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Decodes the source file at a size that keeps the crop's longer side at or under limitSize.
     * It returns null for a blank path, on an exception or on OutOfMemoryError, and getCropBitmap
     * then falls back to the display bitmap.
     */
    protected Bitmap getResizedBitmapFromFile(Rect cropRect) {
        String originImagePath = localImageMedia.file.getPath();

        Logger.d("crop : originImagePath : %s", originImagePath);

        if (StringUtils.isBlank(originImagePath)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read here, so no pixel memory is allocated for the full image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originImagePath, options);

        Bitmap orgImage = null;

        int exifOrientation = ImageUtils.getExifOrientation(originImagePath);

        int orgOutWidth;
        int orgOutHeight;

        // For 90 or 270 degree EXIF orientations the stored width and height are swapped, so they
        // line up with the upright axes used for comparison with originBitmap.
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            orgOutWidth = options.outHeight;
            orgOutHeight = options.outWidth;
        } else {
            orgOutWidth = options.outWidth;
            orgOutHeight = options.outHeight;
        }


        /* 자를 이미지 크기  */
        int realCropWidth = (orgOutWidth * cropRect.width()) / originBitmap.getWidth();
        // The crop is scaled from display pixels to source-file pixels, using the same ratio as
        // getCropBitmap.
        int realCropHeight = (orgOutHeight * cropRect.height()) / originBitmap.getHeight();

        int resizedCropWidth;
        int resizedCropHeight;

        /* 원본 이미지 크기  */
        int resizedOriginImageWidth;
        int resizedOriginImageHeight;


        Logger.d("crop : options.outWidth : %s   options.outHeight : %s", orgOutWidth, orgOutHeight);
        Logger.d("crop : realCropWidth : %s   realCropHeight : %s", realCropWidth, realCropHeight);

        /* Crop 영역이 제한사이즈 보다 큰 경우 Resize 한다.*/
        if (Math.max(realCropWidth, realCropHeight) > limitSize) {
            // Worked case: a 4000x3000 source, a 1000x750 display bitmap and a 500x500 crop give a
            // real crop of 2000x2000. That becomes 960x960, and the whole image is then decoded at
            // 1920x1440.
            Logger.d("crop : resize : limitSize : %s", limitSize);
            if (realCropWidth > realCropHeight) {
                resizedCropWidth = limitSize;
                // The shorter side is scaled by the same factor as the longer one, so the crop
                // keeps its aspect ratio.
                resizedCropHeight = resizedCropWidth * realCropHeight / realCropWidth;
            } else {
                resizedCropHeight = limitSize;
                resizedCropWidth = resizedCropHeight * realCropWidth / realCropHeight;
            }

            Logger.d("crop : resizedCropWidth : %s   resizedCropHeight : %s",resizedCropWidth, resizedCropHeight);

            /* cropWidth가 resizedCropWidth가 되었을때의 크기*/
            resizedOriginImageWidth = resizedCropWidth * orgOutWidth / realCropWidth;

            /* cropHeight가 resizedCropHeight가 되었을때의 크기*/
            resizedOriginImageHeight = resizedCropHeight * orgOutHeight / realCropHeight;
        } else {

            Logger.d("crop : original");
            /* 원본 그데로 */
            resizedCropWidth = realCropWidth;
            resizedCropHeight = realCropHeight;

            // The crop fits within the limit, so the source is kept at its own size.
            resizedOriginImageWidth = orgOutWidth;
            resizedOriginImageHeight = orgOutHeight;
        }

        Logger.d("crop : resizedOriginImageWidth : %s   resizedOriginImageHeight : %s"
                , resizedOriginImageWidth, resizedOriginImageHeight);

        /* 원본 이미지 처리 중 OOM 발생 하는 경우 대비해서 원본이 너무 크다면 축소해서 진행하고, 작은경우 원복 그래도 진행하고, OOM 발생시 잘린 소스로 처리*/
        try {
            // A full-size decode happens only when the crop dimensions equal the source
            // dimensions, which means the crop spans the whole image and needs no resize. Every
            // other case uses the fit decode at the computed size.
            if (resizedCropWidth != orgOutWidth || resizedCropHeight != orgOutHeight) {
                Logger.d("crop : create resize");
                orgImage = ImageUtils.createFitBitmap(originImagePath, resizedOriginImageWidth, resizedOriginImageHeight);
            } else {
                Logger.d("crop : create original");
                orgImage = ImageUtils.createFullSizeBitmap(originImagePath);
            }
        } catch (Exception e) {
            Logger.e(e);
            layout.showToast(e + "");
            return null;
        } catch (OutOfMemoryError e) {
            Logger.e(e);
            layout.showToast(e + "");
            return null;
        }

        if (orgImage == null) {
            layout.showToast("orgImage == null");
        }
        return orgImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The storage check runs before anything else, so a missing or full card is reported as
        // the screen opens.
        showStorageToast(this);

        // parseIntent must run before loadInitImage, because loading reads localImageMedia,
        // enableCropTypes and cropType.
        parseIntent();

        loadInitImage();

        layout.setListener(this);

        layout.getBinding().cancel.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Glide's memory cache is cleared as the screen goes away, releasing the bitmaps loaded
        // while cropping.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    /**
     * Cropping and saving both run on an IO thread. The result carries both the rect and the saved
     * uri, and any failure simply closes the screen without that result.
     */
    @Override
    public void onSave(Rect rect) {
        addToDispose(
                Single.just(rect)
                        .map(cropRect -> getCropBitmap(rect))
                        .map(this::saveOutput)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uri -> {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_CROP_RECT, rect);
                            intent.putExtra(EXTRA_CROP_URI, uri);

                            setResult(RESULT_OK, intent);
                            finish();
                        }, throwable -> {
                            finish();
                        })
        );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Shows a toast if the storage is missing or full.
     */
    public void showStorageToast(Activity activity) {
        showStorageToast(activity, calculatePicturesRemaining());
    }

    /**
     * A helper to show the storage toast.
     *
     * @param remaining The number of pictures remaining. It may be:
     *                  NO_STORAGE_ERROR if storage is not ready or invalid,
     *                  less than one if storage is full,
     *                  positive if storage is available.
     */
    public void showStorageToast(Activity activity, int remaining) {
        String noStorageText = null;

        // calculatePicturesRemaining returns CANNOT_STAT_ERROR, -2, on failure, and that value
        // takes the branch below, not this one.
        if (remaining == NO_STORAGE_ERROR) {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_CHECKING)) {
                noStorageText = "Preparing card";
            } else {
                noStorageText = "No storage card";
            }
        } else if (remaining < 1) {
            // A count of zero or any negative value other than NO_STORAGE_ERROR is reported as a
            // lack of space.
            noStorageText = "Not enough space";
        }

        if (noStorageText != null) {
            layout.showToast(noStorageText);
        }
    }
}
