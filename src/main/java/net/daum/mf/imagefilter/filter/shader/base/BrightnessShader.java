/*
 * Adjusts brightness with a per-channel power curve. initialize reads an integer "brightness"
 * parameter, and getFragmentShader uses it to pick an exponent from a fixed table and embed it in
 * GLSL. The shader inverts each channel, raises it to that exponent, and inverts it back. An
 * exponent above 1 shrinks the inverted value and so brightens the pixel; one below 1 darkens it.
 * initialize must run before getFragmentShader, because the table entry depends on the stored
 * brightness.
 */
package net.daum.mf.imagefilter.filter.shader.base;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class BrightnessShader extends BasicShader {

    /**
     * Stays 0 when no parameter is given, and that value selects table index 150.
     */
    private int brightness;

    /**
     * Holds 295 exponents, indexed by brightness + 150, so valid brightness runs from -150
     * (0.274204) to 144 (3.690036).
     */
    private static final double[] BRIGHTNESS_LUT = {
            0.274204, 0.274204, 0.277553, 0.279024, 0.279024, 0.284258,
            0.286457, 0.289693, 0.289693, 0.289693, 0.292831, 0.292831,
            0.299945, 0.299945, 0.299945, 0.303219, 0.309794, 0.309794,
            0.309794, 0.313288, 0.316861, 0.317163, 0.320415, 0.324153,
            0.324153, 0.328088, 0.332783, 0.332783, 0.336591, 0.340371,
            0.340371, 0.344001, 0.345307, 0.352488, 0.352488, 0.352488,
            0.361666, 0.361666, 0.366302, 0.372164, 0.372164, 0.376224,
            0.381389, 0.381389, 0.388199, 0.392773, 0.398724, 0.399361,
            0.404530, 0.412370, 0.418233, 0.426074, 0.427348, 0.434025,
            0.435537, 0.443259, 0.443259, 0.443259, 0.453922, 0.453922,
            0.453922, 0.460612, 0.468817, 0.468817, 0.474377, 0.479379,
            0.479379, 0.485901, 0.491151, 0.491151, 0.496762, 0.501999,
            0.506064, 0.508897, 0.512811, 0.518663, 0.525477, 0.525477,
            0.532472, 0.536760, 0.542879, 0.542879, 0.548538, 0.554622,
            0.554622, 0.562738, 0.562738, 0.568820, 0.575697, 0.581049,
            0.585472, 0.590659, 0.594169, 0.599872, 0.601315, 0.607895,
            0.614243, 0.615377, 0.621111, 0.628528, 0.634108, 0.635721,
            0.642667, 0.648923, 0.655731, 0.655731, 0.663124, 0.668890,
            0.676584, 0.677960, 0.684457, 0.692995, 0.699295, 0.707709,
            0.707709, 0.715815, 0.722017, 0.729923, 0.732060, 0.745708,
            0.747381, 0.754144, 0.762773, 0.770413, 0.779421, 0.779421,
            0.788020, 0.796177, 0.804504, 0.813669, 0.814995, 0.824402,
            0.832639, 0.841043, 0.849618, 0.859108, 0.867304, 0.877195,
            0.885742, 0.888102, 0.897669, 0.907445, 0.916595, 0.926789,
            0.936335, 0.946976, 0.956944, 0.967125, 0.977525, 0.988151,
            0.999010, 1.010110, 1.015238, 1.027759, 1.034136, 1.044942,
            1.057092, 1.068386, 1.079923, 1.090522, 1.102546, 1.114837,
            1.126136, 1.137666, 1.140261, 1.153413, 1.164154, 1.177867,
            1.190486, 1.201933, 1.215077, 1.227004, 1.230023, 1.243792,
            1.256292, 1.270659, 1.283708, 1.295347, 1.298712, 1.310627,
            1.326271, 1.340493, 1.353191, 1.369874, 1.369874, 1.386974,
            1.398612, 1.412440, 1.430626, 1.443013, 1.447189, 1.461999,
            1.474937, 1.494780, 1.494780, 1.510585, 1.524402, 1.543221,
            1.557644, 1.562511, 1.577298, 1.589837, 1.607728, 1.612915,
            1.628676, 1.644748, 1.652904, 1.666678, 1.683513, 1.700692,
            1.706496, 1.721182, 1.721182, 1.748263, 1.760575, 1.779371,
            1.801813, 1.801813, 1.818193, 1.841632, 1.841632, 1.862209,
            1.886804, 1.901152, 1.901152, 1.926794, 1.949329, 1.964648,
            1.976296, 1.992043, 2.012084, 2.012084, 2.036671, 2.036671,
            2.083345, 2.087694, 2.109716, 2.132207, 2.136763, 2.159838,
            2.192994, 2.202654, 2.202654, 2.257347, 2.257347, 2.257347,
            2.304158, 2.304158, 2.341931, 2.347429, 2.392355, 2.392355,
            2.433100, 2.469146, 2.506276, 2.506276, 2.544539, 2.583989,
            2.617810, 2.659584, 2.659584, 2.688181, 2.724804, 2.754829,
            2.785524, 2.801129, 2.832869, 2.865337, 2.906984, 2.906984,
            2.906984, 2.941184, 2.967366, 3.003010, 3.003010, 3.048787,
            3.086426, 3.086426, 3.154579, 3.154579, 3.154579, 3.154579,
            3.236250, 3.236250, 3.236250, 3.300334, 3.333337, 3.333337,
            3.378381, 3.412972, 3.412972, 3.412972, 3.448278, 3.508773,
            3.521128, 3.584230, 3.584230, 3.584230, 3.636364, 3.636364,
            3.690036
    };

    @Override
    public void initialize(Map<String, String> paramsMap, int filterInstanceId, int textureWidth, int textureHeight) {
        // Lets the base class record the texture width and height before the brightness parameter
        // is parsed.
        super.initialize(paramsMap, filterInstanceId, textureWidth, textureHeight);

        String str;

        // An absent key leaves the current value in place, and a non-integer string makes
        // Integer.parseInt throw NumberFormatException.
        str = paramsMap.get("brightness");
        if(str != null) {
            brightness = Integer.parseInt(str);
        }
    }

    @Override
    public String getFragmentShader() {
        // brightness ranges from -150 upward; the table is indexed from 0
        double gammaValue = BRIGHTNESS_LUT[brightness + 150];

        // The same exponent fills all three %f slots, written with six decimals, for example
        // 1.057092. Alpha is set to 0.0 before the final inversion, so every output pixel ends
        // with alpha 1.0.
        return formatShader(
                "\n" +
                        "precision mediump float;                                  \n" +
                        "uniform sampler2D texOrigin;                              \n" +
                        "varying vec2 v_texCoord;                                  \n" +
                        "                                                          \n" +
                        "void main() {                                             \n" +
                        "   vec4 color = texture2D(texOrigin, v_texCoord);         \n" +
                        "   color = 1.0 - color;                                   \n" +
                        "   color = vec4(pow(color.x, %f), pow(color.y, %f),pow(color.z, %f), 0.0);      \n" +
                        "   gl_FragColor = 1.0 - color;                                  \n" +
                        "}                                                         \n", gammaValue, gammaValue, gammaValue);
    }
}
