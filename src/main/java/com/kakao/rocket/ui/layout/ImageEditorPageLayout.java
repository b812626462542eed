/*
 * Shows one local image in an editor page preview, loading it with Glide at the preview view's
 * measured size, then applying the media's saved filter and rotation. init() must run first: it
 * sets imageUri, which every load and the cache-key code read. It also waits for the first layout
 * pass so the frame size is known. Media with id 0 are loaded straight into the view; other media
 * go through an Rx chain that decodes, filters on an io thread and sets the bitmap on the main
 * thread. currentDegree is shared between the stored rotation restore and rotate90.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ImageEditorPageBinding;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.util.ImageUtils;
import com.kakao.rocket.util.MobileImageFilterUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

import io.reactivex.disposables.Disposable;

@LayoutId(R.layout.image_editor_page)
public class ImageEditorPageLayout extends AbsLayout<ImageEditorPageBinding> {
    /**
     * Rotation in degrees shown in the preview; rotate90 keeps it at 0, 90, 180 or 270, and
     * initPageLayout copies media.optRotation into it.
     */
    private float currentDegree = 0;


    private final LocalImageMedia media;
    /**
     * Built once with the frame-size resize and no disk caching; each preview load adds the
     * current imageUri with load().
     */
    private RequestBuilder<Bitmap> glideRequest;

    private Uri imageUri;

    public ImageEditorPageLayout(Activity activity, final LocalImageMedia media) {
        super(activity);

        this.media = media;

        glideRequest = Glide.with(getContext()).asBitmap().transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Glide's outWidth and outHeight are not used; the bitmap is resized to the
                // preview view's size, or to 4096 per side before the view is measured.
                return ImageUtils.resizeBitmap(toTransform, getFrameWidth(), getFrameHeight(), 0);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                // Reads imageUri when Glide builds its cache key, so init() has to set it before
                // any load starts.
                messageDigest.update(imageUri.toString().getBytes());
            }
        }).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    private int getFrameHeight() {
        int frameHeight = V.ivPreview.getHeight();
        // A view that has not been laid out reports 0, so a height of 0 gives 4096 while a height
        // of 1280 gives 1280.
        return frameHeight > 0 ? frameHeight : 4096;
    }

    private int getFrameWidth() {
        int frameWidth = V.ivPreview.getWidth();
        return frameWidth > 0 ? frameWidth : 4096;
    }

    @Override
    public void onDestroy() {
        Glide.with(getContext()).clear(V.ivPreview);
        super.onDestroy();
    }

    /**
     * Turns Glide's listener callbacks into a Single: the bitmap goes to onSuccess and a failure
     * goes to onError. submit() has no view target, so the result arrives only through this
     * listener.
     */
    private Single<Bitmap> getOriginBitmapForPreview() {
        return Single.create(emitter -> {
            RequestBuilder<Bitmap> request = glideRequest.load(imageUri);
            if (Build.VERSION.SDK_INT < 26) {
                // Below API 26 the decode size is also capped at the frame size, on top of the
                // resize transform.
                request = request.apply(new RequestOptions().override(getFrameWidth(), getFrameHeight()));
            }

            request.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    emitter.onError(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    emitter.onSuccess(resource);
                    return false;
                }
            }).submit();
        });
    }

    /**
     * media의 rotate 정보와 filter 정보도 처리함.
     */
    private void initPageLayout() {
        // Decodes, filters on an io thread, then returns to the main thread to touch the view.
        // Errors are dropped, which leaves the preview as it was.
        Disposable d = getOriginBitmapForPreview()
                .observeOn(Schedulers.io())
                .flatMap(                       //이미지 필터 적용
                        bitmap -> setFilter(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bind())
                .subscribe(bitmap -> {
                    V.ivPreview.setImageBitmap(bitmap);
                    // Restores the stored rotation only when it differs. For example, optRotation
                    // 90 with currentDegree 0 sets 90 and applies a rotate matrix; with no stored
                    // rotation or the same angle, the image is fitted instead.
                    if (media.optRotation != null && currentDegree != media.optRotation) {
                        currentDegree = media.optRotation;
                        V.ivPreview.setImageMatrix(V.ivPreview.getRotateMatrix(currentDegree));
                    }else{
                        V.ivPreview.requestImageFit();
                    }
                }, e -> {
                });
        disposable.add(d);

    }

    //이전에 이미 올린 이미지인 경우 (media.id가 0인 경우) 처리
    private void initPageLayoutForUploadedImage() {

        // Uses the same resize but has no filter step and no rotation restore, and keeps Glide's
        // default disk caching because no strategy is set.
        Glide.with(getContext()).asBitmap().load(imageUri).transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return ImageUtils.resizeBitmap(toTransform, getFrameWidth(), getFrameHeight(), 0);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                messageDigest.update(imageUri.toString()
                        .getBytes());
            }
        })
                .into(new BitmapImageViewTarget(V.ivPreview) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        V.ivPreview.requestImageFit();
                    }
                });
    }


    /**
     * bitmap에 이미지 필터를 적용함.
     */
    private Single<Bitmap> setFilter(Bitmap bitmap) {


        return Single.just(bitmap)
                .map(b-> {
                    // Runs on the thread the caller observes on, which is io for both callers. A
                    // null filter id or the ORIGINAL id returns the bitmap unchanged; otherwise
                    // that filter is applied at its saved intensity.
                    if (media.currentFilterId != null
                            && !MobileImageFilterUtils.ORIGINAL.getId()
                            .equals(media.currentFilterId)) {
                        MTFilter filter = MobileImageFilterUtils.get(media.currentFilterId);
                        float intensity = media.getIntensity(media.currentFilterId);
                        b = MobileImageFilterLibrary.getInstance()
                                .filterSyncWithImage(b, filter, intensity);
                    }
                    return b;
                });
    }


    public void filter(MTFilter filter, float intensity) {

        // Reloads the image and re-runs the filter step from media.currentFilterId; it only sets
        // the bitmap, without rotation or fit, and prints errors.
        Disposable d = getOriginBitmapForPreview()
                .observeOn(Schedulers.io())
                .flatMap(                       //이미지 필터 적용
                        bitmap -> setFilter(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bind())
                .subscribe(bitmap -> V.ivPreview.setImageBitmap(bitmap)
                        , (e) -> e.printStackTrace());
        disposable.add(d);
    }


    public void init() {

        imageUri = media.uri;
        if (media.optCropUri != null) imageUri = media.optCropUri;


        // Waits for layout so the frame size is measured; the listener removes itself after
        // running once, so each init() call triggers one load.
        V.ivPreview.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (media.id == 0) initPageLayoutForUploadedImage();
                        else initPageLayout();
                        V.ivPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }
    public boolean isAnimating() {
        return V.ivPreview.isAnimating();
    }


    public void rotate90() {
        // The modulo keeps the angle in range: 270 + 90 = 360 becomes 0.
        currentDegree = (currentDegree + 90) % 360;

        V.ivPreview.rotate(currentDegree);
    }


    @Override
    public ImageEditorPageBinding createViewBinding(View view) {
        return ImageEditorPageBinding.bind(view);
    }

    public void updateImagePath() {
        // Re-reads the crop uri and registers a new one-shot layout listener, so the reload
        // happens on the next layout pass.
        init();
    }
}
