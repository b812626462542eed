package com.kakao.tv.sis;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_bottom = 2130968637;
        public static final int slide_in_right = 2130968640;
        public static final int slide_in_top = 2130968641;
        public static final int slide_out_bottom = 2130968643;
        public static final int slide_out_right = 2130968644;
        public static final int slide_out_top = 2130968647;

        private anim() {
        }
    }

    public static final class attr {
        public static final int background_color = 2130772065;
        public static final int bottom_view_id = 2130772115;
        public static final int circle_starting_degree = 2130772210;
        public static final int control_view_id = 2130772336;
        public static final int dragview_type = 2130772422;
        public static final int enable_click_to_maximize_view = 2130772459;
        public static final int enable_click_to_minimize_view = 2130772460;
        public static final int enable_control_view = 2130772461;
        public static final int enable_minimized_horizontal_alpha_effect = 2130772462;
        public static final int finished_color = 2130772535;
        public static final int finished_stroke_rounded = 2130772536;
        public static final int finished_stroke_width = 2130772537;
        public static final int inner_bottom_text = 2130772679;
        public static final int inner_bottom_text_color = 2130772680;
        public static final int inner_bottom_text_size = 2130772681;
        public static final int inner_drawable = 2130772682;
        public static final int max = 2130773010;
        public static final int player_view_id = 2130773164;
        public static final int prefix_text = 2130773180;
        public static final int progress = 2130773183;
        public static final int seekbar_view_id = 2130773279;
        public static final int sheet_close_target_id = 2130773306;
        public static final int show_text = 2130773343;
        public static final int sis_background_color = 2130773356;
        public static final int sis_header_divider_color = 2130773357;
        public static final int sis_header_tag_background_color = 2130773358;
        public static final int sis_header_tag_text_color = 2130773359;
        public static final int sis_list_divider_color = 2130773360;
        public static final int sis_list_loading_color = 2130773361;
        public static final int sis_main_text_color = 2130773362;
        public static final int sis_navigation_bar_color = 2130773363;
        public static final int sis_section_switch_thumb_checked_color = 2130773364;
        public static final int sis_section_switch_thumb_color = 2130773365;
        public static final int sis_section_switch_track_checked_color = 2130773366;
        public static final int sis_section_switch_track_color = 2130773367;
        public static final int sis_section_text_color = 2130773368;
        public static final int sis_status_bar_color = 2130773369;
        public static final int sis_sub_text_color = 2130773370;
        public static final int suffix_text = 2130773459;
        public static final int text = 2130773518;
        public static final int text_color = 2130773584;
        public static final int text_size = 2130773585;
        public static final int top_view_height = 2130773648;
        public static final int top_view_id = 2130773649;
        public static final int top_view_margin_bottom = 2130773650;
        public static final int top_view_margin_left = 2130773651;
        public static final int top_view_margin_right = 2130773652;
        public static final int top_view_margin_top = 2130773653;
        public static final int top_view_resize = 2130773654;
        public static final int top_view_x_scale_factor = 2130773655;
        public static final int top_view_y_scale_factor = 2130773656;
        public static final int unfinished_color = 2130773686;
        public static final int unfinished_stroke_width = 2130773687;

        private attr() {
        }
    }

    public static final class color {
        public static final int ktv_selector_comment_action_button_text = 2131100204;
        public static final int sis_0fffffff = 2131101016;
        public static final int sis_E7E7E7 = 2131101017;
        public static final int sis_FBDD0D = 2131101018;
        public static final int sis_background_color_dark = 2131101019;
        public static final int sis_background_color_light = 2131101020;
        public static final int sis_bottom_sheet_background = 2131101021;
        public static final int sis_finish_view_next_play_second_color = 2131101022;
        public static final int sis_gray = 2131101023;
        public static final int sis_header_divider_color_dark = 2131101024;
        public static final int sis_header_divider_color_light = 2131101025;
        public static final int sis_header_tag_background_color_dark = 2131101026;
        public static final int sis_header_tag_background_color_light = 2131101027;
        public static final int sis_header_tag_text_color_dark = 2131101028;
        public static final int sis_header_tag_text_color_light = 2131101029;
        public static final int sis_list_divider_color_dark = 2131101030;
        public static final int sis_list_divider_color_light = 2131101031;
        public static final int sis_list_loading_color_dark = 2131101032;
        public static final int sis_list_loading_color_light = 2131101033;
        public static final int sis_main_text_color_dark = 2131101034;
        public static final int sis_main_text_color_light = 2131101035;
        public static final int sis_navigation_bar_color_dark = 2131101036;
        public static final int sis_navigation_bar_color_light = 2131101037;
        public static final int sis_original_background = 2131101038;
        public static final int sis_original_comment_error_retry_background = 2131101039;
        public static final int sis_original_comment_input_background = 2131101040;
        public static final int sis_original_comment_swipe_indicator = 2131101041;
        public static final int sis_original_comment_swipe_indicator_background = 2131101042;
        public static final int sis_original_header_background = 2131101043;
        public static final int sis_original_header_detail_text = 2131101044;
        public static final int sis_original_header_link_text = 2131101045;
        public static final int sis_original_section_title_text = 2131101046;
        public static final int sis_section_switch_thumb_checked_color_dark = 2131101047;
        public static final int sis_section_switch_thumb_checked_color_light = 2131101048;
        public static final int sis_section_switch_thumb_color_dark = 2131101049;
        public static final int sis_section_switch_thumb_color_light = 2131101050;
        public static final int sis_section_switch_track_checked_color_dark = 2131101051;
        public static final int sis_section_switch_track_checked_color_light = 2131101052;
        public static final int sis_section_switch_track_color_dark = 2131101053;
        public static final int sis_section_switch_track_color_light = 2131101054;
        public static final int sis_section_text_color_dark = 2131101055;
        public static final int sis_section_text_color_light = 2131101056;
        public static final int sis_status_bar_color_dark = 2131101057;
        public static final int sis_status_bar_color_light = 2131101058;
        public static final int sis_sub_text_color_dark = 2131101059;
        public static final int sis_sub_text_color_light = 2131101060;
        public static final int sis_yellow = 2131101061;
        public static final int video_duration_background = 2131101149;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ktv_ad_index_2_margin_bottom = 2131165607;
        public static final int ktv_ad_index_2_margin_top = 2131165608;
        public static final int ktv_ad_index_3_4_margin_bottom = 2131165609;
        public static final int ktv_ad_index_3_4_margin_top = 2131165610;
        public static final int ktv_setting_sheet_bottom_max_height = 2131165658;
        public static final int ktv_setting_sheet_cancel_height = 2131165659;
        public static final int ktv_setting_sheet_end_width = 2131165660;
        public static final int ktv_sheet_list_one_line_height = 2131165662;
        public static final int ktv_sheet_list_two_line_height = 2131165663;
        public static final int ktv_sis_comment_header_height = 2131165664;
        public static final int ktv_sis_divider_height = 2131165665;
        public static final int ktv_title_badge_margin = 2131165676;
        public static final int ktv_title_badge_margin_s = 2131165677;
        public static final int sis_bottom_sheet_item_padding_end = 2131166362;
        public static final int sis_bottom_sheet_item_padding_start = 2131166363;
        public static final int sis_finish_view_landscape_next_play_button_height = 2131166364;
        public static final int sis_finish_view_landscape_next_play_button_width = 2131166365;
        public static final int sis_finish_view_landscape_thumbnail_text_width = 2131166366;
        public static final int sis_finish_view_normal_next_play_button_height = 2131166367;
        public static final int sis_finish_view_portrait_next_play_button_height = 2131166368;
        public static final int sis_finish_view_text_size_14dp = 2131166369;
        public static final int sis_finish_view_thumbnail_text_height = 2131166370;
        public static final int sis_original_list_vertical_first_margin = 2131166371;
        public static final int sis_original_list_vertical_last_margin = 2131166372;
        public static final int sis_original_list_vertical_margin = 2131166373;
        public static final int sis_original_playlist_change_first_margin = 2131166374;
        public static final int sis_original_playlist_change_last_margin = 2131166375;
        public static final int sis_original_playlist_video_first_margin = 2131166376;
        public static final int sis_original_playlist_video_last_margin = 2131166377;
        public static final int sis_original_playlist_video_margin = 2131166378;
        public static final int sis_original_playlist_video_playlist_margin = 2131166379;
        public static final int sis_playlist_container_height = 2131166380;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ktv_ic_share = 2131232095;
        public static final int ktv_sis_bottom_sheet_divider_horizontal = 2131232161;
        public static final int ktv_sis_btn_more = 2131232162;
        public static final int ktv_sis_btn_refresh = 2131232163;
        public static final int ktv_sis_comment_divider_horizontal = 2131232164;
        public static final int ktv_sis_comment_input_background = 2131232165;
        public static final int ktv_sis_comment_input_cursor = 2131232166;
        public static final int ktv_sis_comment_refresh = 2131232167;
        public static final int ktv_sis_duration_background = 2131232168;
        public static final int ktv_sis_guide_background = 2131232169;
        public static final int ktv_sis_header_profile_overlay = 2131232170;
        public static final int ktv_sis_ic_ad = 2131232171;
        public static final int ktv_sis_ic_alarm_smart = 2131232172;
        public static final int ktv_sis_ic_alarm_smart_all = 2131232173;
        public static final int ktv_sis_ic_alarm_smart_off = 2131232174;
        public static final int ktv_sis_ic_arrow_down = 2131232175;
        public static final int ktv_sis_ic_arrow_up = 2131232176;
        public static final int ktv_sis_ic_auto = 2131232177;
        public static final int ktv_sis_ic_bt_link = 2131232178;
        public static final int ktv_sis_ic_bt_report = 2131232179;
        public static final int ktv_sis_ic_bt_share = 2131232180;
        public static final int ktv_sis_ic_btn_close = 2131232181;
        public static final int ktv_sis_ic_btn_fold_oval = 2131232182;
        public static final int ktv_sis_ic_cc = 2131232183;
        public static final int ktv_sis_ic_chat = 2131232184;
        public static final int ktv_sis_ic_comment = 2131232185;
        public static final int ktv_sis_ic_comment_dot = 2131232186;
        public static final int ktv_sis_ic_delete = 2131232187;
        public static final int ktv_sis_ic_hd = 2131232188;
        public static final int ktv_sis_ic_like = 2131232189;
        public static final int ktv_sis_ic_like_on = 2131232190;
        public static final int ktv_sis_ic_link = 2131232191;
        public static final int ktv_sis_ic_more = 2131232192;
        public static final int ktv_sis_ic_right_arrow = 2131232193;
        public static final int ktv_sis_ic_talk_share = 2131232194;
        public static final int ktv_sis_icon_emoticon_normal = 2131232195;
        public static final int ktv_sis_icon_replay = 2131232196;
        public static final int ktv_sis_icon_x_button = 2131232197;
        public static final int ktv_sis_next_btn_play = 2131232198;
        public static final int ktv_sis_popup_background = 2131232199;
        public static final int ktv_sis_profile_error_image = 2131232200;
        public static final int ktv_sis_selector_ad_btn_primary_border = 2131232201;
        public static final int ktv_sis_selector_header_arrow = 2131232202;
        public static final int ktv_sis_selector_ic_like = 2131232203;
        public static final int ktv_sis_shape_ad_content_background = 2131232204;
        public static final int ktv_sis_shape_ad_content_gradient = 2131232205;
        public static final int ktv_sis_shape_bottom_sheet_button = 2131232206;
        public static final int ktv_sis_shape_bottom_sheet_top = 2131232207;
        public static final int ktv_sis_shape_play_list_video_idle = 2131232208;
        public static final int ktv_sis_shape_play_list_video_playing = 2131232209;
        public static final int ktv_sis_snackbar = 2131232210;

        private drawable() {
        }
    }

    public static final class id {
        public static final int confirm_alarm_button = 2131362331;
        public static final int constraint_cancel = 2131362337;
        public static final int containerPlayer = 2131362347;
        public static final int container_close = 2131362349;
        public static final int container_fragment = 2131362351;
        public static final int container_title = 2131362356;
        public static final int finish_view_guideline = 2131362700;
        public static final int finish_view_next_play_space = 2131362701;
        public static final int guide_container_height = 2131362786;
        public static final int guide_top = 2131362792;
        public static final int image_check = 2131362845;
        public static final int image_close = 2131362846;
        public static final int image_icon = 2131362857;
        public static final int image_right_arrow = 2131362863;
        public static final int kakaotv_player_view = 2131363063;
        public static final int ktv_button_next_play = 2131363073;
        public static final int ktv_button_next_play_cancel = 2131363074;
        public static final int ktv_controller_seek_bar = 2131363083;
        public static final int ktv_floating_guide_view = 2131363087;
        public static final int ktv_image_close = 2131363091;
        public static final int ktv_image_full = 2131363094;
        public static final int ktv_image_hd = 2131363095;
        public static final int ktv_image_live = 2131363096;
        public static final int ktv_image_more = 2131363101;
        public static final int ktv_image_next_play_thumbnail = 2131363103;
        public static final int ktv_image_replay = 2131363109;
        public static final int ktv_image_share = 2131363111;
        public static final int ktv_image_thumbnail = 2131363113;
        public static final int ktv_layout_floating_guide = 2131363122;
        public static final int ktv_layout_mid_text_banner = 2131363123;
        public static final int ktv_layout_remind_banner = 2131363130;
        public static final int ktv_popup_player_container = 2131363142;
        public static final int ktv_recycler_recommend = 2131363143;
        public static final int ktv_sis_image_guide = 2131363148;
        public static final int ktv_sis_image_guide_close = 2131363149;
        public static final int ktv_sis_image_replay_mini = 2131363150;
        public static final int ktv_sis_text_floating_guide = 2131363151;
        public static final int ktv_sis_text_next_play = 2131363152;
        public static final int ktv_text_action_button = 2131363155;
        public static final int ktv_text_next_play = 2131363170;
        public static final int ktv_text_next_play_duration = 2131363171;
        public static final int ktv_text_title = 2131363176;
        public static final int ktv_touch_view = 2131363179;
        public static final int ktv_view_player_popup = 2131363181;
        public static final int linear_sheet = 2131363391;
        public static final int motion_layout = 2131363600;
        public static final int playerView = 2131363756;
        public static final int recycler_view = 2131363886;
        public static final int scene_bottom_collapse = 2131364008;
        public static final int scene_bottom_expand = 2131364009;
        public static final int scene_end_collapse = 2131364010;
        public static final int scene_end_expand = 2131364011;
        public static final int screen_only = 2131364020;
        public static final int textMessage = 2131364346;
        public static final int textNegative = 2131364347;
        public static final int textPositive = 2131364348;
        public static final int text_alarm_button = 2131364355;
        public static final int text_alarm_description1 = 2131364356;
        public static final int text_alarm_description2 = 2131364357;
        public static final int text_alarm_title = 2131364358;
        public static final int text_close = 2131364361;
        public static final int text_desc = 2131364366;
        public static final int text_setting = 2131364399;
        public static final int text_title = 2131364411;
        public static final int text_value = 2131364413;
        public static final int transition_bottom = 2131364515;
        public static final int transition_end = 2131364518;
        public static final int view_dismiss = 2131365053;
        public static final int view_divider = 2131365054;
        public static final int with_control = 2131365110;

        public static final int adfit_action = 0x7f0a0d20;
        public static final int adfit_media = 0x7f0a0d21;
        public static final int adfit_title = 0x7f0a0d22;
        public static final int bari_channel = 0x7f0a0d23;
        public static final int bari_header = 0x7f0a0d24;
        public static final int bari_top_section = 0x7f0a0d25;
        public static final int btnClose = 0x7f0a0d26;
        public static final int btnCommentSend = 0x7f0a0d27;
        public static final int btnMore = 0x7f0a0d28;
        public static final int btnRefresh = 0x7f0a0d29;
        public static final int btn_refresh = 0x7f0a0d2a;
        public static final int button_alarm = 0x7f0a0d2b;
        public static final int button_channel = 0x7f0a0d2c;
        public static final int button_chat = 0x7f0a0d2d;
        public static final int button_comment = 0x7f0a0d2e;
        public static final int button_like = 0x7f0a0d2f;
        public static final int button_share = 0x7f0a0d30;
        public static final int button_title_box = 0x7f0a0d31;
        public static final int button_toggle = 0x7f0a0d32;
        public static final int container_action_buttons = 0x7f0a0d33;
        public static final int container_links = 0x7f0a0d34;
        public static final int container_main = 0x7f0a0d35;
        public static final int container_main_playlist = 0x7f0a0d36;
        public static final int container_top = 0x7f0a0d37;
        public static final int cover = 0x7f0a0d38;
        public static final int divider = 0x7f0a0d39;
        public static final int dividerBottom = 0x7f0a0d3a;
        public static final int divider_program = 0x7f0a0d3b;
        public static final int guide_end = 0x7f0a03e5;
        public static final int guide_start = 0x7f0a03e6;
        public static final int imageDot = 0x7f0a0d3c;
        public static final int imageThumbnail = 0x7f0a0d3d;
        public static final int image_channel = 0x7f0a0d3e;
        public static final int image_fold = 0x7f0a0d3f;
        public static final int image_live = 0x7f0a0d40;
        public static final int image_thumbnail = 0x7f0a0d41;
        public static final int inputBox = 0x7f0a0d42;
        public static final int inputComment = 0x7f0a0d43;
        public static final int ktv_btn_mini_replay = 0x7f0a04fe;
        public static final int ktv_image_thumb_badge = 0x7f0a0528;
        public static final int ktv_sis_divider_related = 0x7f0a0d44;
        public static final int ktv_sis_image_related_close = 0x7f0a0d45;
        public static final int ktv_sis_list_related_video = 0x7f0a0d46;
        public static final int ktv_sis_switch_related_autoplay = 0x7f0a0d47;
        public static final int ktv_sis_text_related_playlist_title = 0x7f0a0d48;
        public static final int layerComment = 0x7f0a0d49;
        public static final int layoutTopLine = 0x7f0a0d4a;
        public static final int listComments = 0x7f0a0d4b;
        public static final int listPlaying = 0x7f0a0d4c;
        public static final int swipeComments = 0x7f0a0d4d;
        public static final int switchAutoPlay = 0x7f0a0d4e;
        public static final int textAccountName = 0x7f0a0d4f;
        public static final int textComment = 0x7f0a0d50;
        public static final int textCounts = 0x7f0a0d51;
        public static final int textGuide = 0x7f0a0d52;
        public static final int textNickname = 0x7f0a0d53;
        public static final int textOrder = 0x7f0a0d54;
        public static final int textRelatedTab = 0x7f0a0d55;
        public static final int textTime = 0x7f0a0d56;
        public static final int textTitle = 0x7f0a0d57;
        public static final int textTotalEpisodeTab = 0x7f0a0d58;
        public static final int text_channel_name = 0x7f0a0d59;
        public static final int text_date = 0x7f0a0d5a;
        public static final int text_duration = 0x7f0a0d5b;
        public static final int text_error = 0x7f0a0d5c;
        public static final int text_indicator = 0x7f0a0d5d;
        public static final int text_play_count = 0x7f0a0d5e;
        public static final int text_playlist = 0x7f0a0d5f;
        public static final int text_playlist_count = 0x7f0a0d60;
        public static final int text_retry = 0x7f0a0d61;
        public static final int text_synopsis = 0x7f0a0d62;
        public static final int text_total_count = 0x7f0a0d63;
        public static final int viewStubCommentEmpty = 0x7f0a0d64;
        public static final int viewStubCommentError = 0x7f0a0d65;
        public static final int view_play_list_count = 0x7f0a0d66;

        private id() {
        }
    }

    public static final class integer {
        public static final int sis_comment_input_max = 2131427407;

        private integer() {
        }
    }

    public static final class layout {
        public static final int ktv_floating_controller_intro_layout = 2131558864;
        public static final int ktv_floating_controller_live_layout = 2131558865;
        public static final int ktv_floating_controller_vod_layout = 2131558866;
        public static final int ktv_floating_cover_layout = 2131558867;
        public static final int ktv_floating_guide_layout = 2131558868;
        public static final int ktv_floating_live_finish_layout = 2131558869;
        public static final int ktv_floating_purchase_layout = 2131558870;
        public static final int ktv_floating_vod_finish_layout = 2131558871;
        public static final int ktv_kamp_fragment = 2131558872;
        public static final int ktv_player_popup_container = 2131558894;
        public static final int ktv_player_with_sis_live_controller_layout = 2131558908;
        public static final int ktv_player_with_sis_vod_controller_layout = 2131558909;
        public static final int ktv_sis_activity = 2131558911;
        public static final int ktv_sis_dialog_bottom_alarm_setting = 2131558912;
        public static final int ktv_sis_dialog_bottom_selector = 2131558913;
        public static final int ktv_sis_dialog_bottom_sheet = 2131558914;
        public static final int ktv_sis_dialog_popup = 2131558915;
        public static final int ktv_sis_dialog_selector = 2131558916;
        public static final int ktv_sis_dialog_setting = 2131558917;
        public static final int ktv_sis_viewholder_bottom_selector_item = 2131558918;
        public static final int ktv_sis_viewholder_bottom_sheet_item = 2131558919;
        public static final int ktv_sis_viewholder_selector_item = 2131558920;
        public static final int ktv_sis_viewholder_setting_item = 2131558921;
        public static final int layout_vod_finish_landscape = 2131558944;
        public static final int layout_vod_finish_normal = 2131558945;
        public static final int layout_vod_finish_portrait = 2131558946;

        public static final int ktv_fragment_main_playlist = 0x7f0d037f;
        public static final int ktv_fragment_original_comment = 0x7f0d0380;
        public static final int ktv_item_original_comment = 0x7f0d0381;
        public static final int ktv_layout_original_tab = 0x7f0d0382;
        public static final int ktv_player_with_sis_live_finish_layout = 0x7f0d0383;
        public static final int ktv_player_with_sis_vod_finish_layout = 0x7f0d0384;
        public static final int ktv_sis_comment_empty = 0x7f0d0385;
        public static final int ktv_sis_comment_error = 0x7f0d0386;
        public static final int ktv_sis_fragment = 0x7f0d0387;
        public static final int ktv_sis_popup_guide = 0x7f0d0388;
        public static final int ktv_sis_related_video_layout = 0x7f0d0389;
        public static final int ktv_sis_video_tag_view = 0x7f0d038a;
        public static final int ktv_sis_view_link = 0x7f0d038b;
        public static final int ktv_sis_viewholder_ad_item = 0x7f0d038c;
        public static final int ktv_sis_viewholder_empty_list = 0x7f0d038d;
        public static final int ktv_sis_viewholder_error = 0x7f0d038e;
        public static final int ktv_sis_viewholder_header = 0x7f0d038f;
        public static final int ktv_sis_viewholder_loading = 0x7f0d0390;
        public static final int ktv_sis_viewholder_original_empty_list = 0x7f0d0391;
        public static final int ktv_sis_viewholder_section_title = 0x7f0d0392;
        public static final int ktv_sis_viewholder_sub_playlist = 0x7f0d0393;
        public static final int ktv_sis_viewholder_sub_playlist_change = 0x7f0d0394;
        public static final int ktv_sis_viewholder_sub_playlist_video = 0x7f0d0395;
        public static final int ktv_sis_viewholder_video = 0x7f0d0396;
        public static final int layout_main_playlist_indicator = 0x7f0d0397;

        private layout() {
        }
    }

    public static final class plurals {
        public static final int sis_days_ago = 2131820545;
        public static final int sis_hours_ago = 2131820546;
        public static final int sis_minutes_ago = 2131820547;
        public static final int sis_months_ago = 2131820548;
        public static final int sis_years_ago = 2131820549;

        private plurals() {
        }
    }

    public static final class string {
        public static final int ktv_sis_bottom_sheet_all_subscribe_alarm_toast_message = 2131953260;
        public static final int ktv_sis_bottom_sheet_quality_title = 2131953261;
        public static final int ktv_sis_bottom_sheet_resize_title = 2131953262;
        public static final int ktv_sis_bottom_sheet_select_alarm_all = 2131953263;
        public static final int ktv_sis_bottom_sheet_select_alarm_all_desc = 2131953264;
        public static final int ktv_sis_bottom_sheet_select_alarm_off = 2131953265;
        public static final int ktv_sis_bottom_sheet_select_alarm_off_desc = 2131953266;
        public static final int ktv_sis_bottom_sheet_select_alarm_setting_title = 2131953267;
        public static final int ktv_sis_bottom_sheet_select_alarm_smart = 2131953268;
        public static final int ktv_sis_bottom_sheet_select_alarm_smart_desc = 2131953269;
        public static final int ktv_sis_bottom_sheet_select_off = 2131953270;
        public static final int ktv_sis_bottom_sheet_select_on = 2131953271;
        public static final int ktv_sis_bottom_sheet_selected_off = 2131953272;
        public static final int ktv_sis_bottom_sheet_selected_on = 2131953273;
        public static final int ktv_sis_bottom_sheet_setting_title = 2131953274;
        public static final int ktv_sis_bottom_sheet_share_title = 2131953275;
        public static final int ktv_sis_bottom_sheet_speed_title = 2131953276;
        public static final int ktv_sis_bottom_sheet_subtitle_title = 2131953277;
        public static final int ktv_sis_bottom_sheet_talk_calendar_alarm_button = 2131953278;
        public static final int ktv_sis_bottom_sheet_talk_calendar_alarm_title = 2131953279;
        public static final int ktv_sis_bottom_sheet_talk_calendar_alarm_toast_message = 2131953280;
        public static final int ktv_sis_bottom_sheet_title = 2131953281;
        public static final int ktv_sis_bottom_sheet_tv_channel_alarm_description = 2131953282;
        public static final int ktv_sis_bottom_sheet_tv_channel_new_alarm_button = 2131953283;
        public static final int ktv_sis_bottom_sheet_tv_channel_new_alarm_toast_message = 2131953284;
        public static final int ktv_sis_bottom_sheet_tv_channel_old_alarm_button = 2131953285;
        public static final int ktv_sis_bottom_sheet_tv_channel_old_alarm_toast_message = 2131953286;
        public static final int ktv_sis_bottom_sheet_unsubscribe_alarm_toast_message = 2131953287;
        public static final int ktv_sis_comments_dialog_delete = 2131953288;
        public static final int ktv_sis_comments_dialog_more_title = 2131953289;
        public static final int ktv_sis_comments_empty = 2131953290;
        public static final int ktv_sis_comments_error = 2131953291;
        public static final int ktv_sis_comments_guide = 2131953292;
        public static final int ktv_sis_comments_input_action = 2131953293;
        public static final int ktv_sis_comments_input_error_continues = 2131953294;
        public static final int ktv_sis_comments_input_error_empty = 2131953295;
        public static final int ktv_sis_comments_input_error_inappropriate = 2131953296;
        public static final int ktv_sis_comments_input_error_limit = 2131953297;
        public static final int ktv_sis_comments_input_error_max_length = 2131953298;
        public static final int ktv_sis_comments_input_error_timeout = 2131953299;
        public static final int ktv_sis_comments_input_hint = 2131953300;
        public static final int ktv_sis_comments_order_latest = 2131953301;
        public static final int ktv_sis_comments_title = 2131953302;
        public static final int ktv_sis_likes_title = 2131953303;
        public static final int ktv_sis_setting_quality = 2131953304;
        public static final int ktv_sis_setting_quality_value_auto = 2131953305;
        public static final int ktv_sis_setting_report = 2131953306;
        public static final int ktv_sis_setting_resize_current_mode_fit = 2131953307;
        public static final int ktv_sis_setting_resize_current_mode_zoom = 2131953308;
        public static final int ktv_sis_setting_resize_mode = 2131953309;
        public static final int ktv_sis_setting_resize_mode_fit = 2131953310;
        public static final int ktv_sis_setting_resize_mode_zoom = 2131953311;
        public static final int ktv_sis_setting_speed = 2131953312;
        public static final int ktv_sis_setting_subtitle = 2131953313;
        public static final int ktv_sis_share_kakaotalk = 2131953314;
        public static final int ktv_sis_share_more = 2131953315;
        public static final int ktv_sis_share_url = 2131953316;
        public static final int ktv_sis_share_url_complete = 2131953317;
        public static final int sis_alert_cancel = 2131954961;
        public static final int sis_alert_ok = 2131954962;
        public static final int sis_finish_view_next_play_time_count = 2131954963;
        public static final int sis_finish_view_next_play_time_templete = 2131954964;
        public static final int sis_finish_view_next_video = 2131954965;
        public static final int sis_finish_view_next_video_cancel = 2131954966;
        public static final int sis_finish_view_next_video_play = 2131954967;
        public static final int sis_floating_guide = 2131954968;
        public static final int sis_now = 2131954969;
        public static final int sis_original_empty_episode = 2131954970;
        public static final int sis_original_error_default = 2131954971;
        public static final int sis_original_error_like_conflict = 2131954972;
        public static final int sis_original_error_need_login = 2131954973;
        public static final int sis_original_header_reserved = 2131954974;
        public static final int sis_original_interaction_live_chat = 2131954975;
        public static final int sis_original_interaction_live_chat_alert_message = 2131954976;
        public static final int sis_original_interaction_share = 2131954977;
        public static final int sis_original_video_paid = 2131954978;
        public static final int sis_pay = 2131954979;
        public static final int sis_playing = 2131954980;
        public static final int sis_playlist_next = 2131954981;
        public static final int sis_playlist_previous = 2131954982;
        public static final int sis_video_list_error = 2131954983;
        public static final int sis_video_list_error_retry = 2131954984;
        public static final int sis_video_list_item_play_count = 2131954985;

        public static final int ktv_sis_bottom_sheet_autoplay_title = 0x7f130dba;
        public static final int ktv_sis_setting_auto_play = 0x7f130dbb;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_SisActivity = 2132017176;
        public static final int KTVBottomSheetDialogTitle = 2132017515;
        public static final int KTVBottomSheetSelectorItemDescription = 2132017516;
        public static final int KTVBottomSheetSelectorItemTitle = 2132017517;
        public static final int KTVBottomSheetText = 2132017518;
        public static final int KTVBottomSheetText_Description = 2132017519;
        public static final int KTVBottomSheetText_SubDescription = 2132017520;
        public static final int KTVBottomSheetText_Title = 2132017521;
        public static final int KTVBottomSlideInWindowAnimation = 2132017522;
        public static final int KTVPlayerSettingTextSelector = 2132017540;
        public static final int KTVRightSlideInWindowAnimation = 2132017542;
        public static final int KTVSheetStyle = 2132017544;
        public static final int KTVSheetStyle_Bottom = 2132017545;
        public static final int KTVSheetStyle_Bottom_Dim = 2132017546;
        public static final int KTVSheetStyle_Right = 2132017547;
        public static final int KTVTextButton_AdLine = 2132017549;
        public static final int KTVTextVideoDesc = 2132017556;
        public static final int KTVTextVideoIndicator = 2132017557;
        public static final int KTVTextVideoTitle = 2132017558;
        public static final int KTVTextView = 2132017559;
        public static final int KTVTextView_Large = 2132017560;
        public static final int KTVTextView_Normal = 2132017561;
        public static final int KTVTextView_Small = 2132017562;
        public static final int SisDarkTheme = 2132017845;
        public static final int SisDayNightDialogTheme = 2132017846;
        public static final int SisDayNightTheme = 2132017847;
        public static final int SisDialog = 2132017848;
        public static final int SisPopupDialog = 2132017849;
        public static final int SisPopupDialog_Button = 2132017850;
        public static final int SisSnackBar = 2132017851;
        public static final int SisSnackBar_TextView = 2132017852;
        public static final int SisTheme = 2132017853;
        public static final int SisTheme_SisActivity = 2132017854;
        public static final int Widget_Sis_OutlineButton = 2132018704;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] BottomSheetMotionLayout = {R.attr.sheet_close_target_id};
        public static final int BottomSheetMotionLayout_sheet_close_target_id = 0;
        public static final int[] draggable_view = {R.attr.bottom_view_id, R.attr.control_view_id, R.attr.dragview_type, R.attr.enable_click_to_maximize_view, R.attr.enable_click_to_minimize_view, R.attr.enable_control_view, R.attr.enable_minimized_horizontal_alpha_effect, R.attr.player_view_id, R.attr.seekbar_view_id, R.attr.top_view_height, R.attr.top_view_id, R.attr.top_view_margin_bottom, R.attr.top_view_margin_left, R.attr.top_view_margin_right, R.attr.top_view_margin_top, R.attr.top_view_resize, R.attr.top_view_x_scale_factor, R.attr.top_view_y_scale_factor};
        public static final int draggable_view_bottom_view_id = 0;
        public static final int draggable_view_control_view_id = 1;
        public static final int draggable_view_dragview_type = 2;
        public static final int draggable_view_enable_click_to_maximize_view = 3;
        public static final int draggable_view_enable_click_to_minimize_view = 4;
        public static final int draggable_view_enable_control_view = 5;
        public static final int draggable_view_enable_minimized_horizontal_alpha_effect = 6;
        public static final int draggable_view_player_view_id = 7;
        public static final int draggable_view_seekbar_view_id = 8;
        public static final int draggable_view_top_view_height = 9;
        public static final int draggable_view_top_view_id = 10;
        public static final int draggable_view_top_view_margin_bottom = 11;
        public static final int draggable_view_top_view_margin_left = 12;
        public static final int draggable_view_top_view_margin_right = 13;
        public static final int draggable_view_top_view_margin_top = 14;
        public static final int draggable_view_top_view_resize = 15;
        public static final int draggable_view_top_view_x_scale_factor = 16;
        public static final int draggable_view_top_view_y_scale_factor = 17;
        public static final int[] progress_view = {R.attr.background_color, R.attr.circle_starting_degree, R.attr.finished_color, R.attr.finished_stroke_rounded, R.attr.finished_stroke_width, R.attr.inner_bottom_text, R.attr.inner_bottom_text_color, R.attr.inner_bottom_text_size, R.attr.inner_drawable, R.attr.max, R.attr.prefix_text, R.attr.progress, R.attr.show_text, R.attr.suffix_text, R.attr.text, R.attr.text_color, R.attr.text_size, R.attr.unfinished_color, R.attr.unfinished_stroke_width};
        public static final int progress_view_background_color = 0;
        public static final int progress_view_circle_starting_degree = 1;
        public static final int progress_view_finished_color = 2;
        public static final int progress_view_finished_stroke_rounded = 3;
        public static final int progress_view_finished_stroke_width = 4;
        public static final int progress_view_inner_bottom_text = 5;
        public static final int progress_view_inner_bottom_text_color = 6;
        public static final int progress_view_inner_bottom_text_size = 7;
        public static final int progress_view_inner_drawable = 8;
        public static final int progress_view_max = 9;
        public static final int progress_view_prefix_text = 10;
        public static final int progress_view_progress = 11;
        public static final int progress_view_show_text = 12;
        public static final int progress_view_suffix_text = 13;
        public static final int progress_view_text = 14;
        public static final int progress_view_text_color = 15;
        public static final int progress_view_text_size = 16;
        public static final int progress_view_unfinished_color = 17;
        public static final int progress_view_unfinished_stroke_width = 18;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int scene_dialog_selector = 2132148227;
        public static final int scene_dialog_setting = 2132148228;
        public static final int scene_dialog_transparent_selector = 2132148229;
        public static final int scene_dialog_transparent_setting = 2132148230;

        private xml() {
        }
    }
}
