package com.kakao.talk.video;

/**
 * A clip: its URI string and, when read, its duration, size and rotation.
 */
public class ClipMetaInfo {
    public String uriString;
    public long durationUS;
    public int width;
    public int height;
    public int rotation;

    public ClipMetaInfo() {
    }

    public ClipMetaInfo(String uriString) {
        this.uriString = uriString;
    }
}
