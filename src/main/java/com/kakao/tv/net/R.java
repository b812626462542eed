package com.kakao.tv.net;

public final class R {

    private R() {
    }

    public static final class bool {

        public static final int is_tablet_screen = 0x7f050008;

        private bool() {
        }
    }
}
