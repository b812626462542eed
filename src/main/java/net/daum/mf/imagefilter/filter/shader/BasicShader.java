/*
 * Provides a default pass-through GLSL vertex and fragment shader pair, plus helpers that
 * subclasses use to build lookup textures and fill in shader source. initialize stores the texture
 * size as floats. The getLookupData overloads return null by default. Image resources are read
 * through MixFilterManager using paths relative to resourceRootUri, which setResourceRootUri
 * normalizes so that a plain concatenation forms the full URI.
 */
package net.daum.mf.imagefilter.filter.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import net.daum.mf.imagefilter.MixFilterManager;

public class BasicShader {
    public static final String MODULE_NAME = "basic";

    /**
     * Stays empty until setResourceRootUri is called; getBitmapDataAtPath prefixes every path with
     * it.
     */
    protected String resourceRootUri = "";
    protected float width;
    protected float height;

    public int getLookupDataWidth() {
        return 256;
    }

    public int getLookupDataHeight() {
        return 0;
    }

    public int getLookupDataWidth(int textureType) {
        return getLookupDataWidth();
    }

    public int getLookupDataHeight(int textureType) {
        return getLookupDataHeight();
    }

    public int[] getLookupData() {
        return null;
    }

    /**
     * Only texture type 0 maps to the no-argument lookup data; any other type yields null unless a
     * subclass overrides this.
     */
    public int[] getLookupData(int textureType) {
        if (textureType == 0) {
            return getLookupData();
        }
        return null;
    }

    /**
     * Locale.ENGLISH keeps the decimal separator of %f a period; a comma from another locale would
     * break the GLSL float literals.
     */
    public static String formatShader(String shader, Object... args) {
        return String.format(Locale.ENGLISH, shader, args);
    }

    /**
     * Reads the input as rows of 256 entries, keeps only the low byte of each, and copies it into
     * R, G and B with opaque alpha, so 0x12 becomes 0xFF121212. Height is padded to a power of two
     * by repeating the last row: 768 entries give 3 rows, padded to 4, with row 3 copying row 2.
     * Entries past the last full row are dropped, and fewer than 256 entries give 0 rows and an
     * empty array.
     */
    protected int[] convertColorToRGBA8888(int[] colorRGB) {
        int dataHeight = colorRGB.length / 256;
        int newDataHeight = nextPOT(dataHeight);
        int[] colorRGBA = new int[newDataHeight * 256];
        for (int y = 0; y < newDataHeight; y++) {
            for (int x = 0; x < 256; x++) {
                int idx;
                if (y < dataHeight) {
                    idx = y * 256 + x;
                } else {
                    idx = (dataHeight - 1) * 256 + x;
                }
                int rgb = colorRGB[idx] & 0x000000FF;
                int rgba = 0xFF000000 | (rgb << 16) | (rgb << 8) | rgb;
                colorRGBA[y * 256 + x] = rgba;
            }
        }
        return colorRGBA;
    }

    /**
     * Pixels are read row-major with a stride equal to the width; if opening the stream throws
     * IOException, the empty array is returned and the swap loop does nothing.
     */
    protected int[] getBitmapDataAtPath(String path) {
        int[] argb = new int[0];
        InputStream inputStream = null;
        try {
            inputStream = MixFilterManager.getInstance().openInputStream(resourceRootUri + path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            argb = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Swap red and blue channels, keeping alpha and green
        for (int idx = 0; idx < argb.length; idx++) {
            int blue = argb[idx] & 0x000000FF;
            int red = argb[idx] & 0x00FF0000;
            int green = argb[idx] & 0x0000FF00;
            // Each channel is masked before shifting, so red >> 16 only moves bits 16–23 down to
            // 0–7; for example 0xFF112233 becomes 0xFF332211.
            argb[idx] = (argb[idx] & 0xFF000000) | (blue << 16) | (red >> 16) | green;
        }
        return argb;
    }

    public String getVertexShader() {
        return "attribute vec4 a_position;\n" +
                "attribute vec2 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  gl_Position = a_position;\n" +
                "  v_texCoord = a_texCoord;\n" +
                "}\n";
    }

    public String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D texOrigin;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  vec4 colorRgba = texture2D(texOrigin, v_texCoord);\n" +
                "  gl_FragColor = colorRgba;\n" +
                "}\n";
    }

    public void initialize(Map<String, String> paramsMap, int filterInstanceId, int textureWidth, int textureHeight) {
        width = textureWidth;
        height = textureHeight;
    }

    // Rounds up to the next power of two
    protected int nextPOT(int x) {
        // Subtracting 1 first keeps exact powers unchanged: 8 → 7 → 7 → 8, while 5 → 4 → 7 → 8; an
        // input of 0 gives -1, which stays -1 through the ORs and returns 0.
        x = x - 1;
        x = x | (x >> 1);
        x = x | (x >> 2);
        x = x | (x >> 4);
        x = x | (x >> 8);
        x = x | (x >>16);
        return x + 1;
    }

    public void setResourceRootUri(String resUri) {
        // Adds a slash only when one is missing, so "res/x" and "res/x/" both become "res/x/".
        resourceRootUri = resUri + (resUri.endsWith("/")? "" : "/");
    }

    public String getResourceRootUri() {
        return resourceRootUri;
    }
}
