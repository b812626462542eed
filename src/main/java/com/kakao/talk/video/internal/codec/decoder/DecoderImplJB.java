/*
 * Decodes one audio or video track by pairing Android's MediaExtractor with a MediaCodec, driven
 * step by step by read. init opens the source, selects the first matching track, then configures
 * and starts a codec and captures its buffer arrays. Each read feeds compressed samples in and
 * returns as soon as one output event arrives: decoded data, a format change or end of stream. A
 * decoded buffer stays held in bufferIndex until releaseOutputBuffer or the next read gives it
 * back to the codec, and getOutputBuffer exposes it in between; release frees everything and comes
 * last.
 */
package com.kakao.talk.video.internal.codec.decoder;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;

import com.kakao.talk.video.AndroidContext;
import com.kakao.talk.video.internal.util.SmartLog;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DecoderImplJB implements IDecoder {
    private static final String TAG = DecoderImplJB.class.getSimpleName();
    private static final String KEY_BIT_PER_SAMPLE = "bit-per-sample";

    private MediaExtractor extractor;
    private MediaCodec decoder;
    private Surface outputSurface;
    private MediaCodec.BufferInfo decoderBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    private long expectedBufferSize;
    /**
     * Index of the output buffer currently held from the codec, negative when none is held.
     */
    private int bufferIndex;

    private boolean softwareDec = false;
    /**
     * Set by the first output format change. Until then read withholds decoded buffers, because
     * the width, height and sample layout are still unknown.
     */
    private boolean mediaFormatChanged = false;

    /**
     * endOfStream is set when the codec signals its last output. endOfStreamExtrator is set
     * earlier, once the extractor has run out of samples and the end-of-stream marker has been
     * queued as input.
     */
    private boolean endOfStream = false;
    private boolean endOfStreamExtrator = false;

    private int mediaType = 0;
    /**
     * PCM layout taken from the input track during init. A 24-bit input overrides whatever the
     * output format reports later.
     */
    private int currentAudioPcmFormat = DecoderMediaFormat.PCM_16;

    private DecoderMediaFormat mediaFormat = new DecoderMediaFormat();

    public DecoderImplJB() {
        bufferIndex = -1;
    }

    /**
     * Only an explicit bit-per-sample of 24 selects 24-bit; a missing key or any other value gives
     * 16-bit.
     */
    private int getPcmFormat(MediaFormat format) {
        if (format.containsKey(KEY_BIT_PER_SAMPLE)) {
            if (format.getInteger(KEY_BIT_PER_SAMPLE) == 24) {
                return DecoderMediaFormat.PCM_24BIT;
            }
        }
        return DecoderMediaFormat.PCM_16;
    }

    /**
     * True until the first input sample is queued. read skips the flush on a seek made during the
     * first read, because the codec holds nothing yet.
     */
    private boolean firstRead = true;

    private void setMediaFormat(MediaFormat format) {
        if (mediaType == DECODER_TYPE_VIDEO) {
            try {
                // Crop bounds are inclusive, hence the +1: crop-left 0 and crop-right 1919 give a
                // width of 1920. If any crop key is absent, getInteger throws and the catch falls
                // back to the plain width and height.
                mediaFormat.width = format.getInteger("crop-right") - format.getInteger("crop-left") + 1;
                mediaFormat.height = format.getInteger("crop-bottom") - format.getInteger("crop-top") + 1;
            } catch (Exception e) {
                mediaFormat.width = format.getInteger(MediaFormat.KEY_WIDTH);
                mediaFormat.height = format.getInteger(MediaFormat.KEY_HEIGHT);
            }
        } else {
            mediaFormat.channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            mediaFormat.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            if (currentAudioPcmFormat == DecoderMediaFormat.PCM_24BIT) {
                mediaFormat.pcmFormat = DecoderMediaFormat.PCM_24BIT;
            } else {
                // Without a 24-bit input, this starts from 16-bit and takes the output's PCM
                // encoding if it reports one. Any failure while reading that value keeps 16-bit.
                mediaFormat.pcmFormat = DecoderMediaFormat.PCM_16;
                try {
                    if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) { // PCM Format
                        mediaFormat.pcmFormat = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mediaFormatChanged = true;
    }

    @Override
    public DecoderMediaFormat getMediaFormat() {
        return mediaFormat;
    }

    @Override
    public ByteBuffer getOutputBuffer() {
        if (outputBuffers == null) { // Not initialized yet
            return null;
        }
        // The buffer belongs to the codec and is valid only until it is released. Its position is
        // reset to 0 so callers read from its start.
        if (bufferIndex >= 0 && bufferIndex < outputBuffers.length) {
            if (outputBuffers[bufferIndex] != null) {
                outputBuffers[bufferIndex].position(0);
            }
            return outputBuffers[bufferIndex];
        } else {
            return null;
        }
    }

    @Override
    public int init(String url, int type, boolean swDecoder, Surface jniSurfaceTexture) {
        this.mediaType = type;
        this.softwareDec = swDecoder;

        extractor = new MediaExtractor();
        try {
            // android.resource URIs and any other strings are opened through the application
            // Context as a Uri. android_asset paths are opened as an AssetFileDescriptor with the
            // prefix stripped, then read using its offset and length. Each failure here releases
            // what was created and returns NOT_EXIST_MEDIA_TRACK.
            if (url.contains("android.resource://")) {
                Uri uri = Uri.parse(url);
                extractor.setDataSource(AndroidContext.getContext(), uri, null);
            } else if (url.contains("file:///android_asset/")) {
                AssetManager assetManager = AndroidContext.getContext().getAssets();
                AssetFileDescriptor afd = null;
                try {
                    afd = assetManager.openFd(url.replace("file:///android_asset/", ""));
                } catch (IOException e) {
                    e.printStackTrace();
                    release();
                    return NOT_EXIST_MEDIA_TRACK;
                }
                extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                try {
                    extractor.setDataSource(AndroidContext.getContext(), Uri.parse(url), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    release();
                    return NOT_EXIST_MEDIA_TRACK;
                }
            }
        } catch (Exception e) {
            release();
            e.printStackTrace();
            return NOT_EXIST_MEDIA_TRACK;
        }

        int trackCount = extractor.getTrackCount();
        MediaFormat format;
        String mime;
        String desiredMime = type == DECODER_TYPE_VIDEO ? "video/" : "audio/";

        // Takes the first track whose MIME starts with the wanted prefix and does not contain
        // "unknown". The other tracks stay unselected, so the extractor returns samples from that
        // one track only.
        for (int i = 0; i < trackCount; ++i) {
            format = extractor.getTrackFormat(i);
            mime = format.getString(MediaFormat.KEY_MIME);
            // Rotation is zeroed in the format later passed to configure, so the codec is set up
            // without any rotation.
            if (format.containsKey("rotation-degrees")) {
                format.setInteger("rotation-degrees", 0);
            }

            if (mime.startsWith(desiredMime) && !mime.contains("unknown")) {
                extractor.selectTrack(i);
                try {
                    if (mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        // The swDecoder flag matters only for AVC. The codec list is searched for
                        // one fixed software decoder name, and if it is absent the default decoder
                        // for the MIME is used.
                        if (swDecoder) {
                            int numberCodecs = MediaCodecList.getCodecCount();
                            boolean useSWDecoder = false;
                            String codecName = null;

                            // Look for the software AVC decoder by name
                            for (int j = 0; j < numberCodecs; j++) {
                                MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(j);
                                if (codec.getName().equals("OMX.SEC.avc.sw.dec")) {
                                    useSWDecoder = true;
                                    codecName = codec.getName();
                                    break;
                                }
                            }
                            if (useSWDecoder) {
                                decoder = MediaCodec.createByCodecName(codecName);
                            } else {
                                decoder = MediaCodec.createDecoderByType(mime);
                            }
                        } else {
                            decoder = MediaCodec.createDecoderByType(mime);
                        }
                    } else {
                        decoder = MediaCodec.createDecoderByType(mime);
                        currentAudioPcmFormat = getPcmFormat(format);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    release();
                    return NOT_EXIST_MEDIA_TRACK;
                }

                // With a non-null surface, video frames are rendered there and read reports their
                // size as 0. With null, decoded bytes come back through getOutputBuffer.
                outputSurface = jniSurfaceTexture;

                try {
                    format.setInteger("wma-encode-opt", 0); // for WMA
                    decoder.configure(format, outputSurface, null, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    release();
                    return NOT_EXIST_MEDIA_TRACK;
                }

                try {
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // Container duration in microseconds, left at 0 when the track does not
                        // state one.
                        mediaFormat.duration = format.getLong(MediaFormat.KEY_DURATION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    release();
                    return NOT_EXIST_MEDIA_TRACK;
                }

                try {
                    decoder.start();

                    // These arrays are indexed by the codec's buffer indices and are replaced
                    // whenever the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
                    inputBuffers = decoder.getInputBuffers();
                    outputBuffers = decoder.getOutputBuffers();
                } catch (Exception e) {
                    return UNKNOWN_ERROR;
                }

                decoderBufferInfo = new MediaCodec.BufferInfo();
                return SUCCESS;
            }
        }
        release();
        return NOT_EXIST_MEDIA_TRACK;
    }

    @Override
    public int read(DecoderBufferInfo bufferInfo, long skipTime, int skipMode) {
        if (extractor == null) {
            SmartLog.logE(TAG, "Decoder is not initialized.");
            return DECODER_IS_NOT_INITAILIZED;
        }

        // After end of stream has been returned, every later read returns it again without
        // touching the codec.
        if (endOfStream) {
            return END_OF_STREAM;
        }

        boolean flushed = false;

        do {
            // Gives the previously held buffer back without rendering it. A caller that wants a
            // frame shown must call releaseOutputBuffer(true) before reading again.
            if (bufferIndex >= 0) {
                decoder.releaseOutputBuffer(bufferIndex, false);
            }

            if (!endOfStreamExtrator) {
                // A skipTime of 0 or more requests a seek. The codec is flushed once per call to
                // drop data decoded before the seek, except during the first read. Once the
                // extractor is exhausted, no flush or seek happens.
                if (skipTime >= 0 && !firstRead && !flushed) {
                    SmartLog.i(TAG, "Flush!!!");
                    decoder.flush();
                    flushed = true;
                }

                // Waits up to 1000 µs for a free input slot; if none frees up, this pass only
                // polls for output.
                int inputBufferIndex = decoder.dequeueInputBuffer(1000);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];

                    // Clearing skipTime makes later passes in the same call keep reading from the
                    // new position instead of seeking again.
                    if (skipTime >= 0) { // seek only once per read
                        extractor.seekTo(skipTime, skipMode);
                        skipTime = -1;
                    }

                    inputBuffer.clear();
                    int bufferSize = extractor.readSampleData(inputBuffer, 0);

                    // A negative size means the extractor is exhausted, so an empty buffer flagged
                    // end of stream tells the codec to drain what remains.
                    if (bufferSize < 0) {
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        endOfStreamExtrator = true;
                    } else {
                        decoder.queueInputBuffer(inputBufferIndex, 0, bufferSize, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                    firstRead = false;
                }
            }

            bufferIndex = decoder.dequeueOutputBuffer(decoderBufferInfo, 1000);
            if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                endOfStream = true;
                return END_OF_STREAM;
            }

            // On MEDIA_FORMAT_CHANGED the caller can reread getMediaFormat before the next read.
            // bufferIndex is then negative, so that read releases nothing.
            if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No output yet, try again
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                SmartLog.logI(TAG, "New format " + decoder.getOutputFormat());
                setMediaFormat(decoder.getOutputFormat());
                return MEDIA_FORMAT_CHANGED;

            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                SmartLog.logI(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                outputBuffers = decoder.getOutputBuffers();

            } else { // Has decoded data
                if (mediaFormatChanged) {
                    if (mediaType == DECODER_TYPE_VIDEO) {
                        bufferInfo.offset = 0;
                        // Video size is 0 when frames go to a surface or the buffer is empty.
                        // Otherwise the codec's size is used when the limit is below capacity, and
                        // the whole capacity when it is not: capacity 3,110,400 with limit
                        // 3,110,400 gives 3,110,400.
                        if (decoderBufferInfo.size == 0 || outputSurface != null) {
                            bufferInfo.size = 0;
                        } else {
                            if (outputBuffers[bufferIndex].limit() < outputBuffers[bufferIndex].capacity()) {
                                bufferInfo.size = decoderBufferInfo.size;
                            } else {
                                bufferInfo.size = outputBuffers[bufferIndex].capacity();
                            }
                        }
                    } else { // Audio track
                        // Audio keeps the codec's offset and size, so data starts at
                        // bufferInfo.offset within the buffer from getOutputBuffer.
                        bufferInfo.offset = decoderBufferInfo.offset;
                        bufferInfo.size = decoderBufferInfo.size;
                    }

                    bufferInfo.presentationTimeUS = decoderBufferInfo.presentationTimeUs;
                    return SUCCESS;
                } else {
                    // Before any format change the buffer is not handed out. The loop goes on, and
                    // the next pass releases that buffer unrendered.
                    SmartLog.e(TAG, "Media format is not set");
                }
            }
        } while (!endOfStream);

        return END_OF_STREAM;
    }

    @Override
    public void releaseOutputBuffer(boolean render) {
        // With render true the frame goes to the configured surface. bufferIndex is reset so the
        // next read does not release the buffer again.
        if (bufferIndex >= 0) {
            try {
                decoder.releaseOutputBuffer(bufferIndex, render);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bufferIndex = -1;
        } else {
            SmartLog.logI(TAG, "OutputBuffer does not exist");
        }
    }

    @Override
    public void release() {
        SmartLog.logI(TAG, "Release DecoderJB!!");
        // Each resource is released in its own try, so a failure in one does not skip the rest.
        // The fields are nulled, so a later read returns DECODER_IS_NOT_INITAILIZED and a second
        // release only logs.
        if (extractor != null) {
            try {
                extractor.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            extractor = null;
        }

        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                decoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            decoder = null;
        }
        inputBuffers = null;
        outputBuffers = null;
    }
}
