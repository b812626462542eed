/*
 * Decodes GIF files frame by frame in two passes. prepare() reads the header, the color tables and
 * the extensions once, and for each image records its rectangle, its color table and the stream
 * offset of its pixel data, skipping the LZW data without producing pixels. decodeNextFrame() then
 * reopens the source, skips to that offset and decodes one frame into a ChunkedPixels buffer. The
 * buffer is scaled down to fit maxWidth/maxHeight and composited over the previous frame according
 * to that frame's disposal method. Decoded frames are written to per-frame cache files on the IO
 * task queue and read back on later loops, while reference counts decide when pixel buffers are
 * pooled or dropped and when cache files are deleted.
 */
package com.kakao.rocket.widget.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepository;
import com.kakao.rocket.ui.picker.thread.IOTaskQueue;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.io.IOUtils;

public class GifDecoder {
    /**
     * Target number of ints per pixel chunk. ChunkedPixels divides it by the width to get whole
     * rows per chunk; for example, width 1000 gives 512 rows, or 512,000 ints per chunk.
     */
    public static final int BLOCK_SIZE = 500 * 1024;
    /**
     * Size of the LZW string tables, which is the number of codes a 12-bit code can address; code
     * width stops growing before it.
     */
    protected static final int MAX_STACK_SIZE = 4096;

    /**
     * Status values for the decoder. Reader and readColorTable assign the literal 1, which is the
     * same as STATUS_FORMAT_ERROR.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    private static final String GIFDECODER_CACHE_CATEGORY = "GifView";
    /**
     * Count of acquire() calls not yet released, summed over every decoder in the process, because
     * all decoders share one cache category. It is guarded by the static synchronized methods
     * acquireClassRef/releaseClassRef.
     */
    private static volatile int refCount = 0;

    /**
     * One entry per image descriptor, in stream order, filled by prepareContents; decodeNextFrame
     * indexes it with decodeFrameCount.
     */
    protected final List<GifFrameInfo> frames = new ArrayList<GifFrameInfo>();

    private final GifSource source;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Canvas size after downscaling in readLSD. Every ChunkedPixels of this decoder uses these
     * dimensions, and pixel offsets are computed as row * width + column.
     */
    protected int width;
    protected int height;
    /**
     * At most 1.0. A value below 1 makes decodeBitmapData sample source pixels and disposePixels
     * scale rectangles.
     */
    protected float scaleRatio;

    /**
     * Pool of up to 3 recycled pixel buffers. Frames released to a count of zero come back here,
     * and decodeFrame and loadFileCache poll it before allocating.
     */
    private final ReuseQueue reusableCPs = new ReuseQueue(3);
    /**
     * Byte buffers for cache-file IO, each one chunk of ints (unitSize * 4 bytes). The finally
     * blocks of the save and load methods keep at most 3.
     */
    private final Queue<ByteBuffer> reusableBufferes = new ConcurrentLinkedQueue<ByteBuffer>();

    protected int status;
    protected int pixelAspect;
    /**
     * Defaults to 1; a Netscape loop sub-block replaces it.
     */
    protected int loopCount = 1;

    /**
     * Global color table as opaque ARGB colors, always 256 entries long whatever its declared
     * size.
     */
    protected int[] gct;
    protected boolean gctFlag;
    /**
     * Number of entries declared for the global table, 2 << (packed & 7); for example, bits 7 give
     * 256.
     */
    protected int gctSize;
    protected int bgIndex;
    protected int bgColor;
    /**
     * Scratch buffer for data sub-blocks. A length byte is at most 255, so one sub-block always
     * fits. The prepare pass and the decode pass both use it through CodeReader, and clear() nulls
     * it.
     */
    protected byte[] block = new byte[256];
    protected int frameCount;

    /**
     * Index of the frame the next decodeNextFrame call returns; it wraps to 0 after the last
     * frame.
     */
    private int decodeFrameCount;
    /**
     * Frame most recently returned. disposePixels reads its disposal method and rectangle to build
     * the next frame's background.
     */
    private GifFrameInfo lastFrameInfo;

    /**
     * Set to false once the last reference is released. After that acquire() fails and IO buffers
     * are no longer returned to the pool.
     */
    Boolean isValid = true;
    /**
     * acquire() calls minus release() calls; release() tears the decoder down when this drops
     * below 1.
     */
    int refCnt = 0;

    /**
     * Set by prepare() when the header parsed without error or at least one frame was recorded.
     * decodeNextFrame returns null until then.
     */
    private boolean prepared = false;
    /**
     * Most recent frame whose disposal is 0, 1 or 2. disposePixels copies it as the starting image
     * for the next frame; a dispose-3 frame leaves it pointing at the older frame.
     */
    private ChunkedPixels undisposedFrameBitmap = null;
    /**
     * When true, pixels hold palette indices instead of ARGB colors, transparent-color
     * substitution is skipped, and every index, including 0, is written.
     */
    private boolean rawDecode = false;

