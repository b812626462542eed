/*
 * Applies colour lookup filters to video frames with OpenGL ES 2.0, with an optional second
 * vignette pass. beginFilter stores the frame size, builds the full-screen quad buffers and an
 * offscreen framebuffer. Each renderFilter call first runs loadSelectedFilter, which compiles
 * programs and uploads lookup textures only when the filter changes. It then draws the lookup pass
 * either straight into the target or into the offscreen texture, which the vignette pass then
 * samples. endFilter deletes every GL object. The companion's filterList is shared by all
 * instances and is replaced by loadVideoFilter.
 */
package com.kakao.rocket.ui.picker.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.picker.utils.toFloatOrDefault
import com.kakao.talk.video.FilterEngine
import com.kakao.talk.video.internal.util.GlUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.IntBuffer
import net.daum.mf.imagefilter.FilterId
import net.daum.mf.imagefilter.loader.MTFilter
import org.apache.commons.lang3.StringUtils

/**
 * Every GL call here works on whatever context is current on the calling thread, so beginFilter,
 * renderFilter and endFilter must run on the same thread as that context.
 */
class VideoFilterEngine : FilterEngine {
    private var width = 0
    private var height = 0
    /**
     * Direct native-order buffers built in beginFilter and passed to glVertexAttribPointer on each
     * frame.
     */
    var verticeBuffer: FloatBuffer? = null
    var texCoordBuffer: FloatBuffer? = null
    /**
     * Starts at 0 while mGLLookupProgId is -1, so the first loadSelectedFilter always loads, even
     * for filter id 0.
     */
    private var currentFilterId = 0
    private var currentFilterInfo: VideoFilterInfo? = null

    /**
     * A value of -1 means the object does not exist; loadSelectedFilter and endFilter test for it
     * before creating or deleting.
     */
    private var mGLLookupProgId = -1
    private var mGLLookupAttribPosition = -1
    private var mGLLookupUniformTextureOrigin = -1
    private var mGLLookupAttribTexCoord = -1
    private var mGLLookupUniformTextureLookup1 = -1
    private var mGLLookupUniformIntensity = -1
    private var mFilterLookupTextureId = -1

    private var mGLLookup1DProgId = -1
    private var mGLLookup1DUniformTextureLookup1 = -1
    private var mFilterLookup1DTextureId = -1

    private var mGLVignetteProgId = -1
    private var mGLVignetteUniformTextureOrigin = -1
    private var mGLVignetteUniformLookup1 = -1
    private var mFilterVignetteLookupTextureId = -1

    /**
     * Offscreen colour target for the lookup pass, used only when the current filter has a
     * vignette.
     */
    private var mFilterSourceTextureId = -1
    private var mFilterSourceFrameBufferId = -1

    /**
     * Must run before renderFilter, because the offscreen texture is sized from width and height.
     */
    override fun beginFilter(width: Int, height: Int) {
        this.width = width
        this.height = height

        // Four bytes per float: the 12 vertex floats need 48 bytes and the 8 texture-coordinate
        // floats need 32; native byte order is needed because GL reads this memory directly.
        var bb = ByteBuffer.allocateDirect(vVertices.size * 4)
        bb.order(ByteOrder.nativeOrder())
        val verticeBuffer = bb.asFloatBuffer()
        verticeBuffer.put(vVertices)
        verticeBuffer.position(0)
        this.verticeBuffer = verticeBuffer

        bb = ByteBuffer.allocateDirect(texCoords.size * 4)
        bb.order(ByteOrder.nativeOrder())
        val texCoordBuffer = bb.asFloatBuffer()
        texCoordBuffer.put(texCoords)
        texCoordBuffer.position(0)
        this.texCoordBuffer = texCoordBuffer

        // Called after width and height are set, because it allocates texture storage of that
        // size.
        createFilterSourceFramebuffer()
    }

    /**
     * Returns an engine with no GL objects and no selected filter; only the shared companion
     * filterList carries over.
     */
    override fun clone(): FilterEngine {
        return VideoFilterEngine()
    }

