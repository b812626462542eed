package com.kakao.talk.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.kakao.talk.video.internal.util.SmartLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that renders with OpenGL ES on its own thread, in the manner of GLSurfaceView:
 * set a renderer, and it is called to create, resize, draw and destroy the surface. Frames are
 * drawn continuously or on requestRender, by render mode.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLTextureView";
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        void onSurfaceDestroyed(GL10 gl);
    }

    public interface EGLContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    public interface EGLWindowSurfaceFactory {
        EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

        void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
    }

    private final Object lock = new Object();
    private Renderer renderer;
    private EGLContextFactory contextFactory;
    private EGLWindowSurfaceFactory windowSurfaceFactory;
    private int clientVersion = 2;
    private int renderMode = RENDERMODE_CONTINUOUSLY;

    private GLThread thread;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean sizeChanged;
    private boolean renderRequested = true;
    private boolean paused;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLContextFactory(EGLContextFactory factory) {
        contextFactory = factory;
    }

    public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory factory) {
        windowSurfaceFactory = factory;
    }

    /**
     * Starts the GL thread; the factories must be set before.
     */
    public void setRenderer(Renderer renderer) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        thread = new GLThread();
        thread.start();
    }

    public void setRenderMode(int mode) {
        synchronized (lock) {
            renderMode = mode;
            lock.notifyAll();
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        synchronized (lock) {
            renderRequested = true;
            lock.notifyAll();
        }
    }

    /**
     * Stops drawing and gives up the GL context until onResume.
     */
    public void onPause() {
        synchronized (lock) {
            paused = true;
            lock.notifyAll();
        }
    }

    public void onResume() {
        synchronized (lock) {
            paused = false;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (thread != null) {
            thread.requestExit();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        synchronized (lock) {
            surfaceTexture = surface;
            surfaceWidth = width;
            surfaceHeight = height;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        synchronized (lock) {
            surfaceWidth = width;
            surfaceHeight = height;
            sizeChanged = true;
            renderRequested = true;
            lock.notifyAll();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (lock) {
            surfaceTexture = null;
            lock.notifyAll();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private class GLThread extends Thread {
        private boolean exitRequested;
        private EGL10 egl;
        private EGLDisplay display;
        private EGLConfig config;
        private EGLContext context;
        private EGLSurface surface;
        private SurfaceTexture boundTexture;

        GLThread() {
            super("GLTextureView");
        }

        void requestExit() {
            synchronized (lock) {
                exitRequested = true;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException e) {
                // exits
            } finally {
                releaseSurface();
                releaseContext();
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                SurfaceTexture texture;
                int width;
                int height;
                boolean changed;
                synchronized (lock) {
                    while (!exitRequested && (paused || surfaceTexture == null
                            || !(renderRequested || renderMode == RENDERMODE_CONTINUOUSLY || sizeChanged))) {
                        if ((paused || surfaceTexture == null) && surface != null) {
                            break;
                        }
                        lock.wait();
                    }
                    if (exitRequested) {
                        return;
                    }
                    texture = paused ? null : surfaceTexture;
                    width = surfaceWidth;
                    height = surfaceHeight;
                    changed = sizeChanged;
                    sizeChanged = false;
                    renderRequested = false;
                }
                if (texture == null) {
                    // Paused or the surface went away: the renderer lets go of its GL objects.
                    releaseSurface();
                    if (paused) {
                        releaseContext();
                    }
                    continue;
                }
                if (texture != boundTexture) {
                    releaseSurface();
                    if (!createSurface(texture)) {
                        continue;
                    }
                    changed = true;
                }
                GL10 gl = (GL10) context.getGL();
                if (changed) {
                    renderer.onSurfaceChanged(gl, width, height);
                }
                renderer.onDrawFrame(gl);
                if (!egl.eglSwapBuffers(display, surface)) {
                    SmartLog.logE(TAG, "eglSwapBuffers failed: 0x" + Integer.toHexString(egl.eglGetError()));
                }
            }
        }

        /**
         * Binds a window surface on the texture (creating the context first if needed) and tells
         * the renderer the surface was created.
         */
        private boolean createSurface(SurfaceTexture texture) {
            if (context == null) {
                egl = (EGL10) EGLContext.getEGL();
                display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                egl.eglInitialize(display, new int[2]);
                int[] attribs = {
                        EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 0,
                        EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE
                };
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
                    SmartLog.logE(TAG, "no EGL config");
                    return false;
                }
                config = configs[0];
                if (contextFactory != null) {
                    context = contextFactory.createContext(egl, display, config);
                } else {
                    int[] contextAttribs = {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};
                    context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
                }
                if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                    context = null;
                    SmartLog.logE(TAG, "createContext failed");
                    return false;
                }
            }
            if (windowSurfaceFactory != null) {
                surface = windowSurfaceFactory.createWindowSurface(egl, display, config, texture);
            } else {
                surface = egl.eglCreateWindowSurface(display, config, texture, null);
            }
            if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
                surface = null;
                SmartLog.logE(TAG, "createWindowSurface failed");
                return false;
            }
            if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                SmartLog.logE(TAG, "eglMakeCurrent failed");
                return false;
            }
            boundTexture = texture;
            renderer.onSurfaceCreated((GL10) context.getGL(), config);
            return true;
        }

        private void releaseSurface() {
            if (surface == null) {
                return;
            }
            renderer.onSurfaceDestroyed((GL10) context.getGL());
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (windowSurfaceFactory != null) {
                windowSurfaceFactory.destroySurface(egl, display, surface);
            } else {
                egl.eglDestroySurface(display, surface);
            }
            surface = null;
            boundTexture = null;
        }

        private void releaseContext() {
            if (context == null) {
                return;
            }
            if (contextFactory != null) {
                contextFactory.destroyContext(egl, display, context);
            } else {
                egl.eglDestroyContext(display, context);
            }
            egl.eglTerminate(display);
            context = null;
            display = null;
        }
    }
}
