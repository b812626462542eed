/*
 * Builds a GLSL vertex and fragment shader pair for a one-directional Gaussian blur, with the
 * direction and step length set by offsetMultiplierX and offsetMultiplierY divided by the texture
 * size. initialize fills radius and both multipliers from a string property map before either
 * builder reads them. Both builders use WeightsCalculator to get the tap count, and the fragment
 * shader also gets the normalized weights from it. The vertex shader precomputes the coordinates
 * for at most 8 weights as varyings. The fragment shader sums those samples and computes
 * coordinates itself for any weights beyond that limit.
 */
package net.daum.mf.imagefilter.filter.shader.mask;

import java.util.Map;

import net.daum.mf.imagefilter.filter.shader.BasicShader;

public class SeparableGaussianBlurShader extends BasicShader {

    private double radius;
    private double offsetMultiplierX;
    private double offsetMultiplierY;

    @Override
    public String getFragmentShader() {
        // Step per tap in texture coordinates, so an X multiplier of 1 on a 512-wide texture moves
        // 1/512 per tap, while a zero multiplier gives no movement on that axis.
        final double dx = offsetMultiplierX / width;
        final double dy = offsetMultiplierY / height;
        final WeightsCalculator weightsCalculator = new WeightsCalculator();
        weightsCalculator.setRadius(radius);
        int radiusNumberOfWeights = WeightsCalculator.getNumberOfWeightsForRadius(radius);
        // The cap of 8 must match the vertex shader's cap so both stages declare the same varying
        // array. Radius 2.5 gives ceil(2.5)+1 = 4 weights, all passed as varyings. Radius 10 gives
        // 11 weights: 8 as varyings and 3 computed here.
        final int varyingWeightCount = Math.min(radiusNumberOfWeights, 8);
        // One center sample plus a plus/minus pair for each other weight, so 8 weights need 15
        // varyings.
        final int varyingSampleCount = varyingWeightCount + (varyingWeightCount - 1);
        final double[] weights = weightsCalculator.weights;

        StringBuilder fs = new StringBuilder();
        fs.append(formatShader(
                "\nprecision highp float; \n" +
                        "uniform sampler2D texOrigin; \n" +
                        "varying vec2 v_blurTexCoord[%d]; \n" +
                        "void main() \n" +
                        "{ \n" +
                        "    vec4 texColor = vec4(0.0); \n" +
                        "    texColor += texture2D(texOrigin, v_blurTexCoord[0]) * %f; \n",
                new Object[]{varyingSampleCount, weights[0]}
        ));
        // Follows the vertex shader's layout: index 2i-1 holds the +offset coordinate and 2i holds
        // the -offset one, and both use weights[i].
        for (int i = 1; i < varyingWeightCount; i++) {
            fs.append(formatShader(
                    "\n    texColor += texture2D(texOrigin, v_blurTexCoord[%d]) * %f; \n" +
                            "    texColor += texture2D(texOrigin, v_blurTexCoord[%d]) * %f; \n",
                    new Object[]{i * 2 - 1, weights[i], i * 2, weights[i]}
            ));
        }
        // Weights beyond the varying limit are sampled with offsets computed in the fragment shader
        if (radiusNumberOfWeights != varyingWeightCount) {

            fs.append(formatShader(
                    "\n    vec2 texelOffsetMultiplier = vec2(%f, %f); \n",
                    new Object[]{dx, dy}
            ));
            // These taps lie at i steps from the center coordinate in both directions, using the
            // same step that the vertex shader applies.
            for (int i = varyingWeightCount; i < radiusNumberOfWeights; i++) {
                fs.append(formatShader(
                        "\n    texColor += texture2D(texOrigin, v_blurTexCoord[0] + texelOffsetMultiplier * %f) * %f; \n" +
                                "    texColor += texture2D(texOrigin, v_blurTexCoord[0] - texelOffsetMultiplier * %f) * %f; \n",
                        new Object[]{(float) i, weights[i], (float) i, weights[i]}
                ));
            }
        }

        return fs.append(
                "\n    gl_FragColor = texColor; \n" +
                        "} \n"
        ).toString();
    }

