/*
 * Joins a list of video clips into one encoded output file, with sound taken either from those
 * clips or from separate background clips. startEncoding sets up one shared IEncoder and starts
 * VideoEncoderThread, which decodes each clip onto an OutputSurface, crops and filters it, and
 * draws it into the encoder's InputSurface. That thread starts AudioEncoderThread once the first
 * video format or frame arrives. Both threads place clips end to end by adding the last timestamp
 * of each finished clip plus a 10 ms gap to lastClipPTS. Both report on the main thread, where
 * checkComplete releases the encoder only after video and audio are both done; stopEncoding flags
 * both threads, tears down the encoder and deletes an incomplete output file.
 */
package com.kakao.talk.video;

import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kakao.talk.video.internal.base.VideoMakerBase;
import com.kakao.talk.video.internal.codec.decoder.IDecoder;
import com.kakao.talk.video.internal.codec.encoder.IEncoder;
import com.kakao.talk.video.internal.codec.util.CodecBuilder;
import com.kakao.talk.video.internal.resample.AudioMixer;
import com.kakao.talk.video.internal.resample.Resampler;
import com.kakao.talk.video.internal.surface.InputSurface;
import com.kakao.talk.video.internal.surface.OutputSurface;
import com.kakao.talk.video.internal.util.DebugUtils;
import com.kakao.talk.video.internal.util.MemoryPool;
import com.kakao.talk.video.internal.util.SmartLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * VideoMaker merges video clips and audio clips.
 */
public class VideoMaker extends VideoMakerBase {
    private static final String TAG = "VideoMaker";
    /**
     * Zero-capacity direct buffer that resampleBuffer starts as, so the first packed 3-byte audio
     * buffer always fails the capacity check and allocates a real one.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
    /**
     * Scratch buffer used only by the audio thread's 3-byte to 2-byte sample conversion; it is
     * replaced only when too small, otherwise cleared and reused.
     */
    private ByteBuffer resampleBuffer = EMPTY_BUFFER;


    /**
     * Decodes the video clips one after another, renders each frame through OutputSurface (crop,
     * rotation, filter) into the encoder's input surface, and appends outro frames at the end. It
     * also owns the start of the audio thread, so audio work begins only after the first video
     * format or frame is seen.
     */
    private class VideoEncoderThread extends EncoderThread {
        /**
         * Clip size as reported by the decoder and rotation from MediaInfo; rotation is set in
         * nextClip before setMediaFormat reads it.
         */
        private int clipWidth;
        private int clipHeight;
        private int clipRotation;

        /**
         * Source-pixel crop region of the current clip, recomputed in setMediaFormat for each clip
         * or format change.
         */
        private int clipCropWidth;
        private int clipCropHeight;
        private int clipCropX;
        private int clipCropY;

        /**
         * inputSurface wraps the encoder's input surface and is drawn into; outputSurface receives
         * the decoder output. Both are created in run and released at its end.
         */
        private InputSurface inputSurface;
        private OutputSurface outputSurface;

        /**
         * Guards initAudioEncoderThread so the audio thread is created once, on whichever comes
         * first: a format-change read or the first kept frame.
         */
        private boolean audioEncoderInitialized = false;

        public VideoEncoderThread(List<String> clips, long totalDuration) {
            super(clips, totalDuration);
        }

        /**
         * setMediaFormat
         */
        private void setMediaFormat() {
            // Reads the decoder format and derives the crop. With no crop rect, it cuts the
            // largest centered region that has the output's aspect ratio, swapping the ratio for
            // 90/270 rotation. With a crop rect, that rect is used and clamped to the clip. The
            // result is passed to outputSurface, then logged.
            IDecoder.DecoderMediaFormat mediaFormat;
            mediaFormat = decoder.getMediaFormat();

            clipWidth = mediaFormat.width;
            int tempClipHeight = mediaFormat.height;
            clipHeight = mediaFormat.height;


            // A decoded height of 1088 is treated as 1080 for the aspect and centering math only;
            // clipHeight keeps 1088, so the crop source rect still spans the full decoded height.
            if (clipHeight == 1088) {
                tempClipHeight = 1080;
            }

            // Auto crop example, rotation 0, clip 1920x1080, output 720x720: 1920/1080 = 1.78 is
            // at least 720/720 = 1, so crop width = 1080 * 1 = 1080 and crop height = 1080; X =
            // (1920 - 1080) / 2 = 420, Y = 0.
            if (getCropRect() == null) {
                int targetWidth = getWidth();
                int targetHeight = getHeight();

                // For a 90/270 clip the output's width matches the clip's height. Example: clip
                // 1920x1080, output 720x1280: 1080/1920 = 0.5625 is at least 0.5625, so crop is
                // 1920 x (int)(1920 * 0.5625) = 1920x1080.
                if (clipRotation == 90 || clipRotation == 270) {
                    if ((float) tempClipHeight / clipWidth >= (float) targetWidth / targetHeight) {
                        clipCropWidth = clipWidth;
                        clipCropHeight = (int) (clipWidth * ((float) targetWidth / targetHeight));
                    } else {
                        clipCropWidth = (int) (tempClipHeight * ((float) targetHeight / targetWidth));
                        clipCropHeight = tempClipHeight;
                    }
                } else {
                    if ((float) clipWidth / tempClipHeight >= (float) targetWidth / targetHeight) {
                        clipCropWidth = (int) (tempClipHeight * ((float) targetWidth / targetHeight));
                        clipCropHeight = tempClipHeight;
                    } else {
                        clipCropWidth = clipWidth;
                        clipCropHeight = (int) (clipWidth * ((float) targetHeight / targetWidth));
                    }
                }

                // Centers the crop; the height offset uses the 1080-adjusted height, not
                // clipHeight.
                clipCropX = (clipWidth - clipCropWidth) / 2;
                clipCropY = (tempClipHeight - clipCropHeight) / 2;
            } else {
                // Crop rect edges are treated as inclusive, so left 0 and right 719 give width
                // 720. Only width and height are clamped to the clip; the offsets are used as
                // given.
                Rect crop = getCropRect();
                clipCropX = crop.left;
                clipCropY = crop.top;
                clipCropWidth = crop.right - crop.left + 1;
                clipCropHeight = crop.bottom - crop.top + 1;

                if (clipCropWidth > clipWidth) {
                    clipCropWidth = clipWidth;
                }

                if (clipCropHeight > clipHeight) {
                    clipCropHeight = clipHeight;
                }
            }

            // The crop is handed to the surface before the even rounding below, so rendering uses
            // the unrounded values and only the logged and stored fields are rounded (for example
            // 1081 becomes 1080).
            if (outputSurface != null) {
                outputSurface.crop(clipRotation, new RectF(0, 0, clipWidth, clipHeight),
                        new RectF(clipCropX, clipCropY, clipCropX + clipCropWidth, clipCropY + clipCropHeight));
            }

            // round down to even values
            clipCropX &= 0xfffffffe;
            clipCropY &= 0xfffffffe;
            clipCropWidth &= 0xfffffffe;
            clipCropHeight &= 0xfffffffe;

            SmartLog.i(TAG, String.format("Video Clip Info - size(%dx%d), crop_position(%d, %d), crop_size(%dx%d)", clipWidth, clipHeight, clipCropX, clipCropY, clipCropWidth, clipCropHeight));
        }

