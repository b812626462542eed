package net.daum.mf.imagefilter.util.bezier;

/**
 * A timing curve through Bezier control points: for an input x it gives the y of the curve point
 * whose x equals the input. The first and last control points are the ends of the curve; with all
 * points on the diagonal it is the identity.
 */
public class BezierTiming {
	private static final int SEARCH_STEPS = 32;

	private Point2D[] points = new Point2D[0];

	/**
	 * Uses the first count points, so count 4 makes a cubic curve.
	 */
	public void buildWithControlPoints(Point2D[] controlPoints, int count) {
		points = new Point2D[count];
		System.arraycopy(controlPoints, 0, points, 0, count);
	}

	/**
	 * Finds the curve parameter for x by bisection, which needs x to grow along the curve, as it
	 * does for every curve the shaders build.
	 */
	public double getValue(double x) {
		double low = 0.0;
		double high = 1.0;
		for (int i = 0; i < SEARCH_STEPS; i++) {
			double middle = (low + high) / 2;
			if (pointAt(middle)[0] < x) {
				low = middle;
			} else {
				high = middle;
			}
		}
		return pointAt((low + high) / 2)[1];
	}

	/**
	 * De Casteljau's construction: {x, y} of the curve at parameter t.
	 */
	private double[] pointAt(double t) {
		int n = points.length;
		double[] xs = new double[n];
		double[] ys = new double[n];
		for (int i = 0; i < n; i++) {
			xs[i] = points[i].x;
			ys[i] = points[i].y;
		}
		for (int level = n - 1; level > 0; level--) {
			for (int i = 0; i < level; i++) {
				xs[i] = xs[i] + (xs[i + 1] - xs[i]) * t;
				ys[i] = ys[i] + (ys[i + 1] - ys[i]) * t;
			}
		}
		return new double[] { xs[0], ys[0] };
	}
}
