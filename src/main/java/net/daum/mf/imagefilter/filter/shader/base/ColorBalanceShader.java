/*
 * Builds a GLSL fragment shader that shifts red, green and blue within one tone range, writing
 * per-channel factors into the shader text as constants. initialize stores the view size and reads
 * tone and the three channel amounts from a string map, so it must run before getFragmentShader.
 * getFragmentShader picks shadow, midtone or highlight handling from tone. Each branch turns a
 * channel's amount into a lookup index relative to the other two channels, reads a factor from a
 * fixed table, and formats it into shader source: a gamma exponent for midtones, a multiplier for
 * highlights, and a slope pivoting at 1.0 for shadows.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class ColorBalanceShader extends BasicShader {
	/**
	 * Tone ids matched against the number getFragmentShader derives from the tone string; they are
	 * instance fields, not static.
	 */
	final int COLOR_BALANCE_TONE_SHADOW = 0;
	final int COLOR_BALANCE_TONE_MID = 1;
	final int COLOR_BALANCE_TONE_HIGHLIGHT = 2;
	/**
	 * Stays null when the key is absent, which getFragmentShader treats as highlight; a null
	 * params map leaves any earlier value untouched.
	 */
	private String tone;
	/**
	 * Signed channel amounts; no range check happens here, so values whose derived index falls
	 * outside a lookup table fail later in getFragmentShader with ArrayIndexOutOfBoundsException.
	 */
	private int red;
	private int green;
	private int blue;

	@Override
	public void initialize(Map<String,String> params, int widthLookupImage, int viewWidth, int viewHeight) {
		width = viewWidth;
		height = viewHeight;
		
		// With all amounts zero every branch looks up index 0 (or 200 for midtones), whose factor
		// is 1.0, so the shader leaves colors unchanged.
		if(params == null) {
			red = 0;
			green = 0;
			blue = 0;
		} else {
			tone = params.get("tone");
			
			String red_ = params.get("red");
			if(red_ == null) {
				red = 0;
			} else {
				// Integer.parseInt throws NumberFormatException for text that is not a decimal
				// integer, aborting initialize part-way.
				red = Integer.parseInt(red_);
			}
			
			String green_ = params.get("green");
			if(green_ == null) {
				green = 0;
			} else {
				green = Integer.parseInt(green_);
			}
			
			String blue_ = params.get("blue");
			if(blue_ == null) {
				blue = 0;
			} else {
				blue = Integer.parseInt(blue_);
			}
		}
	}

	@Override
	public String getFragmentShader() {
		// The -1 is always overwritten; any tone other than "shadow" or "mid", including null,
		// selects highlight (2), so getShaderString always receives a handled id.
		int toneNum = -1;
		if("shadow".equals(tone)) {
			toneNum = 0;
		} else if("mid".equals(tone)) {
			toneNum = 1;
		} else {
			toneNum = 2;
		}
		return getShaderString(toneNum, red, green, blue);
	}
	
	/**
	 * Returns null for any id other than the three tone constants.
	 */
	String getShaderString(int tone, int redValue, int greenValue, int blueValue) {
		String t = null;
		if(tone == COLOR_BALANCE_TONE_SHADOW) {
			t = getShadowShaderString(redValue, greenValue, blueValue);
		} else if(tone == COLOR_BALANCE_TONE_MID) {
			t = getMidtoneShaderString(redValue, greenValue, blueValue);
		} else if(tone == COLOR_BALANCE_TONE_HIGHLIGHT) {
			t = getHighlightShaderString(redValue, greenValue, blueValue);
		}
		return t;
	}
	
	/*
	 * 채널 값 차이(-200 ~ 200)에 대응하는 midtone gamma 값 lookup data.
	 */
	static float getMidtoneGammaValue(int x) {
		// 401 entries for channel differences -200..200, rebuilt on every call; x is shifted by
		// 200, so x = 0 reads entry 200 = 1.0, negative x gives gammas below 1.0 and positive x
		// above, up to 2.035882 at x = 200.
		float[] lookup = new float[] {
				0.502671f,0.504776f,0.506882f,0.508987f,0.511092f,0.513198f,0.515303f,0.517408f,0.519514f,0.521619f,
				0.523724f,0.525830f,0.527935f,0.530041f,0.532146f,0.534251f,0.536357f,0.538462f,0.540567f,0.542673f,
				0.544778f,0.546273f,0.547768f,0.549264f,0.550759f,0.552254f,0.553750f,0.555245f,0.556740f,0.558235f,
				0.559731f,0.561226f,0.562721f,0.564216f,0.565711f,0.567207f,0.568702f,0.570197f,0.571693f,0.573188f,
				0.574683f,0.577113f,0.579544f,0.581974f,0.584405f,0.586835f,0.589265f,0.591696f,0.594126f,0.596557f,
				0.598987f,0.601417f,0.603848f,0.606278f,0.608709f,0.611139f,0.613569f,0.616000f,0.618430f,0.620861f,
				0.623291f,0.625506f,0.627722f,0.629937f,0.632152f,0.634368f,0.636583f,0.638798f,0.641014f,0.643229f,
				0.645445f,0.647660f,0.649875f,0.652091f,0.654306f,0.656521f,0.658737f,0.660952f,0.663167f,0.665383f,
				0.667598f,0.670028f,0.672459f,0.674889f,0.677320f,0.679750f,0.682180f,0.684611f,0.687041f,0.689472f,
				0.691902f,0.694332f,0.696763f,0.699193f,0.701624f,0.704054f,0.706484f,0.708915f,0.711345f,0.713776f,
				0.716206f,0.718721f,0.721237f,0.723752f,0.726268f,0.728783f,0.731299f,0.733814f,0.736330f,0.738845f,
				0.741361f,0.743876f,0.746391f,0.748907f,0.751422f,0.753938f,0.756453f,0.758969f,0.761484f,0.764000f,
				0.766515f,0.769065f,0.771616f,0.774166f,0.776717f,0.779267f,0.781817f,0.784368f,0.786918f,0.789469f,
				0.792019f,0.794569f,0.797120f,0.799670f,0.802221f,0.804771f,0.807321f,0.809872f,0.812422f,0.814973f,
				0.817523f,0.820689f,0.823854f,0.827020f,0.830185f,0.833351f,0.836516f,0.839682f,0.842847f,0.846013f,
				0.849178f,0.852344f,0.855510f,0.858675f,0.861841f,0.865006f,0.868172f,0.871337f,0.874503f,0.877668f,
				0.880834f,0.884014f,0.887195f,0.890375f,0.893556f,0.896737f,0.899917f,0.903098f,0.906278f,0.909459f,
				0.912639f,0.915819f,0.919000f,0.922180f,0.925361f,0.928541f,0.931722f,0.934902f,0.938083f,0.941263f,
				0.944444f,0.947224f,0.950005f,0.952785f,0.955566f,0.958346f,0.961127f,0.963907f,0.966688f,0.969468f,
				0.972249f,0.975030f,0.977810f,0.980591f,0.983371f,0.986152f,0.988932f,0.991713f,0.994493f,0.997274f,
				1.000000f,1.004570f,1.009086f,1.013601f,1.018117f,1.022633f,1.027148f,1.031664f,1.036180f,1.040696f,
				1.045212f,1.049727f,1.054243f,1.058759f,1.063275f,1.067790f,1.072306f,1.076822f,1.081337f,1.085853f,
				1.090369f,1.094205f,1.098040f,1.101876f,1.105711f,1.109547f,1.113383f,1.117218f,1.121054f,1.124889f,
				1.128725f,1.132561f,1.136396f,1.140232f,1.144067f,1.147903f,1.151739f,1.155574f,1.159410f,1.163245f,
				1.167081f,1.170867f,1.174652f,1.178438f,1.182224f,1.186009f,1.189795f,1.193581f,1.197366f,1.201152f,
				1.204937f,1.208723f,1.212509f,1.216295f,1.220080f,1.223866f,1.227651f,1.231437f,1.235223f,1.239008f,
				1.242794f,1.247735f,1.252676f,1.257616f,1.262557f,1.267498f,1.272439f,1.277380f,1.282320f,1.287261f,
				1.292202f,1.297143f,1.302084f,1.307024f,1.311965f,1.316906f,1.321847f,1.326788f,1.331728f,1.336669f,
				1.341610f,1.346361f,1.351112f,1.355862f,1.360613f,1.365364f,1.370115f,1.374866f,1.379616f,1.384367f,
				1.389118f,1.393869f,1.398620f,1.403370f,1.408121f,1.412872f,1.417623f,1.422374f,1.427124f,1.431875f,
				1.436626f,1.441627f,1.446628f,1.451629f,1.456629f,1.461630f,1.466631f,1.471632f,1.476633f,1.481634f,
				1.486634f,1.491635f,1.496636f,1.501637f,1.506638f,1.511639f,1.516640f,1.521640f,1.526641f,1.531642f,
				1.536643f,1.542019f,1.547395f,1.552771f,1.558146f,1.563522f,1.568898f,1.574274f,1.579650f,1.585026f,
				1.590402f,1.595777f,1.601153f,1.606529f,1.611905f,1.617281f,1.622657f,1.628032f,1.633408f,1.638784f,
				1.644160f,1.650516f,1.656872f,1.663228f,1.669584f,1.675940f,1.682296f,1.688652f,1.695008f,1.701365f,
				1.707721f,1.714077f,1.720433f,1.726789f,1.733145f,1.739501f,1.745857f,1.752213f,1.758569f,1.764925f,
				1.771281f,1.776657f,1.782033f,1.787409f,1.792785f,1.798161f,1.803536f,1.808912f,1.814288f,1.819664f,
				1.825040f,1.830416f,1.835792f,1.841168f,1.846544f,1.851919f,1.857295f,1.862671f,1.868047f,1.873423f,
				1.878799f,1.886653f,1.894507f,1.902361f,1.910216f,1.918070f,1.925924f,1.933778f,1.941632f,1.949486f,
				1.957340f,1.965195f,1.973049f,1.980903f,1.988757f,1.996611f,2.004465f,2.012320f,2.020174f,2.028028f,
				2.035882f
		};
		return lookup[x + 200];
	}
	
	/**
	 * 201 entries indexed 0..200 directly; entry 0 is 1.0 and the factor rises with the index,
	 * e.g. index 50 gives 1.281250, index 200 gives 4.645833.
	 */
	static float getHighlightSlope(int x) {
		float[] lookup = new float[] {
				1.000000f,1.002083f,1.004167f,1.006250f,1.008333f,1.010417f,1.012500f,1.014583f,1.016667f,1.018750f,
				1.062500f,1.064583f,1.066667f,1.068750f,1.070833f,1.072917f,1.075000f,1.077083f,1.079167f,1.081250f,
				1.083333f,1.085417f,1.087500f,1.089583f,1.091667f,1.093750f,1.095833f,1.097917f,1.100000f,1.102083f,
				1.156250f,1.159375f,1.162500f,1.165625f,1.168750f,1.171875f,1.175000f,1.178125f,1.181250f,1.184375f,
				1.187500f,1.190625f,1.193750f,1.196875f,1.200000f,1.203125f,1.206250f,1.209375f,1.212500f,1.215625f,
				1.281250f,1.284375f,1.287500f,1.290625f,1.293750f,1.296875f,1.300000f,1.303125f,1.306250f,1.309375f,
				1.312500f,1.315625f,1.318750f,1.321875f,1.325000f,1.328125f,1.331250f,1.334375f,1.337500f,1.340625f,
				1.416667f,1.420833f,1.425000f,1.429167f,1.433333f,1.437500f,1.441667f,1.445833f,1.450000f,1.454167f,
				1.458333f,1.462500f,1.466667f,1.470833f,1.475000f,1.479167f,1.483333f,1.487500f,1.491667f,1.495833f,
				1.593750f,1.598958f,1.604167f,1.609375f,1.614583f,1.619792f,1.625000f,1.630208f,1.635417f,1.640625f,
				1.645833f,1.651042f,1.656250f,1.661458f,1.666667f,1.671875f,1.677083f,1.682292f,1.687500f,1.692708f,
				1.822917f,1.830208f,1.837500f,1.844792f,1.852083f,1.859375f,1.866667f,1.873958f,1.881250f,1.888542f,
				1.895833f,1.903125f,1.910417f,1.917708f,1.925000f,1.932292f,1.939583f,1.946875f,1.954167f,1.961458f,
				2.125000f,2.133333f,2.141667f,2.150000f,2.158333f,2.166667f,2.175000f,2.183333f,2.191667f,2.200000f,
				2.208333f,2.219792f,2.231250f,2.242708f,2.254167f,2.265625f,2.277083f,2.288542f,2.300000f,2.311458f,
				2.562500f,2.575000f,2.587500f,2.600000f,2.612500f,2.625000f,2.637500f,2.650000f,2.662500f,2.675000f,
				2.687500f,2.703125f,2.718750f,2.734375f,2.750000f,2.765625f,2.781250f,2.796875f,2.812500f,2.828125f,
				3.197917f,3.217708f,3.237500f,3.257292f,3.277083f,3.296875f,3.316667f,3.336458f,3.356250f,3.376042f,
				3.395833f,3.421875f,3.447917f,3.473958f,3.500000f,3.526042f,3.552083f,3.578125f,3.604167f,3.630208f,
				4.281250f,4.317708f,4.354167f,4.390625f,4.427083f,4.463542f,4.500000f,4.536458f,4.572917f,4.609375f,
				4.645833f
		};
		return lookup[x];
	}
	
	/**
	 * Same shape as the highlight table: 201 entries, entry 0 = 1.0, index 50 = 1.250000, index
	 * 200 = 4.625000; the index comes from findShadowColorValue, which never returns a negative
	 * number.
	 */
	static float getShadowSlope(int x) {
		float[] lookup = new float[] {
				1.000000f,1.001562f,1.003125f,1.004688f,1.006250f,1.007812f,1.009375f,1.010937f,1.012500f,1.014063f,
				1.062500f,1.065625f,1.068750f,1.071875f,1.075000f,1.078125f,1.081250f,1.084375f,1.087500f,1.090625f,
				1.093750f,1.095312f,1.096875f,1.098438f,1.100000f,1.101562f,1.103125f,1.104687f,1.106250f,1.107813f,
				1.156250f,1.159375f,1.162500f,1.165625f,1.168750f,1.171875f,1.175000f,1.178125f,1.181250f,1.184375f,
				1.187500f,1.189062f,1.190625f,1.192188f,1.193750f,1.195312f,1.196875f,1.198437f,1.200000f,1.201563f,
				1.250000f,1.253125f,1.256250f,1.259375f,1.262500f,1.265625f,1.268750f,1.271875f,1.275000f,1.278125f,
				1.281250f,1.285938f,1.290625f,1.295313f,1.300000f,1.304688f,1.309375f,1.314062f,1.318750f,1.323437f,
				1.406250f,1.409375f,1.412500f,1.415625f,1.418750f,1.421875f,1.425000f,1.428125f,1.431250f,1.434375f,
				1.437500f,1.443750f,1.450000f,1.456250f,1.462500f,1.468750f,1.475000f,1.481250f,1.487500f,1.493750f,
				1.578125f,1.579687f,1.581250f,1.582813f,1.584375f,1.585938f,1.587500f,1.589062f,1.590625f,1.592188f,
				1.593750f,1.604687f,1.615625f,1.626562f,1.637500f,1.648438f,1.659375f,1.670313f,1.681250f,1.692188f,
				1.859375f,1.864063f,1.868750f,1.873438f,1.878125f,1.882812f,1.887500f,1.892187f,1.896875f,1.901562f,
				1.906250f,1.912500f,1.918750f,1.925000f,1.931250f,1.937500f,1.943750f,1.950000f,1.956250f,1.962500f,
				2.125000f,2.134375f,2.143750f,2.153125f,2.162500f,2.171875f,2.181250f,2.190625f,2.200000f,2.209375f,
				2.218750f,2.229687f,2.240625f,2.251563f,2.262500f,2.273438f,2.284375f,2.295312f,2.306250f,2.317188f,
				2.562500f,2.575000f,2.587500f,2.600000f,2.612500f,2.625000f,2.637500f,2.650000f,2.662500f,2.675000f,
				2.687500f,2.703125f,2.718750f,2.734375f,2.750000f,2.765625f,2.781250f,2.796875f,2.812500f,2.828125f,
				3.203125f,3.223438f,3.243750f,3.264062f,3.284375f,3.304688f,3.325000f,3.345313f,3.365625f,3.385937f,
				3.406250f,3.431250f,3.456250f,3.481250f,3.506250f,3.531250f,3.556250f,3.581250f,3.606250f,3.631250f,
				4.265625f,4.301562f,4.337500f,4.373437f,4.409375f,4.445312f,4.481250f,4.517188f,4.553125f,4.589063f,
				4.625000f
		};
		return lookup[x];
	}
	
	
	
	/**
	 * x 채널 값과 나머지 두 채널(y, z) 값의 차이로 lookup index를 구함.
	 */
	static int findHighlightColorValue(int x, int y, int z) {
		// Only the amount by which x exceeds the smaller of the other two channels counts; e.g. x
		// = 30, y = 10, z = -20 gives m = -20 and index 50, while x below m gives 0.
		int m = (y < z) ? y : z;
		return (x < m) ? 0 : (x - m);
	}
	
	/**
	 * If x is strictly the smallest, the more negative difference is kept; if strictly the
	 * largest, the more positive; otherwise (x in between or tied) both differences are summed.
	 * E.g. x = 30, y = 10, z = -20 gives 20 and 50, so 50 (index 250, gamma 1.204937); x = 10, y =
	 * 30, z = -20 gives -20 + 30 = 10.
	 */
	static int findMidtoneColorValue(int x, int y, int z) {
		int d_xy = x - y;
		int d_xz = x - z;
		return (x < y && x < z) ? (d_xy < d_xz ? d_xy : d_xz) :
			(x > y && x > z) ? (d_xy > d_xz ? d_xy : d_xz) : (d_xy + d_xz);
	}
	
	/**
	 * Mirror of the highlight rule: counts how far x lies below the larger of the other two; e.g.
	 * x = -20, y = 10, z = 30 gives m = 30 and index 50, while x above m gives 0.
	 */
	static int findShadowColorValue(int x, int y, int z) {
		int m = (y > z) ? y : z;
		return (x > m) ? 0 : (m - x);
	}

	/**
	 * The two "other" channels can be passed in either order because all three find functions are
	 * symmetric in y and z.
	 */
	String getMidtoneShaderString(int redValue, int greenValue, int blueValue) {
		int redUpper = findMidtoneColorValue(redValue, greenValue, blueValue);
		int greenUpper = findMidtoneColorValue(greenValue, redValue, blueValue);
		int blueUpper = findMidtoneColorValue(blueValue, redValue, greenValue);
		
		float rValue = getMidtoneGammaValue(redUpper);
		float gValue = getMidtoneGammaValue(greenUpper);
		float bValue = getMidtoneGammaValue(blueUpper);
		
		// The shader raises each channel to 1/gamma; since channels lie in 0..1, gamma above 1.0
		// brightens and below 1.0 darkens, and all table gammas are positive, so results stay in
		// 0..1 without clamping.
		String mString =
				"\nprecision highp float; \t\t\t\t\t\t\t\n"+
				"varying vec2 v_texCoord;\t\t\t\t\t\t\t\n"+
				"uniform sampler2D texOrigin;\t\t\t\t\t\t\n"+
				"float gammaTransform(float r, float gamma) {\t\t\n" + 
				"\treturn pow(r, 1.0 / gamma);                     \n" + 
				"}\t\t\t\t\t\t\t\t\t\t\t\t\t\n" +
				"void main() {                                      \n" + 
				"   vec4 color = texture2D(texOrigin, v_texCoord);  \n" +
				"   color.r = gammaTransform(color.r, %f);          \n" +
				"   color.g = gammaTransform(color.g, %f);          \n" +
				"   color.b = gammaTransform(color.b, %f);          \n" +
				"   gl_FragColor = color;                           \n" + 
				"}                                                  \n";
		
		// The three values are passed in the same red, green, blue order as the %f placeholders
		// appear in the text.
		return formatShader(mString, rValue, gValue, bValue);
	}
	
	String getHighlightShaderString(int redValue, int greenValue, int blueValue) {
		
		int redUpper = findHighlightColorValue(redValue, greenValue, blueValue);
		int greenUpper = findHighlightColorValue(greenValue, redValue, blueValue);
		int blueUpper = findHighlightColorValue(blueValue, redValue, greenValue);
		
		float rValue = getHighlightSlope(redUpper);
		float gValue = getHighlightSlope(greenUpper);
		float bValue = getHighlightSlope(blueUpper);
		
		// Each channel is multiplied by its slope (always at least 1.0) and clipped; e.g. 0.8 ×
		// 1.28125 = 1.025 clips to 1.0, so only brightening is possible.
		String mString =
				"\nprecision highp float; \t\t\t\t\t\t\t\n"+
						"varying vec2 v_texCoord;\t\t\t\t\t\t\t\n"+
						"uniform sampler2D texOrigin;\t\t\t\t\t\t\n"+
						"\t\t\t\t\t\t\t\t\t\t\t\t\t\n"+						
						"void main() {                                      \n" + 
						"   vec4 color = texture2D(texOrigin, v_texCoord);  \n" +
						"   color.r = clamp(color.r * %f, 0.0, 1.0);      \t\n" +
						"   color.g = clamp(color.g * %f, 0.0, 1.0);      \t\n" +
						"   color.b = clamp(color.b * %f, 0.0, 1.0);      \t\n" +
						"   gl_FragColor = color;                        \t\n" + 
						"}                                                \t\n";
		
		return formatShader(mString, rValue, gValue, bValue);
	}

	String getShadowShaderString(int redValue, int greenValue, int blueValue) {
		int redUpper = findShadowColorValue(redValue, greenValue, blueValue);
		int greenUpper = findShadowColorValue(greenValue, redValue, blueValue);
		int blueUpper = findShadowColorValue(blueValue, redValue, greenValue);
		
		float rValue = getShadowSlope(redUpper);
		float gValue = getShadowSlope(greenUpper);
		float bValue = getShadowSlope(blueUpper);
		
		// slope·(c − 1) + 1 keeps 1.0 fixed and pushes lower values down; with slope 1.25, c = 0.5
		// becomes 0.375 and c = 0.2 becomes exactly 0.0, and anything lower clamps at 0.0.
		String mString =
				"\nprecision highp float; \t\t\t\t\t\t\t\n"+
						"varying vec2 v_texCoord;\t\t\t\t\t\t\t\n"+
						"uniform sampler2D texOrigin;\t\t\t\t\t\t\n"+
						"\t\t\t\t\t\t\t\t\t\t\t\t\t\n"+						
						"void main() {                                      \n" + 
						"   vec4 color = texture2D(texOrigin, v_texCoord);  \n" +
						"   color.r = clamp(%f*(color.r-1.0)+1.0, 0.0, 1.0);\n" +
						"   color.g = clamp(%f*(color.g-1.0)+1.0, 0.0, 1.0);\n" +
						"   color.b = clamp(%f*(color.b-1.0)+1.0, 0.0, 1.0);\n" +
						"   gl_FragColor = color;                        \t\n" + 
						"}                                                \t\n";
		
		return formatShader(mString, rValue, gValue, bValue);
	}
}
