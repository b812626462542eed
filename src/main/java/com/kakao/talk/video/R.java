package com.kakao.talk.video;

public final class R {
    private R() {
    }
}
