/*
 * Wraps an optional offscreen EGL pbuffer context and a SurfaceTexture bound to a TextureRender
 * texture, so frames written into the Surface can be waited for, drawn with filters or crops, and
 * read back as pixels. When asked, the constructor builds the EGL display, context and pbuffer and
 * makes them current before the renderer and SurfaceTexture are created, so their GL calls land in
 * that context. Producers signal frames through onFrameAvailable, and awaitNewImage blocks on
 * frameSyncObject until that signal, then latches the image with updateTexImage. getFrame copies
 * pixels into a direct buffer sized at EGL setup, and release tears the EGL objects down in
 * reverse order.
 */
package com.kakao.talk.video.internal.surface;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.util.Log;
import android.view.Surface;

import com.kakao.talk.video.FilterEngine;
import com.kakao.talk.video.FrameGenerator;
import com.kakao.talk.video.internal.util.SmartLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class OutputSurface implements SurfaceTexture.OnFrameAvailableListener {
    public static final String TAG = "OutputSurface";
    private static final boolean VERBOSE = false;
    /**
     * Value of the standard EGL_OPENGL_ES2_BIT flag, used in the config request so the chosen
     * config can host an ES 2 context.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLSurface eglSurface;

    private TextureRender textureRender;
    private Surface surface;
    /**
     * Allocated only in eglSetup, at four bytes per pixel of the pbuffer size.
     */
    private ByteBuffer mPixelBuf;
    private SurfaceTexture surfaceTexture;
    private OnFrameAvailableListener listener;
    private int mWidth;
    private int mHeight;
    private int rotation;
    /**
     * Lock that guards frameAvailable, which onFrameAvailable sets and awaitNewImage clears.
     */
    private Object frameSyncObject = new Object();
    private boolean frameAvailable;
    /**
     * Once true, onFrameAvailable ignores further callbacks.
     */
    private boolean isReleased = false;
    private boolean isEglSetup = false;


    public OutputSurface(int width, int height, boolean isEglSetup) {
        this(width, height, isEglSetup, true);
    }

    public OutputSurface(int width, int height, boolean isEglSetup, boolean createSurface) {
        this(width, height, 0, isEglSetup, createSurface);
    }

    /**
     * Width and height must be positive or construction throws. With EGL, a rotation of 90 or 270
     * swaps the pbuffer dimensions, so 1280x720 at 90 gives a 720x1280 pbuffer, while mWidth and
     * mHeight keep the unswapped values for the renderer.
     */
    public OutputSurface(int width, int height, int rotation, boolean isEglSetup,
            boolean createSurface) {
        if(width <= 0 || height <= 0) {
            throw new IllegalArgumentException();
        }

        mWidth = width;
        mHeight = height;
        this.rotation = rotation;

        if(isEglSetup) {
            if(rotation == 90 || rotation == 270) {
                eglSetup(height, width);
            } else {
                eglSetup(width, height);
            }

            // Must run before setup so the renderer's texture and programs are created in this
            // context.
            makeCurrent();
        }

        setup(createSurface);
    }

    /**
     * Drains every pending EGL error, logging each, and throws once if there was at least one.
     */
    private void checkEglError(String msg) {
        boolean failed = false;
        int error;
        while((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(TAG, msg + ": EGL error: 0x" + Integer.toHexString(error));
            failed = true;
        }

        if(failed) {
            throw new RuntimeException("EGL error encountered (see log)");
        }
    }

    private void eglSetup(int width, int height) {
        egl = (EGL10)EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        if(!egl.eglInitialize(eglDisplay, version)) {
            eglDisplay = null;
            throw new RuntimeException("unable to initialize EGL14");
        }

        int[] attribList = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };

        // Only one config is requested, and the first match is used.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if(!egl.eglChooseConfig(eglDisplay, attribList, configs, configs.length, numConfigs)) {
            throw new RuntimeException("unable to find RGB888+pbuffer EGL config");
        } else {
            int[] attrib_list = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };

            eglContext = egl.eglCreateContext(eglDisplay, configs[0], EGL10.EGL_NO_CONTEXT,
                    attrib_list);
            checkEglError("eglCreateContext");

            if(eglContext == null) {
                throw new RuntimeException("null context");
            } else {
                int[] surfaceAttribs = {
                        EGL10.EGL_WIDTH, width,
                        EGL10.EGL_HEIGHT, height,
                        EGL10.EGL_NONE
                };

                eglSurface = egl.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs);
                checkEglError("eglCreatePbufferSurface");
                if(eglSurface == null) {
                    throw new RuntimeException("surface was null");
                }

                // Uses the possibly swapped pbuffer size, for example 720x1280x4 = 3,686,400
                // bytes.
                this.mPixelBuf = ByteBuffer.allocateDirect(width * height * 4);
                this.mPixelBuf.order(ByteOrder.LITTLE_ENDIAN);

                // Sets the field, not the constructor parameter of the same name, so it becomes
                // true only after every EGL step has succeeded.
                isEglSetup = true;
            }
        }
    }

    private void setup(boolean createSurface) {
        textureRender = new TextureRender(mWidth, mHeight, isEglSetup, rotation);
        textureRender.surfaceCreated();

        // The SurfaceTexture feeds the renderer's texture id, so images queued to it end up in
        // that texture.
        surfaceTexture = new SurfaceTexture(textureRender.getTextureId());
        surfaceTexture.setOnFrameAvailableListener(this);
        // Without createSurface, getSurface returns null and producers must use getSurfaceTexture.
        if(createSurface) {
            surface = new Surface(surfaceTexture);
        }
    }

    /**
     * Allows a single 500 ms wait per loop pass: if the flag is still false after waking, it
     * throws, so a spurious wakeup also counts as a timeout. Interruption is rethrown as a
     * RuntimeException.
     */
    public void awaitNewImage() {
        synchronized(frameSyncObject) {
            while(!frameAvailable) {
                try {
                    long startTime = System.currentTimeMillis();
                    frameSyncObject.wait(500L);
                    if(!frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }

                    SmartLog.i(TAG, "Waiting TIME : " + (System.currentTimeMillis() - startTime));
                } catch(InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            // Cleared under the lock so the next onFrameAvailable can signal again.
            frameAvailable = false;
        }

        textureRender.checkGlError("before updateTexImage");
        // Latches the newest image into the texture. This needs the owning GL context to be
        // current on the calling thread.
        surfaceTexture.updateTexImage();
    }

    /**
     * Only the stored size and the renderer change; the pbuffer and mPixelBuf keep their setup
     * size.
     */
    public void changeSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        if(textureRender != null) {
            textureRender.changeSize(width, height);
        }
    }

    /**
     * When this object owns EGL, it uses the full-screen mapping and passes rotation unchanged.
     * Otherwise the mapping is flipped and the rotation is negated, so 90 becomes -90.
     */
    public void crop(int rotation, RectF viewFrameRect, RectF cropRect) {
        if(textureRender != null) {
            float[] textureMappingMatrix = getTextureMappingMatrix(viewFrameRect, cropRect,
                    egl != null);
            if(egl != null) {
                textureRender.remapTexture(rotation, textureMappingMatrix);
            } else {
                textureRender.remapTexture(-rotation, textureMappingMatrix);
            }
        }
    }

    public void drawImage(long posMs, boolean isStart) {
        textureRender.drawFrame(surfaceTexture, posMs, isStart);
    }

    public void forceFinishDrawing() {
        textureRender.forceFinishDrawing();
    }

    public Bitmap getBitmap() {
        return textureRender.getBitmap();
    }

    /**
     * Rewinds and refills the same shared buffer on each call, so the caller must consume it
     * before the next call.
     */
    public ByteBuffer getFrame() {
        long startTime = System.currentTimeMillis();
        mPixelBuf.rewind();
        textureRender.fillFrame(mPixelBuf);
        SmartLog.logI(TAG, "TIME : " + (System.currentTimeMillis() - startTime));
        return mPixelBuf;
    }

    public Surface getSurface() {
        return surface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public int getTextureID() {
        return textureRender.getTextureId();
    }

    /**
     * Returns four x,y pairs normalized to 0..1, with y measured from the bottom. For a 1000x500
     * frame and crop 100,50 to 600,450, x is 0.1 and 0.6, and the full-screen first pair has y
     * (500-50)/500 = 0.9 while the later pair has 0.1. The other branch swaps top and bottom,
     * mirroring the vertical mapping. A zero-sized videoFrameRect yields infinity or NaN.
     */
    public float[] getTextureMappingMatrix(RectF videoFrameRect, RectF cropRect,
            boolean isFullScreen) {
        float[] position = new float[8];
        if(isFullScreen) {
            position[0] = cropRect.left / videoFrameRect.width();
            position[1] = (videoFrameRect.height() - cropRect.top) / videoFrameRect.height();
            position[2] = cropRect.right / videoFrameRect.width();
            position[3] = (videoFrameRect.height() - cropRect.top) / videoFrameRect.height();
            position[4] = cropRect.left / videoFrameRect.width();
            position[5] = (videoFrameRect.height() - cropRect.bottom) / videoFrameRect.height();
            position[6] = cropRect.right / videoFrameRect.width();
            position[7] = (videoFrameRect.height() - cropRect.bottom) / videoFrameRect.height();
        } else {
            position[0] = cropRect.left / videoFrameRect.width();
            position[1] = (videoFrameRect.height() - cropRect.bottom) / videoFrameRect.height();
            position[2] = cropRect.right / videoFrameRect.width();
            position[3] = (videoFrameRect.height() - cropRect.bottom) / videoFrameRect.height();
            position[4] = cropRect.left / videoFrameRect.width();
            position[5] = (videoFrameRect.height() - cropRect.top) / videoFrameRect.height();
            position[6] = cropRect.right / videoFrameRect.width();
            position[7] = (videoFrameRect.height() - cropRect.top) / videoFrameRect.height();
        }

        return position;
    }

    /**
     * Throws when this object did not create the EGL context.
     */
    public void makeCurrent() {
        if(egl == null) {
            throw new RuntimeException("not configured for makeCurrent");
        } else {
            this.checkEglError("before makeCurrent");
            if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed");
            }
        }
    }

    /**
     * Runs on whatever thread SurfaceTexture delivers callbacks. If the flag is still set, the
     * previous frame has not been consumed by awaitNewImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        if(isReleased) {
            return;
        }

        synchronized(frameSyncObject) {
            if(frameAvailable) {
                SmartLog.e(TAG, "frameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameSyncObject.notifyAll();

            // The listener runs while frameSyncObject is held, so a woken awaitNewImage stays
            // blocked until the listener returns.
            if(listener != null) {
                listener.onFrameAvailable(this);
            }
        }
    }

    /**
     * The renderer's GL resources are freed first, while the context still exists.
     */
    public void release() {
        textureRender.surfaceDestroyed();
        if(egl != null) {
            // Unbinds the context only if it is current on this thread, before the surface and
            // context are destroyed and the display terminated.
            if(egl.eglGetCurrentContext().equals(eglContext)) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_CONTEXT);
            }

            egl.eglDestroySurface(eglDisplay, eglSurface);
            egl.eglDestroyContext(eglDisplay, eglContext);
            egl.eglTerminate(eglDisplay);
        }

        if(surface != null) {
            surface.release();
        }

        eglDisplay = null;
        eglContext = null;
        eglSurface = null;
        egl = null;
        surface = null;
        surfaceTexture = null;
        isReleased = true;
    }

    /**
     * Forwarded to the renderer, which exists from construction on.
     */
    public void setFilter(int filterType, HashMap<String, String> params) {
        textureRender.setFilter(filterType, params);
    }

    public void setFilterEngine(FilterEngine engine) {
        textureRender.setFilterEngine(engine);
    }

    public void setFrameGenerator(FrameGenerator generator) {
        textureRender.setFrameGenerator(generator);
    }

    /**
     * Written without the lock, but read under frameSyncObject in onFrameAvailable.
     */
    public void setOnFrameAvailableListener(OnFrameAvailableListener l) {
        listener = l;
    }

    /**
     * Receives this OutputSurface after its frame flag has been set.
     */
    public interface OnFrameAvailableListener {
        void onFrameAvailable(OutputSurface surface);
    }
}
