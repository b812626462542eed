/*
 * Gives fixed int values names, so other code can write DrawableIds.<name> instead of the raw
 * numbers. The class has no state and no behaviour: each field is a static final int set from a
 * literal, so the compiler treats it as a constant expression and copies the value into every
 * class that reads it. Fields are declared in alphabetical order of name, and their values rise
 * strictly in that same order with no value repeated, so each number here maps back to exactly one
 * name.
 */
package app.drawable;

/**
 * Being final, and having only a private constructor, the class cannot be subclassed or created by
 * other code; it serves only as a holder for static constants.
 */
public final class DrawableIds {
  /**
   * Declaring this constructor stops the compiler from adding its implicit public no-argument one,
   * so other classes cannot create instances.
   */
  private DrawableIds() {}

  /**
   * Each constant here is a compile-time constant, so its number is built into the class files
   * that read it. If a value in this class changes, any class that reads it must be recompiled
   * too, or it keeps the old number. Such constants may also serve as case labels in a switch.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230802;

  /**
   * The abc_ run from the first field down to abc_vector_test holds 79 consecutive values,
   * 2131230802 through 2131230880. Inside this run a neighbour's value can be found by adding or
   * subtracting one, but that does not hold across the whole class.
   */
  public static final int abc_action_bar_item_background_material = 2131230803;

  public static final int abc_btn_borderless_material = 2131230804;

  public static final int abc_btn_check_material = 2131230805;

  public static final int abc_btn_check_material_anim = 2131230806;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230807;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230808;

  public static final int abc_btn_colored_material = 2131230809;

  public static final int abc_btn_default_mtrl_shape = 2131230810;

  public static final int abc_btn_radio_material = 2131230811;

  public static final int abc_btn_radio_material_anim = 2131230812;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230813;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230814;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230815;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230816;

  public static final int abc_cab_background_internal_bg = 2131230817;

  public static final int abc_cab_background_top_material = 2131230818;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230819;

  public static final int abc_control_background_material = 2131230820;

  public static final int abc_dialog_material_background = 2131230821;

  public static final int abc_edit_text_material = 2131230822;

  public static final int abc_ic_ab_back_material = 2131230823;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230824;

  public static final int abc_ic_clear_material = 2131230825;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230826;

  public static final int abc_ic_go_search_api_material = 2131230827;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230828;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230829;

  public static final int abc_ic_menu_overflow_material = 2131230830;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230831;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230832;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230833;

  public static final int abc_ic_search_api_material = 2131230834;

  public static final int abc_ic_voice_search_api_material = 2131230835;

  public static final int abc_item_background_holo_dark = 2131230836;

  public static final int abc_item_background_holo_light = 2131230837;

  public static final int abc_list_divider_material = 2131230838;

  public static final int abc_list_divider_mtrl_alpha = 2131230839;

  public static final int abc_list_focused_holo = 2131230840;

  public static final int abc_list_longpressed_holo = 2131230841;

  public static final int abc_list_pressed_holo_dark = 2131230842;

  public static final int abc_list_pressed_holo_light = 2131230843;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230844;

  public static final int abc_list_selector_background_transition_holo_light = 2131230845;

  public static final int abc_list_selector_disabled_holo_dark = 2131230846;

  public static final int abc_list_selector_disabled_holo_light = 2131230847;

  public static final int abc_list_selector_holo_dark = 2131230848;

  public static final int abc_list_selector_holo_light = 2131230849;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230850;

  public static final int abc_popup_background_mtrl_mult = 2131230851;

  public static final int abc_ratingbar_indicator_material = 2131230852;

  public static final int abc_ratingbar_material = 2131230853;

  public static final int abc_ratingbar_small_material = 2131230854;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230855;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230856;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230857;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230858;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230859;

  public static final int abc_seekbar_thumb_material = 2131230860;

  public static final int abc_seekbar_tick_mark_material = 2131230861;

  public static final int abc_seekbar_track_material = 2131230862;

  public static final int abc_spinner_mtrl_am_alpha = 2131230863;

  public static final int abc_spinner_textfield_background_material = 2131230864;

  public static final int abc_star_black_48dp = 2131230865;

  public static final int abc_star_half_black_48dp = 2131230866;

  public static final int abc_switch_thumb_material = 2131230867;

