package net.daum.mf.imagefilter.util.bezier;

/**
 * A control point of a curve, both coordinates usually in 0..1.
 */
public class Point2D {
	public final float x;
	public final float y;

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
