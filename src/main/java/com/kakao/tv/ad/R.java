package com.kakao.tv.ad;

public final class R {

    private R() {
    }
}
