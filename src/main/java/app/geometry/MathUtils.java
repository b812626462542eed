/*
 * Static helpers for rounding, summing ints and straight-line distance between two points; the
 * private constructor keeps the class from being instantiated.
 */
package app.geometry;

public final class MathUtils {
  private MathUtils() {
  }

  public static int round(float x) {
    // Adds or subtracts 0.5, then the cast truncates toward zero, so halves round away from zero:
    // 2.5 gives 3 and -2.5 gives -3.
    return (int) (x + (x < 0 ? -0.5f : 0.5f));
  }

  public static int sum(int[] values) {
    int sum = 0;
    for (int value : values) {
      sum += value;
    }
    return sum;
  }

  public static float distance(int x1, int y1, int x2, int y2) {
    double xx = x1 - x2;
    double yy = y1 - y2;
    // Squares are taken in double, so large coordinate differences do not overflow int
    // multiplication.
    return (float) Math.sqrt(xx * xx + yy * yy);
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    double xx = x1 - x2;
    double yy = y1 - y2;
    return (float) Math.sqrt(xx * xx + yy * yy);
  }
}
