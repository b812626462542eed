/*
 * Holds the user feedback dialog's view ids as fixed integer constants; the private constructor
 * keeps the class from being instantiated.
 */
package io.sentry.android.core;

/** Resource ids of the views in the user feedback dialog. */
public final class SentryUserFeedbackIds {
  private SentryUserFeedbackIds() {}

  public static final int sentry_dialog_user_feedback_layout = 2131364090;

  /**
   * Child view ids take consecutive values in alphabetical order of name from 2131364085 to
   * 2131364095, with the layout id above filling the slot between edt_name and logo.
   */
  public static final int sentry_dialog_user_feedback_btn_cancel = 2131364085;
  public static final int sentry_dialog_user_feedback_btn_send = 2131364086;
  public static final int sentry_dialog_user_feedback_edt_description = 2131364087;
  public static final int sentry_dialog_user_feedback_edt_email = 2131364088;
  public static final int sentry_dialog_user_feedback_edt_name = 2131364089;
  public static final int sentry_dialog_user_feedback_logo = 2131364091;
  public static final int sentry_dialog_user_feedback_title = 2131364092;
  public static final int sentry_dialog_user_feedback_txt_description = 2131364093;
  public static final int sentry_dialog_user_feedback_txt_email = 2131364094;
  public static final int sentry_dialog_user_feedback_txt_name = 2131364095;
}