    /**
     * A maxWidth or maxHeight of 0 or less means no limit in that dimension, because readLSD only
     * applies limits greater than 0.
     */
    public GifDecoder(GifSource source, int maxWidth, int maxHeight) {
        this.source = source;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * Gif 프레임 한장의 픽셀 정보. 참조수를 포함한다.
     */
    public static class ChunkedPixels {

        /**
         * Number of current holders of a pooled buffer; it only changes when reuseQueueRef is
         * non-null.
         */
        private int refCnt = 0;

        /**
         * Weak link to the owning pool. Null means the buffer is unpooled: acquire/release do
         * nothing and cachable() is true.
         */
        public final WeakReference<ReuseQueue> reuseQueueRef;

        public final int width;
        public final int height;
        /**
         * Number of real pixels. The chunks together can hold more, since the last chunk is
         * allocated at full unitSize.
         */
        public final int length;

        /**
         * Ints per chunk, always a whole number of rows, so no image row spans two chunks.
         */
        public final int unitSize;
        public final int[][] pixels;

        public ChunkedPixels(int width, int height, ReuseQueue reuseQueue) {
            this.width = width;
            this.height = height;
            this.length = width * height;
            this.reuseQueueRef = (reuseQueue == null) ? null : new WeakReference<ReuseQueue>(reuseQueue);

            // Example: width 400 and height 1500 give 512000 / 400 = 1280 rows, so 2 chunks of
            // 512,000 ints each. A width above BLOCK_SIZE still gets 1 row per chunk through
            // max(1, …).
            int unitRows = Math.min(height, Math.max(1, BLOCK_SIZE / width));
            // Rounds up, so a partial last group of rows still gets a chunk: 1500 / 1280 = 1, and
            // the remainder 220 adds one more.
            int units = (height / unitRows) + ((height % unitRows > 0) ? 1 : 0);
            this.unitSize = unitRows * width;
            this.pixels = new int[units][];

            for (int i = 0; i < units; i++) {
                this.pixels[i] = new int[unitSize];
            }
        }

        /**
         * 참조수 매니지드 객체인 경우, 참조수를 증가시킨다.
         */
        public void acquire() {
            // Unpooled buffers are not counted; they are left to the garbage collector or the soft
            // cache.
            if (reuseQueueRef == null) return;

            synchronized (this) {
                refCnt += 1;
            }
        }

        /**
         * Only unpooled buffers may go into a frame's SoftReference cache. A pooled buffer can
         * later be refilled with a different frame's pixels.
         */
        public boolean cachable() {
            return (reuseQueueRef == null);
        }

        /**
         * 참조수 매니지드 객체인 경우, 참조수를 해제한다.
         *
         * @return 활성화되었있지 않다면 항상 false 를 리턴한다.
         */
        public boolean release() {
            // Unpooled buffers report false so callers can tell that no counting happened.
            if (reuseQueueRef == null) return false;

            synchronized (this) {
                // Never drops below zero. While other holders remain, the method returns without
                // recycling.
                if (refCnt > 0) refCnt -= 1;
                if (refCnt > 0) return true;
            }

            // At zero holders the buffer goes back to the pool. If the pool is gone, invalidated
            // or already full, its chunks are dropped instead.
            ReuseQueue reuseQueue = reuseQueueRef.get();
            if (reuseQueue == null || !reuseQueue.offer(this)) {
                Logger.i("cp cleared");
                clear();
            }
            return true;
        }


        /**
         * Nulls every chunk so the memory can be collected; draw, saveFileCache and loadFileCache
         * skip null chunks.
         */
        public void clear() {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = null;
            }
        }
    }

    /**
     * Opened once by prepare() and again for every frame decoded from the stream, so each call
     * must return a new stream positioned at the start of the GIF.
     */
    public static interface GifSource {
        InputStream open() throws FileNotFoundException;
    }

    /**
     * Bounded pool of pixel buffers. Once cleared it stays invalid: poll returns null and offer
     * refuses, so late releases drop their chunks.
     */
    protected static class ReuseQueue {
        private volatile boolean valid = true;
        private Queue<ChunkedPixels> queue = new ConcurrentLinkedQueue<ChunkedPixels>();
        private final int maxSize;

        public ReuseQueue(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * The valid flag is set under the same lock as poll/offer, so no buffer enters the queue
         * after this point and only the existing entries need clearing.
         */
        public void clear() {
            synchronized (this) {
                valid = false;
            }
            for (ChunkedPixels ent : queue) {
                ent.clear();
            }
            queue.clear();
        }

        public ChunkedPixels poll() {
            synchronized (this) {
                return (valid) ? queue.poll() : null;
            }
        }

        public boolean offer(ChunkedPixels ent) {
            synchronized (this) {
                if (!valid) return false;
                // The size check and the insert share one lock, so offer never grows the queue
                // past maxSize.
                if (queue.size() >= maxSize) return false;
                return queue.offer(ent);
            }
        }
    }

    /**
     * Per-image record built during prepare: the rectangle in source-pixel coordinates, the active
     * color table, and the graphic-control values that applied to it.
     */
    public static class GifFrameInfo {
        public final int ix, iy, iw, ih;
        public final int[] act;
        public final int bgColor;
        public final int delay;
        public final int dispose;
        public final boolean transparency;
        public final int transIndex;
        public final boolean interlace;

        // Interlace cache
        public final int pass1Limit, pass2Limit, pass3Limit;

        public GifFrameInfo(int ix, int iy, int iw, int ih, int[] act, int bgColor, boolean interlace, PrepareContext c) {
            this.ix = ix;
            this.iy = iy;
            this.iw = iw;
            this.ih = ih;
            this.act = act;
            this.bgColor = bgColor;
            this.interlace = interlace;
            this.delay = c.delay;
            this.dispose = c.dispose;
            this.transparency = c.transparency;
            this.transIndex = c.transIndex;
            // Example for ih 10: pass 1 holds rows 0 and 8, limit 2; pass 2 adds row 4, limit 3;
            // pass 3 adds rows 2 and 6, limit 5; the other 5 decoded rows are the odd rows. For
            // heights below 4, Java's truncating division and negative remainders add nothing.
            this.pass1Limit = (ih / 8) + ((ih % 8 > 0) ? 1 : 0);
            this.pass2Limit = this.pass1Limit + ((ih - 4) / 8) + (((ih - 4) % 8 > 0) ? 1 : 0);
            this.pass3Limit = this.pass2Limit + ((ih - 2) / 4) + (((ih - 2) % 4 > 0) ? 1 : 0);
        }

        /**
         * Maps the index of a decoded row to its image row. With ih 10, decoded row 3 falls in
         * pass 3 and maps to (3 - 3) * 4 + 2 = 2, and decoded row 5 maps to (5 - 5) * 2 + 1 = 1.
         */
        public int applyInterlace(int row) {
            if (interlace) {
                if (row < pass1Limit) {
                    row *= 8;
                } else if (row < pass2Limit) {
                    row = (row - pass1Limit) * 8 + 4;
                } else if (row < pass3Limit) {
                    row = (row - pass2Limit) * 4 + 2;
                } else {
                    row = (row - pass3Limit) * 2 + 1;
                }
            }
            return row;
        }

        public String toString() {
            return "ix: " + ix
                    + ", iy: " + iy
                    + ", iw: " + iw
                    + ", ih: " + ih
                    + ", actSize: " + act.length
                    + ", act[0]: {" + act[0] + ", " + act[1] + ", " + act[2] + "," + act[3] + "}"
                    + ", delay: " + delay
                    + ", dispose: " + dispose
                    + ", transparency: " + transparency
                    + ", transIndex: " + transIndex;
        }

        /**
         * Byte offset, from the start of the stream, of this frame's LZW minimum-code-size byte,
         * just after the descriptor and any local table. decodeNextFrame skips a new stream to it;
         * the value is -1 until prepareContents sets it.
         */
        protected long cachedPos = -1;

        /**
         * Soft reference, so the VM may drop decoded unpooled pixels under memory pressure;
         * decodeNextFrame then falls back to the file cache or to decoding again.
         */
        private SoftReference<ChunkedPixels> imageCache;