    @Override
    public String getVertexShader() {
        final double dx = offsetMultiplierX / width;
        final double dy = offsetMultiplierY / height;
        final int varyingWeightCount = Math.min(WeightsCalculator.getNumberOfWeightsForRadius(radius), 8);
        // VARYING_SAMPLE_COUNT is derived in GLSL from the injected weight count, so the array
        // size stays equal to the fragment shader's %d.
        return formatShader(
                "\nattribute vec4 a_position; \n" +
                        "attribute vec2 a_texCoord; \n" +
                        "const int VARYING_WEIGHT_COUNT = %d; \n" +
                        "const int VARYING_SAMPLE_COUNT = VARYING_WEIGHT_COUNT + (VARYING_WEIGHT_COUNT - 1); \n" +
                        "varying vec2 v_blurTexCoord[VARYING_SAMPLE_COUNT]; \n" +
                        "void main() \n" +
                        "{  \n" +
                        "    gl_Position = a_position; \n" +
                        "    vec2 texelOffsetMultiplier = vec2(%f, %f); \n" +
                        "    v_blurTexCoord[0] = a_texCoord; \n" +
                        "    for (int i = 1; i < VARYING_WEIGHT_COUNT; i++) { \n" +
                        "        vec2 texelOffset = float(i) * texelOffsetMultiplier; \n" +
                        "        v_blurTexCoord[i * 2 - 1] = a_texCoord + texelOffset; \n" +
                        "        v_blurTexCoord[i * 2] = a_texCoord - texelOffset; \n" +
                        "    }  \n" +
                        "}  \n",
                new Object[]{varyingWeightCount, dx, dy}
        );
    }

    @Override
    public void initialize(Map<String, String> properties, int width, int height, int delayCount) {
        // width and height used by both builders come from this base call.
        super.initialize(properties, width, height, delayCount);
        if (properties != null) {
            final String radius = properties.get("radius");
            if (radius != null) {
                // A missing key or a null map leaves the value at 0.0, but a malformed string
                // makes Double.parseDouble throw NumberFormatException.
                this.radius = Double.parseDouble(radius);
            } else {
                this.radius = 0.0;
            }
        } else {
            this.radius = 0.0;
        }
        if (properties != null) {
            final String offsetMultiplierX = properties.get("offsetMultiplierX");
            if (offsetMultiplierX != null) {
                this.offsetMultiplierX = Double.parseDouble(offsetMultiplierX);
            } else {
                this.offsetMultiplierX = 0.0;
            }
        } else {
            this.offsetMultiplierX = 0.0;
        }
        if (properties != null) {
            final String offsetMultiplierY = properties.get("offsetMultiplierY");
            if (offsetMultiplierY != null) {
                this.offsetMultiplierY = Double.parseDouble(offsetMultiplierY);
            } else {
                this.offsetMultiplierY = 0.0;
            }
        } else {
            this.offsetMultiplierY = 0.0;
        }
    }

    /**
     * Produces one-sided Gaussian weights: index 0 is the center, and index i is used for both
     * taps at distance i.
     */
    static class WeightsCalculator {
        private double radius;
        private double[] weights;

        /**
         * The field starts at 0, so setting 1 passes the change check and weights is never null
         * after construction.
         */
        WeightsCalculator() {
            this.setRadius(1);
        }


        /**
         * Radius 0 gives 1 weight (center only), and radius 1.2 gives 3.
         */
        public static int getNumberOfWeightsForRadius(double radius) {
            return (int) Math.ceil(radius) + 1;
        }

        public int getNumberOfWeights() {
            return getNumberOfWeightsForRadius(radius);
        }

        public void setRadius(double radius) {
            // Setting an unchanged radius keeps the existing weights, which already match that
            // radius.
            if (this.radius != radius) {
                this.radius = radius;

                final int numberOfWeights = getNumberOfWeights();
                this.weights = new double[numberOfWeights];

                // The standard deviation grows with the radius: radius 1 gives 0.8, and radius 0
                // gives 0.5.
                double standardDeviation = 0.3 * radius + 0.5;
                double normalizationFactor = 1 / (Math.sqrt(2 * Math.PI) * standardDeviation);
                double coefficientFactor = -1 / (2 * standardDeviation * standardDeviation);

                // Each non-center weight is applied on both sides, so it counts twice in the sum
                double sum = 0;
                for (int i = 0; i < numberOfWeights; i++) {
                    // Gaussian density at distance i; the normalization factor cancels out in the
                    // rescaling below.
                    this.weights[i] = normalizationFactor * Math.exp(i * i * coefficientFactor);
                    sum += ((i > 0) ? 2 : 1) * this.weights[i];
                }

                // Normalize so that all applied weights add up to 1
                final double correctionFactor = 1.0 / sum;
                // With radius 0 the single weight becomes 1.0, so the shader copies the texture
                // unchanged.
                for (int i = 0; i < numberOfWeights; i++) {
                    this.weights[i] *= correctionFactor;
                }
            }
        }
    }
}