        /**
         * Without separate audio clips, the audio thread re-decodes the video clips for their own
         * sound. Otherwise it runs the audio clips in bgm mode, which loops them. In both cases it
         * is sized to the total video duration, so audio length tracks video length.
         */
        private boolean initAudioEncoderThread() {
            if (getAudioClips().size() == 0) {
                audioThread = new AudioEncoderThread(getVideoClips(), getVideoTotalDuration());
            } else {
                audioThread = new AudioEncoderThread(getAudioClips(), getVideoTotalDuration());
                audioThread.setBgmMode(true);
            }

            audioThread.start();
            audioEncoderInitialized = true;
            return true;
        }

        /**
         * start next video clip.
         *
         * @return NEXT_CLIP_* result
         */
        private int nextClip() {
            // The index advances and the old decoder is released before any check, so each call
            // consumes one clip even on failure; callers retry by calling again, which moves to
            // the following clip.
            currentClipIndex++;
            releaseDecoder();

            if (currentClipIndex > clips.size() - 1) {
                return NEXT_CLIP_END;
            }

            if (clips.size() == 0) {
                return NEXT_CLIP_END;
            }

            // Per-clip state reset: trimStart2 = -1 makes the first kept frame of this clip its
            // time origin.
            forceToNext = false;
            trimStart2 = -1;

            decoder = CodecBuilder.createDecoder();
            // The decoder renders onto outputSurface's Surface, so outputSurface must exist before
            // the first nextClip call; run creates it first.
            int result = decoder.init(clips.get(currentClipIndex), 1, swDec, outputSurface.getSurface());

            SmartLog.i(TAG, "Current Clip : " + clips.get(currentClipIndex));
            // A clip that cannot be opened as video is skipped by the caller's retry loop; at
            // start-up in run it is reported as error 1001.
            if (result != 0) {
                releaseDecoder();
                return NEXT_CLIP_VIDEO_TRACK_NOT_EXIST;
            }

            // Rotation comes from the file metadata, not the decoder format, and setMediaFormat
            // relies on it.
            MediaInfo mediaInfo = MediaInfoRetriever.getVideoBasicInfo(clips.get(currentClipIndex));
            clipDuration = mediaInfo.durationUS;
            clipRotation = mediaInfo.rotation;

            decoderBufferInfo = new IDecoder.DecoderBufferInfo();
            // setMediaFormat = false forces the crop to be recomputed for the new clip at its
            // first frame.
            currentClipPTS = 0;
            setMediaFormat = false;

            // Inserts a 10 ms gap between clips. Example: the first clip's last frame is at
            // 5,000,000 us, so lastClipPTS becomes 5,000,000 and then 5,010,000 before the second
            // clip starts. For the first clip lastClipPTS is 0, so no gap is added.
            if (lastClipPTS != 0) {
                lastClipPTS += 10 * 1000; // next clip's start time
            }

            return NEXT_CLIP_SUCCESS;

        }

        /**
         * send decoding progress.
         */
        private void sendProgress(long pts) {
            // Progress is a percentage of totalDuration, posted only when the integer value
            // changes. Example: pts 5,000,000 of 20,000,000 gives 25.
            int currentProgress = (int) (((float) pts / totalDuration) * 100.0f);
            if (progress != currentProgress) {
                progress = currentProgress;
                handler.post(() -> onVideoProgress(progress));
            }
        }

        private void sendStart() {
            // Listener callbacks are posted through handler so they run on the main looper, not on
            // this thread.
            handler.post(() -> onVideoStart());
        }

