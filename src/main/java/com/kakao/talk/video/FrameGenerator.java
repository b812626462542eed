package com.kakao.talk.video;

/**
 * Draws generated frames (an outro) in place of the clips' frames.
 */
public interface FrameGenerator {
    /**
     * How long the generated part lasts, in microseconds.
     */
    long getDuration();

    /**
     * Draws the frame at timeUs (from the start of the generated part) into the current GL
     * framebuffer of the given size.
     */
    void drawFrame(long timeUs, int width, int height);
}
