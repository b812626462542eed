/*
 * Loads images into RecyclingImageView instances in the background and decides when a result may
 * be shown. loadImage first checks whether the view already shows the requested key, then the
 * memory cache; if both miss, it puts an AsyncDrawable placeholder on the view that links back to
 * a new worker task, and submits that task to the IO task queue. The task waits while work is
 * paused, calls the subclass's processBitmap, wraps the bitmap with the drawable factory and may
 * store it in the ImageCache. onResult puts the result on the view only while the view is still
 * bound to that task and its key matches. Pause, exit-early, cache, fade and loaded-type settings
 * are worker-wide state read by every task.
 */
package com.kakao.rocket.ui.picker.imagekiller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.kakao.rocket.chat.ChatMessageType;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.imagekiller.drawablefactory.BitmapDrawableFactory;
import com.kakao.rocket.ui.picker.thread.IOTaskQueue;
import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable;
import com.kakao.rocket.widget.imageview.RecyclingImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses supply processBitmap. T is the load parameter that flows through tasks, cache keys
 * and listeners.
 */
public abstract class ImageWorker<T extends ImageWorker.LoadParam> {

    /**
     * Guards mPauseWork. Tasks wait on this lock in call, and setPauseWork notifies it.
     */
    private final Object mPauseWorkLock = new Object();
    /**
     * Worker-wide listener, invoked before any per-load listener. It is null when the one-argument
     * constructor is used.
     */
    private final OnLoadListener<T> workerListener;
    private ImageCache mImageCache;
    /**
     * Bitmap shown by the AsyncDrawable placeholder and for blank keys. It stays null until
     * setLoadingImage is called.
     */
    private Bitmap mLoadingBitmap;
    /**
     * When non-null, this is logged as a warning ahead of any exception thrown by processBitmap.
     */
    private String originStack;

    protected boolean mPauseWork = false;
    protected Resources mResources;
    /**
     * Worker-wide, not per task. onResult and setCompleteDrawable read it when a result arrives,
     * so changing it also affects tasks already in flight.
     */
    private ImageLoadedType imageLoadedType = ImageLoadedType.FROM_FILE;
    private boolean mFadeInBitmap = false;
    private int mFadeInDuration = 100;
    private boolean mExitTasksEarly = false;
    private BitmapDrawableFactory<?> drawableFactory = BitmapDrawableFactory.DEFAULT_BITMAP_DRAWABLE_FACTORY;
    /**
     * A bitmap whose allocation byte count is at or above this value is not cached; zero or a
     * negative value turns the limit off. With the default, a bitmap of 3276800 bytes is not
     * cached, and one of 3276799 bytes is.
     */
    private int limitCachingSize = 3276800;
    /**
     * When true, a fade-in animator starts only if the loaded type is FROM_HTTP or FROM_RELAY.
     */
    private boolean animateOnlyFromNetwork = false;

    public interface OnDrawableLoadListener<T> {
        void onLoadComplete(RecyclingBitmapDrawable drawable, T loadParam);
    }

    /**
     * result is true only when a drawable with the view's key was set, or when the view already
     * showed that key.
     */
    public interface OnLoadListener<T> {
        void onLoadComplete(ImageView view, boolean result, T loadParam);
    }

    /**
     * Called from a task's call. Any exception or error is caught and logged, and it is treated
     * the same as returning null: nothing is shown or cached.
     */
    protected abstract Bitmap processBitmap(T loadParam);

    protected ImageCache getImageCache() {
        return mImageCache;
    }

    protected ImageWorker(Context context) {
        this(context, null);
    }

    protected ImageWorker(Context context, OnLoadListener<T> workerListener) {
        // Only the application context's resources are kept; the Context passed in is not stored.
        mResources = context.getApplicationContext().getResources();
        this.workerListener = workerListener;
    }

    /**
     * Runs in one of two modes. A view task holds a weak reference to its view and an
     * OnLoadListener. A listener task has no view and always decodes.
     */
    private class BitmapWorkerTaskImpl<V extends RecyclingBitmapDrawable> extends BitmapWorkerTask<V> {
        private final T data;
        private WeakReference<RecyclingImageView> imageViewReference;
        private OnLoadListener<T> taskListener;
        private OnDrawableLoadListener<T> listener;
        /**
         * Set by execute, and used by cancel to cancel the queued or running work.
         */
        private Future<V> future;

        BitmapWorkerTaskImpl(RecyclingImageView imageView, T data, OnLoadListener<T> listener) {
            this.data = data;
            imageViewReference = new WeakReference<>(imageView);
            taskListener = listener;
        }