        private void encodingOutro() {
            // Renders the outro generator in real time: elapsed wall-clock microseconds serve as
            // both its draw time and its offset after the last clip, until its duration has
            // elapsed.
            if (getOutroGenerator() != null) {
                outputSurface.setFrameGenerator(getOutroGenerator());
                long start = System.nanoTime() / 1000;
                long duration = getOutroGenerator().getDuration();

                long currentTime = 0;

                while (currentTime < duration) {
                    currentTime = System.nanoTime() / 1000 - start;
                    currentClipPTS = currentTime;
                    // The extra 10 us keeps the first outro frame after the last clip frame even
                    // when elapsed time is still 0.
                    long pts = lastClipPTS + currentClipPTS + 10;

                    // isFirst = true skips awaitNewImage, since outro frames come from the
                    // generator and not from a decoded image.
                    encoding(pts, currentTime, true); // encoding image

                    sendProgress(pts);
                    try {
                        // Pacing sleep; the frame rate of the outro depends on how long each loop
                        // pass takes plus this 10 ms.
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            // Fails before any surface or audio thread exists; sendError also stops the whole
            // maker.
            if (clips.size() == 0) {
                sendError(1005, "VideoEncoder has no clips.");
                return;
            }

            sendStart();

            // The encoder's surface is made current here, on the thread that later draws and
            // swaps, and before OutputSurface is built.
            inputSurface = new InputSurface(encoder.getInputSurface());
            inputSurface.makeCurrent();

            // The output surface renders at the requested output size using internalRotation, and
            // applies the engine and filter chosen on the maker.
            outputSurface = new OutputSurface(getWidth(), getHeight(), internalRotation, false, true);
            outputSurface.setFilterEngine(getFilterEngine());
            outputSurface.setFilter(getVideoFilterID(), getVideoFilterExtras());

            encodingStartTime = System.currentTimeMillis();

            trimStart = getTrimStartTimeUS();
            trimEnd = getTrimEndTimeUS();

            // Trim is honoured only when both ends are set; the output length becomes the trimmed
            // span divided by speed. Example: 2 s to 8 s at speed 2 gives 3,000,000 us. If either
            // end is -1, both are cleared.
            if (trimEnd != -1 && trimStart != -1) {
                totalDuration = (long) ((trimEnd - trimStart) / getSpeed());
            } else {
                trimStart = -1;
                trimEnd = -1;
            }

            // A failure on the first clip is fatal; later clip failures are only skipped.
            int nextClipResult = nextClip();
            if (nextClipResult == NEXT_CLIP_SUCCESS) {
                // start successfully.
            } else {
                sendError(1001, "");
                exit = true;
            }


            // eof is -1 when the decoder has no more data or is null; -2 signals a format change;
            // any other value means a frame is in decoderBufferInfo.
            while (!exit) {
                int eof = -1;
                if (decoder != null) {
                    try {
                        DebugUtils.timeFootprint(TAG, "Before Read Video");
                        // The first read of a trimmed clip seeks to trimStart. The seeking read is
                        // issued twice, and only the second result is used as eof.
                        if (!readFirst && trimStart > 0) {
                            decoder.read(decoderBufferInfo, trimStart, 0);
                            eof = decoder.read(decoderBufferInfo, trimStart, 0);
                            readFirst = true;
                        } else {
                            eof = decoder.read(decoderBufferInfo, -1, 2);
                        }
                        DebugUtils.timeFootprint(TAG, "After Read Video");

                    } catch (Exception e) {
                        sendError(1001, e.getMessage());
                        eof = -1;
                    }

                    if (eof == -1) {
                        // no more buffer.
                    } else if (eof == -2) {
                        // recalculate draw ranges.
                        setMediaFormat();
                        setMediaFormat = true;


                        // A format change can be the first event of a clip, so the audio thread
                        // may be started here instead of at a frame.
                        if (!audioEncoderInitialized) {
                            if (!initAudioEncoderThread()) {
                                break;
                            }
                        }
                    } else {
                        // Frames before the trim start are dropped; continue skips the
                        // clip-advance check for that pass.
                        if (trimStart != -1 && decoderBufferInfo.presentationTimeUS < trimStart) {
                            continue;
                        } else if (trimStart != -1) {
                            // The first kept frame defines trimStart2, in speed-scaled time, so
                            // that frame lands exactly at lastClipPTS. Clearing trimStart
                            // afterwards makes this happen once.
                            trimStart2 = (long) (decoderBufferInfo.presentationTimeUS / getSpeed());
                        } else if (trimStart2 == -1) { // caution for fadeout
                            trimStart2 = (long) (decoderBufferInfo.presentationTimeUS / getSpeed());
                        }
                        trimStart = -1;

                        // The returned buffer is not used; the frame reaches the encoder through
                        // the surface.
                        decoder.getOutputBuffer();
                        // Output time: clip offset plus scaled frame time minus the scaled origin.
                        // Example: speed 2, first kept frame at 1,000,000 gives trimStart2
                        // 500,000; a frame at 3,000,000 then maps to lastClipPTS + 1,500,000 -
                        // 500,000 = lastClipPTS + 1,000,000.
                        long pts = lastClipPTS + (long) (decoderBufferInfo.presentationTimeUS / getSpeed()) - trimStart2;

                        SmartLog.i(TAG, "Video PTS : " + pts + ", Total : " + totalDuration + ", Clip PTS : " + decoderBufferInfo.presentationTimeUS);
                        // Once a frame lands past totalDuration, the clip is ended and no later
                        // clip is opened, because the advance check below sees encodingComplete.
                        if (pts > totalDuration) {
                            encodingComplete = true;
                        } else {
                            // After the first frame of a clip, frames with a timestamp of 0 or
                            // less are dropped without rendering.
                            if (currentClipPTS == 0 || decoderBufferInfo.presentationTimeUS > 0) { //for updating MediaFormat. Drop Frame
                                sendProgress(pts);

                                if (!setMediaFormat) {
                                    setMediaFormat();
                                    setMediaFormat = true;
                                }

                                if (!audioEncoderInitialized) {
                                    if (!initAudioEncoderThread()) {
                                        break;
                                    }
                                }

                                // currentClipPTS keeps the highest scaled timestamp of the clip;
                                // it becomes the clip length added to lastClipPTS at the switch.
                                if (currentClipPTS < decoderBufferInfo.presentationTimeUS) {
                                    currentClipPTS = (long) (decoderBufferInfo.presentationTimeUS / getSpeed());
                                }

                                // Clamps to the previous timestamp so output times never go
                                // backwards, for example after a seek or a reordered frame.
                                if (prevPTS != -1 && prevPTS > pts) {
                                    pts = prevPTS;
                                }

                                // Rendering to the surface must happen before encoding, which
                                // waits for that image to arrive.
                                decoder.releaseOutputBuffer(true); // image is displayed to surface.
                                encoding(pts, pts, false);

                                prevPTS = pts;
                            }
                        }
                    }
                }


                // Equivalent to forceToNext, encodingComplete, or (eof == -1 and not exiting); a
                // null decoder also leaves eof at -1, so it advances too.
                if (forceToNext || encodingComplete || !(exit || eof != -1)) {
                    // More clips remain: shift the timeline by this clip's length and open the
                    // next one. Any non-success result other than END loops to the following clip.
                    if (currentClipIndex < clips.size() - 1 && !encodingComplete) {
                        SmartLog.i(TAG, "Current Play Time " + currentClipPTS);
                        lastClipPTS += currentClipPTS;

                        while ((nextClipResult = nextClip()) != NEXT_CLIP_SUCCESS) {
                            if (nextClipResult == NEXT_CLIP_AUDIO_TRACK_NOT_EXIST) {
                                // do nothing.
                            } else if (nextClipResult == NEXT_CLIP_END) {
                                encodingComplete = true;
                                sendCompleteMessage = true;
                                exit = true;
                                break;
                            }
                        }
                        continue;
                    } else {
                        // Last clip or completion: the timeline is advanced before the outro so
                        // outro frames follow the final frame.
                        lastClipPTS += currentClipPTS;

                        encodingOutro();
                        SmartLog.i(TAG, "Play Time : " + (lastClipPTS + currentClipPTS));
                        sendCompleteMessage = true;
                        exit = true;


                    }
                }
            }


            // Completion is signalled only on the normal path; stopping through stopEncoding
            // leaves sendCompleteMessage false.
            releaseDecoder();

            if (sendCompleteMessage) {
                sendCompleteMessage();
            }

            if (inputSurface != null) {
                inputSurface.release();
            }

            if (outputSurface != null) {
                outputSurface.release();
            }
        }


        @Override
        protected void sendCompleteMessage() {
            // Finalises the video track and reports on the main thread after 100 ms. stopped is
            // checked again after endOfVideo because a stop may arrive while it runs; a failed
            // finalise becomes error 1100.
            if (!stopped) {
                boolean result = false;
                try {
                    result = encoder.endOfVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!stopped) {
                    if (!result) {
                        sendError(1100, encoder.getLastErrorMessage());
                    } else {
                        handler.postDelayed(() -> onVideoEncodingComplete(), 100);
                    }
                }
            }
        }


        /**
         * Pushes one frame through the GL path: wait for the decoded image, draw it at drawTime,
         * stamp it, swap into the encoder. Any Throwable is printed and swallowed, so a failing
         * frame is lost but the loop goes on.
         */
        private void encoding(long pts, long drawTime, boolean isFirst) {
            try {
                if (!isFirst) {
                    try {
                        DebugUtils.timeFootprint(TAG, "Wait new image1");
                        // Blocks until the frame released with render = true shows up on the
                        // output surface.
                        outputSurface.awaitNewImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                outputSurface.drawImage(drawTime, true);
                DebugUtils.timeFootprint(TAG, "Draw Image");
                // The surface timestamp is in nanoseconds, so microsecond pts is multiplied by
                // 1000.
                inputSurface.setPresentationTime(pts * 1000);  // ns

                inputSurface.swapBuffers();

                // No data buffer is passed; the frame was already delivered by swapBuffers, and
                // only pts is recorded.
                encoder.writeVideo(null, 0, pts);
                DebugUtils.timeFootprint(TAG, "Write Video");

            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * This class composes audio clips.
     */
    private class AudioEncoderThread extends EncoderThread {
        /**
         * 25,000 us is 1/40 s, matching the silence buffer size in writeDummySound, which holds
         * sampleRate / 40 frames.
         */
        private static final long DUMMY_SOUND_SAMPLE_DURATION = 25000L; // us

        /**
         * Format of the current clip's decoded PCM, refreshed on format changes or at the first
         * non-empty buffer of a clip.
         */
        private int clipSampleRate;
        private int clipChannelCount;
        private int clipPcmFormat;

        /**
         * resampler handles the left or only channel and resampler2 the right; both are recreated
         * for each clip in nextClip.
         */
        private Resampler resampler;
        private Resampler resampler2;

        /**
         * Buffers reused across calls and reallocated only when the needed length changes.
         */
        private byte[] decodedData;
        private byte[] mixedAudioData;
        private byte[] audioOutputByte;

        /**
         * In bgm mode clips repeat until totalDuration is reached, trim is not applied, and no
         * outro silence is added.
         */
        private boolean bgm = false;

        public AudioEncoderThread(List<String> clipList, long totalDuration) {
            super(clipList, totalDuration);
            clips = new ArrayList<>(clipList);
        }

        /**
         * setMediaFormat
         */
        private void setMediaFormat() {
            IDecoder.DecoderMediaFormat mediaFormat = decoder.getMediaFormat();
            clipSampleRate = mediaFormat.sampleRate;
            clipChannelCount = mediaFormat.channelCount;
            clipPcmFormat = mediaFormat.pcmFormat;
        }

        /**
         * start next audio clip.
         *
         * @return NEXT_CLIP_* result
         */
        private int nextClip() {
            // Like the video version, but the decoder is opened only when not muted and either
            // speed is 1 or bgm is on; otherwise result stays -5 and the clip is treated as
            // silent.
            currentClipIndex++;
            releaseDecoder();

            if (currentClipIndex > clips.size() - 1) {
                return NEXT_CLIP_END;
            }

            if (clips.size() == 0) {
                return NEXT_CLIP_END;
            }

            forceToNext = false;
            trimStart2 = -1;

            decoder = CodecBuilder.createDecoder();
            int result = -5;
            if (!isMute() && (getSpeed() == 1 || bgm)) {
                result = decoder.init(clips.get(currentClipIndex), 2, false, null);
            }

            SmartLog.i(TAG, "Current Clip : " + clips.get(currentClipIndex));
            // Silence stands in for the clip's scaled length, keeping audio aligned with video.
            // Example: a 10 s clip at speed 2 gives 5,000,000 us, written as 200 buffers of 25 ms.
            if (result != 0) {
                releaseDecoder();
                writeDummySound((long) (MediaInfoRetriever.getDurationUS(clips.get(currentClipIndex)) / getSpeed()));
                return NEXT_CLIP_AUDIO_TRACK_NOT_EXIST;
            }

            clipDuration = MediaInfoRetriever.getDurationUS(clips.get(currentClipIndex));
            decoderBufferInfo = new IDecoder.DecoderBufferInfo();
            currentClipPTS = 0;
            setMediaFormat = false;

            if (lastClipPTS != 0) {
                lastClipPTS += 10 * 1000;
            }

            // Fresh resamplers per clip, so filter state from the previous clip does not carry
            // over.
            resampler = new Resampler();
            resampler2 = new Resampler();

            return NEXT_CLIP_SUCCESS;

        }


        /**
         * compose audio clips.
         */
        @Override
        public void run() {
            // With no clips, completion is posted at once so checkComplete still sees audio as
            // done.
            if (clips.size() == 0) {
                handler.post(() -> onAudioEncodingComplete());
                return;
            }
            DebugUtils.timeFootprint(TAG, "Encoding Start");

            encodingStartTime = System.currentTimeMillis();

            // bgm audio ignores trim; trimStart and trimEnd stay -1 and the background clips play
            // from their start.
            if (!bgm) {
                trimStart = getTrimStartTimeUS();
                trimEnd = getTrimEndTimeUS();
            }

            if (trimEnd != -1 && trimStart != -1) {
                totalDuration = (long) ((trimEnd - trimStart) / getSpeed());
            } else {
                trimStart = -1;
                trimEnd = -1;
            }

            // The result is ignored: a silent first clip has already written its silence and
            // leaves decoder null, which makes the loop advance.
            nextClip();

            // 0: reading the current track, 1: the current track has ended
            int readState = 0;
            int result;

            while (!exit) {
                // readState 1 marks the end of the current track; the advance check below then
                // moves on in the same pass.
                if (readState == 0) {
                    int eof = -1;
                    if (decoder != null) {
                        try {
                            // Unlike the video thread, the seeking read is issued once.
                            if (!readFirst && trimStart > 0) {
                                eof = decoder.read(decoderBufferInfo, trimStart, 0);
                                readFirst = true;
                            } else {
                                eof = decoder.read(decoderBufferInfo, -1, 2);
                            }
                        } catch (Exception e) {
                            sendError(1000, e.getMessage());
                        }

                        if (eof == -1) {
                            readState = 1;
                        } else if (eof == -2) {
                            setMediaFormat();
                            setMediaFormat = true;
                        } else {
                            // Same trim rules as video, but timestamps are not divided by speed,
                            // because audio is decoded only at speed 1 or in bgm mode.
                            if (trimStart != -1 && decoderBufferInfo.presentationTimeUS < trimStart) {
                                continue;
                            } else if (trimStart != -1) {
                                trimStart2 = decoderBufferInfo.presentationTimeUS;
                            } else if (trimStart2 == -1) { // caution for fadeout
                                trimStart2 = decoderBufferInfo.presentationTimeUS;
                            }
                            trimStart = -1;

                            ByteBuffer inputData = decoder.getOutputBuffer();

                            long pts = lastClipPTS + decoderBufferInfo.presentationTimeUS - trimStart2;

                            // Past totalDuration the buffer is not written and the clip is ended;
                            // in bgm mode this is how looping stops.
                            if (lastClipPTS + decoderBufferInfo.presentationTimeUS - trimStart2 > totalDuration) {
                                encodingComplete = true;
                            } else {
                                int currentProgress = (int) (((float) pts / totalDuration) * 100.0f);
                                if (progress != currentProgress) {
                                    progress = currentProgress;
                                }

                                // Empty buffers are skipped without touching currentClipPTS or
                                // prevPTS.
                                if (decoderBufferInfo.size > 0) {
                                    if (!setMediaFormat) {
                                        setMediaFormat();
                                        setMediaFormat = true;
                                    }

                                    if (currentClipPTS < decoderBufferInfo.presentationTimeUS) {
                                        currentClipPTS = decoderBufferInfo.presentationTimeUS;
                                    }

                                    if (prevPTS != -1) {
                                        if (prevPTS > pts) {
                                            pts = prevPTS;
                                        }
                                    }

                                    // Integer.MIN_VALUE as pcmFormat selects 3-byte samples: each
                                    // sample keeps bytes 1 and 2 and drops byte 0, giving 2-byte
                                    // samples. Example: 3,072 input bytes become 2,048.
                                    if (clipPcmFormat == Integer.MIN_VALUE) {
                                        int dataOffset = inputData.position();
                                        int dataSize = inputData.limit();
                                        int resampledSize = (dataSize - dataOffset) / 3 * 2;

                                        if (decodedData == null || decodedData.length != decoderBufferInfo.size) {
                                            decodedData = new byte[resampledSize];
                                        }

                                        if (resampleBuffer.capacity() < resampledSize) {
                                            resampleBuffer = ByteBuffer.allocateDirect(resampledSize).order(ByteOrder.nativeOrder());
                                        } else {
                                            resampleBuffer.clear();
                                        }

                                        // Copies two of every three bytes, reading by absolute
                                        // index so inputData's position is not moved.
                                        while (dataOffset < dataSize) {
                                            resampleBuffer.put(inputData.get(dataOffset + 1));
                                            resampleBuffer.put(inputData.get(dataOffset + 2));
                                            dataOffset += 3;
                                        }

                                        // Rewinds to 0 so the packed bytes can be copied out in
                                        // full.
                                        resampleBuffer.flip();
                                        resampleBuffer.position(0);
                                        resampleBuffer.get(decodedData, 0, resampledSize);
                                    } else {
                                        // Other formats are copied as is, starting at the buffer
                                        // offset the decoder reported.
                                        if (decodedData == null || decodedData.length != decoderBufferInfo.size) {
                                            decodedData = new byte[decoderBufferInfo.size];
                                        }

                                        inputData.position(decoderBufferInfo.offset);
                                        inputData.get(decodedData, 0, decoderBufferInfo.size);
                                    }

                                    encoding(decodedData, pts);
                                    prevPTS = pts;
                                } else {
                                    // discard sample because buffer size is zero.
                                }
                            }
                        }

                    }


                    // Same advance rule as video: forceToNext, encodingComplete, or end of data
                    // while not exiting.
                    if (forceToNext || encodingComplete || !(exit || eof != -1)) {
                        // In bgm mode the thread keeps opening clips even after the last one.
                        if ((currentClipIndex < clips.size() - 1 || bgm) && !encodingComplete) {
                            SmartLog.i(TAG, "Current Play Time " + currentClipPTS);
                            lastClipPTS += currentClipPTS;

                            // Setting the index to -1 makes nextClip's increment restart at the
                            // first clip.
                            if (bgm && currentClipIndex == clips.size() - 1) {
                                currentClipIndex = -1;
                            }

                            // audio가 있을때까지 진행
                            while ((result = nextClip()) != NEXT_CLIP_SUCCESS) {
                                if (result == NEXT_CLIP_AUDIO_TRACK_NOT_EXIST) {
                                    // do nothing.
                                } else if (result == NEXT_CLIP_END) {
                                    // The outro has no decoded sound, so silence of the outro's
                                    // length is written to match the video frames.
                                    if (getOutroGenerator() != null && !bgm) {
                                        writeDummySound(getOutroGenerator().getDuration());
                                    }

                                    encodingComplete = true;
                                    sendCompleteMessage = true;
                                    exit = true;
                                    break;
                                }
                            }

                            // Reset so the next pass reads from the newly opened clip.
                            readState = 0;
                            continue;
                        } else {
                            SmartLog.i(TAG, "Play Time : " + (lastClipPTS + currentClipPTS));
                            lastClipPTS += currentClipPTS;

                            // Same silence padding for the outro as when the clip list runs out.
                            if (getOutroGenerator() != null && !bgm) {
                                writeDummySound(getOutroGenerator().getDuration());
                            }

                            sendCompleteMessage = true;
                            exit = true;
                        }
                    }
                }

            }

            // As in the video thread, a stop leaves sendCompleteMessage false, so nothing is
            // finalised.
            releaseDecoder();

            if (sendCompleteMessage) {
                sendCompleteMessage();
            }

        }

        /**
         * Converts one decoded buffer to the encoder's layout in a fixed order: channel count,
         * then sample rate, then fade-out, then write. Every step assumes 16-bit little-endian
         * samples; any Throwable is printed and the buffer is dropped.
         */
        private void encoding(byte[] audioBuffer, long pts) {
            try {
                SmartLog.e(TAG, "Audio PTS : " + pts);

                // for mono -> stereo
                if (clipChannelCount == 1) {
                    // Mono to stereo doubles the size, for example 2,048 bytes become 4,096.
                    if (getAudioChannelCount() == 2) {
                        if (mixedAudioData == null || mixedAudioData.length != audioBuffer.length * 2) {
                            mixedAudioData = new byte[audioBuffer.length * 2];
                        }

                        AudioMixer.monoToStereo(audioBuffer, mixedAudioData);
                        audioBuffer = mixedAudioData;
                    }
                } else if (clipChannelCount != getAudioChannelCount()) {
                    // For other channel mismatches only two channels are extracted. Example: a
                    // 6-channel buffer of 12,288 bytes gives 2,048 bytes (1,024 samples) per side.
                    byte[] leftChannel = memoryPool.allocateBytes(audioBuffer.length / clipChannelCount);
                    byte[] rightChannel = memoryPool.allocateBytes(audioBuffer.length / clipChannelCount);

                    short[] shortLeftChannel = memoryPool.allocateShorts(audioBuffer.length / (clipChannelCount * 2));
                    short[] shortRightChannel = memoryPool.allocateShorts(audioBuffer.length / (clipChannelCount * 2));

                    AudioMixer.extractStereoChannel(audioBuffer, clipChannelCount, leftChannel, rightChannel);
                    ByteBuffer.wrap(leftChannel).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortLeftChannel);
                    ByteBuffer.wrap(rightChannel).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortRightChannel);

                    // To mono: left and right are mixed into one short array and written back
                    // little-endian, so the output has one sample per frame.
                    if (getAudioChannelCount() == 1) {
                        short[] mixedAudioShortData = memoryPool.allocateShorts(shortLeftChannel.length);

                        AudioMixer.mixAudio(shortLeftChannel, shortRightChannel, mixedAudioShortData);

                        if (mixedAudioData == null || mixedAudioData.length != mixedAudioShortData.length * 2) {
                            mixedAudioData = new byte[mixedAudioShortData.length * 2];
                        }
                        ByteBuffer.wrap(mixedAudioData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(mixedAudioShortData, 0, mixedAudioShortData.length);

                        memoryPool.release(mixedAudioShortData);

                        audioBuffer = mixedAudioData;
                    } else {
                        // To stereo: left and right are interleaved into a buffer twice the length
                        // of one channel.
                        if (mixedAudioData == null || mixedAudioData.length != leftChannel.length * 2) {
                            mixedAudioData = new byte[leftChannel.length * 2];
                        }
                        AudioMixer.mergeAudioChannel(mixedAudioData, leftChannel, rightChannel, leftChannel.length);

                        audioBuffer = mixedAudioData;
                    }

                    // Pool arrays are returned once audioBuffer points to mixedAudioData, which is
                    // not pooled.
                    memoryPool.release(leftChannel);
                    memoryPool.release(rightChannel);
                    memoryPool.release(shortLeftChannel);
                    memoryPool.release(shortRightChannel);
                }

                // resample

                // limitation : encoded audio is mono/stereo, little endian, s16

                if (clipSampleRate != targetSampleRate) {
                    // Resampling is done per channel at 16 bits, then stereo is re-interleaved.
                    byte[] leftChannel = null;
                    byte[] rightChannel = null;
                    byte[] resampledLeftChannel = null;
                    byte[] resampledRightChannel = null;

                    // The channel count here is the target count, because the channel step above
                    // has already converted the buffer.
                    if (getAudioChannelCount() == 2) {
                        leftChannel = memoryPool.allocateBytes(audioBuffer.length / 2);
                        rightChannel = memoryPool.allocateBytes(audioBuffer.length / 2);

                        AudioMixer.splitAudioChannel(audioBuffer, leftChannel, rightChannel);

                        resampledLeftChannel = resampler.reSample(leftChannel, 16, clipSampleRate, targetSampleRate);
                        resampledRightChannel = resampler2.reSample(rightChannel, 16, clipSampleRate, targetSampleRate);

                        if (audioOutputByte == null || audioOutputByte.length != resampledLeftChannel.length * 2) {
                            audioOutputByte = new byte[resampledLeftChannel.length * 2];
                        }

                        AudioMixer.mergeAudioChannel(audioOutputByte, resampledLeftChannel, resampledRightChannel, resampledLeftChannel.length);
                    } else {
                        leftChannel = memoryPool.allocateBytes(audioBuffer.length);
                        ByteBuffer.wrap(audioBuffer).get(leftChannel);

                        resampledLeftChannel = resampler.reSample(leftChannel, 16, clipSampleRate, targetSampleRate);

                        if (audioOutputByte == null || audioOutputByte.length != resampledLeftChannel.length) {
                            audioOutputByte = new byte[resampledLeftChannel.length];
                        }

                        ByteBuffer.wrap(audioOutputByte).put(resampledLeftChannel);
                    }

                    // rightChannel is null in the mono path; both are handed back to the pool.
                    memoryPool.release(leftChannel);
                    memoryPool.release(rightChannel);

                    audioBuffer = audioOutputByte;
                }

                // Linear fade over the last getAudioFadeOutDuration microseconds. Example: total
                // 10,000,000, fade 2,000,000, pts 9,000,000 gives gain 0.5.
                if (getAudioFadeOutDuration() != 0 && totalDuration - pts < getAudioFadeOutDuration()) {
                    AudioMixer.changeVolume(audioBuffer, (float) (totalDuration - pts) / getAudioFadeOutDuration());
                }

                encoder.writeAudio(audioBuffer, audioBuffer.length, pts); // SampleFrame * 2(short) * channel num

            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        /**
         * write silence for piece of audio
         */
        private void writeDummySound(long duration) {
            // Writes zeroed 25 ms buffers covering duration, starting after a 10 ms gap if the
            // timeline is not at 0. Example: 48 kHz stereo gives 2*2*48000/40 = 4,800 bytes, 1,200
            // frames, per buffer; a duration of 100,000 writes 4 buffers.
            int pcmInputBufferSize;

            if (getAudioChannelCount() == 2) {
                pcmInputBufferSize = 2 * 2 * targetSampleRate / 40;
            } else {
                pcmInputBufferSize = 2 * 1 * targetSampleRate / 40;
            }

            byte[] bytes = new byte[pcmInputBufferSize];
            Arrays.fill(bytes, (byte) 0);

            if (lastClipPTS != 0) {
                lastClipPTS += 10 * 1000;
            }

            // Buffers past totalDuration are skipped, but lastClipPTS still advances by the full
            // duration.
            for (long t = 0; t < duration; t += DUMMY_SOUND_SAMPLE_DURATION) {
                if (lastClipPTS + t < totalDuration) {
                    encoder.writeAudio(bytes, bytes.length, lastClipPTS + t);
                }
            }

            lastClipPTS += duration;
        }

        @Override
        protected void sendCompleteMessage() {
            // Audio counterpart of the video completion: finalise the track, report error 1100 on
            // failure, otherwise post completion after 100 ms.
            if (!stopped) {
                boolean result = false;

                try {
                    result = encoder.endOfAudio();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!stopped) {
                    if (!result) {
                        sendError(1100, encoder.getLastErrorMessage());
                    } else {
                        handler.postDelayed(() -> onAudioEncodingComplete(), 100);
                    }
                }
            }
        }

        /**
         * Must be set before start, since run reads bgm at its beginning to decide whether trim
         * applies.
         */
        public void setBgmMode(boolean bgm) {
            this.bgm = bgm;
        }
    }

    /**
     * audioThread is created by the video thread and videoThread by startEncoding; both share
     * encoder.
     */
    private AudioEncoderThread audioThread;
    private VideoEncoderThread videoThread;
    private IEncoder encoder;

    /**
     * Both flags are set on the main thread and the output is finished only when both are true.
     */
    private boolean videoEncodingComplete = false;
    private boolean audioEncodingComplete = false;
    /**
     * Set at the end of startEncoding; a second start is rejected.
     */
    private boolean isStart = false;
    /**
     * Set by stopEncoding; it blocks later listener callbacks and completion handling.
     */
    private boolean stopped = false;
    /**
     * Set by checkComplete before onComplete, so stopEncoding keeps the file after success.
     */
    private boolean complete = false;

    /**
     * rotation is added by the user to internalRotation, which setOutputSize sets to 90 for
     * portrait sizes.
     */
    private int rotation = 0;
    private int internalRotation = 0;

    /**
     * Copied from getAudioSampleRate at start; the audio thread resamples to it and sizes silence
     * by it.
     */
    private int targetSampleRate;

    private long encodingStartTime;

    /**
     * Passed to every video decoder init; only clips opened after it is set see the change.
     */
    private boolean swDec = false;

    public VideoMaker(String outputPath) {
        super(outputPath);
    }

    /**
     * Constructor
     *
     * @param outputPath Output file path
     * @param videoClips Input clips which will be encoded to output file.
     */
    public VideoMaker(String outputPath, List<String> videoClips) {
        super(outputPath, videoClips);
    }

    /**
     * Constructor
     *
     * @param outputPath Output file path
     * @param videoClips Input clips which will be encoded to output file.
     * @param audioClips Input audio clips which will be encoded to output file.
     */
    public VideoMaker(String outputPath, List<String> videoClips, List<String> audioClips) {
        super(outputPath, videoClips, audioClips);
    }

    /**
     * Runs on the main thread after each track's completion post; the second call releases the
     * encoder, waits 100 ms, then tells the listener.
     */
    private void checkComplete() {
        if (videoEncodingComplete && audioEncodingComplete) {
            SmartLog.logI(TAG, "Encoding Complete");
            encoder.stop();
            encoder.release();
            encoder = null;

            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // stopEncoding() deletes the output file unless this is set, so it is set before the
            // listener, which may call stopEncoding(), is told.
            complete = true;
            if (encoderListener != null) {
                encoderListener.onComplete(this);
            }
        }
    }

    /**
     * With trim it returns the trimmed span. Otherwise it sums each clip's metadata duration in ms
     * times 1000. Example: 3,000 ms and 4,500 ms give 7,500,000 us. Speed is not applied here;
     * EncoderThread divides by it.
     */
    private long getVideoTotalDuration() {
        ArrayList<String> videoClips = getVideoClips();
        if (getTrimStartTimeUS() != -1 && getTrimEndTimeUS() != -1) {
            return getTrimEndTimeUS() - getTrimStartTimeUS();
        }

        long totalDuration = 0;
        for (String clip : videoClips) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(AndroidContext.getContext(), Uri.parse(clip));
            totalDuration += Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            MediaInfoRetriever.release(retriever);
        }

        SmartLog.logI(TAG, "Total Video Duration : " + totalDuration);
        return totalDuration;
    }

    /**
     * Ignored after a stop so a stopped maker never reaches checkComplete.
     */
    private void onAudioEncodingComplete() {
        if (stopped) {
            return;
        }

        audioEncodingComplete = true;
        SmartLog.logI(TAG, "Audio encoding complete : " + (System.currentTimeMillis() - encodingStartTime) / 1000);
        checkComplete();
    }

    /**
     * Errors are forwarded even when stopped, since sendError stops the maker before posting this.
     */
    private void onError(int errorCode, String msg) {
        if (encoderListener != null) {
            encoderListener.onError(this, errorCode, msg);
        }
    }

    private void onVideoEncodingComplete() {
        if (stopped) {
            return;
        }

        videoEncodingComplete = true;
        SmartLog.logI(TAG, "Video encoding complete : " + (System.currentTimeMillis() - encodingStartTime) / 1000);
        checkComplete();
    }

    private void onVideoProgress(int progress) {
        if (!stopped) {
            if (encoderListener != null) {
                encoderListener.onProgress(this, progress);
            }
        }
    }

    private void onVideoStart() {
        if (!stopped) {
            if (encoderListener != null) {
                encoderListener.onStart(this);
            }
        }
    }


    /**
     * set output size.
     *
     * @param width  width of output video size
     * @param height height of output video size
     */
    @Override
    public void setOutputSize(int width, int height) {
        // A portrait size sets internalRotation to 90; startEncoding then gives the encoder
        // landscape dimensions plus rotation metadata.
        super.setOutputSize(width, height);

        if (getWidth() < getHeight()) {
            internalRotation = 90;
        }
    }

    /**
     * set additional output rotation.
     *
     * @param rotation rotation in degrees
     */
    public void setRotation(int rotation) {
        // Combined at start as (internalRotation + rotation) % 360. Example: output 720x1280 with
        // setRotation(270) gives (90 + 270) % 360 = 0.
        this.rotation = rotation;
    }

    @Override
    public void setTrim(long trimStartTimeUS, long trimEndTimeUS) {
        // Trim applies only to a single video clip; with more clips the call is logged and
        // ignored, so clips must be set before trimming.
        if (getVideoClips().size() > 1) {
            SmartLog.logE(TAG, "Trim is supported for one clip.");
            return;
        }

        super.setTrim(trimStartTimeUS, trimEndTimeUS);
    }

    /**
     * Start audio and video encoding.
     *
     * @throws InvalidParameterException  illegal option.
     * @throws EncoderInitiateException   exception occurs while encoder & decoder initialize
     */
    @Override
    public void startEncoding() throws InvalidParameterException, EncoderInitiateException {
        // Empty clip lists and repeated starts both raise the same IllegalStateException.
        if (getVideoClips().size() <= 0 || isStart) {
            throw new IllegalStateException("VideoMaker has already started.");
        }
        encodingStartTime = System.currentTimeMillis();

        if (getOutputFilename() == null) {
            throw new IllegalArgumentException("Output file name is null.");
        }

        // Encoder setup order: init with the output file, create the video and audio encoders,
        // then start; the threads are created only after start.
        encoder = CodecBuilder.createEncoder();
        encoder.init(getOutputFilename());
        encoder.setTmpDir(getTmpDir());

        targetSampleRate = getAudioSampleRate();

        int width;
        int height;

        // Swapped dimensions pair with the rotation set below. Example: 720x1280 output with
        // internalRotation 90 encodes 1280x720 rotated 90.
        if (internalRotation == 90 || internalRotation == 270) {
            width = getHeight();
            height = getWidth();
        } else {
            width = getWidth();
            height = getHeight();
        }

        encoder.createVideoEncoder(width, height, getFrameRate(), getVideoBitRate(), getKeyFrameInterval(),
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, getBitrateMode(), getComplexityLevel());
        encoder.setRotation((internalRotation + rotation) % 360);
        // The audio encoder uses the target rate and channel count that AudioEncoderThread
        // converts to.
        encoder.createAudioEncoder(targetSampleRate, getAudioBitRate(), getAudioChannelCount());

        encoder.start();

        // Only the video thread is started here; it creates and starts the audio thread itself.
        videoThread = new VideoEncoderThread(getVideoClips(), getVideoTotalDuration());

        videoThread.start();
        isStart = true;
    }

    /**
     * stop audio and video encoding.
     */
    @Override
    public void stopEncoding() {
        // The stopped flag makes repeated calls, including from sendError, do nothing.
        if (stopped) {
            return;
        }

        // Threads are only flagged; they are not joined, so they may still be inside a decoder or
        // encoder call when the encoder is stopped below.
        if (videoThread != null) {
            videoThread.stopEncoding();
        }

        if (audioThread != null) {
            audioThread.stopEncoding();
        }

        stopped = true;

        if (encoder != null) {
            encoder.stop();

            try {
                // Waits 500 ms between stopping and releasing the encoder.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            encoder.release();
        }

        // An output file is kept only after checkComplete marked success; any other stop deletes
        // it.
        if (getOutputFilename() != null && !complete) {
            File file = new File(getOutputFilename());
            try {
                if (file.exists()) {
                    file.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared per-thread state for clip sequencing and timeline offsets. Each subclass supplies
     * nextClip, run and sendCompleteMessage.
     */
    private abstract class EncoderThread extends Thread {
        /**
         * Result codes of nextClip; callers loop on every value except NEXT_CLIP_SUCCESS and
         * NEXT_CLIP_END.
         */
        protected static final int NEXT_CLIP_AUDIO_TRACK_NOT_EXIST = 3;
        protected static final int NEXT_CLIP_VIDEO_TRACK_NOT_EXIST = 4;
        protected static final int NEXT_CLIP_END = 2;
        protected static final int NEXT_CLIP_SUCCESS = 1;
        /**
         * Output length in microseconds after speed, plus outro; run replaces it with the trimmed
         * length when both trim ends are set, and that value does not include the outro.
         */
        protected long totalDuration;
        protected ArrayList<String> clips;
        protected int currentClipIndex = -1;

        protected IDecoder decoder;
        protected IDecoder.DecoderBufferInfo decoderBufferInfo;

        protected long clipDuration;
        /**
         * lastClipPTS is the output offset where the current clip starts; currentClipPTS is the
         * highest timestamp reached in it.
         */
        protected long lastClipPTS = 0;
        protected long currentClipPTS = 0;
        /**
         * Last written timestamp, or -1 before the first; used to keep timestamps from going
         * backwards.
         */
        protected long prevPTS = -1;
        protected boolean forceToNext = false;
        protected boolean exit = false;
        protected boolean encodingComplete = false;
        protected boolean sendCompleteMessage = false;
        protected boolean setMediaFormat = false;
        protected int progress = 0;
        /**
         * trimStart is cleared after the first kept frame; trimStart2 is the time origin
         * subtracted from each frame of the current clip.
         */
        protected long trimStart = -1;
        protected long trimEnd = -1;
        protected long trimStart2 = -1;
        protected boolean readFirst = false;
        /**
         * Per-thread stop flag, separate from the maker's own stopped field.
         */
        protected boolean stopped = false;
        protected long encodingStartTime;
        /**
         * Main-looper handler, so every listener callback and completion step runs on the main
         * thread.
         */
        protected Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Per-thread pool for temporary channel arrays in audio conversion.
         */
        protected MemoryPool memoryPool = new MemoryPool();

        public EncoderThread(List<String> clips, long totalDuration) {
            this.clips = new ArrayList<>(clips);
            // Example: 20,000,000 us at speed 2 gives 10,000,000, plus a 3,000,000 outro gives
            // 13,000,000.
            this.totalDuration = (long) (totalDuration / getSpeed());

            if (getOutroGenerator() != null) {
                this.totalDuration += getOutroGenerator().getDuration();
            }
        }

        /**
         * Null-safe and idempotent, so nextClip and run can call it whether or not a decoder is
         * open.
         */
        protected void releaseDecoder() {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
        }

        protected abstract void sendCompleteMessage();

        /**
         * stop encoding
         */
        public void stopEncoding() {
            // exit is checked at the top of the loop, so the thread stops only after finishing its
            // current pass.
            stopped = true;
            exit = true;
        }

        protected void sendError(int errorCode, String msg) {
            try {
                // The whole maker is stopped first, which stops both threads and deletes the
                // incomplete output before the listener hears of the error.
                VideoMaker.this.stopEncoding();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Posted to the main thread, so onError runs after stopEncoding has finished.
            handler.post(() -> onError(errorCode, msg));
        }

    }

    /**
     * Must be called before startEncoding for the first clip to use it; each later clip reads the
     * value when it is opened.
     */
    public void useSwH264Decoder(boolean swDec) {
        this.swDec = swDec;
    }
}