        /**
         * Also nulls the cached image's chunks, not just the reference, so the memory is freed
         * even if the soft reference would have lived on.
         */
        public void clear() {
            if (imageCache != null) {
                ChunkedPixels cached = imageCache.get();
                if (cached != null) {
                    cached.clear();
                }
                imageCache.clear();
                imageCache = null;
            }
        }

        /**
         * Returns null when nothing was cached or the VM has collected the pixels.
         */
        public ChunkedPixels getCached() {
            if (imageCache == null) return null;
            return imageCache.get();
        }

        public void setCache(ChunkedPixels bitmap) {
            this.imageCache = new SoftReference<ChunkedPixels>(bitmap);
        }
    }

    /**
     * A decoded frame handed to the view: the composited pixels plus the display delay in
     * milliseconds.
     */
    public static class GifFrame {
        private final ChunkedPixels image;
        private final int delay;

        public GifFrame(ChunkedPixels image, int delay) {
            this.image = image;
            this.delay = delay;
        }

        public void clear() {
            image.clear();
        }

        /**
         * Draws each chunk as a horizontal band of chunk.length / canvasWidth rows, clipping the
         * last band to canvasHeight. With width 400, height 1500 and 512,000-int chunks, the bands
         * are 1280 rows, then 1280 clipped to 220. canvasWidth must be the decoder's width, or the
         * row stride won't match the chunk layout.
         */
        public void draw(Canvas canvas, int canvasWidth, int canvasHeight, Paint imgPaint) {
            int y = 0;
            for (int[] chunk : image.pixels) {
                if (chunk == null) continue;

                int h = chunk.length / canvasWidth;
                if ((h + y) > canvasHeight) h = (canvasHeight - y);
                if (h > 0) {
                    canvas.drawBitmap(
                            chunk,
                            0,
                            canvasWidth,
                            0,
                            y,
                            canvasWidth,
                            h,
                            true,
                            imgPaint
                    );
                }
                y += h;
            }
        }

        public int getDelay() {
            return delay;
        }

        /**
         * Drops this frame's reference to the pixels; a pooled buffer returns to the pool when its
         * last holder releases.
         */
        public void reuse() {
            image.release();
        }

        /**
         * Copies a w×h rectangle starting at (x, y) with one arraycopy per row, which works
         * because chunks hold whole rows. Example with width 400 and unitSize 512000: row 1300,
         * column 10 gives offset 520010, so chunk 1 at index 8010.
         */
        public int[] toPixels(int w, int h, int x, int y) {
            int[] pixels = new int[w * h];
            int pos = 0;
            for (int r = 0; r < h; r++) {
                int ch = (r + y);
                int offset = (ch * image.width) + x;
                int cs = (offset / image.unitSize);
                System.arraycopy(image.pixels[cs], offset - (cs * image.unitSize), pixels, pos, w);
                pos += w;
            }
            return pixels;
        }
    }

    /**
     * Checks twice: once under this object's lock and again under the isValid lock that release()
     * uses. Each successful acquire also raises the class-wide count, so the shared cache category
     * survives while this decoder is in use.
     */
    public synchronized boolean acquire() {
        if (!isValid) return false;

        synchronized (isValid) {
            if (!isValid) return false;
            refCnt += 1;
            acquireClassRef();
            return true;
        }
    }

    /**
     * Decodes the GIF file fom input data. This is the main method. Call before decoding frames with {@link #decodeNextFrame}
     *
     * @return status code
     */
    public int prepare() throws Exception {

        Reader reader = null;
        Exception thr = null;
        try {
            // Resets status and the global table, so a repeated prepare() starts from a clean
            // state.
            init();
            // The Reader counts bytes from the start of the stream, so the offsets recorded in
            // cachedPos match the later skipBytes calls on a new stream.
            reader = new Reader(this, new BufferedInputStream(source.open()));
            readHeader(reader);
            if (!err()) {
                prepareContents(reader);
                if (frameCount < 0) {
                    Logger.w("Invalid Frame Count");
                    status = STATUS_FORMAT_ERROR;
                }
            }
        } catch (Exception ex) {
            thr = ex;
        } finally {
            // The stream is closed on success and on exceptions alike; an exception is logged and
            // rethrown only after that.
            if (reader != null) {
                reader.close();
            }
            reader = null;
        }

        if (thr != null) {
            Logger.e(thr);
            throw thr;
        }
        // A format error after at least one complete frame still marks the decoder prepared, so
        // the frames read before the bad data can play; the returned status still reports the
        // error.
        if (!err() || (getFrameCount() > 0)) {
            prepared = true;
        }
        return status;
    }

