package com.kakao.kampplayer;

public final class R {
    private R() {}

    public static final class string {

        static public final int cast_app_id = 2131951997;
        public static final int edge_http_200;
        public static final int edge_http_204;
        public static final int edge_http_400;
        public static final int edge_http_401;
        public static final int edge_http_404;
        public static final int edge_http_500 = 2131952882;
        public static final int notification_channel_name;

        private string() {
        }

        static {
            edge_http_200 = 2131952877;
            edge_http_204 = 2131952878;
            edge_http_400 = 2131952879;
            edge_http_401 = 2131952880;
            edge_http_404 = 2131952881;
            notification_channel_name = 2131954498;
        }
    }

    public static final class layout {
        public static final int player_view;

        private layout() {
        }

        static {
            player_view = 2131559177;
        }
    }

    public static final class id {
        public static final int content_view;
        public static final int fill = 2131362683;
        public static final int fit = 2131362704;
        public static final int fixed_height = 2131362711;
        public static final int fixed_width = 2131362712;
        public static final int none = 2131363663;
        public static final int shutter_view;
        public static final int subtitle_view;
        public static final int surface_view = 2131364285;
        public static final int texture_view = 2131364422;
        public static final int zoom = 2131365128;

        private id() {
        }

        static {
            content_view = 2131362366;
            shutter_view = 2131364144;
            subtitle_view = 2131364279;
        }
    }

    public static final class drawable {

        public static final int baseline_replay_circle_filled_24 = 2131230974;

        public static final int baseline_replay_circle_filled_36 = 2131230975;

        public static final int baseline_replay_circle_filled_black_18 = 2131230976;

        public static final int baseline_replay_circle_filled_black_20 = 2131230977;

        public static final int baseline_replay_circle_filled_black_24 = 2131230978;

        public static final int baseline_replay_circle_filled_black_36 = 2131230979;

        public static final int baseline_replay_circle_filled_black_48 = 2131230980;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int resize_mode = 2130773242;
        public static final int surface_type = 2130773462;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] AspectRatioFrameLayout;
        public static final int AspectRatioFrameLayout_resize_mode = 0;
        public static final int[] PlayerView;
        public static final int PlayerView_resize_mode = 0;
        public static final int PlayerView_surface_type = 1;

        private styleable() {
        }

        static {
            AspectRatioFrameLayout = new int[] { 2130773242 };
            PlayerView = new int[] { 2130773242, 2130773462 };
        }
    }
}
