/*
 * Encodes raw video frames as AVC and raw PCM audio as AAC with the platform MediaCodec, and
 * passes the encoded packets to a muxer that writes the output file. Callers run init, then
 * createVideoEncoder and/or createAudioEncoder, then start, then writeVideo/writeAudio, and
 * finally endOfVideo/endOfAudio. Each write queues input into a codec and then drains whatever
 * output is ready. A track is registered with the muxer when its codec reports an output format or
 * emits codec-config data. The muxerStarted flag is shared by both streams: a stream whose track
 * is registered busy-waits until the other track is added. Once every expected stream has been
 * flushed, stop releases the codecs and the muxer.
 */
package com.kakao.talk.video.internal.codec.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Range;
import android.view.Surface;

import com.kakao.talk.video.EncoderInitiateException;
import com.kakao.talk.video.internal.muxer.IMuxer;
import com.kakao.talk.video.internal.muxer.MuxerFactory;
import com.kakao.talk.video.internal.util.SmartLog;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * IEncoder implementation that uses the array-based getInputBuffers/getOutputBuffers API; dequeued
 * buffer indices index straight into those arrays.
 */
public class EncoderImplJB implements IEncoder {
    private static final String TAG = "EncoderImplJB";
    /**
     * Upper bound in milliseconds for each of the two waits in flush: finding a free input buffer
     * for the end-of-stream flag, and receiving end-of-stream output. 10000 ms is 10 s.
     */
    private static final long FLUSH_MAX_WAIT_MS = 10000L;
    /**
     * Timeout for each dequeue call made during flush, in microseconds; 1000000 µs is 1 s per
     * call.
     */
    private static final long FLUSH_DEQUEUE_TIMEOUT_US = 1000000L;
    /**
     * -1 means the track is not yet registered with the muxer; addTrack and drainSamples test for
     * -1 before adding a track.
     */
    private int videoTrackIndex = -1;
    private int audioTrackIndex = -1;
    private String outputFile;
    private int audioSampleRate;
    private int audioChannelCount;
    private int audioBitRate;
    private int width;
    private int height;
    private int frameRate;
    private boolean started = false;
    private int rotation;
    private boolean preferHwCodec = true;
    private long lastAudioPTS;
    private long lastVideoPTS;
    /**
     * Starts true so a video-only session finishes inside endOfVideo; createAudioEncoder and the
     * audio creators set it to false, so endOfAudio must also be called.
     */
    private boolean audioComplete = true;
    private boolean videoComplete = false;
    private String audioMimeType = MediaFormat.MIMETYPE_AUDIO_AAC;
    private boolean muxingComplete = false;
    /**
     * Held by endOfVideo and endOfAudio so that the flush and the completion check run as one
     * step. Whichever call finishes second sees the other flag set and calls muxingMedia.
     */
    private Object mutex = new Object();
    private IMuxer muxer;
    /**
     * Becomes true once every expected track is added, and stop also forces it to true. Drains of
     * a stream whose track is already registered spin on it in waitMuxerStarted.
     */
    private boolean muxerStarted = false;
    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    /**
     * Timestamp of the last audio packet handed to the muxer. Later audio packets with an earlier
     * timestamp are raised to this value, so audio timestamps written to the muxer never decrease.
     */
    private long lastEncodedAudioPTS = -1;
    private ByteBuffer[] videoInputBuffer, audioInputBuffer;
    private ByteBuffer[] videoOutputBuffer, audioOutputBuffer;
    /**
     * Set only by cancel; it ends waitMuxerStarted, makes drainSamples return early and stops the
     * flush loops.
     */
    private boolean stopAll = false;
    private Surface inputSurface;
    /**
     * When true, video output dequeues in drainSamples wait up to 10000 µs instead of polling.
     */
    private boolean realTimeEncoding = false;
    /**
     * Read only by createAudioEncoderAdv to list codecs and their capabilities.
     */
    private MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