    /**
     * Looks the frame up in its SoftReference cache first, then in the cache file, then decodes it
     * from the stream. With cached = true only the memory cache is tried, and null is returned on
     * a miss without advancing the frame index.
     */
    public GifFrame decodeNextFrame(boolean cached) {
        if (!prepared) return null;
        // A GIF with no image descriptors has nothing to play.
        if (frames.size() < 1) return null;

        final GifFrameInfo frameInfo = frames.get(decodeFrameCount);
        if (frameInfo == null) return null;

        // Always Load Image.
        ChunkedPixels frameImage = frameInfo.getCached();
        if (frameImage == null) {
            if (cached) return null;
            // Cache file written after an earlier decode of the same index, typically during a
            // previous loop.
            frameImage = loadFileCache(decodeFrameCount);
        }

        if (frameImage == null) {
            Reader r = null;
            try {
                // A new stream is skipped to cachedPos so decodeFrame starts at the code-size
                // byte. Open or read failures leave frameImage null, and the method returns null
                // without advancing the index.
                r = new Reader(this, new BufferedInputStream(source.open()));
                r.skipBytes(frameInfo.cachedPos);
                frameImage = decodeFrame(r, frameInfo);
            } catch (FileNotFoundException ex) {
            } catch (IOException e) {
            } finally {
                if (r != null) {
                    r.close();
                    r = null;
                }
            }

            if (frameImage != null) {
                final ChunkedPixels pixelsFinal = frameImage;
                final int frameIndex = decodeFrameCount;

                frameImage.acquire(); // 다음  프레임 참조를 위한 참조수 증가
                frameImage.acquire(); // ioTask queue 참조를 위한 참조수 증가
                // The save runs later on the IO queue. The index and the pixels are copied into
                // final locals because decodeFrameCount advances before the task runs.
                IOTaskQueue.getInstance().addIoTask(new IOTaskQueue.NamedRunnable() {
                    @Override
                    public void run() {
                        try {
                            saveFileCache(frameIndex, pixelsFinal);
                        } finally {
                            pixelsFinal.release(); // ioTask queue 참조에 의한 참조수 감소
                        }
                    }
                });

                // Only unpooled buffers (frames of 300 KB or less) go into the memory cache;
                // pooled frames rely on the file cache.
                if (frameImage.cachable()) {
                    frameInfo.setCache(frameImage);
                }
            }
        }

        if (frameImage == null) {
            return null;
        }

        int dispose = frameInfo.dispose;
        // A dispose-3 frame leaves undisposedFrameBitmap unchanged, so the next frame is built
        // over the frame before it.
        if (dispose == 0 || dispose == 1 || dispose == 2) {
            undisposedFrameBitmap = frameImage; // keep as referenece for next frame
        }

        lastFrameInfo = frameInfo;
        // Wraps playback; with 5 frames, index 4 is followed by 0.
        decodeFrameCount = (decodeFrameCount + 1) % getFrameCount();

        return new GifFrame(frameImage, frameInfo.delay);
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    /**
     * Get the number of frames read from file.
     * prepare() must be called before this method.
     *
     * @return frame count in GIF
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Gets the width of the first image in pixels or the Gif Canvas size.
     *
     * @return image width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height of the first image in pixels or the Gif Cansvas size.
     *
     * @return image height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Holds graphic-control values from an extension until the next image descriptor uses them.
     * resetContext clears dispose, transparency and delay after each frame, but transIndex carries
     * over.
     */
    private static class PrepareContext {
        public int transIndex;
        public boolean transparency = false;
        public int delay = 0;
        public int dispose = 0;
    }

    /**
     * Wraps the source stream and counts consumed bytes in pos. Read failures set the decoder
     * status to 1 and make read() return -1.
     */
    private static class Reader implements Closeable {
        private GifDecoder decoder;
        private InputStream in;
        private long pos = 0;

        public Reader(GifDecoder decoder, InputStream in) {
            this.decoder = decoder;
            this.in = in;

        }

        public void close() {
            try {
                in.close();
            } catch (IOException ex) {
            }
        }

        public long pos() {
            return pos;
        }

        public int read() {
            try {
                int result = in.read();
                pos += 1;
                return result;
            } catch (Exception ex) {
                Logger.w("Failed to read");
                decoder.status = 1;
            }
            return -1;
        }

        /**
         * Reads a sub-block: one length byte, then that many bytes, looping over short reads.
         * Returns 0 for a zero-length terminator or when the length read fails, and returns -1
         * with status 1 if the stream ends inside the block.
         */
        public int readBlock(byte[] block) {
            int count = read();
            int loaded = 0;
            if (count > 0) {
                try {
                    while (loaded < count) {
                        int n = in.read(block, loaded, count - loaded);
                        if (n == -1) {
                            break;
                        }
                        loaded += n;
                        pos += n;
                    }
                } catch (Exception ex) {
                    Logger.w(ex);
                }
                if (loaded < count) {
                    Logger.w("Failed to read Block");
                    decoder.status = 1;
                    return -1;
                }
            }
            return loaded;
        }

        /**
         * Java evaluates left to right, so the first byte is the low byte: bytes 0x2C, 0x01 give
         * 300.
         */
        public int readShort() {
            // read 16-bit value, LSB first
            return read() | read() << 8;
        }

        /**
         * Consumes sub-blocks until the terminator or a failure, leaving the stream just after the
         * data.
         */
        public void skip(byte[] block) {
            while (readBlock(block) > 0) ;
        }

        /**
         * Does not advance pos; it only seeks a new stream to a frame's cachedPos.
         */
        public void skipBytes(long count) throws IOException {
            in.skip(count);
        }

        /**
         * One read call; readColorTable treats a result shorter than the table as a bad table.
         */
        public int read(byte[] array) throws IOException {
            int result = in.read(array);
            pos += result;
            return result;
        }
    }

    /**
     * Assembles variable-width LZW codes, least significant bit first, from data sub-blocks. datum
     * and bits carry leftover bits between calls, and count and bi track the position in the
     * current sub-block.
     */
    private static class CodeReader {
        public Reader reader;
        public byte[] buffer;

        int bits = 0;
        int count = 0;
        int datum = 0;
        int bi = 0;

        public static class CodeReadFailedException extends Exception {
        }

        public CodeReader(Reader reader, byte[] buffer) {
            this.reader = reader;
            this.buffer = buffer;
        }

        /**
         * Extracts next code.
         */
        public int readNextCode(int codeMask, int codeSize) throws CodeReadFailedException {
            int nextCode;

            // Example with code size 3 and no leftover bits: byte 0xB5 loads datum 0xB5 with 8
            // bits; the code is 0xB5 & 7 = 5, leaving datum 0x16 with 5 bits.
            while (bits < codeSize) {
                if (count == 0) {
                    // Read new chunk of data.
                    // No data available, finish.
                    if ((count = reader.readBlock(buffer)) <= 0) {
                        // No further sub-block (terminator or read failure) ends the frame;
                        // callers stop decoding and keep the pixels written so far.
                        throw new CodeReadFailedException();
                    }
                    bi = 0;
                }

                datum += (buffer[bi] & 0xff) << bits;

                bits += 8;
                bi += 1;
                count -= 1;
            }

            // Get the next code
            nextCode = datum;
            datum >>= codeSize;
            bits -= codeSize;
            nextCode &= codeMask;

            return nextCode;
        }
    }

    /**
     * Writes the chunks back to back as ints, in ByteBuffer's default big-endian order, to this
     * frame's cache file; loadFileCache reads them back in the same order.
     */
    private void saveFileCache(int frame, ChunkedPixels image) {
        // Save File
        FileOutputStream fos = null;
        FileChannel fc = null;
        ByteBuffer buffer = null;
        try {
            File cache = getCacheFile(frame);
            fos = new FileOutputStream(cache);
            fc = fos.getChannel();
            buffer = reusableBufferes.poll();
            if (buffer == null) {
                // Sized for one chunk. Pooled buffers come from this decoder, whose chunks all
                // share unitSize.
                buffer = ByteBuffer.allocate(image.unitSize * 4);
            }
            for (int[] chunk : image.pixels) {
                if (chunk == null) continue;
                // Filling through the int view leaves the byte buffer's own position at 0, so the
                // channel write starts at the first byte.
                buffer.asIntBuffer().put(chunk);
                buffer.rewind();
                int rest = chunk.length;
                while (rest > 0) {
                    int written = fc.write(buffer);
                    if (written < 0) break;
                    rest -= written;
                }
                buffer.rewind();
            }
        } catch (FileNotFoundException ex) {
        } catch (IOException e) {
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }
            IOUtils.closeQuietly(fos);

            // The buffer returns to the pool only while the decoder is still valid and the pool
            // holds fewer than 3.
            if (buffer != null) {
                synchronized (isValid) {
                    if (isValid) {
                        buffer.rewind();
                        if (reusableBufferes.size() < 3) {
                            reusableBufferes.offer(buffer);
                        }
                    }
                }
            }
        }
    }

