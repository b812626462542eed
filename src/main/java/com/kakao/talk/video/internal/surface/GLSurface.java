package com.kakao.talk.video.internal.surface;

import android.opengl.GLSurfaceView;

import com.kakao.talk.video.view.GLTextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * One GL display, a GLSurfaceView or a GLTextureView, behind the same calls.
 */
public class GLSurface {
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        /**
         * The surface is going away; for a GLSurfaceView gl is null here.
         */
        void onSurfaceDestroyed(GL10 gl);
    }

    public interface ContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    public interface WindowSurfaceFactory {
        EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

        void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
    }

    private final GLSurfaceView surfaceView;
    private final GLTextureView textureView;
    private Renderer renderer;

    public GLSurface(GLSurfaceView view) {
        surfaceView = view;
        textureView = null;
    }

    public GLSurface(GLTextureView view) {
        surfaceView = null;
        textureView = view;
    }

    /**
     * The view's width in pixels.
     */
    public int getWidth() {
        return surfaceView != null ? surfaceView.getWidth() : textureView.getWidth();
    }

    public int getHeight() {
        return surfaceView != null ? surfaceView.getHeight() : textureView.getHeight();
    }

    public void setEGLContextClientVersion(int version) {
        if (surfaceView != null) {
            surfaceView.setEGLContextClientVersion(version);
        } else {
            textureView.setEGLContextClientVersion(version);
        }
    }

    public void setContextFactory(final ContextFactory factory) {
        if (surfaceView != null) {
            surfaceView.setEGLContextFactory(new GLSurfaceView.EGLContextFactory() {
                @Override
                public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                    return factory.createContext(egl, display, config);
                }

                @Override
                public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                    factory.destroyContext(egl, display, context);
                }
            });
        } else {
            textureView.setEGLContextFactory(new GLTextureView.EGLContextFactory() {
                @Override
                public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
                    return factory.createContext(egl, display, config);
                }

                @Override
                public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
                    factory.destroyContext(egl, display, context);
                }
            });
        }
    }

    /**
     * For a GLSurfaceView the renderer's onSurfaceDestroyed runs here, just before the surface is
     * destroyed.
     */
    public void setWindowSurfaceFactory(final WindowSurfaceFactory factory) {
        if (surfaceView != null) {
            surfaceView.setEGLWindowSurfaceFactory(new GLSurfaceView.EGLWindowSurfaceFactory() {
                @Override
                public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
                    return factory.createWindowSurface(egl, display, config, nativeWindow);
                }

                @Override
                public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
                    if (renderer != null) {
                        renderer.onSurfaceDestroyed(null);
                    }
                    factory.destroySurface(egl, display, surface);
                }
            });
        } else {
            textureView.setEGLWindowSurfaceFactory(new GLTextureView.EGLWindowSurfaceFactory() {
                @Override
                public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
                    return factory.createWindowSurface(egl, display, config, nativeWindow);
                }

                @Override
                public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
                    factory.destroySurface(egl, display, surface);
                }
            });
        }
    }

    public void setRenderer(final Renderer renderer) {
        this.renderer = renderer;
        if (surfaceView != null) {
            surfaceView.setRenderer(new GLSurfaceView.Renderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    renderer.onSurfaceCreated(gl, config);
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    renderer.onSurfaceChanged(gl, width, height);
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    renderer.onDrawFrame(gl);
                }
            });
        } else {
            textureView.setRenderer(new GLTextureView.Renderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    renderer.onSurfaceCreated(gl, config);
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    renderer.onSurfaceChanged(gl, width, height);
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                    renderer.onDrawFrame(gl);
                }

                @Override
                public void onSurfaceDestroyed(GL10 gl) {
                    renderer.onSurfaceDestroyed(gl);
                }
            });
        }
    }

    /**
     * GLSurfaceView.RENDERMODE_WHEN_DIRTY or RENDERMODE_CONTINUOUSLY; GLTextureView uses the same
     * values.
     */
    public void setRenderMode(int mode) {
        if (surfaceView != null) {
            surfaceView.setRenderMode(mode);
        } else {
            textureView.setRenderMode(mode);
        }
    }

    public void requestRender() {
        if (surfaceView != null) {
            surfaceView.requestRender();
        } else {
            textureView.requestRender();
        }
    }

    public void onPause() {
        if (surfaceView != null) {
            surfaceView.onPause();
        } else {
            textureView.onPause();
        }
    }

    public void onResume() {
        if (surfaceView != null) {
            surfaceView.onResume();
        } else {
            textureView.onResume();
        }
    }
}
