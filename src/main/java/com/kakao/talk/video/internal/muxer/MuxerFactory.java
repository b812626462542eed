package com.kakao.talk.video.internal.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MuxerFactory {
    /**
     * A muxer that writes MPEG-4 files with the platform MediaMuxer.
     */
    public static IMuxer createNewMuxer() {
        return new Mp4Muxer();
    }

    private static class Mp4Muxer implements IMuxer {
        private MediaMuxer muxer;

        @Override
        public void init(String outputFile, int width, int height, int rotation, int frameRate, int audioSampleRate,
                int audioChannelCount) {
            try {
                muxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                throw new IllegalStateException("Can't create " + outputFile, e);
            }
            muxer.setOrientationHint(rotation);
        }

        @Override
        public int addTrack(MediaFormat format) {
            return muxer.addTrack(format);
        }

        @Override
        public void start() {
            muxer.start();
        }

        @Override
        public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
            muxer.writeSampleData(trackIndex, buffer, bufferInfo);
        }

        @Override
        public boolean isNeedConfigData() {
            // MediaMuxer takes the codec config from the track format (csd-0, csd-1).
            return false;
        }

        @Override
        public void stop() {
            if (muxer != null) {
                muxer.stop();
            }
        }

        @Override
        public void release() {
            if (muxer != null) {
                muxer.release();
                muxer = null;
            }
        }
    }
}
