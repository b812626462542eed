package com.kakao.talk.video.internal.resample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Channel and volume operations on 16-bit little-endian PCM. Byte arrays hold interleaved samples
 * of 2 bytes; a channel array holds one channel's samples.
 */
public class AudioMixer {
    private static final int BYTES_PER_SAMPLE = 2;

    /**
     * Each mono sample is written twice, to the left and right slot of the stereo array, which
     * must be twice as long.
     */
    public static void monoToStereo(byte[] mono, byte[] stereo) {
        for (int i = 0, o = 0; i + 1 < mono.length; i += BYTES_PER_SAMPLE, o += 2 * BYTES_PER_SAMPLE) {
            stereo[o] = mono[i];
            stereo[o + 1] = mono[i + 1];
            stereo[o + 2] = mono[i];
            stereo[o + 3] = mono[i + 1];
        }
    }

    /**
     * Takes the first two channels of each frame of a buffer with channelCount channels.
     */
    public static void extractStereoChannel(byte[] source, int channelCount, byte[] left, byte[] right) {
        int frameSize = channelCount * BYTES_PER_SAMPLE;
        int frames = Math.min(source.length / frameSize, left.length / BYTES_PER_SAMPLE);
        for (int f = 0; f < frames; f++) {
            int i = f * frameSize;
            int o = f * BYTES_PER_SAMPLE;
            left[o] = source[i];
            left[o + 1] = source[i + 1];
            right[o] = source[i + 2];
            right[o + 1] = source[i + 3];
        }
    }

    /**
     * Mono from two channels: the mean of each pair of samples.
     */
    public static void mixAudio(short[] left, short[] right, short[] mixed) {
        int n = Math.min(mixed.length, Math.min(left.length, right.length));
        for (int i = 0; i < n; i++) {
            mixed[i] = (short) ((left[i] + right[i]) / 2);
        }
    }

    /**
     * Interleaves length bytes of each channel into out (left sample first).
     */
    public static void mergeAudioChannel(byte[] out, byte[] left, byte[] right, int length) {
        for (int i = 0, o = 0; i + 1 < length; i += BYTES_PER_SAMPLE, o += 2 * BYTES_PER_SAMPLE) {
            out[o] = left[i];
            out[o + 1] = left[i + 1];
            out[o + 2] = right[i];
            out[o + 3] = right[i + 1];
        }
    }

    /**
     * Splits interleaved stereo into its two channels.
     */
    public static void splitAudioChannel(byte[] stereo, byte[] left, byte[] right) {
        for (int i = 0, o = 0; i + 3 < stereo.length && o + 1 < left.length; i += 2 * BYTES_PER_SAMPLE, o += BYTES_PER_SAMPLE) {
            left[o] = stereo[i];
            left[o + 1] = stereo[i + 1];
            right[o] = stereo[i + 2];
            right[o + 1] = stereo[i + 3];
        }
    }

    /**
     * Scales every sample by volume (0 silent, 1 unchanged), in place, clipped to the 16-bit
     * range.
     */
    public static void changeVolume(byte[] buffer, float volume) {
        ShortBuffer samples = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        for (int i = 0; i < samples.limit(); i++) {
            int scaled = Math.round(samples.get(i) * volume);
            samples.put(i, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, scaled)));
        }
    }
}
