package com.google.android.gles_jni

import java.lang.reflect.Proxy
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.opengles.GL

/**
 * Stands in for the platform's EGL (EGLImpl, what EGLContext.getEGL() answers) on the host, for every test: the display
 * of a device with OpenGL ES 2.0 and its configs, each answering its attributes (the largest pbuffer, which the app
 * takes for its largest texture). Robolectric cannot shadow it: its sandbox never loads javax.microedition.khronos.egl,
 * so EGLContext comes from the class path, and with it this class, which comes before android-all's (whose native
 * library no host JVM has). It draws nothing: creating contexts and surfaces is not done on the host and fails.
 */
class EGLImpl : EGL10 by notOnTheHost {
    private val display = object : EGLDisplay() {}
    private val configs = listOf(Config(8, 8, 8, 8, 24, 8), Config(5, 6, 5, 0, 16, 0))

    override fun eglGetDisplay(nativeDisplay: Any?): EGLDisplay = display

    override fun eglInitialize(display: EGLDisplay?, majorMinor: IntArray?): Boolean {
        majorMinor?.let { it[0] = 1; it[1] = 4 }
        return display === this.display
    }

    override fun eglGetConfigs(display: EGLDisplay?, configs: Array<EGLConfig?>?, configSize: Int, numConfig: IntArray): Boolean {
        val count = if (configs == null) this.configs.size else minOf(configSize, this.configs.size)
        for (i in 0 until if (configs == null) 0 else count) configs!![i] = this.configs[i]
        numConfig[0] = count
        return display === this.display
    }

    override fun eglGetConfigAttrib(display: EGLDisplay?, config: EGLConfig?, attribute: Int, value: IntArray): Boolean {
        value[0] = (config as? Config)?.attributes?.get(attribute) ?: return false
        return display === this.display
    }

    override fun eglTerminate(display: EGLDisplay?): Boolean = display === this.display

    private class Config(red: Int, green: Int, blue: Int, alpha: Int, depth: Int, stencil: Int) : EGLConfig() {
        val attributes = mapOf(
            EGL10.EGL_RED_SIZE to red, EGL10.EGL_GREEN_SIZE to green, EGL10.EGL_BLUE_SIZE to blue,
            EGL10.EGL_ALPHA_SIZE to alpha, EGL10.EGL_DEPTH_SIZE to depth, EGL10.EGL_STENCIL_SIZE to stencil,
            EGL10.EGL_RENDERABLE_TYPE to 4, // EGL_OPENGL_ES2_BIT
            EGL10.EGL_SURFACE_TYPE to (EGL10.EGL_WINDOW_BIT or EGL10.EGL_PBUFFER_BIT),
            EGL10.EGL_MAX_PBUFFER_WIDTH to 4096, EGL10.EGL_MAX_PBUFFER_HEIGHT to 4096,
        )
    }
}

private val notOnTheHost = Proxy.newProxyInstance(EGL10::class.java.classLoader, arrayOf(EGL10::class.java)) { _, method, _ ->
    throw UnsupportedOperationException("${method.name}: no GL surface on the host")
} as EGL10

/** The platform's GL (GLImpl), which EGL10's own constants create; no GL call is made on the host. */
class GLImpl : GL
