/*
 * Integer ids of drawable resources, so code can refer to sign-in button and icon images by
 * constant name. The values are fixed numbers and must match the ids the resource table assigns.
 * The class only holds constants and cannot be instantiated.
 */
package app.res;

public final class DrawableIds {
  private DrawableIds() {
  }

  public static final int common_full_open_on_phone = 2131231438;

  /**
   * Icon ids come in dark and light sets, each with base, focused, normal and normal_background
   * entries. One disabled id sits between the two sets, and the whole run is consecutive.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231439;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231440;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231441;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231442;

  public static final int common_google_signin_btn_icon_disabled = 2131231443;

  public static final int common_google_signin_btn_icon_light = 2131231444;

  public static final int common_google_signin_btn_icon_light_focused = 2131231445;

  public static final int common_google_signin_btn_icon_light_normal = 2131231446;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231447;

  /**
   * Text button ids mirror the icon layout and continue the same consecutive run.
   */
  public static final int common_google_signin_btn_text_dark = 2131231448;

  public static final int common_google_signin_btn_text_dark_focused = 2131231449;

  public static final int common_google_signin_btn_text_dark_normal = 2131231450;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231451;

  public static final int common_google_signin_btn_text_disabled = 2131231452;

  public static final int common_google_signin_btn_text_light = 2131231453;

  public static final int common_google_signin_btn_text_light_focused = 2131231454;

  public static final int common_google_signin_btn_text_light_normal = 2131231455;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231456;

  /**
   * These two ids sit apart from the consecutive block above, so they cannot be reached from it by
   * an offset.
   */
  public static final int googleg_disabled_color_18 = 2131231537;

  public static final int googleg_standard_color_18 = 2131231538;
}
