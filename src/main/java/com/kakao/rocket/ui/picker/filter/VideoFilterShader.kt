package com.kakao.rocket.ui.picker.filter

import java.util.Locale

/**
 * GLSL sources of the video filter: one vertex shader (a_position, a_texCoord) and the fragment
 * shaders VideoFilterEngine binds by uniform name (texOrigin, lookup1, lookup1D, intensity).
 */
object VideoFilterShader {

    const val vertexShader = "attribute vec4 a_position;\n" +
        "attribute vec2 a_texCoord;\n" +
        "varying vec2 v_texCoord;\n" +
        "void main() {\n" +
        "  gl_Position = a_position;\n" +
        "  v_texCoord = a_texCoord;\n" +
        "}\n"

    const val noFilterFragmentShader = "precision mediump float;\n" +
        "uniform sampler2D texOrigin;\n" +
        "varying vec2 v_texCoord;\n" +
        "void main() {\n" +
        "  gl_FragColor = texture2D(texOrigin, v_texCoord);\n" +
        "}\n"

    /**
     * The 512x512 lookup: 64 blue slices of 64x64 red-green squares, 8 to a row. The two nearest
     * blue slices are blended, and intensity mixes the result with the original.
     */
    const val lookupFragmentShader = "precision mediump float;\n" +
        "uniform sampler2D texOrigin;\n" +
        "uniform sampler2D lookup1;\n" +
        "uniform float intensity;\n" +
        "varying vec2 v_texCoord;\n" +
        "void main() {\n" +
        "  vec4 color = texture2D(texOrigin, v_texCoord);\n" +
        "  float blue = color.b * 63.0;\n" +
        "  vec2 quad1;\n" +
        "  quad1.y = floor(floor(blue) / 8.0);\n" +
        "  quad1.x = floor(blue) - (quad1.y * 8.0);\n" +
        "  vec2 quad2;\n" +
        "  quad2.y = floor(ceil(blue) / 8.0);\n" +
        "  quad2.x = ceil(blue) - (quad2.y * 8.0);\n" +
        "  vec2 pos1;\n" +
        "  pos1.x = (quad1.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.r);\n" +
        "  pos1.y = (quad1.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.g);\n" +
        "  vec2 pos2;\n" +
        "  pos2.x = (quad2.x * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.r);\n" +
        "  pos2.y = (quad2.y * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.g);\n" +
        "  vec4 newColor1 = texture2D(lookup1, pos1);\n" +
        "  vec4 newColor2 = texture2D(lookup1, pos2);\n" +
        "  vec4 newColor = mix(newColor1, newColor2, fract(blue));\n" +
        "  gl_FragColor = mix(color, vec4(newColor.rgb, color.a), intensity);\n" +
        "}\n"

    /**
     * The 256x1 curve lookup: each channel is looked up in its own component of the row.
     */
    const val lookup1DFragmentShader = "precision mediump float;\n" +
        "uniform sampler2D texOrigin;\n" +
        "uniform sampler2D lookup1D;\n" +
        "varying vec2 v_texCoord;\n" +
        "void main() {\n" +
        "  vec4 color = texture2D(texOrigin, v_texCoord);\n" +
        "  float r = texture2D(lookup1D, vec2(color.r, 0.5)).r;\n" +
        "  float g = texture2D(lookup1D, vec2(color.g, 0.5)).g;\n" +
        "  float b = texture2D(lookup1D, vec2(color.b, 0.5)).b;\n" +
        "  gl_FragColor = vec4(r, g, b, color.a);\n" +
        "}\n"

    /**
     * Blends the vignette texture (lookup1, stretched over the frame) onto the frame with the
     * vignette's mode (multiply, screen, overlay or soft light; anything else is a normal blend),
     * scaled by its alpha.
     */
    fun getVignetteFragmentShader(vignetteInfo: VignetteInfo): String {
        val blend = when (vignetteInfo.mode?.lowercase(Locale.US)) {
            "multiply" -> "base * overlay"
            "screen" -> "1.0 - (1.0 - base) * (1.0 - overlay)"
            "overlay" -> "mix(2.0 * base * overlay, 1.0 - 2.0 * (1.0 - base) * (1.0 - overlay), step(0.5, base))"
            "softlight" -> "(1.0 - 2.0 * overlay) * base * base + 2.0 * overlay * base"
            else -> "overlay"
        }
        return "precision mediump float;\n" +
            "uniform sampler2D texOrigin;\n" +
            "uniform sampler2D lookup1;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "  vec4 color = texture2D(texOrigin, v_texCoord);\n" +
            "  vec4 vignette = texture2D(lookup1, v_texCoord);\n" +
            "  vec3 base = color.rgb;\n" +
            "  vec3 overlay = vignette.rgb;\n" +
            "  vec3 blended = " + blend + ";\n" +
            "  gl_FragColor = vec4(mix(base, blended, vignette.a * " + String.format(Locale.US, "%.4f", vignetteInfo.alpha) + "), color.a);\n" +
            "}\n"
    }
}