  public static final int abc_switch_track_mtrl_alpha = 2131230868;

  public static final int abc_tab_indicator_material = 2131230869;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230870;

  public static final int abc_text_cursor_material = 2131230871;

  public static final int abc_text_select_handle_left_mtrl = 2131230872;

  public static final int abc_text_select_handle_middle_mtrl = 2131230873;

  public static final int abc_text_select_handle_right_mtrl = 2131230874;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230875;

  public static final int abc_textfield_default_mtrl_alpha = 2131230876;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230877;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230878;

  public static final int abc_textfield_search_material = 2131230879;

  /**
   * abc_vector_test, at 2131230880, closes the consecutive run; the next field jumps by 81 to
   * 2131230961. Because of gaps like this, code should use the named constants rather than compute
   * one value from another.
   */
  public static final int abc_vector_test = 2131230880;

  public static final int avd_hide_password = 2131230961;

  public static final int avd_show_password = 2131230962;

  /**
   * The btn_ values skip numbers inside the group: 2131231152 is followed by 2131231154, and
   * 2131231224 by 2131231226. Adding one to a constant may therefore give a number that no field
   * in this class holds.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231151;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231152;

  public static final int btn_checkbox_unchecked_mtrl = 2131231154;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231155;

  public static final int btn_radio_off_mtrl = 2131231223;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231224;

  public static final int btn_radio_on_mtrl = 2131231226;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231227;

  /**
   * The five design_ constants run consecutively from 2131231509 to 2131231513, so each is one
   * more than the field before it.
   */
  public static final int design_fab_background = 2131231509;

  public static final int design_ic_visibility = 2131231510;

  public static final int design_ic_visibility_off = 2131231511;

  public static final int design_password_eye = 2131231512;

  public static final int design_snackbar_background = 2131231513;

  /**
   * The ic_ values are spread out: 2131231548, then 2131231560 to 2131231565 as one consecutive
   * block, then single values with gaps. Only the names give a reliable way to pick one.
   */
  public static final int ic_arrow_back_black_24 = 2131231548;

  public static final int ic_call_answer = 2131231560;

  public static final int ic_call_answer_low = 2131231561;

  public static final int ic_call_answer_video = 2131231562;

  public static final int ic_call_answer_video_low = 2131231563;

  public static final int ic_call_decline = 2131231564;

  public static final int ic_call_decline_low = 2131231565;

  public static final int ic_clear_black_24 = 2131231573;

  public static final int ic_clock_black_24dp = 2131231575;

  public static final int ic_keyboard_black_24dp = 2131231588;

  public static final int ic_m3_chip_check = 2131231590;

  public static final int ic_m3_chip_checked_circle = 2131231591;

  public static final int ic_m3_chip_close = 2131231592;

  /**
   * The value 2131231593 falls between ic_m3_chip_close and ic_mtrl_checked_circle and belongs to
   * no field here, so a number taken from elsewhere may match no name in this class.
   */
  public static final int ic_mtrl_checked_circle = 2131231594;

  public static final int ic_mtrl_chip_checked_black = 2131231595;

  public static final int ic_mtrl_chip_checked_circle = 2131231596;

  public static final int ic_mtrl_chip_close_circle = 2131231597;

  public static final int ic_search_black_24 = 2131231624;

  /**
   * indeterminate_static is on its own, with a gap of 345 below it (from 2131231624) and 277 above
   * it (to 2131232246).
   */
  public static final int indeterminate_static = 2131231969;

  /**
   * The eleven m3_ values run consecutively from 2131232246 to 2131232256;
   * material_cursor_drawable then starts at 2131232258, skipping 2131232257.
   */
  public static final int m3_avd_hide_password = 2131232246;

  public static final int m3_avd_show_password = 2131232247;

  public static final int m3_bottom_sheet_drag_handle = 2131232248;

  public static final int m3_password_eye = 2131232249;

  public static final int m3_popupmenu_background_overlay = 2131232250;

  public static final int m3_radiobutton_ripple = 2131232251;

  public static final int m3_selection_control_ripple = 2131232252;

  public static final int m3_tabs_background = 2131232253;

  public static final int m3_tabs_line_indicator = 2131232254;

  public static final int m3_tabs_rounded_line_indicator = 2131232255;

  public static final int m3_tabs_transparent_background = 2131232256;

