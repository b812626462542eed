package net.daum.mf.imagefilter.renderer;

import android.graphics.Bitmap;

import net.daum.mf.imagefilter.renderer.gl.GLRenderer;

/**
 * One filtering of one image: the renderer runs the filter's adjustments and mixes the result with
 * the original by the intensity.
 */
public class MixFilterProcess {
	private GLRenderer renderer;
	private RendererParam param;

	public void setRenderWithParam(GLRenderer renderer, RendererParam param) {
		this.renderer = renderer;
		this.param = param;
	}

	/**
	 * Runs on the calling thread, which gets the renderer's GL context for the time of the call.
	 */
	public Bitmap imageFiltered() {
		return renderer.render(param);
	}
}
