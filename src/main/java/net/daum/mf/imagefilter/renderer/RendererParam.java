package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.loader.FilterInfo;

/**
 * What one rendering needs: the image, the filter's adjustments and how strongly the result
 * replaces the image (0 keeps the image, 1 gives the filtered image).
 */
public class RendererParam {
	private Bitmap originalImage;
	private FilterInfo filterInfo;
	private float intensity;

	public Bitmap getOriginalImage() {
		return originalImage;
	}

	public void setOriginalImage(Bitmap originalImage) {
		this.originalImage = originalImage;
	}

	public FilterInfo getFilterInfo() {
		return filterInfo;
	}

	public void setFilterInfo(FilterInfo filterInfo) {
		this.filterInfo = filterInfo;
	}

	public float getIntensity() {
		return intensity;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}
}
