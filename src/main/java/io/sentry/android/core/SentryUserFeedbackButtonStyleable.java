/*
 * Pairs an array of platform attribute ids for the user feedback button with constants giving each
 * attribute's position in that array, so code reading styled attribute values can index them by
 * name.
 */
package io.sentry.android.core;

/** Styleable attributes of the user feedback button and their indices. */
public final class SentryUserFeedbackButtonStyleable {
  private SentryUserFeedbackButtonStyleable() {}

  /**
   * Each index constant below must equal its attribute's position here, so reordering or inserting
   * an entry means renumbering them.
   */
  public static final int[] SentryUserFeedbackButton = {
    android.R.attr.textColor,
    android.R.attr.background,
    android.R.attr.padding,
    android.R.attr.text,
    android.R.attr.drawablePadding,
    android.R.attr.textAllCaps,
    android.R.attr.drawableStart
  };

  /**
   * Indices 0 to 6 follow the array order, e.g. padding sits at position 2.
   */
  public static final int SentryUserFeedbackButton_android_textColor = 0;
  public static final int SentryUserFeedbackButton_android_background = 1;
  public static final int SentryUserFeedbackButton_android_padding = 2;
  public static final int SentryUserFeedbackButton_android_text = 3;
  public static final int SentryUserFeedbackButton_android_drawablePadding = 4;
  public static final int SentryUserFeedbackButton_android_textAllCaps = 5;
  public static final int SentryUserFeedbackButton_android_drawableStart = 6;
}
