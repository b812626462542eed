package com.kakao.talk.video;

import java.util.HashMap;

/**
 * Draws a video frame through a colour filter. beginFilter and endFilter run on the GL thread,
 * around the frames of one output size.
 */
public interface FilterEngine {
    void beginFilter(int width, int height);

    /**
     * Renders the 2D texture originalTextureId with the filter filterId into the framebuffer
     * targetFrameBufferId (0 is the window surface).
     */
    void renderFilter(int targetFrameBufferId, int originalTextureId, int filterId, HashMap<String, String> extras, long ptsUS);

    void endFilter();

    /**
     * A new engine of the same kind, for another GL context.
     */
    FilterEngine clone();
}
