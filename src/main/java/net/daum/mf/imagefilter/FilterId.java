package net.daum.mf.imagefilter;

/**
 * Ids of the filters the library itself defines.
 */
public final class FilterId {
	/**
	 * The filter that leaves an image as it is: no adjustments.
	 */
	public static final String ORIGINAL = "ORIGINAL";

	private FilterId() {
	}
}