    private File getCacheFile(int n) {
        // The file name combines the frame index with this decoder's identity hash, so decoders
        // sharing the cache category don't overwrite each other's frames.
        return ResourceRepository.getFileInCache(n + "//" + System.identityHashCode(this), GIFDECODER_CACHE_CATEGORY);
    }

    /**
     * Returns null when no file exists for the frame or on IO errors. A hit refills a pooled
     * buffer, or a newly allocated pooled one, so the result takes part in reference counting.
     */
    private ChunkedPixels loadFileCache(int frame) {
        FileInputStream fis = null;
        FileChannel fc = null;
        ByteBuffer buffer = null;
        try {
            File cache = getCacheFile(frame);
            if (!cache.exists()) return null;
            fis = new FileInputStream(cache);
            fc = fis.getChannel();
            ChunkedPixels image = reusableCPs.poll();
            if (image == null) {
                image = new ChunkedPixels(width, height, reusableCPs);
                Logger.i("cp allocated");
            }
            buffer = reusableBufferes.poll();
            if (buffer == null) {
                buffer = ByteBuffer.allocate(image.unitSize * 4);
            }
            for (int[] chunk : image.pixels) {
                if (chunk == null) continue;
                int rest = chunk.length;
                while (rest > 0) {
                    int read = fc.read(buffer);
                    if (read < 0) break;
                    rest -= read;
                }
                // After the channel fills the byte buffer, rewinding lets the int view copy the
                // whole chunk from the start.
                buffer.rewind();
                buffer.asIntBuffer().get(chunk);
                buffer.rewind();
            }
            return image;
        } catch (FileNotFoundException ex) {
            Logger.w(ex);
        } catch (IOException e) {
            Logger.w(e);
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }
            IOUtils.closeQuietly(fis);
            if (buffer != null) {
                synchronized (isValid) {
                    if (isValid) {
                        buffer.rewind();
                        if (reusableBufferes.size() < 3) {
                            reusableBufferes.offer(buffer);
                        }
                    }
                }
            }
        }
        return null;
    }

    /*
    * 현재는 디자인상 하나의 공유 캐시를 사용하기 때문에 카테고리 자체의 reference count 필요
    * */
    private static synchronized void acquireClassRef() {
        refCount += 1;
    }

    /**
     * The guard keeps the count from going negative. Reaching zero removes the whole shared
     * category, including every decoder's frame files.
     */
    private static synchronized void releaseClassRef() {
        if (refCount > 0) {
            refCount -= 1;
            if (refCount == 0) {
                // 카테고리 자체의 케시삭제
                ResourceRepository.removeCategoryInCache(GIFDECODER_CACHE_CATEGORY);
            }
        }
    }

