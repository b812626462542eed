/*
 * Holds the user feedback dialog layout's fixed integer id.
 */
package io.sentry.android.core;

public final class SentryUserFeedbackLayout {
  private SentryUserFeedbackLayout() {}

  public static final int sentry_dialog_user_feedback = 2131559251;
}
