/*
 * Sets the contract for a pull-style media decoder. A caller runs init with a source and a track
 * type, then calls read repeatedly; each call fills a DecoderBufferInfo and returns a status code.
 * getOutputBuffer and releaseOutputBuffer handle the current decoded buffer, and release closes
 * the decoder.
 */
package com.kakao.talk.video.internal.codec.decoder;

import android.media.AudioFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface IDecoder {
    public static final int DECODER_TYPE_VIDEO = 1;
    public static final int DECODER_TYPE_AUDIO = 2;

    /**
     * DecoderImplJB passes these unchanged to MediaExtractor.seekTo, and they equal its
     * previous-sync, next-sync and closest-sync modes.
     */
    public static final int SEEK_PREVIOUS_SYNC = 0;
    public static final int SEEK_NEXT_SYNC = 1;
    public static final int SEEK_CLOSEST_SYNC = 2;

    /**
     * SUCCESS is 0 and every other status is negative, so any result below 0 means read produced
     * no decoded data.
     */
    public static final int MEDIA_FORMAT_CHANGED = -2;
    public static final int END_OF_STREAM = -1;
    public static final int SUCCESS = 0;
    public static final int NOT_EXIST_MEDIA_TRACK = -3;
    public static final int DECODER_IS_NOT_INITAILIZED = -4;
    public static final int UNKNOWN_ERROR = -5;

    public static class DecoderBufferInfo {
        public int offset;
        public int size;
        public long presentationTimeUS;
    }

    public static class DecoderMediaFormat {
        public static final int PCM_INVALID = 0;
        public static final int PCM_16 = AudioFormat.ENCODING_PCM_16BIT;
        public static final int PCM_8 = AudioFormat.ENCODING_PCM_8BIT;
        public static final int PCM_FLOAT = AudioFormat.ENCODING_PCM_FLOAT;
        public static final int PCM_24BIT = 0x80000000;

        public int width;
        public int height;
        public long duration;

        public int sampleRate;
        public int channelCount;
        public int pcmFormat;

        /**
         * pcmFormat is left out of this text.
         */
        @Override
        public String toString() {
            return String.format("width : %d\nheight : %d\nduration : %d\nsampleRate : %d\nchannelCount : %d", width,
                height, duration, sampleRate, channelCount);
        }
    }

    public abstract int init(String url, int type, boolean swDecoder, Surface jniSurfaceTexture);

    public abstract int read(DecoderBufferInfo bufferInfo, long skipTime, int skipMode);

    public abstract void release();

    public abstract DecoderMediaFormat getMediaFormat();

    public abstract ByteBuffer getOutputBuffer();

    public abstract void releaseOutputBuffer(boolean render);
}
