package net.daum.mf.imagefilter.common;

/**
 * Why a filtering request gave no image; handed to the delegate in place of the bitmap.
 */
public class MTError extends Exception {
	public MTError(String message, Throwable cause) {
		super(message, cause);
	}
}
