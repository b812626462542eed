package com.kakao.talk.video;

/**
 * A clip given by its URI string.
 */
public class ClipMetaInfo {
    public String uriString;

    public ClipMetaInfo() {
    }

    public ClipMetaInfo(String uriString) {
        this.uriString = uriString;
    }
}
