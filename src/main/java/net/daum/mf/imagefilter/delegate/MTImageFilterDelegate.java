package net.daum.mf.imagefilter.delegate;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.common.MTError;
import net.daum.mf.imagefilter.loader.MTFilter;

/**
 * Told on the main thread when an asynchronous filtering request ends: with the filtered image, or
 * with a null image and the error.
 */
public interface MTImageFilterDelegate {
	void onImageFiltered(MTFilter filter, Bitmap filteredImage, MTError error);
}
