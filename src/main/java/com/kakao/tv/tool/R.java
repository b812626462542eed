package com.kakao.tv.tool;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int decimal_length_limit = 2131427338;
        private integer() {
        }
    }

    public static final class array {
        public static final int short_number_digit_list = 2130903058;
        public static final int short_number_postfix_list = 2130903059;
        private array() {
        }
    }

}