    public void release() {
        if (!isValid) return;

        // Calls from the main looper thread are re-posted to the IO task queue and return at once,
        // so clear() and its file deletions happen off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            IOTaskQueue.getInstance().addIoTask(new IOTaskQueue.NamedRunnable() {
                @Override
                public void run() {
                    GifDecoder.this.release();
                }
            });
            return;
        }

        synchronized (isValid) {
            // retry synchronized
            if (!isValid) return;
            // Tears down on the last release, or on any release when acquire() was never called,
            // since the count then falls below 1.
            refCnt -= 1;
            if (refCnt < 1) {
                isValid = false;
                clear();
                releaseClassRef();
            }
        }
    }

    /**
     * Deletes one cache file per counted frame and invalidates both pools. Frames still held
     * elsewhere drop their chunks on release instead of being pooled.
     */
    private void clear() {
        block = null;
        Logger.i("decoder cleared");
        for (GifFrameInfo f : frames) {
            f.clear();
        }
        frames.clear();
        gct = null;
        for (int i = 0; i < frameCount; i++) {
            File f = getCacheFile(i);
            f.delete();
        }
        reusableBufferes.clear();
        reusableCPs.clear();
    }

    // Logical Screen Descriptor 를 읽는다
    protected void readLSD(Reader reader) {

        // logical screen size
        int lsdWidth = reader.readShort();
        int lsdHeight = reader.readShort();

        // packed fields
        int packed = reader.read();
        gctFlag = (packed & 0x80) != 0; // 1   : global color table flag
        // 2-4 : color resolution
        // 5   : gct sort flag
        gctSize = 2 << (packed & 7); // 6-8 : gct size

        bgIndex = reader.read(); // background color index
        pixelAspect = reader.read(); // pixel aspect ratio
        // 픽셀 비율

        scaleRatio = 1.0f;
        width = lsdWidth;
        height = lsdHeight;

        // Example: a logical screen of 800×600 with limits of 400×400 gives r = min(0.5, 0.667) =
        // 0.5, so the canvas becomes 400×300. Zero logical sizes skip scaling.
        if ((maxWidth > 0 && lsdWidth > maxWidth) || (maxHeight > 0 && lsdHeight > maxHeight)) {
            if (lsdWidth > 0 && lsdHeight > 0) {
                // Keep size ratio
                int tw = (maxWidth > 0) ? maxWidth : lsdWidth;
                int th = (maxHeight > 0) ? maxHeight : lsdHeight;

                float r = Math.min((float) tw / (float) lsdWidth, (float) th / (float) lsdHeight);
                // Taking the minimum with 1.0 ensures images smaller than the limits are never
                // enlarged.
                scaleRatio = Math.min(scaleRatio, r); // no scale up!!

                width = (int) (width * scaleRatio);
                height = (int) (height * scaleRatio);
                if (width < 1) width = 1;
                if (height < 1) height = 1;
            }
        }
    }

    protected GifFrameInfo prepareFrame(Reader reader, PrepareContext context) {

        int ix = reader.readShort(); // (sub)image position & size
        int iy = reader.readShort();
        int iw = reader.readShort();
        int ih = reader.readShort();
        int packed = reader.read();
        boolean lctFlag = (packed & 0x80) != 0; // 1 - local color table flag
        // Example: low bits 2 give 2^3 = 8 colors in the local table.
        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1); // 6-8 - local color table size
        // 2 - interlace flag
        boolean interlace = (packed & 0x40) != 0;

        int[] act = null;

        if (lctFlag) {
            act = readColorTable(reader, lctSize); // read table
        } else {
            act = gct; // make local table active
            // Without a local table, a background index equal to the remembered transparency index
            // makes the background transparent for dispose-2 clearing.
            if (bgIndex == context.transIndex) {
                bgColor = 0;
            }
        }

        if (act == null) {
            status = STATUS_FORMAT_ERROR;
            Logger.w("No Active Color Table");
            return null;
        }
        if (err()) {
            return null;
        }

        // Captures the current bgColor and the pending graphic-control values; resetContext then
        // clears those values so they don't leak into a later frame.
        GifFrameInfo frameInfo = new GifFrameInfo(ix, iy, iw, ih, act, bgColor, interlace, context);
        resetContext(context);
        return frameInfo;
    }

    protected int[] readColorTable(Reader reader, int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            n = reader.read(c);
        } catch (Exception e) {
            Logger.w(e);
        }

        if (n < nbytes) {
            Logger.w("Bad Color Table");
            status = 1;
        } else {
            // Entries past ncolors stay 0, the value the decoder treats as transparent and skips.
            // Any 8-bit index stays in bounds.
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++]) & 0xff;
                int g = ((int) c[j++]) & 0xff;
                int b = ((int) c[j++]) & 0xff;
                // Every real entry gets full alpha, so only the substituted transparent entry and
                // unused entries are 0.
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }

        return tab;
    }

    protected void decodeBitmapData(Reader reader, ChunkedPixels out, GifFrameInfo info) {
        int npix = info.iw * info.ih;
        int available, clear, code_mask, code_size, end_of_information, old_code, code, i, data_size, first, pos, last, cur, ct;
        int x, y;
        int[] prefix, suffix, codeLength;

        // Initialize GIF data stream decoder.
        data_size = reader.read();
        // Code sizes above 11 would put clear codes near MAX_STACK_SIZE; they end the frame with
        // whatever disposePixels produced.
        if (data_size < 0 || data_size > 11) {
            Logger.w("Bad LZW Code Size");
            return;
        }
        clear = 1 << data_size;
        // Color tables from readColorTable have 256 entries, so outside raw mode this rejects code
        // sizes above 8.
        if (!rawDecode && clear > info.act.length) {
            Logger.w("Bad LZW Code Size");
            return;
        }
        // Example with code size 8: clear 256, end code 257, first free slot 258, 9-bit codes,
        // mask 511.
        end_of_information = clear + 1;
        available = clear + 2;
        code_size = data_size + 1;
        code_mask = (1 << code_size) - 1;

        prefix = new int[MAX_STACK_SIZE];
        suffix = new int[MAX_STACK_SIZE];
        // number of pixels in the string of each code
        codeLength = new int[MAX_STACK_SIZE];

        // Initialize prefixes to 0 with identity mapping.
        for (code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = code;
            codeLength[code] = 1;
        }

        // Row in the image for each decoded row (interlace)
        int[] iResult = new int[info.ih];
        // Decoded row indices are mapped to image rows once up front instead of once per pixel.
        for (int i0 = 0; i0 < iResult.length; i0++) {
            iResult[i0] = info.applyInterlace(i0);
        }

        boolean[] yWillBeUsed = null;
        boolean[] xWillBeUsed = null;

        // When downscaling, marks the source rows and columns whose scaled coordinate differs from
        // the previous one's. Only the first source pixel mapping to each destination pixel is
        // written; at 0.5, y0 = 2 maps to 1 and is used, while y0 = 3 also maps to 1 and is
        // skipped.
        if (scaleRatio < 1) {
            yWillBeUsed = new boolean[info.ih];
            for (int y0 = info.iy; y0 < (info.iy + info.ih); y0++) {
                yWillBeUsed[y0 - info.iy] = (((int) ((float) y0 * scaleRatio) != (int) ((float) ((y0 - 1)) * scaleRatio)) || (scaleRatio == 1.0f) || (y0 == 0));
            }
            xWillBeUsed = new boolean[info.iw];
            for (int x0 = info.ix; x0 < (info.ix + info.iw); x0++) {
                xWillBeUsed[x0 - info.ix] = (((int) ((float) x0 * scaleRatio) != (int) ((float) ((x0 - 1)) * scaleRatio)) || (scaleRatio == 1.0f) || (x0 == 0));
            }
        }

        CodeReader codeReader = new CodeReader(reader, block);
        old_code = -1;
        first = 0;
        i = 0;
        // i counts pixels emitted in stream order and stops decoding once the frame's pixel count
        // is reached.
        while (i < npix) {
            try {
                code = codeReader.readNextCode(code_mask, code_size);
            } catch (CodeReader.CodeReadFailedException e) {
                return;
            }

            // Interpret the code
            if (code > available || code == end_of_information) {
                Logger.i("last code: %x", code);
                break;
            }
            if (code == clear) {
                // Reset decoder.
                code_size = data_size + 1;
                code_mask = (1 << code_size) - 1;
                available = clear + 2;
                old_code = -1;
                continue;
            }
            // The first code after a clear is a single root pixel and starts no new table entry.
            if (old_code == -1) {
                ct = (rawDecode) ? suffix[code] : info.act[suffix[code]];
                // Color 0 (the substituted transparent entry or an unused slot) is not written, so
                // the disposed background shows through.
                if (ct != 0 || rawDecode) {
                    y = iResult[i / info.iw];
                    x = (i % info.iw);
                    if (!(((xWillBeUsed != null) && (yWillBeUsed != null)) && !(xWillBeUsed[x] && yWillBeUsed[y]))) {
                        // Target index is the scaled absolute row times width plus the scaled
                        // column. Example at scale 0.5 with iy 10, y 3, ix 4, x 6 and width 400: 6
                        // * 400 + 5 = 2405.
                        int o = (int) ((float) ((info.iy + y)) * scaleRatio) * width + (int) ((float) (info.ix + x) * scaleRatio);
                        if (o >= 0 && o < out.length)
                            out.pixels[o / out.unitSize][o % out.unitSize] = ct;
                    }
                }
                i += 1;
                old_code = code;
                first = code;
                continue;
            }

            if (code == available) {
                // Code not yet in the table: its last pixel is the first pixel of the previous string.
                ct = (rawDecode) ? first : info.act[first];
                if ((ct != 0 || rawDecode) && codeLength[old_code] + i < npix) {
                    last = codeLength[old_code] + i;
                    y = iResult[last / info.iw];
                    x = (last % info.iw);
                    if (!(((xWillBeUsed != null) && (yWillBeUsed != null)) && !(xWillBeUsed[x] && yWillBeUsed[y]))) {
                        int o = (int) ((float) ((info.iy + y)) * scaleRatio) * width + (int) ((float) (info.ix + x) * scaleRatio);
                        if (o >= 0 && o < out.length)
                            out.pixels[o / out.unitSize][o % out.unitSize] = ct;
                    }
                }
                i += 1;
                // Example: i 10 and an old string of length 3 put the extra pixel at 13, then i
                // becomes 11, pos 12, the old string is written at 12, 11, 10, and i ends at 14.
                pos = codeLength[old_code] + i - 2;
                cur = old_code;
            } else {
                // pos is the index of the string's last pixel, i + length - 1; the loop below
                // walks back from it.
                pos = codeLength[code] + i - 1;
                cur = code;
            }
            i += codeLength[cur];

            // Write the string backwards, from its last pixel to its first.
            while (cur > clear) {
                ct = (rawDecode) ? suffix[cur] : info.act[suffix[cur]];
                if ((ct != 0 || rawDecode) && pos >= 0 && pos < npix) {
                    y = iResult[pos / info.iw];
                    x = (pos % info.iw);
                    if (!(((xWillBeUsed != null) && (yWillBeUsed != null)) && !(xWillBeUsed[x] && yWillBeUsed[y]))) {
                        int o = (int) ((float) ((info.iy + y)) * scaleRatio) * width + (int) ((float) (info.ix + x) * scaleRatio);
                        if (o >= 0 && o < out.length)
                            out.pixels[o / out.unitSize][o % out.unitSize] = ct;
                    }
                }
                cur = prefix[cur];
                pos -= 1;
            }
            // After the walk cur is a root code, which is the string's first pixel, written at the
            // string's starting position.
            first = suffix[cur];
            ct = (rawDecode) ? first : info.act[first];

            if ((ct != 0 || rawDecode) && pos >= 0 && pos < npix) {
                y = iResult[pos / info.iw];
                x = (pos % info.iw);
                if (!(((xWillBeUsed != null) && (yWillBeUsed != null)) && !(xWillBeUsed[x] && yWillBeUsed[y]))) {
                    int o = (int) ((float) ((info.iy + y)) * scaleRatio) * width + (int) ((float) (info.ix + x) * scaleRatio);
                    if (o >= 0 && o < out.length)
                        out.pixels[o / out.unitSize][o % out.unitSize] = ct;
                }
            }

            // Add a new string to the string table,
            if (available < MAX_STACK_SIZE) {
                prefix[available] = old_code;
                suffix[available] = first;
                codeLength[available] = codeLength[old_code] + 1;
                available += 1;
            }
            // Widens codes when the next free slot reaches a power of two: with size 9 and mask
            // 511, slot 512 makes the mask 1023 and the size 10. Width stops growing at 12 bits.
            if ((available & code_mask) == 0 && available < MAX_STACK_SIZE - 1) {
                code_size += 1;
                code_mask += available;
            }
            old_code = code;
        }
    }

    /**
     * Synchronized because it temporarily edits the color table, which may be the shared global
     * table, and uses the shared block buffer.
     */
    protected synchronized ChunkedPixels decodeFrame(Reader reader, GifFrameInfo frameInfo) {
        if (frameInfo.act == null) {
            status = STATUS_FORMAT_ERROR;
            Logger.w("No Active Color Table");
        }

        int savedColor = 0;
        // The transparent index is set to 0 so decodeBitmapData skips those pixels; the original
        // color is put back after decoding.
        if (frameInfo.transparency && !rawDecode) {
            savedColor = frameInfo.act[frameInfo.transIndex];
            frameInfo.act[frameInfo.transIndex] = 0; // set transparent color if specified
        }

        ChunkedPixels resultCP = null;
        boolean gc = false;
        int byteSize = width * height * 4;
        // Frames over 300 KB of ARGB (for example, 400×300 is 480,000 bytes) use the pool. Smaller
        // ones get a new unpooled buffer that decodeNextFrame can keep in the memory cache.
        if (byteSize > 300 * 1024) {
            gc = true;
            resultCP = reusableCPs.poll();
        }
        if (resultCP == null) {
            resultCP = new ChunkedPixels(width, height, (gc) ? reusableCPs : null);
            Logger.i("GC new cp allocated");
        }
        // In raw mode every pixel starts as the transparent index, so pixels the frame doesn't
        // cover read as transparent.
        if (rawDecode) {
            for (int[] unit : resultCP.pixels) {
                Arrays.fill(unit, frameInfo.transIndex);
            }
        } else {
            disposePixels(resultCP, frameInfo);
        }

        decodeBitmapData(reader, resultCP, frameInfo);
        if (frameInfo.transparency && !rawDecode) {
            frameInfo.act[frameInfo.transIndex] = savedColor;
        }

        return resultCP;
    }

    protected void disposePixels(ChunkedPixels pixels, GifFrameInfo frameInfo) {
        GifFrameInfo lastFrameInfo = this.lastFrameInfo;
        // Nothing is composited before the first frame or after a frame with no graphic-control
        // extension (dispose 0), because readGraphicControlExt turns a declared 0 into 1.
        if (lastFrameInfo == null || lastFrameInfo.dispose <= 0) return;
        // Copies the last kept frame chunk by chunk; both buffers share this decoder's dimensions,
        // so their chunk layouts match.
        if (undisposedFrameBitmap != null) {
            for (int i = 0; i < undisposedFrameBitmap.pixels.length; i++) {
                System.arraycopy(undisposedFrameBitmap.pixels[i], 0, pixels.pixels[i], 0, undisposedFrameBitmap.pixels[i].length);
            }
        }
        int pos = 0;
        // Dispose 2 clears the previous frame's scaled rectangle to its background color, or to 0
        // when the new frame uses transparency. Example at scale 0.5: rectangle 10, 20, 100×50
        // becomes 5, 10, 50×25.
        if (lastFrameInfo.dispose == 2) {
            int c = (frameInfo.transparency) ? 0 : lastFrameInfo.bgColor;

            int x = (int) (scaleRatio * lastFrameInfo.ix);
            int y = (int) (scaleRatio * lastFrameInfo.iy);
            int w = (int) (scaleRatio * lastFrameInfo.iw);
            int h = (int) (scaleRatio * lastFrameInfo.ih);
            for (int n = 0; n < h; n++) {
                pos = ((y + n) * width) + x;
                int pos0 = pos + w;

                while (pos < pos0) {
                    if (pos >= 0 && pos < pixels.length) {
                        pixels.pixels[pos / pixels.unitSize][pos % pixels.unitSize] = c;
                    }
                    pos++;
                }
            }
            return;
        }
    }

    protected boolean err() {
        return status != STATUS_OK;
    }

    protected void init() {
        status = STATUS_OK;
        gct = null;
    }

    protected void readHeader(Reader reader) {
        String id = "";
        // Reads the six-byte signature and version; only the "GIF" prefix is checked.
        for (int i = 0; i < 6; i++) {
            id += (char) reader.read();
        }
        if (!id.startsWith("GIF")) {
            Logger.w("Bad Header");
            status = 1;
            return;
        }
        readLSD(reader);
        if (gctFlag && !err()) {
            gct = readColorTable(reader, gctSize); // read GCT
            // bgIndex is 0 to 255, and the table always has 256 entries.
            bgColor = gct[bgIndex]; // set bg color
        }
    }

    protected void readGraphicControlExt(Reader reader, PrepareContext context) {
        reader.read(); // block size
        int packed = reader.read(); // packed fields
        // Example: packed 0x09 gives disposal (0x08 >> 2) = 2 and transparency on.
        context.dispose = (packed & 0x1c) >> 2; // disposal method
        if (context.dispose == 0) {
            context.dispose = 1; // elect to keep old image if discretionary
        }
        context.transparency = ((packed & 1) != 0);
        // Stored in hundredths of a second; multiplying gives milliseconds, so 5 becomes 50.
        context.delay = reader.readShort() * 10;
        context.transIndex = reader.read(); // transp. color index
        reader.read(); // block terminator
    }

    protected void readNetscapeExt(Reader reader) {
        int blockSize;
        do {
            blockSize = reader.readBlock(block); // read block data
            // Sub-block id 1 carries the loop count as a little-endian short; bytes 1, 5, 0 give
            // 5.
            if (block[0] == 1) {
                // loop count sub-block
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while (blockSize > 0);
    }

    @SuppressWarnings("unused")
    protected void skipBytes(InputStream in, int count) {
        try {
            in.skip(count);
        } catch (IOException ex) {
            Logger.w(ex);
        }
    }

    /**
     * Walks the block stream, pairing each image with the graphic-control values before it, until
     * the trailer byte, an unknown byte or an error.
     */
    protected void prepareContents(Reader reader) {
        PrepareContext context = new PrepareContext();
        frameCount = 0;
        frames.clear();
        boolean done = false;
        while (!done && !err()) {
            int code = reader.read();
            switch (code) {
                case 0x3b: // gif trailer
                    done = true;
                    break;
                case 0x21: //extension
                    code = reader.read();
                    switch (code) {
                        case 0xf9:
                            // graphics control extension
                            readGraphicControlExt(reader, context);
                            break;

                        case 0xff:
                            // application extension
                            reader.readBlock(block);
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt(reader);
                            } else {
                                reader.skip(block); // don't care
                            }
                            break;
                        default:
                            // uninteresting ext
                            reader.skip(block);
                            break;
                    }
                    break;
                case 0x2c: // image separator
                    GifFrameInfo frameInfo = prepareFrame(reader, context);
                    frames.add(frameInfo);
                    // Records the position right after the descriptor and any local table, then
                    // skips the LZW data so the scan can go on to the next block.
                    frameInfo.cachedPos = reader.pos();
                    skipToEndOfBitmapData(reader, frameInfo);
                    // Consumes any data sub-blocks left after the last code and the terminator.
                    reader.skip(block);
                    if (err()) return;
                    // Only frames skipped without error are counted, so frameCount can be one less
                    // than frames.size().
                    frameCount += 1;
                    continue;
                default:
                    Logger.w("Bad Byte %x", code);
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }

        // Playback starts from the first frame after every prepare.
        decodeFrameCount = 0;
    }

    /**
     * Runs the LZW table bookkeeping without producing pixels, tracking only string lengths and
     * code widths, so reading stops at the same code the full decoder would.
     */
    protected void skipToEndOfBitmapData(Reader reader, GifFrameInfo info) {
        int clear, code_mask, code_size, end_of_information, in_code, old_code, code, i, data_size;
        int available;
        int npix = info.iw * info.ih;
        // number of pixels in the string of each code
        int[] codeLength = new int[MAX_STACK_SIZE];

        // Initialize GIF data stream decoder.
        data_size = reader.read();
        if (data_size < 0 || data_size > 11) {
            Logger.w("Bad LZW Code Size");
            status = STATUS_FORMAT_ERROR;
            return;
        }
        clear = 1 << data_size;
        end_of_information = clear + 1;
        available = clear + 2;
        code_size = data_size + 1;
        code_mask = (1 << code_size) - 1;
        for (code = 0; code < clear; code++) {
            codeLength[code] = 1;
        }

        // Skip GIF pixel stream.
        CodeReader codeReader = new CodeReader(reader, block);
        old_code = -1;
        i = 0;
        while (i < npix) {
            try {
                code = codeReader.readNextCode(code_mask, code_size);
            } catch (CodeReader.CodeReadFailedException e) {
                return;
            }

            // Interpret the code
            if (code > available || code == end_of_information)
                break;
            if (code == clear) {
                // Reset decoder.
                code_size = data_size + 1;
                code_mask = (1 << code_size) - 1;
                available = clear + 2;
                old_code = -1;
                continue;
            }
            if (old_code == -1) {
                old_code = code;
                i += 1;
                continue;
            }
            in_code = code;
            // Same special case as in decoding: the new string is the old one plus one pixel, so
            // its length comes from old_code plus the extra increment.
            if (code == available) {
                i += 1;
                code = old_code;
            }
            i += codeLength[code];

            if (available < MAX_STACK_SIZE) {
                codeLength[available] = codeLength[old_code] + 1;
                available += 1;
            }
            if ((available & code_mask) == 0 &&
                    (available < MAX_STACK_SIZE - 1)) {
                code_size += 1;
                code_mask += available;
            }
            old_code = in_code;
        }
    }

    /**
     * Takes effect on the next decodeFrame; raw frames hold palette indices and skip
     * transparent-color substitution and disposal.
     */
    public void setRawDecode(boolean rawDecode) {
        this.rawDecode = rawDecode;
    }

    /**
     * transIndex is not reset, so a later frame without a graphic-control extension still has it
     * for the background check in prepareFrame.
     */
    protected void resetContext(PrepareContext context) {
        context.dispose = 0;
        context.transparency = false;
        context.delay = 0;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public GifFrameInfo getFrameInfo(int n) {
        // Indexes the list that prepareContents fills; n must be below frames.size().
        return frames.get(n);
    }
}
