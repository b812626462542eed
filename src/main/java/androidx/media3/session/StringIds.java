package androidx.media3.session;

/**
 * Maps default media strings used by the media3 UI.
 *
 * <p>Use static integer constants to specify resources that your {@link MediaSession} can use to
 * display default strings for various playback actions and states in your app UI.
 */
public final class StringIds {
  /**
   * Private so the class is never instantiated; it only holds static string constants.
   */
  private StringIds() {}

  /** A string for the default pause button description. */
  public static final int media3_controls_pause_description;

  /** A string for the default play button description. */
  public static final int media3_controls_play_description;

  /** A string for the default rewind button description. */
  public static final int media3_controls_seek_back_description = 2131953598;

  /** A string for the default fast forward button description. */
  public static final int media3_controls_seek_forward_description = 2131953599;

  /** A string for the default next button description. */
  public static final int media3_controls_seek_to_next_description;

  /** A string for the default previous button description. */
  public static final int media3_controls_seek_to_previous_description;

  /** A string for error message value not valid or unset. */
  public static final int error_message_bad_value;

  /** A string for error message on default fallback error. */
  public static final int error_message_fallback;

  /** A string for error message on default input output exception. */
  public static final int error_message_io;

  /** A string for error message on default info canceled exception. */
  public static final int error_message_info_cancelled;

  /** A string for error message on default generic invalid state exception. */
  public static final int error_message_invalid_state;

  /** A string for error message on default content not available in region exception. */
  public static final int error_message_not_available_in_region;

  /** A string for error message on default player feature not supported exception. */
  public static final int error_message_not_supported;

  /** A string for error message on default parental control restriction exception. */
  public static final int error_message_parental_control_restricted;

  /** A string for error message on default permission denied exception. */
  public static final int error_message_permission_denied;

  /** A string for error message on default authentication expired exception. */
  public static final int error_message_authentication_expired;

  /** A string for error message on default premium account required exception. */
  public static final int error_message_premium_account_required;

  /** A string for error message on default concurrent streams limit exceeded exception. */
  public static final int error_message_concurrent_stream_limit;

  /** A string for error message on default content already playing exception. */
  public static final int error_message_content_already_playing;

  /** A string for error message on default end of playlist reached exception. */
  public static final int error_message_end_of_playlist;

  /** A string for error message on default skip limit reached exception. */
  public static final int error_message_skip_limit_reached;

  /** A string for error message on default setup required exception. */
  public static final int error_message_setup_required;

  /** A string for error message on default remote disconnected exception. */
  public static final int error_message_disconnected;

  /** A string for default media3 notification channel name. */
  public static final int default_notification_channel_name;

  static {
    // Only the two seek descriptions are initialized inline, so only they are compile-time
    // constants copied into callers. Every other field is a blank final that must be assigned
    // exactly once in this block, is read at run time, and cannot be a switch case label. The
    // assignments follow name order rather than declaration order, which is harmless because each
    // one is an independent constant store.
    default_notification_channel_name = 2131952810;
    error_message_authentication_expired = 2131952894;
    error_message_bad_value = 2131952895;
    error_message_concurrent_stream_limit = 2131952896;
    error_message_content_already_playing = 2131952897;
    error_message_disconnected = 2131952898;
    error_message_end_of_playlist = 2131952899;
    error_message_fallback = 2131952900;
    error_message_info_cancelled = 2131952922;
    error_message_invalid_state = 2131952923;
    error_message_io = 2131952924;
    error_message_not_available_in_region = 2131952926;
    error_message_not_supported = 2131952927;
    error_message_parental_control_restricted = 2131952929;
    error_message_permission_denied = 2131952930;
    error_message_premium_account_required = 2131952931;
    error_message_setup_required = 2131952932;
    error_message_skip_limit_reached = 2131952933;
    // The media3_controls values run from 2131953596 to 2131953601. The inline seek back and seek
    // forward values (2131953598, 2131953599) fill the middle of that run.
    media3_controls_pause_description = 2131953596;
    media3_controls_play_description = 2131953597;
    media3_controls_seek_to_next_description = 2131953600;
    media3_controls_seek_to_previous_description = 2131953601;
  }
}
