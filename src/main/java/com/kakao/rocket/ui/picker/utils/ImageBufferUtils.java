/*
 * Gives each thread its own reusable bitmap-decoding buffers, created on that thread's first
 * request. Each fetch through getReusableBufferHolder first sets the holder's BitmapFactory
 * options back to ARGB_8888. Callers on the same thread therefore share one holder and must not
 * rely on a preferred config set before an earlier fetch.
 */
package com.kakao.rocket.ui.picker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageBufferUtils {
    public static String BITMAP_THREAD_NAME = "bitmapTaskQueue";

    /**
     * get() is overridden so that every lookup, the first included, passes through resetHolder;
     * initialValue builds the holder the first time a thread calls super.get().
     */
    private static final ThreadLocal<BufferHolder> bufferHolders = new ThreadLocal<BufferHolder>() {
        @Override
        public BufferHolder get() {
            BufferHolder bh = super.get();

            BufferHolder.resetHolder(bh);

            return bh;
        }

        @Override
        protected BufferHolder initialValue() {
            return new BufferHolder();
        }
    };

    public static BufferHolder getReusableBufferHolder() {
        return bufferHolders.get();
    }

    public static class BufferHolder {
        /**
         * Computed once, when the class is initialised, from the heap size at that moment, so
         * every holder in the process uses the same size.
         */
        public static final int BUFFER_SIZE = getBufferSize();
        public final ReusableBufferedInputStream is = new ReusableBufferedInputStream(null, BUFFER_SIZE);
        public final BitmapFactory.Options bfOptions = new BitmapFactory.Options() {
            {
                inTempStorage = new byte[BUFFER_SIZE];
                inDither = false;
                inPurgeable = true;
                inInputShareable = true;
                inSampleSize = 1;

                // inMutable is set by reflection; if the field cannot be found or set, the
                // exception is swallowed and the option keeps its default.
                try {
                    //noinspection ConstantConditions
                    getClass().getField("inMutable").setBoolean(this, true);
                } catch (Exception ignored) {}
            }
        };

        static void resetHolder(BufferHolder holder) {
            holder.resetBitmapFactoryOptions();
        }

        private static int getBufferSize() {
            // Current heap total in whole megabytes, clamped to 4..20 and then used as kilobytes:
            // a 64 MB heap gives 20, so 20480 bytes; a 2 MB heap gives 4, so 4096 bytes.
            int size = Math.round(Runtime.getRuntime().totalMemory() / 1024 / 1024);

            if (size < 4)
                size = 4;

            if (size > 20)
                size = 20;

            return size * 1024;
        }

        private void resetBitmapFactoryOptions() {
            bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
    }
}