    override fun renderFilter(targetFrameBufferId: Int, originalTextureId: Int, filterId: Int, extras: HashMap<String, String>?, ptsUS: Long) {
        // Loading comes first so currentFilterInfo matches filterId before the target framebuffer
        // is chosen.
        loadSelectedFilter(filterId)

        // With a vignette, the lookup pass renders into the intermediate framebuffer first
        if (currentFilterInfo?.vignetteInfo == null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBufferId)
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFilterSourceFrameBufferId)
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        GLES20.glUseProgram(mGLLookupProgId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, originalTextureId)
        GLES20.glUniform1i(mGLLookupUniformTextureOrigin, 0)

        // lookupFilename takes priority over lookup1D here, in the same order loadSelectedFilter
        // uses to upload textures.
        if (StringUtils.isEmpty(currentFilterInfo?.lookupFilename).not()) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterLookupTextureId)
            GLES20.glUniform1i(mGLLookupUniformTextureLookup1, 1)
            // A missing extras map or a missing or unparsable "intensity" entry gives 1f; for
            // example, "0.5" sends 0.5 to the intensity uniform.
            val intensity = if (extras != null) extras["intensity"].toFloatOrDefault(1f) else 1f
            GLES20.glUniform1f(mGLLookupUniformIntensity, intensity)
        } else if (StringUtils.isEmpty(currentFilterInfo?.lookup1D).not()) {
            // The 1D table is bound on texture unit 2, and its sampler uniform is pointed at that
            // unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterLookup1DTextureId)
            GLES20.glUniform1i(mGLLookup1DUniformTextureLookup1, 2)
        }

        // The strides are the bytes per vertex: 3 floats × 4 = 12 for position and 2 floats × 4 =
        // 8 for texture coordinates.
        GLES20.glVertexAttribPointer(mGLLookupAttribPosition, 3, GLES20.GL_FLOAT, false, 12, verticeBuffer)
        GLES20.glEnableVertexAttribArray(mGLLookupAttribPosition)
        GLES20.glVertexAttribPointer(mGLLookupAttribTexCoord, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer)
        GLES20.glEnableVertexAttribArray(mGLLookupAttribTexCoord)

        // Four vertices as a triangle strip make two triangles covering the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        // The second pass reads the lookup result from the offscreen texture and writes the
        // vignetted image to the real target.
        if (currentFilterInfo?.vignetteInfo != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBufferId)

            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            GLES20.glUseProgram(mGLVignetteProgId)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTextureId)
            GLES20.glUniform1i(mGLVignetteUniformTextureOrigin, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterVignetteLookupTextureId)
            GLES20.glUniform1i(mGLVignetteUniformLookup1, 1)

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }
    }

    /**
     * Each handle is reset to -1, so a repeated call does nothing. Because the lookup program is
     * then -1, the next loadSelectedFilter rebuilds programs and textures even if the filter id is
     * unchanged.
     */
    override fun endFilter() {
        if (mFilterSourceTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFilterSourceTextureId), 0)
            mFilterSourceTextureId = -1
            GLES20.glDeleteFramebuffers(1, intArrayOf(mFilterSourceFrameBufferId), 0)
            mFilterSourceFrameBufferId = -1
        }

        if (mFilterLookupTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFilterLookupTextureId), 0)
            mFilterLookupTextureId = -1
        }

        if (mFilterLookup1DTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFilterLookup1DTextureId), 0)
            mFilterLookup1DTextureId = -1
        }

        if (mGLLookupProgId != -1) {
            GLES20.glDeleteProgram(mGLLookupProgId)
            mGLLookupProgId = -1
        }

        if (mGLLookup1DProgId != -1) {
            GLES20.glDeleteProgram(mGLLookup1DProgId)
            mGLLookup1DProgId = -1
        }

        if (mFilterVignetteLookupTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFilterVignetteLookupTextureId), 0)
            mFilterVignetteLookupTextureId = -1
        }

        if (mGLVignetteProgId != -1) {
            GLES20.glDeleteProgram(mGLVignetteProgId)
            mGLVignetteProgId = -1
        }
    }

    /**
     * The previous texture and framebuffer pair is deleted first, so calling beginFilter again
     * does not leave the old pair in GL memory.
     */
    private fun createFilterSourceFramebuffer() {
        if (mFilterSourceTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(mFilterSourceTextureId), 0)
            mFilterSourceTextureId = -1
            GLES20.glDeleteFramebuffers(1, intArrayOf(mFilterSourceFrameBufferId), 0)
            mFilterSourceFrameBufferId = -1
        }

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        mFilterSourceTextureId = textures[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTextureId)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        val framebuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        mFilterSourceFrameBufferId = framebuffers[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFilterSourceFrameBufferId)

        // The texture bound above is still bound here, so glTexImage2D gives it empty RGBA storage
        // of width × height. The framebuffer stays bound afterwards; renderFilter rebinds it each
        // frame.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFilterSourceTextureId, 0)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
    }

    /**
     * Linear search by filterId. An unknown id falls back to index 0, which is the first entry of
     * whatever list loadVideoFilter last stored.
     */
    private fun findFilterIndex(filterId: Int): Int {
        for (i in filterList.indices) {
            if (filterList[i].filterId == filterId) {
                return i
            }
        }
        return 0
    }

    /**
     * Does nothing when the id is unchanged and a lookup program exists, so repeated frames with
     * the same filter cost no GL work.
     */
    private fun loadSelectedFilter(filterId: Int) {
        if (currentFilterId != filterId || mGLLookupProgId == -1) {
            if (currentFilterId < 0 || currentFilterId >= filterList.size) {
                currentFilterId = 0
            }

            val filterInfo = filterList[findFilterIndex(filterId)]

            // The lookup program is kept when the old and new filters agree on lookupType;
            // otherwise it is deleted and rebuilt below.
            if (mGLLookupProgId != -1 && currentFilterInfo != null && currentFilterInfo!!.lookupType != filterInfo.lookupType) {
                GLES20.glDeleteProgram(mGLLookupProgId)
                mGLLookupProgId = -1
            }

            if (mGLLookupProgId == -1) {
                // The L512 and L1D variants differ in fragment shader and in which sampler
                // location they record. The fallback no-filter shader sets the lookup uniform
                // locations to -1, and GL ignores uniform calls at location -1.
                when (filterInfo.lookupType) {
                    VideoFilterInfo.LOOKUP.L512 -> {
                        mGLLookupProgId = GlUtils.loadProgram(VideoFilterShader.vertexShader, VideoFilterShader.lookupFragmentShader)
                        mGLLookupAttribPosition = GLES20.glGetAttribLocation(mGLLookupProgId, "a_position")
                        mGLLookupUniformTextureOrigin = GLES20.glGetUniformLocation(mGLLookupProgId, "texOrigin")
                        mGLLookupAttribTexCoord = GLES20.glGetAttribLocation(mGLLookupProgId, "a_texCoord")
                        mGLLookupUniformTextureLookup1 = GLES20.glGetUniformLocation(mGLLookupProgId, "lookup1")
                        mGLLookupUniformIntensity = GLES20.glGetUniformLocation(mGLLookupProgId, "intensity")
                    }
                    VideoFilterInfo.LOOKUP.L1D -> {
                        mGLLookupProgId = GlUtils.loadProgram(VideoFilterShader.vertexShader, VideoFilterShader.lookup1DFragmentShader)
                        mGLLookupAttribPosition = GLES20.glGetAttribLocation(mGLLookupProgId, "a_position")
                        mGLLookupUniformTextureOrigin = GLES20.glGetUniformLocation(mGLLookupProgId, "texOrigin")
                        mGLLookupAttribTexCoord = GLES20.glGetAttribLocation(mGLLookupProgId, "a_texCoord")
                        mGLLookup1DUniformTextureLookup1 = GLES20.glGetUniformLocation(mGLLookupProgId, "lookup1D")
                        mGLLookupUniformIntensity = GLES20.glGetUniformLocation(mGLLookupProgId, "intensity")
                    }
                    else -> {
                        mGLLookupProgId = GlUtils.loadProgram(VideoFilterShader.vertexShader, VideoFilterShader.noFilterFragmentShader)
                        mGLLookupAttribPosition = GLES20.glGetAttribLocation(mGLLookupProgId, "a_position")
                        mGLLookupUniformTextureOrigin = GLES20.glGetUniformLocation(mGLLookupProgId, "texOrigin")
                        mGLLookupAttribTexCoord = GLES20.glGetAttribLocation(mGLLookupProgId, "a_texCoord")
                        mGLLookupUniformTextureLookup1 = -1
                        mGLLookupUniformIntensity = -1
                    }
                }
            }

            // The existing texture handle is passed along with the asset name. If loading fails,
            // the previous handle is kept.
            if (StringUtils.isEmpty(filterInfo.lookupFilename).not()) {
                mFilterLookupTextureId = getLookupTextureFromAsset(mFilterLookupTextureId, filterInfo.lookupFilename!!)
            } else if (StringUtils.isEmpty(filterInfo.lookup1D).not()) {
                // The 1D table data comes from LookupStorage, keyed by originalId. When nothing is
                // stored, the previous 1D texture is left in place.
                val lookupStorage = LookupStorage.INSTANCE.get(filterInfo.originalId)
                if (lookupStorage != null) {
                    mFilterLookup1DTextureId = getLookup1DTexture(mFilterLookup1DTextureId, lookupStorage.lookupData)
                }
            }

            // The vignette shader source is built from the vignette info, so the program is
            // rebuilt unless the previous filter also had a vignette with the same mode and alpha.
            // For example, the same mode with alpha 1.0 before and 0.8 now triggers a rebuild.
            var refresh: Boolean
            val vignetteInfo = filterInfo.vignetteInfo
            if (vignetteInfo != null) {
                refresh = true
                if (mGLVignetteProgId != -1 && currentFilterInfo != null && currentFilterInfo!!.vignetteInfo != null) {
                    if (vignetteInfo.mode.equals(currentFilterInfo!!.vignetteInfo?.mode)) {
                        if (vignetteInfo.alpha == currentFilterInfo!!.vignetteInfo?.alpha) {
                            refresh = false
                        }
                    }
                }

                if (refresh) {
                    val shader = VideoFilterShader.getVignetteFragmentShader(vignetteInfo)
                    mGLVignetteProgId = GlUtils.loadProgram(VideoFilterShader.vertexShader, shader)
                    mGLVignetteUniformTextureOrigin = GLES20.glGetUniformLocation(mGLVignetteProgId, "texOrigin")
                    mGLVignetteUniformLookup1 = GLES20.glGetUniformLocation(mGLVignetteProgId, "lookup1")
                }
            }

            // The vignette texture is reloaded only when no texture exists yet, the previous
            // filter had no vignette, or the lookup file name differs.
            if (filterInfo.vignetteInfo != null) {
                if (mFilterVignetteLookupTextureId != -1 && currentFilterInfo?.vignetteInfo != null) {
                    refresh = filterInfo.vignetteInfo?.lookupFilename != currentFilterInfo!!.vignetteInfo?.lookupFilename
                } else {
                    refresh = true
                }

                if (refresh) {
                    mFilterVignetteLookupTextureId = getLookupTextureFromAsset(mFilterVignetteLookupTextureId, filterInfo.vignetteInfo?.lookupFilename!!)
                }
            }

            // Recorded only after every program and texture is in place, so the comparisons on the
            // next filter change see what is actually loaded.
            currentFilterId = filterId
            currentFilterInfo = filterInfo
        }
    }

    /**
     * Reads "filter/<filename>" from the app assets. If the asset is missing or cannot be decoded,
     * usedTexId is returned unchanged, and that may be -1.
     */
    private fun getLookupTextureFromAsset(usedTexId: Int, filename: String): Int {
        var bitmap: Bitmap? = null

        try {
            val inputStream = GlobalApplication.getInstance().assets.open("filter/$filename")
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (ignored: IOException) {
        }

        return if (bitmap != null) {
            GlUtils.loadTexture(bitmap, usedTexId)
        } else usedTexId
    }

    /**
     * Same flow as the asset loader, but reads a raw resource by id and swallows any exception.
     */
    @Suppress("unused")
    private fun getLookupTextureFromResId(usedTexId: Int, resId: Int): Int {
        var bitmap: Bitmap? = null

        try {
            val ins = GlobalApplication.getInstance().resources.openRawResource(resId)
            bitmap = BitmapFactory.decodeStream(ins)
        } catch (ignored: Exception) {
        }

        return if (bitmap != null) {
            GlUtils.loadTexture(bitmap, usedTexId)
        } else usedTexId
    }

    /**
     * One Int per RGBA texel, 256 texels per row, so height is size / 256. For example, 768 ints
     * make a 256×3 texture, and any remainder is dropped. A null array throws on the !!. When a
     * texture already exists it is overwritten in place with glTexSubImage2D.
     */
    private fun getLookup1DTexture(usedTexId: Int, data: IntArray?): Int {
        val height = data!!.size / 256
        val dataBuffer = IntBuffer.wrap(data)
        val textureIds: IntArray
        if (usedTexId == -1) {
            textureIds = IntArray(1)
            GLES20.glGenTextures(1, textureIds, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, dataBuffer)
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId)
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, 256, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, dataBuffer)
            textureIds = intArrayOf(usedTexId)
        }
        return textureIds[0]
    }

    companion object {
        /**
         * Corners of a full-screen quad in normalized device coordinates, in strip order:
         * top-right, top-left, bottom-right, bottom-left.
         */
        internal var vVertices = floatArrayOf(
            1.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f
        )

        /**
         * Texture coordinates for the same four corners in the same order, so (1,1) maps to the
         * top-right vertex.
         */
        internal var texCoords = floatArrayOf(
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
        )

        /**
         * Holds a single ORIGINAL entry with no lookups until loadVideoFilter runs. The list is
         * shared by all engine instances, and only the companion can reassign it.
         */
        var filterList = arrayOf(
            VideoFilterInfo(FilterId.ORIGINAL, 0, null, null, null)
        )
            private set

        /**
         * Builds one VideoFilterInfo per raw filter, in input order, from the adjustments with ids
         * "1", "2" and "3"; any missing id is skipped.
         */
        fun loadVideoFilter(rawFilters: List<MTFilter>) {
            val filterList = mutableListOf<VideoFilterInfo>()
            for (rawFilter in rawFilters) {
                var lookup512Filename: String? = null
                var lookup1DFilename: String? = null
                var vignetteInfo: VignetteInfo? = null
                val filterInfo = rawFilter.filterInfo

                for (i in 1 until 4) {
                    val adjustment = filterInfo.getAdjustmentById(i.toString()) ?: continue
                    val params = adjustment.params

                    // If two adjustments share a module, the later id overwrites the earlier
                    // value. Modules other than the three listed are ignored.
                    when (adjustment.module) {
                        "lookup512" -> lookup512Filename = params[0].value
                        "lookup" -> lookup1DFilename = params[0].value
                        "vignetteRect" -> {
                            // alpha defaults to 1f when absent. A non-numeric alpha value throws
                            // from toFloat.
                            var source: String? = null
                            var mode: String? = null
                            var alpha = 1f
                            for (param in params) {
                                when (param.name) {
                                    "source" -> source = param.value
                                    "mode" -> mode = param.value
                                    "alpha" -> alpha = param.value.toFloat()
                                }
                            }
                            // A vignette is kept only when source is non-empty. In that case a
                            // missing mode throws on the !!.
                            if (StringUtils.isEmpty(source).not()) {
                                vignetteInfo = VignetteInfo(source!!, mode!!, alpha)
                            }
                        }
                    }
                }

                // The second field is derived from the raw id by FilterHelper; the first keeps the
                // raw id itself.
                filterList.add(
                    VideoFilterInfo(
                        rawFilter.id,
                        FilterHelper.findVideoFilterIdByFilterId(rawFilter.id),
                        lookup512Filename,
                        lookup1DFilename,
                        vignetteInfo
                    )
                )
            }

            // The whole array is replaced in one assignment. Engines notice the new list only when
            // their filter id next changes or their lookup program is rebuilt.
            this.filterList = filterList.toTypedArray()
        }
    }
}
