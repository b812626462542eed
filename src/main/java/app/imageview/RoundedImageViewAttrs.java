/*
 * Holds the attribute id array for the RoundedImageView styleable and the index of each attribute
 * within it. Code reading a styled attribute set can then look values up by position instead of by
 * id. The array and the index constants must stay in step, because each constant is the position
 * of its attribute in the array.
 */
package app.imageview;

public final class RoundedImageViewAttrs {
  private RoundedImageViewAttrs() {
  }

  /**
   * Element 0 is the platform scaleType attribute, and the other nineteen entries are app-defined
   * attribute ids in ascending order. Reordering or inserting an entry shifts every index constant
   * after it.
   */
  public static final int[] RoundedImageView = {
      android.R.attr.scaleType,
      2130968712,
      2130968713,
      2130968953,
      2130969854,
      2130969855,
      2130969856,
      2130969857,
      2130969858,
      2130969859,
      2130969860,
      2130969861,
      2130969862,
      2130969863,
      2130969864,
      2130969865,
      2130969871,
      2130969873,
      2130970298,
      2130970306
  };

  /**
   * Index 0 matches android.R.attr.scaleType at the head of the array. Reading values against any
   * other array would misalign every index.
   */
  public static final int RoundedImageView_android_scaleType = 0;
  public static final int RoundedImageView_borderStrokeColor = 1;
  public static final int RoundedImageView_borderStrokeWidth = 2;
  public static final int RoundedImageView_cornerRound = 3;
  public static final int RoundedImageView_riv_border_color = 4;
  public static final int RoundedImageView_riv_border_width = 5;
  public static final int RoundedImageView_riv_corner_radius = 6;
  public static final int RoundedImageView_riv_corner_radius_bottom_left = 7;
  public static final int RoundedImageView_riv_corner_radius_bottom_right = 8;
  public static final int RoundedImageView_riv_corner_radius_top_left = 9;
  public static final int RoundedImageView_riv_corner_radius_top_right = 10;
  public static final int RoundedImageView_riv_mutate_background = 11;
  public static final int RoundedImageView_riv_oval = 12;
  public static final int RoundedImageView_riv_tile_mode = 13;
  public static final int RoundedImageView_riv_tile_mode_x = 14;
  public static final int RoundedImageView_riv_tile_mode_y = 15;
  public static final int RoundedImageView_roundFlag = 16;
  public static final int RoundedImageView_roundType = 17;
  public static final int RoundedImageView_useBorderMask = 18;
  /**
   * This is the last valid index, one less than the array's twenty entries.
   */
  public static final int RoundedImageView_useSaveLayer = 19;
}