        BitmapWorkerTaskImpl(T loadParam, OnDrawableLoadListener<T> listener) {
            this.data = loadParam;
            this.listener = listener;
        }

        /**
         * Volatile so that a write from cancel is seen by whichever thread runs call.
         */
        private volatile boolean mCancelled = false;

        // Returns the view only while it is still bound to this task
        private RecyclingImageView getAttachedImageView() {
            // If the view has been collected, get returns null; findBitmapWorkerTask(null) then
            // returns null, which never equals this, so null is returned.
            final RecyclingImageView imageView = imageViewReference.get();
            // The view counts as bound only while its drawable is the AsyncDrawable created for
            // this task. A newer load or a completed image replaces that drawable and breaks the
            // binding.
            if (this == findBitmapWorkerTask(imageView)) {
                return imageView;
            }

            return null;
        }

        @Override
        public V call() throws Exception {
            // Wait here if work is paused and the task is not cancelled
            synchronized (mPauseWorkLock) {
                // Both flags are rechecked after every wake. An InterruptedException is swallowed
                // and the loop continues, but cancel sets mCancelled before interrupting, so an
                // interrupt during cancel ends the wait.
                while (mPauseWork && !mCancelled) {
                    try {
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            // Cancellation may have arrived while the task was paused, so it is checked again
            // before the costly decode.
            if (mCancelled) {
                return null;
            }

            Bitmap bitmap = null;
            // Listener tasks always decode; view tasks decode only while not cancelled,
            // still bound to their ImageView and the "exit early" flag is not set
            if (listener != null) {
                // Listener tasks decode regardless of view binding or the exit-early flag.
                try {
                    bitmap = ImageWorker.this.processBitmap(data);
                } catch (Exception e) {
                    // Exceptions are logged as warnings and other Throwables as errors. In both
                    // cases bitmap stays null.
                    if (originStack != null) {
                        Logger.w(originStack);
                    }
                    Logger.w(e);
                } catch (Throwable e) {
                    Logger.e(e);
                }
            } else //noinspection ConstantConditions
                if (!mCancelled && getAttachedImageView() != null && !isExitTasksEarly(ImageWorker.this)) {
                    try {
                        bitmap = ImageWorker.this.processBitmap(data);
                    } catch (Exception e) {
                        if (originStack != null) {
                            Logger.w(originStack);
                        }
                        Logger.w(e);
                    } catch (Throwable e) {
                        Logger.e(e);
                    }
                }

            // Checked again after decoding, so a task cancelled during decode neither creates a
            // drawable nor touches the cache.
            if (mCancelled) {
                return null;
            }

            // Wrap the bitmap and put it in the memory cache unless caching is skipped
            // or the bitmap exceeds the caching size limit
            final RecyclingBitmapDrawable drawable;
            if (bitmap != null) {
                // The drawable carries data.getKey(), which setCompleteDrawable later matches
                // against the view's key.
                drawable = getDrawableFactory(ImageWorker.this).createBitmapDrawable(mResources, data.getKey(), bitmap, false);

                int byteSize = bitmap.getAllocationByteCount();
                if (getImageCacheOf(ImageWorker.this) != null) {
                    // Skipping caches any entry already stored under the cache key. Example with
                    // the default limit: a byteSize of 4000000 is at or above 3276800, so the
                    // entry is removed and the warning is logged. With skipMemCache set, the same
                    // removal and warning happen whatever the size.
                    if (data.isSkipMemCache() || (getLimitCachingSize(ImageWorker.this) > 0 && byteSize >= getLimitCachingSize(ImageWorker.this))) {
                        getImageCacheOf(ImageWorker.this).removeBitmapFromCache(data.getCacheKey());
                        Logger.w("bitmap size (%s) exceed max size(%s), path : %s", byteSize, getLimitCachingSize(ImageWorker.this), data.getCacheKey());
                    } else {
                        getImageCacheOf(ImageWorker.this).addBitmapToCache(data.getCacheKey(), drawable);
                    }
                }
            } else {
                drawable = null;
            }

            // If cancellation arrives after caching, the task drops its own reference and returns
            // null, unless norelease is set.
            if (mCancelled) {
                if (drawable != null && !data.isNorelease()) {
                    drawable.releaseReference();
                }
                return null;
            }
            //noinspection unchecked
            return (V) drawable;
        }

        @Override
        public boolean isValidResult(V result) {
            // True when there is a result, when norelease is set, or when the view is still bound
            // and the task is not cancelled. Example: a cancelled task with a null result and
            // norelease false gives false.
            return result != null || data.isNorelease() || (getAttachedImageView() != null &&
                    !mCancelled);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResult(V result) {
            // if the "exit early" flag is set then the result is dropped
            if (isExitTasksEarly(ImageWorker.this)) {
                // Under exit-early, the result is released and replaced with null. The view then
                // gets a null drawable, so nothing is set and listeners get false. With norelease
                // set, the result is kept and still shown.
                if (result != null && !data.isNorelease()) {
                    result.releaseReference();
                    result = null;
                }
            }

            if (listener == null) {
                // Only view tasks display a result, and only while the view is still bound to this
                // task.
                RecyclingImageView imageView = getAttachedImageView();
                if (imageView != null) {
                    // An animator is created only when fade-in is on; setCompleteDrawable decides
                    // whether to start it.
                    Animator animator = isFadeInBitmap(ImageWorker.this) ? new Animator(imageView) : null;
                    setCompleteDrawableOf(ImageWorker.this, data, imageView, result, taskListener, animator);
                }
            }

            if (result != null) {
                // Copies the worker-wide loaded type onto the drawable as its source. This happens
                // after setCompleteDrawable, which therefore reads getImageLoadedType directly.
                if (getImageLoadedType() == ImageLoadedType.FROM_FILE)
                    result.setLoadedFrom(RecyclingBitmapDrawable.LoadedFrom.DISK);
                else
                if (getImageLoadedType() == ImageLoadedType.FROM_HTTP)
                    result.setLoadedFrom(RecyclingBitmapDrawable.LoadedFrom.HTTP);
                else
                if (getImageLoadedType() == ImageLoadedType.FROM_RELAY)
                    result.setLoadedFrom(RecyclingBitmapDrawable.LoadedFrom.RELAY);
                else
                if (getImageLoadedType() == ImageLoadedType.FROM_GALLERY)
                    result.setLoadedFrom(RecyclingBitmapDrawable.LoadedFrom.GALLERY);
            }

            // Drops the task's reference once display is done. norelease keeps it.
            if (result != null && !data.isNorelease()) {
                result.releaseReference();
            }
        }

        /**
         * Cancel a task
         */
        public void cancel(boolean interruptIfRunning) {
            // The flag is set before the future is cancelled, so an interrupted wait and the
            // checks after decode both see it. If execute has not run yet, future is null and the
            // flag alone stops the task.
            mCancelled = true;

            if (future != null) {
                future.cancel(interruptIfRunning);
            }
        }

        // Submits this task to the IO task queue.
        @SuppressWarnings("unchecked")
        public void execute() {
            // Casts through raw types to fit startBitmapWorkerTask's signature. The returned
            // future is kept for cancel.
            future = (Future<V>) (Future) ImageWorker.this.startBitmapWorkerTask((BitmapWorkerTask<RecyclingBitmapDrawable>) (BitmapWorkerTask) this);
        }

        @Override
        public T getLoadParam() {
            return data;
        }
    }

    public static boolean cancelCurrentWork(Object key, ImageView imageView) {
        // Finds the task bound to the view through its AsyncDrawable placeholder. There is none if
        // the view shows anything else.
        final ImageWorker.BitmapWorkerTaskImpl bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final LoadParam bitmapData = bitmapWorkerTask.data;
            // If bitmapData is not yet set or it matches the given key
            if (bitmapData == null || bitmapData.equals(key)) {
                bitmapWorkerTask.cancel(true);
            }
        }
        // Always set the ImageView Drawable to null.
        imageView.setImageDrawable(null);
        // The view is cleared and true is returned whether or not a task was cancelled.
        return true;
    }

    /**
     * Lets loadImage avoid duplicate work. Example: a view loading key "a" asked again for "a"
     * returns false and no new task starts; asked for "b", the old task is cancelled and true is
     * returned.
     */
    public static boolean cancelPotentialWork(Object key, ImageView imageView) {
        final ImageWorker.BitmapWorkerTaskImpl bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final LoadParam bitmapData = bitmapWorkerTask.data;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapData == null || !bitmapData.equals(key)) {
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Returns true, after firing listeners with true, when the request needs no task. A blank key
     * (null, empty or whitespace) shows the loading bitmap as a plain BitmapDrawable, which also
     * unbinds any running task. Otherwise it returns true only if the current
     * RecyclingBitmapDrawable already has this key.
     */
    private boolean checkAlreadySet(RecyclingImageView imageView, T loadParam, OnLoadListener<T> loadListener) {
        if(StringUtils.isBlank(loadParam.getKey())) {
            imageView.setKey(loadParam.getKey());
            imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), mLoadingBitmap));
            runOnLoadCompleteListener(loadParam, imageView, true, loadListener);
            return true;

        } else {
            Drawable d = imageView.getDrawable();
            if (d != null && d instanceof RecyclingBitmapDrawable) {
                if(StringUtils.equals(((RecyclingBitmapDrawable)d).getKey(), loadParam.getKey())) {
                    runOnLoadCompleteListener(loadParam, imageView, true, loadListener);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Called when the processing is complete and the final drawable should be set on the ImageView.
     */
    @SuppressWarnings("unchecked")
    private void setCompleteDrawable(T loadParam, RecyclingImageView imageView, Drawable drawable, OnLoadListener<T> loadListener, Animator animator) {
        // Stays false unless a RecyclingBitmapDrawable with the view's key is set. Listeners
        // receive this value.
        boolean complete = false;

        if (drawable != null && drawable instanceof RecyclingBitmapDrawable) {
            RecyclingBitmapDrawable recycleBitmapDrawable = ((RecyclingBitmapDrawable) drawable);
            // loadImage sets the view's key to the latest request. A result for an older key fails
            // this test, so a stale image is not shown over a newer request.
            if(StringUtils.equals(imageView.getKey(), recycleBitmapDrawable.getKey())) {
                imageView.setImageDrawable(drawable);

                if(animator != null) {
                    // With animateOnlyFromNetwork set, only FROM_HTTP and FROM_RELAY results fade
                    // in. Otherwise any non-null animator starts.
                    if(animateOnlyFromNetwork) {
                        if(getImageLoadedType() == ImageLoadedType.FROM_HTTP || getImageLoadedType() == ImageLoadedType.FROM_RELAY)
                            animator.start();
                    } else
                        animator.start();
                }

                complete = true;

            } else if(((RecyclingBitmapDrawable)drawable).getLoadedFrom() == RecyclingBitmapDrawable.LoadedFrom.MEMORY) {
                // Key differs, but a drawable from the memory cache is still shown.
                imageView.setImageDrawable(recycleBitmapDrawable);
            }
        } else
        if(drawable != null) {
            // Non-recycling drawables are set with no key check, and complete stays false.
            imageView.setImageDrawable(drawable);
        }

        // Listeners are always called, even when nothing was set.
        runOnLoadCompleteListener(loadParam, imageView, complete, loadListener);
    }

    private void runOnLoadCompleteListener(T loadParam, RecyclingImageView imageView, boolean complete, OnLoadListener<T> loadListener) {
        // The worker-wide listener runs first, then the per-load one. Either may be null.
        OnLoadListener<T> listener = workerListener;
        if(listener != null) {
            listener.onLoadComplete(imageView, complete, loadParam);
        }

        if(loadListener != null) {
            loadListener.onLoadComplete(imageView, complete, loadParam);
        }
    }

    /**
     * Placeholder drawable holding a weak reference to the task loading into its view.
     */
    private static class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly; getBitmapWorkerTask returns null once the task has been collected.
         */
        private final WeakReference<ImageWorker<LoadParam>.BitmapWorkerTaskImpl<RecyclingBitmapDrawable>> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, ImageWorker<LoadParam>.BitmapWorkerTaskImpl<RecyclingBitmapDrawable> bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<ImageWorker<LoadParam>.BitmapWorkerTaskImpl<RecyclingBitmapDrawable>>(bitmapWorkerTask);
        }

        public ImageWorker<LoadParam>.BitmapWorkerTaskImpl<RecyclingBitmapDrawable> getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Only an AsyncDrawable placeholder yields a task. A null view or any other drawable means no
     * task is bound.
     */
    private static ImageWorker<LoadParam>.BitmapWorkerTaskImpl<RecyclingBitmapDrawable> getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    public void setImageCache(ImageCache imageCache) {
        mImageCache = imageCache;
    }

    public void setLoadingImage(int resId) {
        // A resId of 0 is ignored and the previous loading bitmap is kept.
        if(resId != 0)
            mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
    }

    public void setLoadingImage(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }

    public void loadImage(T loadParam, ImageView imageView) {
        loadImage(loadParam, imageView, null);
    }

    public void loadImage(T loadParam, ImageView imageView, OnLoadListener<T> loadListener) {
        // Null arguments are silently ignored. A non-recycling view throws below.
        if (loadParam == null || imageView == null) {
            return;
        }

        if(!(imageView instanceof RecyclingImageView)) {
            throw new IllegalArgumentException(imageView + " is not RecyclingImageView!");
        }

        RecyclingImageView rView = (RecyclingImageView)imageView;

        // Skip if the view already shows this image
        if(!loadParam.isForceReload() && checkAlreadySet(rView, loadParam, loadListener))
            return;

        // Set before the cache lookup and task start, so checkAlreadySet and setCompleteDrawable
        // compare against this request.
        rView.setKey(loadParam.getKey());

        RecyclingBitmapDrawable value = null;
        ImageWorker<T>.Animator animator = null;

        ImageCache imageCache = mImageCache;
        // forceReload skips both checkAlreadySet and the memory cache. However,
        // cancelPotentialWork still returns false if the same key is already loading, so no second
        // task starts.
        if(!loadParam.isForceReload() && imageCache != null) {
            // String concatenation turns a null cache key into "null" instead of passing null.
            String cacheKey = "" + loadParam.getCacheKey();
            value = imageCache.getBitmapFromMemCache(cacheKey);
            TextUtils.isEmpty("");
        }

        if (value != null) {
            // Bitmap found in memory cache
            if (mFadeInBitmap) {
                animator = new Animator(rView);
            }

            // Marked as memory-sourced before display.
            value.setLoadedFrom(RecyclingBitmapDrawable.LoadedFrom.MEMORY);
            setCompleteDrawable(loadParam, rView, value, loadListener, animator);

        } else if (cancelPotentialWork(loadParam, rView)) {
            // The placeholder is set before execute, so when call runs, getAttachedImageView finds
            // the view already bound to this task.
            final BitmapWorkerTaskImpl task = new BitmapWorkerTaskImpl<>(rView, loadParam, loadListener);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources, mLoadingBitmap, task);
            rView.setImageDrawable(asyncDrawable);

            task.execute();
        }

        // Release the reference obtained from the memory cache.
        if(value != null) {
            // Done after setCompleteDrawable, so the drawable is already on the view when this
            // reference is dropped.
            value.releaseReference();
        }
    }

    public Future<RecyclingBitmapDrawable> startBitmapWorkerTask(BitmapWorkerTask<RecyclingBitmapDrawable> task) {
        // The task is passed both as the callable and as its own valid-result listener.
        return IOTaskQueue.getInstance().addBitmapTaskForResult(task, task);
    }

    protected enum ImageLoadedType {
        FROM_HTTP, FROM_RELAY, FROM_FILE, FROM_GALLERY
    }

    /**
     * Applies to every task of this worker, including tasks already running.
     */
    public void setImageLoadedType(ImageLoadedType imageLoadedType) {
        this.imageLoadedType = imageLoadedType;
    }

    public ImageLoadedType getImageLoadedType() {
        return imageLoadedType;
    }

    /**
     * Fades an ImageView in.
     */
    private class Animator {
        private final ImageView imageView;

        Animator(ImageView imageView) {
            this.imageView = imageView;
        }

        public void start() {
            // Fades from fully transparent to opaque with acceleration. The duration is read at
            // start, so setFadeInDuration affects later starts.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setDuration(getFadeInDuration(ImageWorker.this));
            imageView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Pause any ongoing background work.
     * <p/>
     * If work is paused, be sure setPauseWork(false) is called again,
     * or there is a risk the background thread will never finish.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            // Only unpausing notifies. Pausing just raises the flag, and tasks already past the
            // wait loop keep running.
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    private static ImageWorker.BitmapWorkerTaskImpl findBitmapWorkerTask(ImageView imageView) {
        return getBitmapWorkerTask(imageView);
    }

    /**
     * Sets the fade-in duration (in milliseconds). The default value is 100.
     */
    public void setFadeInDuration(int duration) {
        mFadeInDuration = duration;
    }

    /**
     * Set whether images fade in when they are set on the view.
     *
     * @param fadeIn
     * @see #setFadeInDuration(int)
     */
    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * If set to true, pending tasks skip decoding and their results are
     * released instead of being set on the view. Also resumes paused work.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        // Unpausing wakes waiting tasks. Each view task then skips decoding and drops its result,
        // while listener tasks still decode.
        setPauseWork(false);
    }

    /**
     * Equality depends on the key alone. The other fields only tune how a subclass loads.
     */
    public static class LoadParam {
        private final String key;
        protected int afterDrawable = 0;
        protected int targetSize = 0;
        private boolean forceReload = false;
        private boolean useCacheDir = true;
        private boolean skipMemCache = false;
        private int pathType = -1;
        private long chatId = -1L;
        private String category = "default";
        private long memberId = -1L;
        private int chatLogType = ChatMessageType.UNDEFINED.getId();
        /**
         * When true, no task calls releaseReference on its result: not after cancellation, not
         * under exit-early, and not after display.
         */
        private boolean norelease;

        public static final int DRAWABLE_NONE = 0;
        public static final int DRAWABLE_SQUIRCLE = 1;

        public LoadParam(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Cache operations use this key while display matching uses getKey. Both are the same
         * unless a subclass overrides this method.
         */
        public String getCacheKey() {
            return getKey();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof LoadParam) {
                // Null-safe comparison, so two params with null keys are equal.
                return StringUtils.equals(getKey(), ((LoadParam) obj).getKey());
            }
            return false;
        }
        public LoadParam setForceReload(boolean forceReload) {
            this.forceReload = forceReload;
            return this;
        }

        public LoadParam setAfterDrawable(int afterDrawable) {
            this.afterDrawable = afterDrawable;
            return this;
        }

        public int getAfterDrawable() {
            return afterDrawable;
        }

        public boolean isForceReload() {
            return forceReload;
        }

        public boolean isUseCacheDir() {
            return useCacheDir;
        }

        public LoadParam setUseCacheDir(boolean useCacheDir) {
            this.useCacheDir = useCacheDir;
            return this;
        }

        public boolean isSkipMemCache() {
            return skipMemCache;
        }

        public void setSkipMemCache(boolean skipMemCache) {
            this.skipMemCache = skipMemCache;
        }

        public void setTargetSize(int size) {
            this.targetSize = size;
        }

        public int getPathType() {
            return pathType;
        }

        public void setPathType(int pathType) {
            this.pathType = pathType;
        }

        public long getChatId() {
            return chatId;
        }

        public void setChatId(long chatId) {
            this.chatId = chatId;
        }

        public String getCategory() {
            return category;
        }

        public long getMemberId() {
            return memberId;
        }

        public void setMemberId(long senderId) {
            this.memberId = senderId;
        }

        public int getChatLogType() {
            return chatLogType;
        }

        public LoadParam setCategory(String category) {
            this.category = category;
            return this;
        }

        public LoadParam setType(int type) {
            this.chatLogType = type;
            return this;
        }

        public boolean isNorelease() {
            return norelease;
        }

        public void setNorelease(boolean norelease) {
            this.norelease = norelease;
        }
    }

    /**
     * Inner, not static, so getLoadParam returns the worker's own T. It combines the queue's
     * callable with its result-validity listener.
     */
    public abstract class BitmapWorkerTask<V> extends IOTaskQueue.NamedCallable<V> implements IOTaskQueue.OnValidResultListener<V> {
        public abstract T getLoadParam();
    }

    public void setDrawableFactory(BitmapDrawableFactory<? extends RecyclingBitmapDrawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    public void setLimitCachingSize(int limitCachingSize) {
        this.limitCachingSize = limitCachingSize;
    }

    public void setAnimateOnlyFromNetwork(boolean animateOnlyFromNetwork) {
        this.animateOnlyFromNetwork = animateOnlyFromNetwork;
    }

    /**
     * Static accessors on the raw worker type, used by the inner task code to read worker state.
     */
    private static BitmapDrawableFactory getDrawableFactory(ImageWorker worker) {
        return worker.drawableFactory;
    }

    private static boolean isExitTasksEarly(ImageWorker worker) {
        return worker.mExitTasksEarly;
    }

    private static int getLimitCachingSize(ImageWorker worker) {
        return worker.limitCachingSize;
    }

    private static ImageCache getImageCacheOf(ImageWorker worker) {
        return worker.mImageCache;
    }

    private static void setCompleteDrawableOf(ImageWorker worker, LoadParam data, RecyclingImageView imageView, RecyclingBitmapDrawable result, OnLoadListener taskListener, ImageWorker.Animator animator) {
        worker.setCompleteDrawable(data, imageView, result, taskListener, animator);
    }

    private static int getFadeInDuration(ImageWorker worker) {
        return worker.mFadeInDuration;
    }

    private static boolean isFadeInBitmap(ImageWorker worker) {
        return worker.mFadeInBitmap;
    }
}
