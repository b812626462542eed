/*
 * Pulls evenly spaced frames from a video, scales each so its shorter side equals a target size,
 * crops the centre square and saves it as a JPEG temp file. Callers set count, interval, size and
 * listener, then call setDataSource, which reads the duration and moves the state to READY. Only
 * then does generate() queue the worker on a single background thread. The worker fills a list in
 * frame order with a File, or null where a frame failed, and posts each result and the final
 * completion to the listener on the main thread. terminate() raises a volatile flag that the loop
 * checks before each frame.
 */
package com.kakao.rocket.ui.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilmStripGenerator {

    /**
     * Both callbacks are posted through the main-looper handler, so they run on the main thread;
     * onItemGenerated receives the frame index and the total count.
     */
    public interface Listener {
        void onFinished();
        void onItemGenerated(int index, long count);
    }

    /**
     * generate() acts only in READY; the worker sets GENERATING when it starts and GENERATED or
     * TERMINATED when it stops.
     */
    public enum State {
        NOT_READY, // when not setDataSource
        READY, // when setDataSource
        GENERATING,
        GENERATED,
        TERMINATED
    }

    /**
     * Converts milliseconds to the microseconds getFrameAtTime expects, e.g. 1500 ms becomes
     * 1,500,000 µs.
     */
    private static final long MICRO_SEC = 1000;
    private Context context;
    private Uri source;
    private int shortestSide;
    private long intervalMillis;
    private long durationMillis; // ms
    /**
     * volatile so the worker thread sees a terminate() call made from another thread.
     */
    private volatile boolean terminated;
    private int count;

    /**
     * A single thread runs queued tasks one at a time, in order.
     */
    private ExecutorService exe = Executors.newSingleThreadExecutor();
    private Listener listener;
    private State state;
    private Handler handler;
    /**
     * One entry per processed index, either a File or null; replaced by a new list each time the
     * worker starts.
     */
    private List<File> generated; // generated files

    private MediaMetadataRetriever retriever;
    private Runnable generatingTask = new Runnable() {
        @Override
        public void run() {
            state = State.GENERATING;
            // getGenerated returns this same list while the worker is still adding to it.
            generated = new ArrayList<>(count);

            Logger.d("generation is started");

            long timeMillis = 0;
            // Frame i is taken at i * intervalMillis, e.g. interval 2000 and count 5 sample 0, 2,
            // 4, 6 and 8 s; the duration is not consulted.
            for (int i = 0; i < count; i++, timeMillis += intervalMillis) {
                // Checked once per frame, so termination takes effect between frames; this return
                // posts no onFinished and skips the release below.
                if (terminated) {
                    state = State.TERMINATED;
                    return;
                }

                Bitmap generatedBitmap = null;
                // This local shadows the list field, which is why the list is reached through
                // FilmStripGenerator.this.generated.
                boolean generated = false;

                final Bitmap bitmap = retriever.getFrameAtTime(timeMillis * MICRO_SEC);
                // Requiring positive sides keeps the aspect divisions below from dividing by zero.
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    try {
                        int calcWidth, calcHeight;
                        // scale for shortestSide
                        if (width > height) {
                            // The shorter side becomes shortestSide and the longer one keeps the
                            // ratio: 1920x1080 with shortestSide 100 gives width
                            // (int)(100*1920/1080) = 177 and height 100.
                            calcHeight = shortestSide;
                            calcWidth = (int) (shortestSide * width / height);
                        } else {
                            calcWidth = shortestSide;
                            calcHeight = (int) (shortestSide * height / width);
                        }
                        final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, calcWidth, calcHeight, false);
                        // createScaledBitmap can hand back the same instance, so the source is
                        // recycled only when a new bitmap was made.
                        if (scaled != bitmap) bitmap.recycle();

                        // crop to square
                        int x = 0, y = 0;
                        if (calcWidth > calcHeight) {
                            // Centres the square on the longer side: (177 - 100) / 2 = 38, so
                            // columns 38 to 137 are kept.
                            x = (calcWidth  - calcHeight) / 2;
                        } else {
                            y = (calcHeight - calcWidth) / 2;
                        }
                        generatedBitmap = Bitmap.createBitmap(scaled, x, y, shortestSide, shortestSide);
                        if (generatedBitmap != scaled) scaled.recycle();
                        generated = true;
                    } catch (Exception e) {
                        // Any exception from scaling or cropping leaves generated false, so the
                        // frame is stored as null below.
                        Logger.e(e);
                    }
                }

                final int index = i;

                // save
                if (!generated) {
                    // The list size equals index here, so add appends; the null keeps list
                    // positions aligned with frame indices.
                    FilmStripGenerator.this.generated.add(index, null);
                    handler.post(() -> listener.onItemGenerated(index, count));
                    continue;
                }

                try {
                    final File generatedFile = ApplicationHelper.getExternalStorageTempFile(null);
                    FileOutputStream out = new FileOutputStream(generatedFile);

                    generatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    generatedBitmap.recycle();
                    FilmStripGenerator.this.generated.add(index, generatedFile);
                    handler.post(() -> listener.onItemGenerated(index, count));
                    Logger.d("usec:" + timeMillis * MICRO_SEC + "\nUri:" + generatedFile.getAbsolutePath());
                } catch (Exception e) {
                    Logger.e(e);
                    // The size check adds a placeholder only when this index was not already
                    // stored, so a failure after the add at 119 does not create a second entry.
                    if (FilmStripGenerator.this.generated.size() == index) {
                        FilmStripGenerator.this.generated.add(index, null);
                        handler.post(() -> listener.onItemGenerated(index, count));
                    }
                }
            }

            // Posted before the release and state change, so the listener may run while state is
            // still GENERATING.
            handler.post(() -> listener.onFinished());
            try {
                retriever.release();
            } catch (IOException e) {
                Logger.e(e);
            }
            retriever = null;
            state = State.GENERATED;
            Logger.d("GENERATED : " + generated.size());
        }
    };

    /**
     * The retriever made here serves both setDataSource and the worker.
     */
    public FilmStripGenerator(Context context) {
        this.context = context;
        this.state = State.NOT_READY;
        this.handler = new Handler(this.context.getMainLooper());
        this.retriever = new MediaMetadataRetriever();
    }

    /**
     * Only READY queues the worker; every other state ignores the call.
     */
    public void generate() {
        switch (this.state) {
        case READY: // go on
            exe.execute(generatingTask);
            break;

        case NOT_READY:
        case GENERATING:
        case GENERATED:
        case TERMINATED:
            break;
        }
    }

    public int getCount() {
        return count;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    /**
     * Holds an empty immutable list from setDataSource until the worker starts.
     */
    public List<File> getGenerated() {
        return generated;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDataSource(Uri src) {
        // extract meta
        this.source = src;

        retriever.setDataSource(context, src);
        String metaValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing value or the literal text "null" both leave the duration at 0.
        if (metaValue != null && !metaValue.equals("null")) {
            durationMillis = Long.parseLong(metaValue);
        } else {
            durationMillis = 0;
        }

        this.state = State.READY;
        // Lets getGenerated return a non-null list before generation starts.
        this.generated = Collections.emptyList();

        Logger.d("intervalMillis : " + intervalMillis);
        Logger.d("shortestSide : " + shortestSide);
        Logger.d("duration : " + metaValue);
        Logger.d("count : " + count);
    }

    public void setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSize(int shortestSide) {
        this.shortestSide = shortestSide;
    }

    /**
     * Only sets the flag; the running loop stops before its next frame.
     */
    public void terminate() {
        terminated = true;
    }
}
