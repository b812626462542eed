/*
 * Attribute id arrays for two styleables, each followed by constants giving the position of each
 * attribute in its array.
 */
package app.res;

public final class StyleableIds {
  private StyleableIds() {
  }

  public static final int[] LoadingImageView = {2130968816, 2130969270, 2130969271};

  public static final int LoadingImageView_circleCrop = 0;

  public static final int LoadingImageView_imageAspectRatio = 1;

  public static final int LoadingImageView_imageAspectRatioAdjust = 2;

  /**
   * Indices 0 to 2 below refer to this array, not to the LoadingImageView one.
   */
  public static final int[] SignInButton = {2130968752, 2130968896, 2130969877};

  public static final int SignInButton_buttonSize = 0;

  public static final int SignInButton_colorScheme = 1;

  public static final int SignInButton_scopeUris = 2;
}