  /**
   * The material_ constants after this one run consecutively up to 2131232267, ten values in total
   * counting this field.
   */
  public static final int material_cursor_drawable = 2131232258;

  public static final int material_ic_calendar_black_24dp = 2131232259;

  public static final int material_ic_clear_black_24dp = 2131232260;

  public static final int material_ic_edit_black_24dp = 2131232261;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232262;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232263;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232264;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232265;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131232266;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131232267;

  /**
   * The mtrl_ run is the longest block after the abc_ run: 37 consecutive values from 2131232441
   * to 2131232477, in the same alphabetical order as the names.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131232441;

  public static final int mtrl_checkbox_button = 2131232442;

  public static final int mtrl_checkbox_button_checked_unchecked = 2131232443;

  public static final int mtrl_checkbox_button_icon = 2131232444;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232445;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232446;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232447;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232448;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232449;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232450;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131232451;

  public static final int mtrl_dialog_background = 2131232452;

  public static final int mtrl_dropdown_arrow = 2131232453;

  public static final int mtrl_ic_arrow_drop_down = 2131232454;

  public static final int mtrl_ic_arrow_drop_up = 2131232455;

  public static final int mtrl_ic_cancel = 2131232456;

  public static final int mtrl_ic_check_mark = 2131232457;

  public static final int mtrl_ic_checkbox_checked = 2131232458;

  public static final int mtrl_ic_checkbox_unchecked = 2131232459;

  public static final int mtrl_ic_error = 2131232460;

  public static final int mtrl_ic_indeterminate = 2131232461;

  public static final int mtrl_navigation_bar_item_background = 2131232462;

  public static final int mtrl_popupmenu_background = 2131232463;

  public static final int mtrl_popupmenu_background_overlay = 2131232464;

  /**
   * The mtrl_switch_thumb names follow alphabetical order, not any order of states, and each value
   * is exactly one above the field before it.
   */
  public static final int mtrl_switch_thumb = 2131232465;

  public static final int mtrl_switch_thumb_checked = 2131232466;

  public static final int mtrl_switch_thumb_checked_pressed = 2131232467;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131232468;

  public static final int mtrl_switch_thumb_pressed = 2131232469;

  public static final int mtrl_switch_thumb_pressed_checked = 2131232470;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131232471;

  public static final int mtrl_switch_thumb_unchecked = 2131232472;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131232473;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131232474;

  public static final int mtrl_switch_track = 2131232475;

  public static final int mtrl_switch_track_decoration = 2131232476;

  public static final int mtrl_tabs_default_indicator = 2131232477;

  /**
   * navigation_empty_icon, at 2131232495, stands alone between the mtrl_ block and the
   * notification_ block.
   */
  public static final int navigation_empty_icon = 2131232495;

  /**
   * The thirteen constants from notification_action_background through
   * notify_panel_notification_icon_bg run consecutively from 2131232499 to 2131232511.
   */
  public static final int notification_action_background = 2131232499;

  public static final int notification_bg = 2131232500;

  public static final int notification_bg_low = 2131232501;

  public static final int notification_bg_low_normal = 2131232502;

  public static final int notification_bg_low_pressed = 2131232503;

  public static final int notification_bg_normal = 2131232504;

  public static final int notification_bg_normal_pressed = 2131232505;

  public static final int notification_icon_background = 2131232506;

  public static final int notification_oversize_large_icon_bg = 2131232507;

  public static final int notification_template_icon_bg = 2131232508;

  public static final int notification_template_icon_low_bg = 2131232509;

  public static final int notification_tile_bg = 2131232510;

  public static final int notify_panel_notification_icon_bg = 2131232511;

  /**
   * test_level_drawable, at 2131232806, is 295 above the field before it and 20 below the next, so
   * it belongs to no consecutive block.
   */
  public static final int test_level_drawable = 2131232806;

  /**
   * The last two fields form a consecutive pair, 2131232826 and 2131232827.
   */
  public static final int tooltip_frame_dark = 2131232826;

  /**
   * This is the largest value in the class. It is 16,250,820 below Integer.MAX_VALUE (2147483647),
   * so adding a larger offset to any of these constants overflows int and wraps round to a
   * negative number.
   */
  public static final int tooltip_frame_light = 2131232827;
}
