/*
 * Applies contrast through a lookup texture rather than shader arithmetic. initialize reads an
 * integer contrast level (default 0) and must run before getLookupData, which picks a precomputed
 * table for that level and converts it with convertColorToRGBA8888 for upload. The fragment shader
 * then samples lookup1 once per channel, using the source channel value as the horizontal texture
 * coordinate.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class ContrastShader extends BasicShader {
	/**
	 * Level relative to neutral; contrastGetLookupData shifts it by 50 before choosing a table.
	 */
	private int contrast;
	
	@Override
	public void initialize(Map<String,String> params, int widthLookupImage, int viewWidth, int viewHeight) {
		width = viewWidth;
		height = viewHeight;
		if(params == null) {
			contrast = 0;
		} else {
			String contrast_ = params.get("contrast");
			if(contrast_ == null) {
				contrast = 0;
			} else {
				// Integer.parseInt throws NumberFormatException on non-integer text.
				contrast = Integer.parseInt(contrast_);
			}
		}
	}
	
	@Override
	public int[] getLookupData() {
		return convertColorToRGBA8888(contrastGetLookupData(contrast));
	}

	@Override
	public String getFragmentShader() {
		// Each channel reads its own component from lookup1 at x = channel value and a fixed y =
		// 0.1, so all sampling uses one row of the texture; alpha is forced to 1.0.
		String mString =
				"\n"+
						"precision mediump float;                                   \n"+
						"uniform sampler2D texOrigin;                               \n"+
						"uniform sampler2D lookup1;                                 \n"+
						"varying vec2 v_texCoord;                                   \n"+
						"                                                           \n"+
						"vec4 getContrastOffsetValue(vec4 color, float amt) {       \n"+
						"                                                           \n"+
						"    float rIndex = color.r;                                \n"+
						"    float gIndex = color.g;                                \n"+
						"    float bIndex = color.b;                                \n"+
						"                                                           \n"+
						"    float r = texture2D(lookup1, vec2(rIndex, amt)).r;     \n"+
						"    float g = texture2D(lookup1, vec2(gIndex, amt)).g;     \n"+
						"    float b = texture2D(lookup1, vec2(bIndex, amt)).b;     \n"+
						"                                                           \n"+
						"    color.xyz = vec3(r,g,b);                               \n"+
						"    color.w = 1.0;                                         \n"+
						"    return color;                                          \n"+
						"}                                                          \n"+
						"                                                           \n"+
						"void main() {                                              \n"+
						"  vec4 color = texture2D(texOrigin, v_texCoord);           \n"+
						"  color = getContrastOffsetValue(color, 0.1);              \n"+
						"  gl_FragColor = color;                                    \n"+
						"}                                                          \n";
		return mString;
	}
	
	int[] contrastGetLookupData(int level) {
		// Shifts the level so 0 maps to 50 (table class 26_50), -50 to 0 and 100 to 150; the six
		// ranges below are contiguous and cover every int, so one branch always assigns data.
		int contrast = level + 50;
		int[] data = null;
		
		if(contrast <= 25) {
			data = ContrastShaderLookup_0_25.getData(contrast);
		} else if(contrast >= 26 && contrast <= 50) {
			data = ContrastShaderLookup_26_50.getData(contrast);
		} else if(contrast >= 51 && contrast <= 75) {
			data = ContrastShaderLookup_51_75.getData(contrast);
		} else if(contrast >= 76 && contrast <= 100) {
			data = ContrastShaderLookup_76_100.getData(contrast);
		} else if(contrast >= 101 && contrast <= 125) {
			data = ContrastShaderLookup_101_125.getData(contrast);
		} else if(contrast >= 126) {
			data = ContrastShaderLookup_126_150.getData(contrast);
		}
		
		return data;
	}
}
