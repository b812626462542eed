/*
 * Builds a colour-balance filter that shifts shadows, midtones and highlights separately for each
 * RGB channel. It bakes per-channel 256-entry lookup tables on the CPU and samples them in a
 * fragment shader. initialize must run first: it reads nine integer shifts and a
 * preserveLuminosity flag, rebalances each shift against the other two channels of its tonal
 * range, turns the shifts into Bezier curves or linear ramps, and packs the results into textures.
 * getLookupData hands those tables out by index, and getFragmentShader returns the program that
 * matches the flag, so the flag decides both how many tables exist and which shader text is used.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;
import net.daum.mf.imagefilter.util.bezier.BezierTiming;
import net.daum.mf.imagefilter.util.bezier.Point2D;

public class ColorBalancePSShader extends BasicShader {
	/**
	 * Passed to buildWithControlPoints together with the four control points that
	 * createBezierTiming always builds.
	 */
	static int NODE_COUNT = 4;
	/**
	 * Shifts per tonal range and channel, default 0; they persist between initialize calls, so a
	 * key missing from the map keeps its previous value.
	 */
	private int _shadowRed = 0;
	private int _shadowGreen = 0;
	private int _shadowBlue = 0;
	private int _midtoneRed = 0;
	private int _midtoneGreen = 0;
	private int _midtoneBlue = 0;
	private int _highlightRed = 0;
	private int _highlightGreen = 0;
	private int _highlightBlue = 0;
	/**
	 * Chooses the shader variant and whether shadows and highlights use linear ramps instead of
	 * Bezier curves.
	 */
	private boolean _preserveLuminosity = true;

	/**
	 * Packed 256-entry tables served by getLookupData; null until initialize has run.
	 */
	private int _shadowsLUT[];
	private int _midtonesLUT[];
	private int _highlightsLUT[];
	/**
	 * Only rebuilt when preserve luminosity is on, so otherwise it is null or left over from an
	 * earlier call.
	 */
	private int _midtonesPreserveLuminosityLUT[];

	/**
	 * Each curve table holds four control points as (x base, x slope, y base, y slope) groups of
	 * four floats, indexed exactly that way by createBezierTiming.
	 */
	private float param_shadows_positive[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.136300f, -0.000600f, 0.141100f, 0.001600f,
			0.676250f, -0.000295f, 0.679700f, 0.000800f, 1.0f, 0.0f, 1.0f, 0.0f };

	private float param_shadows_negative[] = { 0.0f, 0.0021093749f, -0.0060363906f, -0.00040126292f, 0.60211736f,
			-0.00079690915f, 0.6086312f, -0.0064559504f, 0.8597299f, -0.0005624493f, 0.88706255f, -0.0031287444f, 1.0f,
			0.0f, 1.0f, 0.0f };

	private float param_midtones_positive[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.330000f, -0.002900f, 0.330000f, 0.001900f,
			0.660000f, 0.000200f, 0.660000f, 0.001700f, 1.0f, 0.0f, 1.0f, 0.0f };

	/**
	 * Mirrors param_midtones_positive across the diagonal: each point's x pair and y pair are
	 * swapped.
	 */
	private float param_midtones_negative[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.330000f, 0.001900f, 0.330000f, -0.002900f,
			0.660000f, 0.001700f, 0.660000f, 0.000200f, 1.0f, 0.0f, 1.0f, 0.0f };

	private float param_midtones_positive_pl[] = { 0.00f, 0.00f, 0.00f, 0.00f, 0.22375900f, -0.00126302f, 0.22339200f,
			0.00134512f, 0.85958900f, -0.00012392f, 0.86259200f, 0.00033088f, 1.0f, 0.0f, 1.0f, 0.0f };

	/**
	 * Likewise the diagonal mirror of param_midtones_positive_pl, with x and y pairs swapped.
	 */
	private float param_midtones_negative_pl[] = { 0.00f, 0.00f, 0.00f, 0.00f, 0.22339200f, 0.00134512f, 0.22375900f,
			-0.00126302f, 0.86259200f, 0.00033088f, 0.85958900f, -0.00012392f, 1.0f, 0.0f, 1.0f, 0.0f };

	private float param_highlights_positive[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.2255625f, -0.00138625f, 0.234175f,
			0.0024825f, 0.9304375f, -0.00163375f, 0.9232375f, 0.00237625f, 0.9902125f, -0.00130125f, 0.9970375f,
			0.00285625f };

	private float param_highlights_negetive[] = { 0.0f, 0.0f, 0.0f, 0.0f, 0.22893889f, -0.0004961111f, 0.2342389f,
			0.0015738889f, 0.6581389f, -0.0007761111f, 0.6599889f, 0.00030888888f, 1.0f, 0.0f, 1.0f, 0.0f };
	
	
	/**
	 * Scales a curve output in 0..1 to a byte by truncation, then clamps it: 0.5 gives 127 and
	 * 1.02 gives 260, which becomes 255.
	 */
	private int compensateValue(double value, int i, int j) {
		int v = (int) (value * 255);
		if (v > 255) {
			return 255;
		} else if (v < 0) {
			return 0;
		}
		return v;
	}

	/**
	 * Moves each control point linearly with the size of the shift; the sign only chose the table.
	 * Example with param_midtones_positive and value 40: point 1 becomes (0.33 - 0.0029*40, 0.33 +
	 * 0.0019*40) = (0.214, 0.406).
	 */
	private BezierTiming createBezierTiming(float[] param, int value) {
		Point2D[] p = new Point2D[4];
		float k = Math.abs(value);
		p[0] = new Point2D(param[0] + param[1] * k, param[2] + param[3] * k);
		p[1] = new Point2D(param[4] + param[5] * k, param[6] + param[7] * k);
		p[2] = new Point2D(param[8] + param[9] * k, param[10] + param[11] * k);
		p[3] = new Point2D(param[12] + param[13] * k, param[14] + param[15] * k);
		BezierTiming timing = new BezierTiming();
		timing.buildWithControlPoints(p, NODE_COUNT);
		return timing;
	}

	// Packs the channel tables into ABGR pixels with full alpha.
	private int[] createTexture(int[] r, int[] g, int[] b) {
		int[] textureData = new int[256];

		for (int i = 0; i < 256; i++) {
			int a = 0xff;
			// Each channel value must already lie in 0..255, or its bits would spill into the
			// neighbouring byte.
			textureData[i] = a << 24 | b[i] << 16 | g[i] << 8 | r[i];
		}

		return textureData;
	}

	/**
	 * Subtracts the smallest of the three shifts, so the result is never negative. Example (30,
	 * -10, 20): red 40, green 0, blue 30.
	 */
	private int findHighlightColorValue(int value, int other1, int other2) {
		return value - Math.min(value, Math.min(other1, other2));
	}

	/**
	 * Linear stretch for a non-negative highlight rate: inputs above 255 - rate saturate. With
	 * rate 51, input 102 gives 255/204*102 = 127 and input 205 gives 255.
	 */
	private int findHighlightsValueWithPreserveLuminosity(int rate, int value) {
		if (rate < 0) {
			return value;
		} else if (value > 255 - rate) {
			return 255;
		} else {
			return (int) (255.0 / (255.0 - rate) * value);
		}
	}

	/**
	 * Measures a midtone shift relative to the middle of the three shifts, keeping each result
	 * within about 100 of it. Example (50, -20, 10): red is max, 50 - 10 = 40; green is min, -30;
	 * blue is mid and both spreads stay within 100, so 0. With (80, -90, 30) red gets 80 - (100 -
	 * 90) = 70 because min - mid is -120.
	 */
	private int findMidtoneColorValue(int value, int other1, int other2) {
		int max = Math.max(value, Math.max(other1, other2));
		int min = Math.min(value, Math.min(other1, other2));
		int mid = value + other1 + other2 - max - min;

		// Ties go here first, so a value equal to both mid and max takes this branch.
		if (value == mid) {
			if (min - value < -100) {
				return value - (100 - Math.abs(min));
			} else if (max - value > 100) {
				return value + (100 - Math.abs(max));
			} else {
				return 0;
			}
		} else if (value == max) {
			int amount = value - mid;
			if (amount > 100) {
				return 100;
			} else if (min - mid < -100) {
				return value - (100 - Math.abs(min));
			} else {
				return amount;
			}
		} else if (value == min) {
			int amount = value - mid;
			if (amount < -100) {
				return -100;
			} else if (max - mid > 100) {
				return value + (100 - Math.abs(max));
			} else {
				return amount;
			}
		}

		return -9999999;
	}

	/**
	 * Subtracts the largest of the three shifts, so the result is never positive. Example (30,
	 * -10, 20): red 0, green -40, blue -10.
	 */
	private int findShadowColorValue(int value, int other1, int other2) {
		return value - Math.max(value, Math.max(other1, other2));
	}

	/**
	 * Linear stretch for a non-positive shadow rate: inputs below |rate| become 0 and the rest map
	 * to 0..255. With rate -51, input 102 gives 255/204*51 = 63 and input 255 stays 255.
	 */
	private int findShadowsValueWithPreserveLuminosity(int rate, int value) {
		if (rate > 0) {
			return value;
		} else if (value < Math.abs(rate)) {
			return 0;
		} else {
			return (int) (255.0 / (255.0 - Math.abs(rate)) * (value - Math.abs(rate)));
		}
	}

	@Override
	public String getFragmentShader() {
		if (_preserveLuminosity) {
			// Applies highlights (lookup3), then shadows (lookup1), then midtones (lookup2), then
			// passes each channel twice through lookup4 reading other channels' curves: red
			// through green then blue, green through blue then red, blue through green then red.
			// The y coordinate is fixed because each table is a single row.
			return "" + //
					"    precision mediump float;\n" + //
					"    \n" + //
					"    uniform sampler2D texOrigin;\n" + //
					"    uniform sampler2D lookup1;\n" + //
					"    uniform sampler2D lookup2;\n" + //
					"    uniform sampler2D lookup3;\n" + //
					"    uniform sampler2D lookup4;\n" + //
					"    varying vec2 v_texCoord;\n" + //
					"    \n" + //
					"    vec4 getColorBalanceValue(vec4 color) {\n" + //
					"        float r = color.r;\n" + //
					"        float g = color.g;\n" + //
					"        float b = color.b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup3, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup3, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup3, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup1, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup1, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup1, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup2, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup2, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup2, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup4, vec2(r, 0.1)).g;\n" + //
					"        r = texture2D(lookup4, vec2(r, 0.1)).b;\n" + //
					"        g = texture2D(lookup4, vec2(g, 0.1)).b;\n" + //
					"        g = texture2D(lookup4, vec2(g, 0.1)).r;\n" + //
					"        b = texture2D(lookup4, vec2(b, 0.1)).g;\n" + //
					"        b = texture2D(lookup4, vec2(b, 0.1)).r;\n" + //
					"        \n" + //
					"        color.xyz = vec3(r,g,b);\n" + //
					"        color.w = 1.0;\n" + //
					"        return color;\n" + //
					"    }\n" + //
					"    \n" + //
					"    void main() {\n" + //
					"    vec4 color = texture2D(texOrigin, v_texCoord);\n" + //
					"        color = getColorBalanceValue(color);\n" + //
					"        gl_FragColor = color;\n" + //
					"    }\n" + //
			"";
		} else {
			// Same chain without the lookup4 stage; that sampler is not declared here.
			return "" + //
					"    precision mediump float;\n" + //
					"    \n" + //
					"    uniform sampler2D texOrigin;\n" + //
					"    uniform sampler2D lookup1;\n" + //
					"    uniform sampler2D lookup2;\n" + //
					"    uniform sampler2D lookup3;\n" + //
					"    varying vec2 v_texCoord;\n" + //
					"    \n" + //
					"    vec4 getColorBalanceValue(vec4 color) {\n" + //
					"        float r = color.r;\n" + //
					"        float g = color.g;\n" + //
					"        float b = color.b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup3, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup3, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup3, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup1, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup1, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup1, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        r = texture2D(lookup2, vec2(r, 0.1)).r;\n" + //
					"        g = texture2D(lookup2, vec2(g, 0.1)).g;\n" + //
					"        b = texture2D(lookup2, vec2(b, 0.1)).b;\n" + //
					"        \n" + //
					"        color.xyz = vec3(r,g,b);\n" + //
					"        color.w = 1.0;\n" + //
					"        return color;\n" + //
					"    }\n" + //
					"    \n" + //
					"    void main() {\n" + //
					"        vec4 color = texture2D(texOrigin, v_texCoord);\n" + //
					"        color = getColorBalanceValue(color);\n" + //
					"        gl_FragColor = color;\n" + //
					"    }\n" + //
			"";
		}
	}

	@Override
	public int getLookupDataWidth() {
		// Matches the 256 entries of every table, so each lookup texture is one row wide 256.
		return 256;
	}

	/**
	 * Texture types 0 to 3 are the samplers lookup1 to lookup4: shadows, midtones, highlights and
	 * the preserve-luminosity midtones.
	 */
	@Override
	public int[] getLookupData(int textureType) {
		// An index outside 0..3 throws ArrayIndexOutOfBoundsException; index 3 may be null when
		// preserve luminosity is off.
		return new int[][] { _shadowsLUT, _midtonesLUT, _highlightsLUT, _midtonesPreserveLuminosityLUT }[textureType];
	}

	@Override
	public void initialize(Map<String, String> parameters, int option, int width, int height) {
		this.width = width;
		this.height = height;

		// Integer.parseInt throws NumberFormatException on non-numeric text, aborting before any
		// table is rebuilt; Boolean.parseBoolean yields false for anything but "true".
		if (parameters != null) {
			String value = parameters.get("shadowRed");
			if (value != null) {
				_shadowRed = Integer.parseInt(value);
			}
			value = parameters.get("shadowGreen");
			if (value != null) {
				_shadowGreen = Integer.parseInt(value);
			}
			value = parameters.get("shadowBlue");
			if (value != null) {
				_shadowBlue = Integer.parseInt(value);
			}
			value = parameters.get("midtoneRed");
			if (value != null) {
				_midtoneRed = Integer.parseInt(value);
			}
			value = parameters.get("midtoneGreen");
			if (value != null) {
				_midtoneGreen = Integer.parseInt(value);
			}
			value = parameters.get("midtoneBlue");
			if (value != null) {
				_midtoneBlue = Integer.parseInt(value);
			}
			value = parameters.get("highlightRed");
			if (value != null) {
				_highlightRed = Integer.parseInt(value);
			}
			value = parameters.get("highlightGreen");
			if (value != null) {
				_highlightGreen = Integer.parseInt(value);
			}
			value = parameters.get("highlightBlue");
			if (value != null) {
				_highlightBlue = Integer.parseInt(value);
			}
			value = parameters.get("preserveLuminosity");
			if (value != null) {
				_preserveLuminosity = Boolean.parseBoolean(value);
			}
		}

		int shadowRed = _shadowRed;
		int shadowGreen = _shadowGreen;
		int shadowBlue = _shadowBlue;
		int midtoneRed = _midtoneRed;
		int midtoneGreen = _midtoneGreen;
		int midtoneBlue = _midtoneBlue;
		int highlightRed = _highlightRed;
		int highlightGreen = _highlightGreen;
		int highlightBlue = _highlightBlue;

		// Rebalances each range's shift against the other two channels of the same range before
		// curves are built.
		int shadowCompensatedRed = findShadowColorValue(shadowRed, shadowGreen, shadowBlue);
		int shadowCompensatedGreen = findShadowColorValue(shadowGreen, shadowRed, shadowBlue);
		int shadowCompensatedBlue = findShadowColorValue(shadowBlue, shadowRed, shadowGreen);
		int midtoneCompensatedRed = findMidtoneColorValue(midtoneRed, midtoneGreen, midtoneBlue);
		int midtoneCompensatedGreen = findMidtoneColorValue(midtoneGreen, midtoneRed, midtoneBlue);
		int midtoneCompensatedBlue = findMidtoneColorValue(midtoneBlue, midtoneRed, midtoneGreen);
		int highlightCompensatedRed = findHighlightColorValue(highlightRed, highlightGreen, highlightBlue);
		int highlightCompensatedGreen = findHighlightColorValue(highlightGreen, highlightRed, highlightBlue);
		int highlightCompensatedBlue = findHighlightColorValue(highlightBlue, highlightRed, highlightGreen);

		int[] shadowsR = new int[256];
		int[] shadowsG = new int[256];
		int[] shadowsB = new int[256];

		int[] midtonesR = new int[256];
		int[] midtonesG = new int[256];
		int[] midtonesB = new int[256];

		// The extra midtone tables only exist in preserve mode, matching the shader that samples
		// lookup4.
		int[] plMidtonesR = _preserveLuminosity ? new int[256] : null;
		int[] plMidtonesG = _preserveLuminosity ? new int[256] : null;
		int[] plMidtonesB = _preserveLuminosity ? new int[256] : null;

		int[] highlightsR = new int[256];
		int[] highlightsG = new int[256];
		int[] highlightsB = new int[256];

		BezierTiming midtoneRTiming = null;
		BezierTiming midtoneGTiming = null;
		BezierTiming midtoneBTiming = null;
		BezierTiming midtonePLRTiming = null;
		BezierTiming midtonePLGTiming = null;
		BezierTiming midtonePLBTiming = null;
		BezierTiming shadowsRTiming = null;
		BezierTiming shadowsGTiming = null;
		BezierTiming shadowsBTiming = null;
		BezierTiming highlightRTiming = null;
		BezierTiming highlightGTiming = null;
		BezierTiming highlightBTiming = null;

		// Exactly the timings used by the loop below are created; the loop branches on the same
		// flag, and swapping either branch alone would hit a null timing.
		if (_preserveLuminosity) {
			midtoneRTiming = createBezierTiming(midtoneCompensatedRed < 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedRed);
			midtoneGTiming = createBezierTiming(midtoneCompensatedGreen < 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedGreen);
			midtoneBTiming = createBezierTiming(midtoneCompensatedBlue < 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedBlue);
			// The second midtone curve picks the opposite table to the first for the same shift,
			// so a positive shift gets the negative set here; a zero shift gets the positive set
			// in both.
			midtonePLRTiming = createBezierTiming(midtoneCompensatedRed > 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedRed);
			midtonePLGTiming = createBezierTiming(midtoneCompensatedGreen > 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedGreen);
			midtonePLBTiming = createBezierTiming(midtoneCompensatedBlue > 0 ? param_midtones_negative_pl
					: param_midtones_positive_pl, midtoneCompensatedBlue);

		} else {
			midtoneRTiming = createBezierTiming(midtoneCompensatedRed < 0 ? param_midtones_negative
					: param_midtones_positive, midtoneCompensatedRed);
			midtoneGTiming = createBezierTiming(midtoneCompensatedGreen < 0 ? param_midtones_negative
					: param_midtones_positive, midtoneCompensatedGreen);
			midtoneBTiming = createBezierTiming(midtoneCompensatedBlue < 0 ? param_midtones_negative
					: param_midtones_positive, midtoneCompensatedBlue);
			shadowsRTiming = createBezierTiming(shadowCompensatedRed < 0 ? param_shadows_negative
					: param_shadows_positive, shadowCompensatedRed);
			shadowsGTiming = createBezierTiming(shadowCompensatedGreen < 0 ? param_shadows_negative
					: param_shadows_positive, shadowCompensatedGreen);
			shadowsBTiming = createBezierTiming(shadowCompensatedBlue < 0 ? param_shadows_negative
					: param_shadows_positive, shadowCompensatedBlue);
			highlightRTiming = createBezierTiming(highlightCompensatedRed < 0 ? param_highlights_negetive
					: param_highlights_positive, highlightCompensatedRed);
			highlightGTiming = createBezierTiming(highlightCompensatedGreen < 0 ? param_highlights_negetive
					: param_highlights_positive, highlightCompensatedGreen);
			highlightBTiming = createBezierTiming(highlightCompensatedBlue < 0 ? param_highlights_negetive
					: param_highlights_positive, highlightCompensatedBlue);
		}

		// t runs from 0 to 1 inclusive in steps of 1/255, one sample per table entry.
		for (int i = 0; i < 256; i++) {
			double t = ((double) i) / 255;

			midtonesR[i] = compensateValue(midtoneRTiming.getValue(t), 0, 255);
			midtonesG[i] = compensateValue(midtoneGTiming.getValue(t), 0, 255);
			midtonesB[i] = compensateValue(midtoneBTiming.getValue(t), 0, 255);

			// In preserve mode shadows and highlights skip the curves and use the linear stretches
			// on the raw index.
			if (_preserveLuminosity) {
				plMidtonesR[i] = compensateValue(midtonePLRTiming.getValue(t), 0, 255);
				plMidtonesG[i] = compensateValue(midtonePLGTiming.getValue(t), 0, 255);
				plMidtonesB[i] = compensateValue(midtonePLBTiming.getValue(t), 0, 255);

				shadowsR[i] = findShadowsValueWithPreserveLuminosity(shadowCompensatedRed, i);
				shadowsG[i] = findShadowsValueWithPreserveLuminosity(shadowCompensatedGreen, i);
				shadowsB[i] = findShadowsValueWithPreserveLuminosity(shadowCompensatedBlue, i);
				highlightsR[i] = findHighlightsValueWithPreserveLuminosity(highlightCompensatedRed, i);
				highlightsG[i] = findHighlightsValueWithPreserveLuminosity(highlightCompensatedGreen, i);
				highlightsB[i] = findHighlightsValueWithPreserveLuminosity(highlightCompensatedBlue, i);
			} else {
				shadowsR[i] = compensateValue(shadowsRTiming.getValue(t), 0, 255);
				shadowsG[i] = compensateValue(shadowsGTiming.getValue(t), 0, 255);
				shadowsB[i] = compensateValue(shadowsBTiming.getValue(t), 0, 255);

				highlightsR[i] = compensateValue(highlightRTiming.getValue(t), 0, 255);
				highlightsG[i] = compensateValue(highlightGTiming.getValue(t), 0, 255);
				highlightsB[i] = compensateValue(highlightBTiming.getValue(t), 0, 255);
			}
		}

		// Replaces the previous tables, so getLookupData reflects only the latest initialize call.
		_shadowsLUT = createTexture(shadowsR, shadowsG, shadowsB);
		_midtonesLUT = createTexture(midtonesR, midtonesG, midtonesB);
		_highlightsLUT = createTexture(highlightsR, highlightsG, highlightsB);
		// Skipped otherwise, leaving any table from an earlier preserve-mode call in place.
		if (_preserveLuminosity) {
			_midtonesPreserveLuminosityLUT = createTexture(plMidtonesR, plMidtonesG, plMidtonesB);
		}
	}
}
