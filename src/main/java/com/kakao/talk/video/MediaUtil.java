/*
 * Probes device codec support before decoding or transcoding. The alignment queries create a
 * temporary AVC encoder only to read its width and height alignment, then release it in finally.
 * The two support checks run a real decode: CodecBuilder supplies an IDecoder, a video decoder is
 * initialised against a 480x480 OutputSurface, one or two buffers are read, and the decoder is
 * released before returning.
 */
package com.kakao.talk.video;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Pair;

import com.kakao.talk.video.internal.codec.decoder.IDecoder;
import com.kakao.talk.video.internal.codec.encoder.IEncoder;
import com.kakao.talk.video.internal.codec.util.CodecBuilder;
import com.kakao.talk.video.internal.surface.OutputSurface;
import com.kakao.talk.video.internal.util.SmartLog;

public class MediaUtil {
    private static final String TAG = "MediaUtil";

    /**
     * Cached answer, where null means not yet checked. It is set to false before the scan, so a
     * device without the decoder is scanned only once.
     */
    private static Boolean isSupportSoftwareH264Decoder = null;

    @SuppressLint("NewApi")
    public static boolean isSupportH264SoftwareDecoder() {
        if (isSupportSoftwareH264Decoder != null) {
            return isSupportSoftwareH264Decoder;
        }

        isSupportSoftwareH264Decoder = false;

        MediaCodecList mcl = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] mci = mcl.getCodecInfos();
        for(MediaCodecInfo info : mci)
        {
            for(String s : info.getSupportedTypes())
            {
                // Matches on the codec name and stops at the first match, caching true.
                if(info.getName().equals("OMX.SEC.avc.sw.dec")){
                    SmartLog.i(TAG, "Samsung software avc decoder is supported");
                    isSupportSoftwareH264Decoder = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the AVC encoder's (width, height) alignment, or null if no encoder can be created or
     * queried.
     */
    public static Pair<Integer, Integer>  getVideoPixelAlignment() {
        int widthAlignment = 0;
        int heightAlignment = 0;
        MediaCodecInfo.CodecCapabilities codecCapabilities;
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType("video/avc");
            codecCapabilities = codec.getCodecInfo().getCapabilitiesForType("video/avc");
            widthAlignment = codecCapabilities.getVideoCapabilities().getWidthAlignment();
            heightAlignment = codecCapabilities.getVideoCapabilities().getHeightAlignment();
            return new Pair<>(widthAlignment, heightAlignment);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (codec != null) {
                try {
                    codec.release();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    // mediaType: 1 = video, 2 = audio
    public static boolean isSupportedMediaFile(String path, int mediaType) {
        // Video is rejected up front when the metadata gives a zero duration, width or height,
        // which also covers metadata that failed to parse and left those fields at 0.
        if (mediaType == 1) {
            MediaInfo info = MediaInfoRetriever.getVideoBasicInfo(path);
            if (info.durationUS == 0 || info.width == 0 || info.height == 0) {
                return false;
            }
        }

        boolean isOK = true;
        // Any exception from init is folded into -3, the code the decoder returns for an
        // unsupported codec, so both cases end in release and false.
        IDecoder decoder = CodecBuilder.createDecoder();
        OutputSurface surface = null;
        int result = 0;
        try {
            if (mediaType == 1) {
                surface = new OutputSurface(480, 480, true);
                result = decoder.init(path, mediaType, false, surface.getSurface());
            } else {
                result = decoder.init(path, mediaType, false, null);
            }
        }catch (Exception ex) {
            // -3: unsupported codec
            result = -3;
        }

        if (surface != null) {
            surface.release();
        }

        if (result == -3) {
            try {
                decoder.release();
            } catch (Exception ex) {
            }
            return false;
        }

        IDecoder.DecoderBufferInfo decoderBufferInfo = new IDecoder.DecoderBufferInfo();
        try {
            // A first read returning -2 (format changed) triggers one more read, and only that
            // second read's -1 counts as failure. For audio, a pcmFormat other than 2 or
            // Integer.MIN_VALUE reports the file unsupported, though reading and release still go
            // ahead.
            int decodeResult = decoder.read(decoderBufferInfo, -1, 0);
            // -2: format changed, -1: read error
            if (decodeResult == -2) {
                if(mediaType == 2) {
                    int pcmFormat = decoder.getMediaFormat().pcmFormat;
                    if (pcmFormat != 2 && pcmFormat != Integer.MIN_VALUE) {
                        isOK = false;
                    }
                }
                decodeResult = decoder.read(decoderBufferInfo, -1, 0);
                if (decodeResult == -1) {
                    decoder.release();
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                decoder.release();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            return false;
        }

        try {
            decoder.release();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }

        // isOK is false only after an audio format change with another pcmFormat, and every other
        // path reaching here reports support.
        return isOK;
    }

    /**
     * Checks that the video can be decoded and that a video encoder of the given size can be created.
     */
    public static boolean isTranscodingCapabilityAvaliable(String path, int width, int height) {
        boolean isOK = true;
        IDecoder decoder = CodecBuilder.createDecoder();

        OutputSurface surface = new OutputSurface(480, 480, true);
        // Unlike isSupportedMediaFile, exceptions from OutputSurface and init are not caught here
        // and propagate to the caller.
        int result = decoder.init(path, 1, false, surface.getSurface());
        surface.release();
        if (result == -3) {
            decoder.release();
            isOK = false;
        }

        IDecoder.DecoderBufferInfo decoderBufferInfo = new IDecoder.DecoderBufferInfo();
        try {
            int decodeResult = decoder.read(decoderBufferInfo, -1, 0);
            if (decodeResult == -2) {
                decodeResult = decoder.read(decoderBufferInfo, -1, 0);
                if (decodeResult == -1) {
                    decoder.release();
                    isOK = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            isOK = false;
        }

        // The encoder test runs only when decoding succeeded. It builds a surface-input VBR
        // encoder at the requested size with fixed remaining settings, any exception marks
        // transcoding unavailable, and the encoder is released either way.
        if (isOK) {
            IEncoder encoder = CodecBuilder.createEncoder();
            try {
                encoder.createVideoEncoder(width, height, 30, 1000000, 1, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, IEncoder.BitrateMode.BITRATE_MODE_VBR, IEncoder.ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT);
            } catch (Exception ex) {
                ex.printStackTrace();
                isOK =  false;
            }

            try {
                encoder.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            decoder.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SmartLog.i(TAG, "Transcoding available : " + isOK);
        return isOK;
    }

    /**
     * Aligns each dimension through alignedSize: with an alignment of 16, 1920x1080 becomes
     * 1920x1072. If the encoder cannot be created or queried, each dimension is made even by
     * clearing its lowest bit, so 721 becomes 720.
     */
    public static Pair<Integer, Integer> resizeToCodecCapability(int originalWidth, int originalHeight) {
        MediaCodecInfo.CodecCapabilities codecCapabilities;
        int widthAlignment = 0;
        int heightAlignment = 0;
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createEncoderByType("video/avc");
            codecCapabilities = codec.getCodecInfo().getCapabilitiesForType("video/avc");
            widthAlignment = codecCapabilities.getVideoCapabilities().getWidthAlignment();
            heightAlignment = codecCapabilities.getVideoCapabilities().getHeightAlignment();
            int alignedWidth = alignedSize(originalWidth, widthAlignment);
            int alignedHeight = alignedSize(originalHeight, heightAlignment);

            SmartLog.i(TAG, String.format("Aligned Size : %dx%d", alignedWidth, alignedHeight));
            return new Pair<>(alignedWidth, alignedHeight);
        } catch (Exception ex) {
            ex.printStackTrace();
            originalWidth = originalWidth & (~1);
            originalHeight = originalHeight & (~1);
            return new Pair<>(originalWidth, originalHeight);
        } finally {
            if (codec != null) {
                try {
                    codec.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Rounds v to the nearest multiple of alignment, rounding down on an exact tie. With alignment
     * 16, 1082 (remainder 10) rises to 1088, and 1080 (remainder 8, exactly half) drops to 1072.
     * An alignment of 0 throws ArithmeticException, which resizeToCodecCapability's catch turns
     * into its even-size fallback.
     */
    private static int alignedSize(int v, int alignment) {
        int result = v % alignment;
        if (result != 0) {
            if (result > alignment / 2) {
                v += (alignment - result);
            } else {
                v -= result;
            }
        }
        return v;
    }
}