    /**
     * 영상 encoder 를 생성 한다.
     *
     * @param width           video width
     * @param height          video height
     * @param frameRate       video frame rate
     * @param videoBitRate    video bitrate (bps)
     * @param keyFrameSec     key frame second
     * @param colorFormat     video color format (OMX_COLOR_FormatYUV420Planar, OMX_COLOR_FormatYUV420PackedPlanar, OMX_COLOR_FormatYUV420SemiPlanar, OMX_COLOR_FormatYUV420PackedSemiPlanar, OMX_TI_COLOR_FormatYUV420PackedSemiPlanar)
     * @param bitrateMode     Bitrate execution mode (BITRATE_MODE_CQ, BITRATE_MODE_VBR, BITRATE_MODE_CBR)
     * @param complexityLevel encoder complexity level
     * @return true
     * @throws InvalidParameterException
     * @throws EncoderInitiateException
     */
    @Override
    public boolean createVideoEncoder(int width, int height, int frameRate, int videoBitRate, int keyFrameSec
            , int colorFormat, BitrateMode bitrateMode, ComplexityLevel complexityLevel)
            throws InvalidParameterException, EncoderInitiateException {

        // A second call does not replace an existing encoder; it returns false and leaves the
        // first one in place.
        if (videoEncoder != null) {
            return false;
        }

        try {
            videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (Exception e) {
            throw new EncoderInitiateException("video - " + e.getMessage());
        }

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyFrameSec);
        // Bitrate mode and complexity are added only when the codec's capabilities accept them. A
        // result of -1 means the key is left out and the codec uses its own default.
        int bitrateFormat = getProperBitrateMode(videoEncoder, bitrateMode);
        if (bitrateFormat != -1) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateFormat);
        }

        int complexityFormat = getProperComplexityLevel(videoEncoder, complexityLevel);
        if (complexityFormat != -1) {
            format.setInteger(MediaFormat.KEY_COMPLEXITY, complexityFormat);
        }

        // On a configure failure the codec is released and the field is cleared, so a later call
        // can try again; the message lists the rejected values.
        try {
            videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            videoEncoder.release();
            videoEncoder = null;
            throw new InvalidParameterException(e.getMessage() + "\n" +
                    String.format("Invalid parameter for video codec - width(%d), height(%d), bitrate(%d), framerate(%d), colorformat(%d)", width, height, videoBitRate, frameRate, colorFormat));
        }
        // Surface color format means frames arrive through a Surface instead of byte arrays.
        // MediaCodec requires this surface to be created after configure and before start, and
        // writeVideo then only drains output.
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
            inputSurface = createInputSurfaceFromEncoder(videoEncoder);
        }
        // Kept for muxer.init in start and for the video format built in addTrack and
        // drainSamples.
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        return true;
    }

    /**
     * 음성 encoder 를 생성 한다.
     *
     * @param audioSampleRate   audio sample rate
     * @param audioBitRate      audio bitrate (bps)
     * @param audioChannelCount audio channel count
     * @return true
     * @throws InvalidParameterException
     * @throws EncoderInitiateException
     */
    @Override
    public boolean createAudioEncoder(int audioSampleRate, int audioBitRate, int audioChannelCount) throws InvalidParameterException, EncoderInitiateException {
        if (audioEncoder != null) {
            return false;
        }
        // Stored before creation because createAudioEncoderLegacy reads these fields to build its
        // MediaFormat.
        this.audioBitRate = audioBitRate;
        this.audioSampleRate = audioSampleRate;
        this.audioChannelCount = audioChannelCount;
        // Marks audio as pending, so endOfVideo no longer finishes the session on its own.
        audioComplete = false;
        return createAudioEncoderLegacy();
    }

    /**
     * { end Of Video }
     *
     * @return
     * @description end of video frames
     */
    @Override
    public boolean endOfVideo() {
        synchronized (mutex) {
            if (!videoComplete) {
                if (videoEncoder == null)
                    return false;
                // flush queues the end-of-stream marker and writes every remaining video packet
                // before the stream is marked complete.
                flush(false);
                videoComplete = true;
                // If audio is already complete, or there never was an audio encoder, the whole
                // session is stopped now; otherwise the session stays open until endOfAudio.
                return audioComplete ? muxingMedia() : true;
            }
        }
        return true;
    }

    /**
     * { end Of Audio }
     *
     * @return
     * @description end of Audio frames
     */
    @Override
    public boolean endOfAudio() {
        // Before start, or after a completed session has run stop, this returns false.
        if (!started)
            return false;

        // Repeated calls after audio was flushed return true without flushing again.
        if (audioComplete)
            return true;

        synchronized (mutex) {
            if (audioEncoder != null) {
                flush(true);
                audioComplete = true;
                return videoComplete ? muxingMedia() : true;
            }
        }
        // Reached only when audio is pending but no audio encoder exists.
        return false;
    }

    /**
     * 인코딩 데이터 처리 중지
     */
    @Override
    public void cancel() {
        // stopAll is set before stop so that any drain or flush waiting on muxerStarted or
        // end-of-stream exits instead of blocking.
        stopAll = true;
        stop();
    }

    /**
     * 기본 설정하여 생성/initiate/ready 한다.
     *
     * @param outFile 동영상 출력 파일명
     * @return true
     */
    @Override
    public boolean init(String outFile) {
        // The path is only stored here; start passes it to muxer.init.
        outputFile = outFile;
        try {
            // If the factory throws, the exception is logged and false is returned.
            muxer = MuxerFactory.createNewMuxer();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * release all resources
     *
     * @return true
     */
    @Override
    public boolean release() {
        stop();
        return true;
    }

    /**
     * Encoder 시작한다. 이 전에 video, audio 인코더를 미리 만들어야 한다.
     *
     * @return true
     */
    @Override
    public boolean start() throws IllegalStateException {
        // Requires at least one encoder to have been created; otherwise nothing is started and
        // false is returned.
        if (videoEncoder == null && audioEncoder == null) {
            return false;
        }
        // Width, height, rotation, frame rate and audio parameters are read at this point, so
        // setRotation and the create calls must come before start.
        muxer.init(outputFile, width, height, rotation, frameRate, audioSampleRate, audioChannelCount);
        if (videoEncoder != null) {
            videoEncoder.start();
            // The buffer arrays are fetched only after the codec starts; the indices returned by
            // dequeueInputBuffer and dequeueOutputBuffer are positions in these arrays.
            videoInputBuffer = videoEncoder.getInputBuffers();
            videoOutputBuffer = videoEncoder.getOutputBuffers();
        }
        if (audioEncoder != null) {
            audioEncoder.start();
            audioInputBuffer = audioEncoder.getInputBuffers();
            audioOutputBuffer = audioEncoder.getOutputBuffers();
        }
        // writeAudio, writeVideo and endOfAudio accept calls only while this is true.
        started = true;
        return true;
    }

    /**
     * Encoder 를 중지한다.
     *
     * @return true
     */
    @Override
    public boolean stop() {
        // With no encoders left, for example on a second stop, only the muxer is released and
        // false is returned.
        if (videoEncoder == null && audioEncoder == null) {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        // Forcing the flag true releases any thread spinning in waitMuxerStarted before the codecs
        // are torn down.
        if (!muxerStarted) {
            muxerStarted = true;
        }
        // Clearing started makes writeAudio and writeVideo reject samples from here on.
        started = false;

        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoEncoder != null) {
            videoEncoder.stop();
            try {
                videoEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when it was already null, so a later stop takes the no-encoder branch.
        videoEncoder = null;
        if (inputSurface != null) {
            inputSurface.release();
        }

        if (audioEncoder != null) {
            audioEncoder.stop();
            try {
                audioEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioEncoder = null;
        }

        // Release all buffers
        videoInputBuffer = null;
        videoOutputBuffer = null;
        audioInputBuffer = null;
        audioOutputBuffer = null;

        // The muxer is stopped and then released, with failures only logged, and the field is
        // cleared so no later call reuses it.
        if (muxer != null) {
            try {
                muxer.stop();
                muxer.release(); // to prevent memory leak
            } catch (Exception e) {
                e.printStackTrace();
            }
            muxer = null;
        }
        return true;
    }

    /**
     * { write Audio }
     *
     * @param buffer
     * @param len
     * @param PTS
     * @return true
     * @description write audio samples to the muxer/encoder
     */
    @Override
    public boolean writeAudio(byte[] buffer, int len, long PTS) {
        if (!started) {
            return false;
        }
        if (audioEncoder == null) {
            return false;
        }

        SmartLog.i(TAG, "Write Audio Sample : " + PTS);
        // Clamps the timestamp so audio input never goes backwards: with lastAudioPTS 2000 and PTS
        // 1500, 2000 is used. Because lastAudioPTS starts at 0, a negative first PTS becomes 0.
        long pts = PTS >= lastAudioPTS ? PTS : lastAudioPTS;
        writeData(buffer, len, pts, true);
        lastAudioPTS = pts;
        return true;
    }

    /**
     * { write Video }
     *
     * @param buffer
     * @param len
     * @param PTS
     * @return true
     * @description write video samples to the muxer/encoder
     */
    @Override
    public boolean writeVideo(byte[] buffer, int len, long PTS) {
        if (!started) {
            return false;
        }
        SmartLog.i(TAG, "Write Video Sample : " + PTS);

        // Byte-array input is queued and drained. With surface input the frames reach the codec
        // through the surface, so buffer and len are ignored and only output is drained.
        if (inputSurface == null) {
            writeData(buffer, len, PTS, false);
        } else {
            drainSamples(false);
        }
        // flush uses this as the timestamp of the video end-of-stream buffer.
        lastVideoPTS = PTS;
        return true;
    }

    /**
     * @param tmpDir
     * @description set temporary file directory, currently not used for Android
     */
    @Override
    public void setTmpDir(String tmpDir) {
    }

    /**
     * @return error message
     * @description currently always returns null
     */
    @Override
    public String getLastErrorMessage() {
        return null;
    }

    /**
     * @param realTime
     * @description set whether current mux is real time or not, realtime waits on video output dequeue
     */
    @Override
    public void setRealTimeEncoding(boolean realTime) {
        // Affects only video: drainSamples then waits 10000 µs per output dequeue instead of 0.
        realTimeEncoding = realTime;
    }

    @Override
    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public void setRotation(int angle) {
        // Stored only; start passes it to muxer.init, so it must be set before start.
        rotation = angle;

    }

    /**
     * For encoding with SURFACE input.
     * Create surface from the video encoder
     */
    private Surface createInputSurfaceFromEncoder(MediaCodec videoEncoder) {
        // Valid only between configure and start of the given codec.
        return videoEncoder.createInputSurface();

    }

    /**
     * Create audio encoder, preferring a hardware codec that supports the format
     */
    private boolean createAudioEncoderAdv() throws InvalidParameterException, EncoderInitiateException {
        if (audioEncoder != null) {
            return false;
        }
        // Candidates are split by name: codecs whose names contain the platform software markers
        // go to gavail, all others to avail.
        List<String> avail = new ArrayList<String>();
        List<String> gavail = new ArrayList<String>();
        // The format checked against each codec is the same AAC-LC format at the stored rate,
        // channel count and bitrate that is later used for configure.
        MediaFormat currFormat = MediaFormat.createAudioFormat(audioMimeType, audioSampleRate, audioChannelCount);
        currFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        currFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);

        MediaCodecInfo[] encInfo = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo i : encInfo) {
            MediaCodecInfo.CodecCapabilities cap;
            try {
                // Codecs that do not handle this MIME type throw here and are skipped.
                cap = i.getCapabilitiesForType(audioMimeType);
            } catch (Exception e) {
                continue;
            }
            if (cap.isFormatSupported(currFormat)) {
                String str = i.getName();
                if (str.contains("google") || str.contains("android"))
                    gavail.add(str);
                else
                    avail.add(str);
            }
        }
        try {
            // The first non-marker codec is chosen when preferHwCodec is set and one exists;
            // otherwise the first marker codec. If gavail is empty, get(0) throws, and the catch
            // turns that into EncoderInitiateException.
            if (preferHwCodec && !avail.isEmpty())
                audioEncoder = MediaCodec.createByCodecName(avail.get(0));
            else
                audioEncoder = MediaCodec.createByCodecName(gavail.get(0));
        } catch (Exception e) {
            throw new EncoderInitiateException("audio - " + e.getMessage());
        }
        try {
            audioEncoder.configure(currFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            audioEncoder.release();
            audioEncoder = null;
            throw new InvalidParameterException(e.getMessage() + "\n" +
                    String.format("Invalid parameter for audio codec - samplerate(%d), channel(%d), bitrate(%d)", audioSampleRate, audioChannelCount, audioBitRate));
        }
        audioComplete = false;
        return true;
    }

    private boolean createAudioEncoderLegacy() throws InvalidParameterException, EncoderInitiateException {
        if (audioEncoder != null) {
            return false;
        }
        try {
            // A codec is created by MIME type and released at once; a failure here is only logged
            // and does not stop creation.
            MediaCodec.createEncoderByType(audioMimeType).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The encoder is always the named software AAC codec; a creation failure becomes
            // EncoderInitiateException.
            audioEncoder = MediaCodec.createByCodecName("OMX.google.aac.encoder");
        } catch (Exception e) {
            throw new EncoderInitiateException("audio - " + e.getMessage());
        }
        MediaFormat currFormat = MediaFormat.createAudioFormat(audioMimeType, audioSampleRate, audioChannelCount);
        // AAC-LC profile and the stored bitrate; configure failures release the codec and report
        // the values.
        currFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        currFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);

        try {
            audioEncoder.configure(currFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            audioEncoder.release();
            audioEncoder = null;
            throw new InvalidParameterException(e.getMessage() + "\n" +
                    String.format("Invalid parameter for audio codec - samplerate(%d), channel(%d), bitrate(%d)", audioSampleRate, audioChannelCount, audioBitRate));
        }
        audioComplete = false;
        return true;
    }

    /**
     * Builds and registers a track from a codec-config buffer when no output-format event
     * registered it first. For video, the config bytes are split at 00 00 00 01 start codes into
     * csd-0 and csd-1.
     */
    private void addTrack(ByteBuffer dataBuffer, MediaCodec.BufferInfo bufferInfo, boolean isAudioSample) throws Exception {
        int track;

        // Returns at once when the track already has an index, so a track is registered at most
        // once.
        if ((isAudioSample && audioTrackIndex != -1) || (!isAudioSample && videoTrackIndex != -1))
            return;
        MediaFormat format;

        if (!isAudioSample) {
            byte[] byteArray = new byte[bufferInfo.size];
            // Copies the config bytes; this advances the position of dataBuffer.
            dataBuffer.get(byteArray);
            ByteBuffer csd0 = null, csd1 = null;
            int cnt = 0;
            // count the 00 00 00 01 start codes in the codec config data
            for (int i = bufferInfo.size - 1; i >= 0; i--)
                if (byteArray[i] == 1 && byteArray[i - 1] == 0 && byteArray[i - 2] == 0 && byteArray[i - 3] == 0) cnt++;
            // Two start codes: the split is at the last one. For 20 bytes with start codes at 0
            // and 12, the scan finds byte 1 at i=15 and cuts at 12, so csd-0 is bytes 0–11 and
            // csd-1 is bytes 12–19.
            if (cnt == 2) {
                for (int i = bufferInfo.size - 1; i > 3; i--)
                    if (byteArray[i] == 1 && byteArray[i - 1] == 0 && byteArray[i - 2] == 0 && byteArray[i - 3] == 0) {
                        csd0 = ByteBuffer.allocate(i - 3);
                        csd1 = ByteBuffer.allocate(bufferInfo.size - (i - 3));
                        csd0.put(byteArray, 0, i - 3).position(0);
                        csd1.put(byteArray, i - 3, bufferInfo.size - (i - 3)).position(0);
                        break;
                    }
            } else if (cnt == 3) {
                int i, endCutoff = 0, csdStart;
                for (i = bufferInfo.size - 1, csdStart = 1; i > 3; i--)
                    if (byteArray[i] == 1 && byteArray[i - 1] == 0 && byteArray[i - 2] == 0 && byteArray[i - 3] == 0) {
                        if (csdStart == 1) {
                            csdStart = 0;
                            endCutoff = i - 3;
                            continue;
                        }
                        int startCutoff = i - 3;
                        csd0 = ByteBuffer.allocate(startCutoff);
                        csd1 = ByteBuffer.allocate(endCutoff - startCutoff);
                        csd0.put(byteArray, 0, startCutoff).position(0);
                        csd1.put(byteArray, startCutoff, endCutoff - startCutoff).position(0);
                        break;
                    }
            }
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            // With any other start-code count, both buffers stay null and the format carries no
            // csd keys.
            if (csd0 != null && csd1 != null) {
                format.setByteBuffer("csd-0", csd0);
                format.setByteBuffer("csd-1", csd1);
            }
        } else {
            format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, audioSampleRate, audioChannelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);
        }

        if (!isAudioSample) {
            track = muxer.addTrack(format);
            videoTrackIndex = track;
            // Video sets the started flag when audio is complete or already registered; audio sets
            // it only once video is registered.
            if (audioComplete || audioTrackIndex != -1)
                muxerStarted = true;
        } else {
            track = muxer.addTrack(format);
            audioTrackIndex = track;
            if (videoTrackIndex != -1)
                muxerStarted = true;
        }
    }

    private void closeInputStream(MediaCodec encoder) {
        try {
            // Used only for surface input, where no input buffer can carry the end-of-stream flag.
            encoder.signalEndOfInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 인코더 출력 데이터 packets 를 꺼내 muxer 에 기록한다.
     * </p>
     *
     * @param audio 오디오 여부
     */
    private void drainSamples(boolean audio) {
        // A timeout of 0 makes each dequeue a non-blocking poll; real-time video waits 10000 µs,
        // which is 10 ms.
        int timeout = 0;
        if (!audio && realTimeEncoding) {
            timeout = 10000;
        }
        // If this stream's track is registered but the other is not, block until the muxer starts,
        // so no packet reaches the muxer before both tracks are added.
        if (audio) {
            if (audioTrackIndex != -1 && !muxerStarted) {
                waitMuxerStarted();
            }
        } else if (videoTrackIndex != -1 && !muxerStarted) {
            waitMuxerStarted();
        }
        if (stopAll)
            return;
        int track;
        ByteBuffer[] output;
        MediaCodec encoder;
        if (!audio) {
            output = videoOutputBuffer;
            encoder = videoEncoder;
            track = videoTrackIndex;
        } else {
            output = audioOutputBuffer;
            encoder = audioEncoder;
            track = audioTrackIndex;
        }
        MediaFormat format;

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // Results other than a buffer index or a format change (for example, no output ready) skip
        // the loop below, and nothing is written.
        int index = encoder.dequeueOutputBuffer(bufferInfo, timeout);

        // Registers the track from the codec's real output format and fills in missing frame rate,
        // AAC profile or bitrate. Video starts the muxer if audio is complete or registered; audio
        // starts it only when video is registered.
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // should happen before receiving buffers, and should only happen once
            format = encoder.getOutputFormat();
            if (!audio) {
                if (!format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                }
                track = muxer.addTrack(format);
                videoTrackIndex = track;
                if (audioComplete || audioTrackIndex != -1) {
                    muxer.start();
                    muxerStarted = true;
                }
            } else {
                if (!format.containsKey(MediaFormat.KEY_AAC_PROFILE))
                    format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                if (!format.containsKey(MediaFormat.KEY_BIT_RATE))
                    format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate);
                track = muxer.addTrack(format);
                audioTrackIndex = track;
                if (videoTrackIndex != -1) {
                    muxer.start();
                    muxerStarted = true;
                }
            }
        }
        // Drains every packet that is ready; the loop ends at the first dequeue that returns no
        // buffer.
        while (index >= 0) {
            ByteBuffer buffer = output[index];
            // Restricts the buffer to the valid bytes reported in bufferInfo before the muxer
            // reads it.
            buffer.position(bufferInfo.offset);
            buffer.limit(bufferInfo.offset + bufferInfo.size);
            // Config packets register the track through addTrack if needed and then wait for the
            // muxer to start. They are written as samples only when the muxer asks for config
            // data.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                try {
                    if (!audio) {
                        if (videoTrackIndex == -1) {
                            addTrack(buffer, bufferInfo, false);
                            track = videoTrackIndex;
                            if (!muxerStarted) {
                                waitMuxerStarted();
                                if (stopAll)
                                    return;
                            }
                        }
                        if (muxer.isNeedConfigData()) {
                            muxer.writeSampleData(videoTrackIndex, buffer, bufferInfo);
                        }
                    } else {
                        if (audioTrackIndex == -1) {
                            addTrack(buffer, bufferInfo, true);
                            track = audioTrackIndex;
                            if (!muxerStarted) {
                                waitMuxerStarted();
                                if (stopAll)
                                    return;
                            }
                        }
                        if (muxer.isNeedConfigData()) {
                            muxer.writeSampleData(audioTrackIndex, buffer, bufferInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (audio) {
                    SmartLog.i(TAG, "Write Audio Data to Muxer");
                    // Raises a backward audio timestamp to the previous one; for example, 4000
                    // after 5000 is written as 5000.
                    if (bufferInfo.presentationTimeUs < lastEncodedAudioPTS)
                        bufferInfo.presentationTimeUs = lastEncodedAudioPTS;
                } else {
                    SmartLog.i(TAG, "Write Video Data to Muxer");
                }
                try {
                    muxer.writeSampleData(track, buffer, bufferInfo);
                    if (track == audioTrackIndex) {
                        SmartLog.i(TAG, "Audio Muxer PTS : " + bufferInfo.presentationTimeUs);
                    } else {
                        SmartLog.i(TAG, "Video Muxer PTS : " + bufferInfo.presentationTimeUs);
                    }
                    SmartLog.i(TAG, "Data to Muxer : " + (audio ? "audio" : "video"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Updated after the write attempt, even if writeSampleData threw.
                if (audio)
                    lastEncodedAudioPTS = bufferInfo.presentationTimeUs;
            }
            try {
                // Each dequeued output buffer is handed back to the codec, whether or not its
                // write succeeded, so the codec can reuse it.
                encoder.releaseOutputBuffer(index, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            index = encoder.dequeueOutputBuffer(bufferInfo, timeout);
        }
    }

    /**
     * @param data
     * @param len
     * @param PTS
     * @param audio
     * @description write given sample data the encoder
     */
    private void enqueueBuffer(byte[] data, int len, long PTS, boolean audio) {
        // Copies the sample into as many codec input buffers as it needs, all with the same PTS.
        // For example, 10000 bytes with 4096-byte buffers are queued as 4096, 4096 and 1808.
        ByteBuffer[] input;
        MediaCodec encoder;
        if (!audio) {
            input = videoInputBuffer;
            encoder = videoEncoder;
        } else {
            input = audioInputBuffer;
            encoder = audioEncoder;
        }

        long currTime = System.currentTimeMillis();
        int index;
        int currLen = len;
        int offset = 0;
        while (currLen > 0) {
            // Polls without waiting; the loop continues until every byte has been queued.
            index = encoder.dequeueInputBuffer(0);
            if (index >= 0) {
                ByteBuffer buffer = input[index];
                buffer.clear();
                if (buffer.capacity() < currLen) {
                    buffer.put(data, offset, buffer.capacity());
                    offset += buffer.capacity();
                    currLen -= buffer.capacity();
                    // len is reused as the size of the chunk being queued.
                    len = buffer.capacity();
                } else {
                    buffer.put(data, offset, currLen);
                    len = currLen;
                    currLen = 0;
                }
                encoder.queueInputBuffer(index, 0, len, PTS, 0);
            } else if (System.currentTimeMillis() - currTime > 20) {
                SmartLog.i(TAG, "Input buffer is not available. Drain previous samples.");
                drainSamples(audio);
                currTime = System.currentTimeMillis();
            }
        }
    }

    private void flush(boolean audio) {
        // send EOF signal to the corresponding codec and wait for it to finish encoding
        ByteBuffer[] output;
        MediaCodec encoder;
        int index;
        long PTS;
        int track;

        if (!audio) {
            output = videoOutputBuffer;
            encoder = videoEncoder;
            track = videoTrackIndex;
            PTS = lastVideoPTS;
        } else {
            output = audioOutputBuffer;
            encoder = audioEncoder;
            track = audioTrackIndex;
            PTS = lastAudioPTS;
        }
        // Byte-array input (audio, or video without a surface) ends with an empty buffer carrying
        // the end-of-stream flag and the last input timestamp. Surface video ends with
        // signalEndOfInputStream instead.
        if (audio || inputSurface == null) {
            index = encoder.dequeueInputBuffer(0);
            long eosWaitStartMs = System.currentTimeMillis();
            // Waits up to FLUSH_MAX_WAIT_MS for a free input buffer, draining output between 1 s
            // dequeue attempts so the codec can free one.
            while (index < 0 && !stopAll && System.currentTimeMillis() - eosWaitStartMs <= FLUSH_MAX_WAIT_MS) {
                drainSamples(audio);
                index = encoder.dequeueInputBuffer(FLUSH_DEQUEUE_TIMEOUT_US);
            }
            try {
                encoder.queueInputBuffer(index, 0, 0, PTS, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (inputSurface != null) {
            closeInputStream(encoder);
        }

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        long flushStartMs = System.currentTimeMillis();
        // Writes the remaining output until the end-of-stream flag appears, until 10 s pass with
        // no buffer, or until cancel sets stopAll.
        index = encoder.dequeueOutputBuffer(bufferInfo, FLUSH_DEQUEUE_TIMEOUT_US);
        while (true) {
            if (index >= 0) {
                ByteBuffer buffer = output[index];
                buffer.position(bufferInfo.offset);
                buffer.limit(bufferInfo.offset + bufferInfo.size);
                if (audio) {
                    if (bufferInfo.presentationTimeUs < lastEncodedAudioPTS)
                        bufferInfo.presentationTimeUs = lastEncodedAudioPTS;
                }
                // Empty buffers, such as a bare end-of-stream buffer, and codec-config buffers are
                // not written here.
                if (bufferInfo.size > 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    try {
                        muxer.writeSampleData(track, buffer, bufferInfo);
                        if (track == audioTrackIndex) {
                            SmartLog.i(TAG, "Audio Muxer PTS2 : " + bufferInfo.presentationTimeUs + ", " + bufferInfo.size);
                        } else {
                            SmartLog.i(TAG, "Video Muxer PTS2 : " + bufferInfo.presentationTimeUs + ", " + bufferInfo.size);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (audio)
                    lastEncodedAudioPTS = bufferInfo.presentationTimeUs;
                try {
                    encoder.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    // we have reached the end-of-stream
                    return;
                }
            } else {
                if (System.currentTimeMillis() - flushStartMs > FLUSH_MAX_WAIT_MS) {
                    SmartLog.logE(TAG, "flush(audio=" + audio + ") gave up waiting for EOS after " + (System.currentTimeMillis() - flushStartMs) + "ms");
                    return;
                }
                if (stopAll)
                    return;
            }
            index = encoder.dequeueOutputBuffer(bufferInfo, FLUSH_DEQUEUE_TIMEOUT_US);
        }
    }

    private int getProperBitrateMode(MediaCodec codec, BitrateMode bitrateMode) {
        // The requested enum is mapped to the MediaCodecInfo constant, with VBR as the default.
        // The supported modes and the complexity range are only logged.
        int mode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
        switch (bitrateMode) {
            case BITRATE_MODE_CQ:
                mode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ;
                break;
            case BITRATE_MODE_VBR:
                mode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
                break;
            case BITRATE_MODE_CBR:
                mode = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
                break;
        }

        MediaCodecInfo codecInfo = codec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities videoCaps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.EncoderCapabilities encoderCaps = videoCaps.getEncoderCapabilities();
        if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR)) {
            SmartLog.i(TAG, "Encoder supports CBR mode");
        }
        if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ)) {
            SmartLog.i(TAG, "Encoder supports CQ mode");
        }
        if (encoderCaps.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)) {
            SmartLog.i(TAG, "Encoder supports VBR mode");
        }
        Range<Integer> complexityRange = encoderCaps.getComplexityRange();
        if (complexityRange != null) {
            SmartLog.i(TAG, String.format("Complexity Range : %d - %d", complexityRange.getLower(), complexityRange.getUpper()));
        }
        // Returns the requested mode only when the codec supports it; -1 tells the caller to leave
        // the key out.
        if (encoderCaps.isBitrateModeSupported(mode))
            return mode;
        return -1;
    }

    private int getProperComplexityLevel(MediaCodec codec, ComplexityLevel complexityLevel) {
        // The default level returns -1, so no complexity key is set.
        if (complexityLevel == ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT)
            return -1;
        MediaCodecInfo codecInfo = codec.getCodecInfo();
        MediaCodecInfo.CodecCapabilities videoCaps = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.EncoderCapabilities encoderCaps = videoCaps.getEncoderCapabilities();
        Range<Integer> complexityRange = encoderCaps.getComplexityRange();
        if (complexityRange != null) {
            SmartLog.i(TAG, String.format("Complexity Range : %d - %d", complexityRange.getLower(), complexityRange.getUpper()));
            int lower = complexityRange.getLower();
            int upper = complexityRange.getUpper();
            // The range is used only when both ends are positive and distinct. For range 1–9, LOW
            // gives 1, MID gives (1+9)/2 = 5 and HIGH gives 9; a range starting at 0 gives -1.
            if (lower > 0 && upper > 0 && lower < upper) {
                switch (complexityLevel) {
                    case COMPLEXITY_LEVEL_LOW:
                        return lower;
                    case COMPLEXITY_LEVEL_MID:
                        return (lower + upper) / 2;
                    case COMPLEXITY_LEVEL_HIGH:
                        return upper;
                }
            }
        }
        return -1;
    }

    /**
     * Called once both streams are complete; stop finishes and releases the muxer.
     */
    private boolean muxingMedia() {
        stop();
        return true;
    }

    /**
     * Polls every 1 ms until muxerStarted or stopAll is set. An interrupted sleep skips the
     * stopAll check for that pass.
     */
    private void waitMuxerStarted() {
        while (!muxerStarted) {
            try {
                Thread.sleep(1);
            } catch (Exception e) {
                continue;
            }
            if (stopAll) {
                break;
            }
        }
    }

    /**
     * <p>
     * 새로운 samples 를 인코더에 기록하고 인코딩된 데이터 packets 를 출력에 꺼낸다.
     * </p>
     *
     * @param data  byte 단위의 sample data
     * @param len   sample byte 의 유효 길이
     * @param PTS   presentation timestamp microseconds 단위
     * @param audio 오디오 여부
     */
    private void writeData(byte[] data, int len, long PTS, boolean audio) {
        // Queues the sample first, then drains, so each write also moves any ready encoded packets
        // to the muxer.
        enqueueBuffer(data, len, PTS, audio);
        drainSamples(audio);
    }
}
