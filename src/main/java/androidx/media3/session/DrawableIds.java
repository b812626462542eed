package androidx.media3.session;

/**
 * Maps default media icons used by the media3 UI.
 *
 * <p>Use static integer constants to specify resources that your {@link MediaSession} can use to
 * display default icons for various playback actions and states in your app UI.
 */
public final class DrawableIds {
  /**
   * Private so the class is never instantiated; it only holds static icon constants.
   */
  private DrawableIds() {}

  /**
   * These fields are blank finals assigned in the static block below, so they are not constant
   * expressions. Callers read the value at run time once this class is initialized, and the fields
   * cannot be used as switch case labels or annotation values.
   */
  public static final int media3_icon_album;
  public static final int media3_icon_artist;
  public static final int media3_icon_block;
  public static final int media3_icon_bookmark_filled;
  public static final int media3_icon_bookmark_unfilled;

  /** An icon for the default check circle button. */
  public static final int media3_icon_check_circle_filled;

  /** An icon for the unfilled check circle button. */
  public static final int media3_icon_check_circle_unfilled;

  /**
   * Initialized inline, so this is a compile-time constant. Its value is copied into every class
   * compiled against it, and changing the number here does not reach those callers until they are
   * recompiled. Unlike the fields set in the static block, it can also serve as a switch case
   * label.
   */
  public static final int media3_icon_circular_play = 2131232277;
  public static final int media3_icon_closed_captions;
  public static final int media3_icon_closed_captions_off;

  /** An icon for the default fast forward button. */
  public static final int media3_icon_fast_forward;

  public static final int media3_icon_feed;
  public static final int media3_icon_flag_filled;
  public static final int media3_icon_flag_unfilled;

  /** An icon for the default heart button. */
  public static final int media3_icon_heart_filled;

  /** An icon for the unfilled heart button. */
  public static final int media3_icon_heart_unfilled;

  public static final int media3_icon_minus;
  public static final int media3_icon_minus_circle_filled;
  public static final int media3_icon_minus_circle_unfilled;

  /** An icon for the default next button. */
  public static final int media3_icon_next;

  /** An icon for the default pause button. */
  public static final int media3_icon_pause;

  /** An icon for the default play button. */
  public static final int media3_icon_play;

  public static final int media3_icon_playback_speed;
  public static final int media3_icon_playback_speed_0_5;
  public static final int media3_icon_playback_speed_0_8;
  public static final int media3_icon_playback_speed_1_0;
  public static final int media3_icon_playback_speed_1_2;
  public static final int media3_icon_playback_speed_1_5;
  public static final int media3_icon_playback_speed_1_8;
  public static final int media3_icon_playback_speed_2_0;
  public static final int media3_icon_playlist_add;
  public static final int media3_icon_playlist_remove;
  public static final int media3_icon_plus;
  public static final int media3_icon_plus_circle_filled;
  public static final int media3_icon_plus_circle_unfilled;

  /** An icon for the default previous button. */
  public static final int media3_icon_previous;

  public static final int media3_icon_quality;
  public static final int media3_icon_queue_add;
  public static final int media3_icon_queue_next;
  public static final int media3_icon_queue_remove;
  public static final int media3_icon_radio;
  public static final int media3_icon_repeat_all;
  public static final int media3_icon_repeat_off;
  public static final int media3_icon_repeat_one;

  /** An icon for the default rewind button. */
  public static final int media3_icon_rewind;

  /** An icon for the default settings button. */
  public static final int media3_icon_settings;

  /** An icon for the default share button. */
  public static final int media3_icon_share;

  /** An icon for the default shuffle off button. */
  public static final int media3_icon_shuffle_off;

  /** An icon for the default shuffle on button. */
  public static final int media3_icon_shuffle_on;

  public static final int media3_icon_shuffle_star;
  public static final int media3_icon_signal;
  public static final int media3_icon_skip_back;
  public static final int media3_icon_skip_back_10;
  public static final int media3_icon_skip_back_15;
  public static final int media3_icon_skip_back_30;
  public static final int media3_icon_skip_back_5;
  public static final int media3_icon_skip_forward;
  public static final int media3_icon_skip_forward_10;
  public static final int media3_icon_skip_forward_15;
  public static final int media3_icon_skip_forward_30;
  public static final int media3_icon_skip_forward_5;

  /** An icon for the default star button. */
  public static final int media3_icon_star_filled;

  /** An icon for the unfilled star button. */
  public static final int media3_icon_star_unfilled;

  public static final int media3_icon_stop;

  /** An icon for the default subtitle button. */
  public static final int media3_icon_subtitles;

  public static final int media3_icon_subtitles_off;
  public static final int media3_icon_sync;

  /** An icon for the default thumb down button. */
  public static final int media3_icon_thumb_down_filled;

  /** An icon for the unfilled thumb down button. */
  public static final int media3_icon_thumb_down_unfilled;

