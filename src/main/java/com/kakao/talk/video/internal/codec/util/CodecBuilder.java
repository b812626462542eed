package com.kakao.talk.video.internal.codec.util;

import com.kakao.talk.video.internal.codec.decoder.DecoderImplJB;
import com.kakao.talk.video.internal.codec.decoder.IDecoder;
import com.kakao.talk.video.internal.codec.encoder.EncoderImplJB;
import com.kakao.talk.video.internal.codec.encoder.IEncoder;

/**
 * Creates the MediaCodec based decoder and encoder.
 */
public class CodecBuilder {
    public static IDecoder createDecoder() {
        return new DecoderImplJB();
    }

    public static IEncoder createEncoder() {
        return new EncoderImplJB();
    }
}
