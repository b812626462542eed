package com.kakao.talk.video.internal.resample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Converts the sample rate of one channel of 16-bit little-endian PCM by linear interpolation.
 * One instance serves one channel: the last sample and the position between calls carry over, so
 * consecutive buffers join without a click.
 */
public class Resampler {
    private short lastSample;
    private boolean hasLastSample;
    private double position;

    /**
     * @param bitsPerSample only 16 is supported
     * @return the samples at targetRate; the length follows the rate ratio
     */
    public byte[] reSample(byte[] data, int bitsPerSample, int sourceRate, int targetRate) {
        if (bitsPerSample != 16) {
            throw new IllegalArgumentException("Only 16-bit samples are supported: " + bitsPerSample);
        }
        if (sourceRate == targetRate) {
            return data;
        }
        ShortBuffer input = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        int count = input.limit();
        // Sample -1 is the last sample of the previous buffer (or the first of this one).
        short before = hasLastSample ? lastSample : (count > 0 ? input.get(0) : 0);
        double step = (double) sourceRate / targetRate;
        short[] output = new short[(int) Math.ceil((count - position) / step) + 1];
        int written = 0;
        while (position < count && written < output.length) {
            int index = (int) Math.floor(position);
            double fraction = position - index;
            short a = index - 1 < 0 ? before : input.get(index - 1);
            short b = input.get(index);
            output[written++] = (short) Math.round(a + (b - a) * fraction);
            position += step;
        }
        position -= count;
        if (count > 0) {
            lastSample = input.get(count - 1);
            hasLastSample = true;
        }
        byte[] result = new byte[written * 2];
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(output, 0, written);
        return result;
    }
}