  /** An icon for the default thumb up button. */
  public static final int media3_icon_thumb_up_filled;

  /** An icon for the unfilled thumb up button. */
  public static final int media3_icon_thumb_up_unfilled;

  public static final int media3_icon_volume_down;
  public static final int media3_icon_volume_off;
  public static final int media3_icon_volume_up;
  public static final int media3_notification_small_icon;
  /**
   * Like media3_icon_circular_play, this value is inlined into callers at compile time.
   */
  public static final int media_session_service_notification_ic_music_note = 2131232346;

  static {
    // Every blank final declared above must be assigned exactly once here, or compilation fails.
    // The values rise by one in name order, and 2131232277 for the inline
    // media3_icon_circular_play fills the step between check_circle_unfilled (2131232276) and
    // closed_captions (2131232278).
    media3_icon_album = 2131232270;
    media3_icon_artist = 2131232271;
    media3_icon_block = 2131232272;
    media3_icon_bookmark_filled = 2131232273;
    media3_icon_bookmark_unfilled = 2131232274;
    media3_icon_check_circle_filled = 2131232275;
    media3_icon_check_circle_unfilled = 2131232276;
    media3_icon_closed_captions = 2131232278;
    media3_icon_closed_captions_off = 2131232279;
    media3_icon_fast_forward = 2131232280;
    media3_icon_feed = 2131232281;
    media3_icon_flag_filled = 2131232282;
    media3_icon_flag_unfilled = 2131232283;
    media3_icon_heart_filled = 2131232284;
    media3_icon_heart_unfilled = 2131232285;
    media3_icon_minus = 2131232286;
    media3_icon_minus_circle_filled = 2131232287;
    media3_icon_minus_circle_unfilled = 2131232288;
    media3_icon_next = 2131232289;
    media3_icon_pause = 2131232290;
    media3_icon_play = 2131232291;
    media3_icon_playback_speed = 2131232292;
    media3_icon_playback_speed_0_5 = 2131232293;
    media3_icon_playback_speed_0_8 = 2131232294;
    media3_icon_playback_speed_1_0 = 2131232295;
    media3_icon_playback_speed_1_2 = 2131232296;
    media3_icon_playback_speed_1_5 = 2131232297;
    media3_icon_playback_speed_1_8 = 2131232298;
    media3_icon_playback_speed_2_0 = 2131232299;
    media3_icon_playlist_add = 2131232300;
    media3_icon_playlist_remove = 2131232301;
    media3_icon_plus = 2131232302;
    media3_icon_plus_circle_filled = 2131232303;
    media3_icon_plus_circle_unfilled = 2131232304;
    media3_icon_previous = 2131232305;
    media3_icon_quality = 2131232306;
    media3_icon_queue_add = 2131232307;
    media3_icon_queue_next = 2131232308;
    media3_icon_queue_remove = 2131232309;
    media3_icon_radio = 2131232310;
    media3_icon_repeat_all = 2131232311;
    media3_icon_repeat_off = 2131232312;
    media3_icon_repeat_one = 2131232313;
    media3_icon_rewind = 2131232314;
    media3_icon_settings = 2131232315;
    media3_icon_share = 2131232316;
    media3_icon_shuffle_off = 2131232317;
    media3_icon_shuffle_on = 2131232318;
    media3_icon_shuffle_star = 2131232319;
    media3_icon_signal = 2131232320;
    media3_icon_skip_back = 2131232321;
    media3_icon_skip_back_10 = 2131232322;
    media3_icon_skip_back_15 = 2131232323;
    media3_icon_skip_back_30 = 2131232324;
    media3_icon_skip_back_5 = 2131232325;
    media3_icon_skip_forward = 2131232326;
    media3_icon_skip_forward_10 = 2131232327;
    media3_icon_skip_forward_15 = 2131232328;
    media3_icon_skip_forward_30 = 2131232329;
    media3_icon_skip_forward_5 = 2131232330;
    media3_icon_star_filled = 2131232331;
    media3_icon_star_unfilled = 2131232332;
    media3_icon_stop = 2131232333;
    media3_icon_subtitles = 2131232334;
    media3_icon_subtitles_off = 2131232335;
    media3_icon_sync = 2131232336;
    media3_icon_thumb_down_filled = 2131232337;
    media3_icon_thumb_down_unfilled = 2131232338;
    media3_icon_thumb_up_filled = 2131232339;
    media3_icon_thumb_up_unfilled = 2131232340;
    media3_icon_volume_down = 2131232341;
    media3_icon_volume_off = 2131232342;
    media3_icon_volume_up = 2131232343;
    // The static block ends at 2131232344, while the inline
    // media_session_service_notification_ic_music_note uses 2131232346, so no two fields in this
    // class share a value.
    media3_notification_small_icon = 2131232344;
  }
}
