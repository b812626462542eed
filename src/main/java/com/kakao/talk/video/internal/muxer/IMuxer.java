package com.kakao.talk.video.internal.muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Writes encoded tracks into one container file. The call order is init, addTrack for each
 * track, start, writeSampleData, stop, release. init throws IllegalStateException when the file
 * can't be created.
 */
public interface IMuxer {
    void init(String outputFile, int width, int height, int rotation, int frameRate, int audioSampleRate,
            int audioChannelCount);

    int addTrack(MediaFormat format);

    void start();

    void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    /**
     * Whether codec config buffers must be written as samples too (false when the track format
     * carries them).
     */
    boolean isNeedConfigData();

    void stop();

    void release();
}
