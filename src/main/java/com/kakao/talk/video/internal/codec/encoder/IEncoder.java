package com.kakao.talk.video.internal.codec.encoder;

import android.view.Surface;

import com.kakao.talk.video.EncoderInitiateException;

import java.security.InvalidParameterException;

/**
 * Encodes video and audio into one output file. The call order is init, the create calls,
 * setRotation, start, the write calls, then endOfVideo and endOfAudio.
 */
public interface IEncoder {
    enum BitrateMode {
        BITRATE_MODE_CQ,
        BITRATE_MODE_VBR,
        BITRATE_MODE_CBR
    }

    enum ComplexityLevel {
        COMPLEXITY_LEVEL_DEFAULT,
        COMPLEXITY_LEVEL_LOW,
        COMPLEXITY_LEVEL_MID,
        COMPLEXITY_LEVEL_HIGH
    }

    boolean init(String outFile);

    void setTmpDir(String tmpDir);

    boolean createVideoEncoder(int width, int height, int frameRate, int videoBitRate, int keyFrameSec,
            int colorFormat, BitrateMode bitrateMode, ComplexityLevel complexityLevel)
            throws InvalidParameterException, EncoderInitiateException;

    boolean createAudioEncoder(int audioSampleRate, int audioBitRate, int audioChannelCount)
            throws InvalidParameterException, EncoderInitiateException;

    /**
     * The surface the video encoder reads its frames from; null before createVideoEncoder.
     */
    Surface getInputSurface();

    void setRotation(int angle);

    void setRealTimeEncoding(boolean realTime);

    boolean start() throws IllegalStateException;

    boolean writeVideo(byte[] buffer, int len, long PTS);

    boolean writeAudio(byte[] buffer, int len, long PTS);

    boolean endOfVideo();

    boolean endOfAudio();

    void cancel();

    boolean stop();

    boolean release();

    String getLastErrorMessage();
}
