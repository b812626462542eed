/*
 * Plays an ordered list of media clips as one continuous timeline, measured in microseconds summed
 * over clip durations. A video thread decodes frames into a GL output surface, paces them against
 * the wall clock, and draws them on the main surface and on any sub displays that share its EGL
 * context. A companion audio thread writes PCM into an AudioTrack, either from the video clips'
 * own audio or from a separate looping music list. Both threads run the shared PlayThread loop:
 * they wait on `locker` until asked to play or show a first frame, open clips through nextClip,
 * read the decoder and drop frames short of a seek target. The outer class creates the thread only
 * when a GL surface is set, and it forwards clip edits, seeks, filters and lifecycle calls to that
 * thread.
 */
package com.kakao.talk.video;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import com.kakao.talk.video.internal.base.VideoPlayerBase;
import com.kakao.talk.video.internal.codec.decoder.IDecoder;
import com.kakao.talk.video.internal.codec.util.CodecBuilder;
import com.kakao.talk.video.internal.surface.GLSurface;
import com.kakao.talk.video.internal.surface.OutputSurface;
import com.kakao.talk.video.internal.surface.TextureRender;
import com.kakao.talk.video.internal.util.SmartLog;
import com.kakao.talk.video.view.GLTextureView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Public player facade. Every operation goes through videoPlayThread, which stays null until a GL
 * surface exists and play or setDisplay creates it.
 */
public class VideoPlayer extends VideoPlayerBase {
	private static final String TAG = "VideoPlayer";

	/**
	 * Created by createPlayer and replaced by resetDisplay when a new display is set. Most
	 * forwarding methods do nothing while it is null.
	 */
	private VideoPlayThread videoPlayThread;

	/**
	 * Kept here so that a thread created later still gets the mode in createPlayer.
	 */
	private boolean repeatMode = false;

	/**
	 * Read by nextClip only when a video decoder is initialised, so a change applies from the next
	 * clip that is opened.
	 */
	private boolean swDec = false;

	/**
	 * Decodes the audio of its clip list and streams it as 16-bit PCM. It adds a time-based
	 * fade-out near the end of the timeline and a background-music mode, in which the list loops
	 * independently of the video clips.
	 */
	private class AudioPlayThread extends PlayThread {
		private AudioTrack audioTrack;

		/**
		 * Reused across buffers and reallocated only when the byte count changes, so buffers of
		 * the same size cause no allocation.
		 */
		private byte[] rawData;
		private boolean bgmMode = false;
		private boolean volumeChanged = true;
		private boolean fadeout = false;
		private long startFadeoutTime; // use microsecond
		private long fadeOutDuration; // use microsecond

		/**
		 * A zero-capacity buffer, so the first buffer of packed 3-byte samples always allocates a
		 * real resample buffer.
		 */
		ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
		private ByteBuffer resampleBuffer = EMPTY_BUFFER;

		/**
		 * At any speed other than 1, the clip audio is skipped: nextClip returns before creating a
		 * decoder, so the thread stays silent until BGM mode turns skipping off.
		 */
		public AudioPlayThread(List<ClipMetaInfo> clips) {
			super(clips, PlayThread.MEDIA_TYPE_AUDIO);

			if (speed != 1) {
				skipClip(true);
			}
		}

		/**
		 * Exceptions from release are swallowed. The field is nulled in every case, so later
		 * buffers are decoded but not written.
		 */
		private void releaseAudioTrack() {
			if (audioTrack != null) {
				try {
					audioTrack.release();
				} catch (Exception e) {
				}

				audioTrack = null;
			}
		}

		/**
		 * In BGM mode the music always moves on to its next clip at end of stream. Otherwise it
		 * returns playNext, which is true only if the video thread has already selected the next
		 * clip; when it is false, the end-of-stream handling in run stops this thread until
		 * onNextClipPlaying restarts it.
		 */
		@Override
		protected boolean doesPlayNextClip() {
			if (bgmMode) {
				return true;
			}

			return playNext;
		}

		@Override
		protected void onPlayOutro() {
			// do nothing
		}

		@Override
		protected void onNextClipPlaying(int clipIndex, long positionUS) {

		}

		/**
		 * Copies the decoded bytes into rawData, converts packed 3-byte samples when the format
		 * asks for it, works out the fade-out volume and writes the data to the AudioTrack.
		 */
		@Override
		protected void onDecodedBufferReceived(ByteBuffer buffer, IDecoder.DecoderBufferInfo info, long timeOffset, boolean tempFrame) {
			IDecoder.DecoderMediaFormat format = getDecoder().getMediaFormat();

			int size = info.size;

			// This branch reads from the buffer's position to its limit and ignores info.offset
			// and info.size, unlike the else branch.
			if ( format.pcmFormat == Integer.MIN_VALUE ) {
				int beginPos = buffer.position();
				int endPos = buffer.limit();

				// keep the upper two bytes of every 3-byte sample
				int bufferSize = (endPos-beginPos)/3 * 2;
				// Two output bytes per three input bytes: for example, 600 input bytes hold 200
				// samples and produce 400 bytes. The buffer grows only when it is too small;
				// otherwise it is cleared and reused.
				if ( resampleBuffer.capacity() < bufferSize ) {
					resampleBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder());
				}
				else {
					((Buffer) resampleBuffer).clear();
				}

				// Absolute get calls leave the source buffer's position unchanged while the loop
				// walks the samples.
				for( int readPos = beginPos ; readPos < endPos ; readPos += 3 ) {
					resampleBuffer.put(buffer.get(readPos + 1));
					resampleBuffer.put(buffer.get(readPos + 2));
				}

				((Buffer) resampleBuffer).flip();

				// rawData is sized to exactly bufferSize, and size is set to match, so the write
				// below sends only the converted bytes.
				if (rawData == null || rawData.length != bufferSize) {
					rawData = new byte[bufferSize];
				}

				// copy buffer into rawData
				((Buffer) resampleBuffer).position(0);
				resampleBuffer.get(rawData, 0, bufferSize);
				size = bufferSize;
			}
			else {
				// The else branch copies exactly info.size bytes, starting at info.offset.
				if (rawData == null || rawData.length != info.size) {
					rawData = new byte[info.size];
				}

				// copy buffer into rawData
				((Buffer) buffer).position(info.offset);
				buffer.get(rawData, 0, info.size);
			}

			SmartLog.i(TAG, "Audio Sync : " + timeOffset + ", size : " + size);

			float doVolume = 1f;

			// The volume is computed as if the fade had started with the full configured duration,
			// so a fade that begins late does not start at full volume. With a configured fade of
			// 2,000,000 µs, 1,500,000 µs remaining when it began and 500,000 µs elapsed since
			// then: 1 - (500,000 + 500,000) / 2,000,000 = 0.5.
			if (fadeout) {
				doVolume = 1f - (float) ((System.nanoTime() / 1000L - startFadeoutTime + (getAudioFadeOutDuration() - fadeOutDuration))) / (float) getAudioFadeOutDuration();

				// Once the fade window has passed, the value is clamped to silence and never goes
				// negative.
				if (doVolume < 0) {
					doVolume = 0f;
				}
			}

			if (audioTrack != null) {
				// The volume is set only after a change request or while fading, so steady
				// full-volume playback makes no volume call per buffer.
				if (volumeChanged || doVolume != 1f) {
					// Mute, or clip audio (not music) at a speed other than 1, forces the volume
					// to zero.
					if (isMute() || (!bgmMode && speed != 1)) {
						audioTrack.setStereoVolume(0, 0);
					} else {
						audioTrack.setStereoVolume(AudioTrack.getMaxVolume() * doVolume, AudioTrack.getMaxVolume() * doVolume);
					}

					volumeChanged = false;
				}

				// A streaming AudioTrack write blocks until the track has taken the data, which
				// paces this thread to real playback speed.
				audioTrack.write(rawData, 0, size);
			}
		}

		/**
		 * Rebuilds the AudioTrack each time the decoder reports a new format: the old track is
		 * released first and a channel mask is chosen from the channel count. Counts outside 2 to
		 * 8 fall back to mono.
		 */
		@Override
		protected void onMediaFormatChanged() {
			releaseAudioTrack();

			IDecoder.DecoderMediaFormat format = getDecoder().getMediaFormat();

			int channelConfig;
			switch (format.channelCount) {
				case 2:
					channelConfig = AudioFormat.CHANNEL_OUT_STEREO; // audio is two channel
					break;

				case 3:
					channelConfig = 28;
					break;

				case 4:
					channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
					break;

				case 5:
					channelConfig = 220;
					break;

				case 6:
					channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
					break;

				case 7:
					channelConfig = 1276;
					break;

				case 8:
					channelConfig = 1020;
					break;

				default:
					channelConfig = AudioFormat.CHANNEL_OUT_MONO;
					break;
			}

			// The encoding is always 16-bit, which matches both the converted 3-byte data and the
			// pass-through path.
			int bufferSize = AudioTrack.getMinBufferSize(format.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

			// Forces the first buffer written to the new track to apply the current mute and
			// volume state.
			volumeChanged = true;

			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, format.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);

			// If play throws, the track is dropped, and audio stays silent until the next format
			// change builds a new one.
			try {
				audioTrack.play();
			} catch (Exception e) {
				e.printStackTrace();
				e.getLocalizedMessage();
				releaseAudioTrack();
			}
		}

		@Override
		protected void onThreadPause() {
		}

		@Override
		protected void onThreadResume() {
		}

		@Override
		protected void onThreadStart() {
		}

		/**
		 * Runs when the loop in run ends, so the track is released before the thread finishes.
		 */
		@Override
		protected void onThreadStop() {
			releaseAudioTrack();
		}

		/**
		 * While fading, the time already spent is subtracted from the remaining fade. For example,
		 * 1,500,000 µs remaining and 400,000 µs played gives 1,100,000 µs left.
		 */
		@Override
		public void pause() {
			super.pause();

			if (fadeout) {
				fadeOutDuration -= (System.nanoTime() / 1000L - startFadeoutTime);
			}
		}

		@Override
		public void play() {
			super.play();
		}

		/**
		 * Restarts the fade clock so that time spent paused is not counted as fade progress; this
		 * works together with the subtraction in pause.
		 */
		public void onResume() {
			super.onResume();

			if (fadeout) {
				startFadeoutTime = System.nanoTime() / 1000L;
			}
		}

		/**
		 * The duration is the playback time, in microseconds, left until the end of the timeline;
		 * the start time is taken from System.nanoTime.
		 */
		void startFadeOut(long fadeOutDuration) {
			fadeout = true;
			startFadeoutTime = System.nanoTime() / 1000L;
			this.fadeOutDuration = fadeOutDuration;
		}

		/**
		 * Setting volumeChanged makes the next write restore full volume even though doVolume is
		 * back to 1.
		 */
		void stopFadeOut() {
			fadeout = false;
			startFadeoutTime = 0;
			fadeOutDuration = 0;
			volumeChanged = true;
		}

		/**
		 * At a speed other than 1, only music is decoded: BGM mode turns skipping off, and
		 * clip-audio mode turns it back on.
		 */
		public void setBGMMode(boolean mode) {
			bgmMode = mode;

			if (speed != 1) {
				if (bgmMode) {
					skipClip(false);
				} else {
					skipClip(true);
				}
			}
		}

		public void setVolumeChanged() {
			volumeChanged = true;
		}

		/**
		 * In BGM mode the music loops, so the timeline position wraps around the music list's
		 * total length. For example, with 30,000,000 µs of music, a seek to 70,000,000 becomes
		 * 10,000,000. A zero total is left unwrapped to avoid division by zero.
		 */
		@Override
		public void seek(long usec) {
			if (!bgmMode) {
				super.seek(usec);
			} else {
				long totalDuration = getTotalPlayTime();
				usec = totalDuration != 0 ? usec % totalDuration : usec;
				super.seek(usec);
			}
		}
	}

	/**
	 * Drives video decoding and rendering. It owns the audio thread, the main GL renderer and one
	 * renderer per sub display, and it shows each decoded frame at a wall-clock time derived from
	 * its timestamp and the playback speed.
	 */
	private class VideoPlayThread extends PlayThread {
		/**
		 * Guards the renderer's output surface and pending flags. The renderer also notifies it
		 * from onSurfaceChanged to wake run(), which waits on it.
		 */
		private Object renderLock = new Object();
		/**
		 * Set by the main context factory and read by the sub display context factories, which
		 * share it so they can sample the main output texture. It is null before the context is
		 * created and after it is destroyed.
		 */
		private EGLContext glContext;
		private VideoRenderer renderer;
		/**
		 * Holds a filter change requested before the renderer existed; the next decoded frame
		 * applies it.
		 */
		private boolean changeCurrentFilter = false;
		/**
		 * Maps each sub display surface to its renderer, for filter changes and remapping.
		 */
		private ConcurrentHashMap<GLSurface, SubDisplayVideoRenderer> subDisplayRenderers = new ConcurrentHashMap<GLSurface, SubDisplayVideoRenderer>();

		private AudioPlayThread audioPlayThread;
		/**
		 * True when the audio thread plays a separate music list. When it is false, the audio list
		 * mirrors the video clips, and edits and clip switches are copied to it.
		 */
		private boolean bgm = false;

		private long frames = 0;
		private long lastTime = 0;
		private int fps;
		private long skipFrameCount = 0;
		/**
		 * Wall-clock anchor in microseconds: a frame with timestamp p is due at nextFramePTS + p /
		 * speed. Zero means no anchor yet, and the next real frame sets one.
		 */
		private long nextFramePTS;
		private long timeOffset = 0; // used internal playing
		private int clipWidth;
		private int clipHeight;
		private int clipCropWidth;
		private int clipCropHeight;
		private int clipCropX;
		private int clipCropY;

		/**
		 * Shared with every sub display renderer, so that latching a new image into the output
		 * texture never overlaps a sub display drawing from it.
		 */
		Object drawingLock = new Object();
		private final long fpsSkipTime = 1000;
		/**
		 * Offset in microseconds subtracted from timeline seeks before they are applied to the
		 * music.
		 */
		private long bgmStartTime = 0;
		/**
		 * Timeline position in microseconds, read by the renderer for drawImage and reported to
		 * the listener. During an outro it holds the time elapsed in the outro instead.
		 */
		protected long positionAtWhole = 0;

		/**
		 * When set, play() does not start the audio thread. onNextClipPlaying starts it once the
		 * first video clip actually opens, so the music begins with the picture.
		 */
		private boolean playBgmOnVideoClipStart = false;

		private Paint paint;

		/**
		 * Sums the durations of the clips before the current one and adds the offset in the
		 * current clip, capped at its duration. With clips of 5,000,000 and 3,000,000 µs, index 2
		 * and offset 1,200,000, the result is 9,200,000. With index 1 and offset 3,100,000, the
		 * offset is capped and the result is 8,000,000.
		 */
		private void calcPositionAtWhole() {
			int index = getCurrentClipIndex();
			long position = 0;

			for (int i = 0; i <= index - 1; i++) {
				position += clips.get(i).durationUS;
			}

			position += (timeOffset > clipDuration ? clipDuration : timeOffset);
			positionAtWhole = position;
		}

		/**
		 * In this variant the audio thread plays the audio of the same clip list.
		 */
		public VideoPlayThread(List<ClipMetaInfo> videoClips) {
			super(videoClips, PlayThread.MEDIA_TYPE_VIDEO);

			init(videoClips);
		}

		/**
		 * In this variant the audio thread gets the music list and runs in looping BGM mode.
		 */
		public VideoPlayThread(List<ClipMetaInfo> videoClips, List<ClipMetaInfo> audioClips) {
			super(videoClips, PlayThread.MEDIA_TYPE_VIDEO);
			bgm = true;

			init(audioClips);
		}

		/**
		 * GL setup happens only when a surface is already set. The audio thread is built here but
		 * is started only by start().
		 */
		private void init(List<ClipMetaInfo> clipInfos) {
			if (getGLSurface() != null) {
				initGLRender();
			}

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);

			audioPlayThread = new AudioPlayThread(clipInfos);

			if (bgm) {
				audioPlayThread.setBGMMode(true);
				audioPlayThread.setRepeat(true);
			}
		}

		/**
		 * Installs the EGL factories and the renderer on the main surface. Because of
		 * RENDERMODE_WHEN_DIRTY, the surface draws only when requestRender is called.
		 */
		private void initGLRender() {
			GLSurface surface = getGLSurface();

			surface.setEGLContextClientVersion(2);

			renderer = new VideoRenderer(renderLock, drawingLock);

			surface.setWindowSurfaceFactory(new GLSurface.WindowSurfaceFactory() {
				@Override
				public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {

					SmartLog.logI(TAG, "GLFilter Surface createWindowSurface.");

					EGLSurface eglSurface = null;
					try {
						eglSurface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
						// Returning null tells the surface that no window surface could be created
						// for this native window.
						return null;
					}

					return eglSurface;
				}

				@Override
				public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
					SmartLog.logI(TAG, "GLFilter Surface destroySurface.");

					// make the context current so the renderer can release its GL resources, then detach before destroying the surface
					if ( glContext != null ) {
						egl.eglMakeCurrent(display, surface, surface, glContext);
						// Once the thread has exited, the renderer is not reset here.
						if (!isExit()) {
							synchronized (renderLock) {
								SmartLog.logD(TAG, "Destory GLFilter on destroySurface");
								renderer.reset();
							}
						}
						egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
					}
						egl.eglDestroySurface(display, surface);
				}
			});

			surface.setContextFactory(new GLSurface.ContextFactory() {
				@Override
				public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
					// CONTEXT_CLIENT_VERSION of 2.
					int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
					int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

					SmartLog.logI(TAG, "GLFilter Surface createContext.");

					// EGL_NO_CONTEXT as the share argument makes this the root context that every
					// sub display context shares.
					EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);
					// Stored before returning so that sub display factories waiting on glContext
					// can go ahead.
					glContext = context;

					// resume the sub displays shortly after the shared context exists
					new Thread() {
						@Override
						public void run() {
							if (glContext != null) {
								try {
									Thread.sleep(20L);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								List<GLSurface> subDisplays = getSubDisplays();

								// Iteration holds the list's monitor, as every other walk over
								// getSubDisplays does.
								synchronized (subDisplays) {
									for (GLSurface surface : subDisplays) {
										surface.onResume();
									}
								}
							}
						}
					}.start();
					return context;
				}

				@Override
				public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
					SmartLog.logI(TAG, "GLFilter Surface destroyContext.");

					egl.eglDestroyContext(display, context);
					// After this, new sub display contexts wait up to a second and then fail.
					glContext = null;
				}
			});
			surface.setRenderer(renderer);
			surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

			// Sub displays added before the renderer existed were ignored by onSubDisplayAdded, so
			// they are registered here.
			List<GLSurface> subDisplays = getSubDisplays();

			try {
				for (GLSurface surface2 : subDisplays) {
					onSubDisplayAdded(surface2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Window surface factory for a sub display. It creates its EGL surface in the usual way
		 * and, on destroy, detaches the context before destroying the surface.
		 */
		private class SubDisplayWindowSurfaceFactory implements GLSurface.WindowSurfaceFactory {
			GLSurface surface;

			public SubDisplayWindowSurfaceFactory(GLSurface glSurface) {
				surface = glSurface;
			}

			@Override
			public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {

				SmartLog.logI(TAG, "Subdisplay createWindowSurface.");

				EGLSurface eglSurface = null;

				try {
					eglSurface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
					return null;
				}

				return eglSurface;
			}

			@Override
			public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
				SmartLog.logI(TAG, "Subdisplay destroySurface.");

				SubDisplayVideoRenderer subDisplayRenderer;

				synchronized (subDisplayRenderers) {
					subDisplayRenderer = subDisplayRenderers.get(surface);

					if (subDisplayRenderer != null) {
						subDisplayRenderer.reset();
					}
				}

				// The context is detached before the surface is destroyed, so the surface is not
				// current when it goes away.
				egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				egl.eglDestroySurface(display, surface);
			}
		}

		/**
		 * Creates sub display contexts that share the main context, so that the texture ID of the
		 * main output surface is valid on the sub display.
		 */
		private class SubDisplayContextFactory implements GLSurface.ContextFactory {
			@Override
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
				// CONTEXT_CLIENT_VERSION of 2.
				int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
				int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

				SmartLog.logI(TAG, "SubDisplay createContext.");

				long startTime = System.currentTimeMillis();

				// wait up to a second for the main context to be shared
				while (glContext == null) {
					// This is a busy spin with no sleep, capped at about one second. If the main
					// context still does not exist, the method returns null.
					if (System.currentTimeMillis() - startTime > 1000) {
						break;
					}
				}

				if (glContext != null) {
					return egl.eglCreateContext(display, config, glContext, attrib_list);
				}

				return null;
			}

			@Override
			public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
				SmartLog.logI(TAG, "SubDisplay destroyContext.");

				egl.eglDestroyContext(display, context);
			}
		}

		/**
		 * Ignored while the renderer is null; initGLRender registers every existing sub display
		 * once the renderer exists. Each sub display gets its own renderer that reads the main
		 * renderer's output texture.
		 */
		public void onSubDisplayAdded(GLSurface surface) {
			if (renderer != null) {
				surface.setEGLContextClientVersion(2);
				surface.setWindowSurfaceFactory(new SubDisplayWindowSurfaceFactory(surface));
				surface.setContextFactory(new SubDisplayContextFactory());

				SubDisplayVideoRenderer subDisplayRenderer = new SubDisplayVideoRenderer(renderer, drawingLock);

				surface.setRenderer(subDisplayRenderer);
				surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

				synchronized (subDisplayRenderers) {
					subDisplayRenderers.put(surface, subDisplayRenderer);
				}
			}
		}

		/**
		 * The first music clip replaces the audio thread's mirrored copy of the video clips, which
		 * is why the list is cleared only while bgm is false. Playback then restarts from the
		 * first clip, and music starts when that clip opens.
		 */
		public void addAudioClip(ClipMetaInfo addedClip, int index) {
			pause();

			if (!bgm) {
				audioPlayThread.clearClip();
			}

			bgm = true;

			audioPlayThread.addClip(addedClip, index);
			audioPlayThread.setBGMMode(true);
			audioPlayThread.setRepeat(true);

			playBgmOnVideoClipStart = true;
			selectClip(0, 0L);
		}

		/**
		 * When the last music clip is removed, the audio thread goes back to the video clips' own
		 * audio: each video clip is re-added in order with BGM and repeat turned off.
		 */
		public void removeAudioClip(int index) {
			if (bgm) {
				pause();
				audioPlayThread.removeClip(index);

				if (audioPlayThread.clips.size() == 0) {
					bgm = false;
					audioPlayThread.setBGMMode(false);
					audioPlayThread.setRepeat(false);

					int i = 0;
					for (ClipMetaInfo clip : clips) {
						audioPlayThread.addClip(clip, i);
						i++;
					}
				}

				playBgmOnVideoClipStart = false;
				selectClip(0, 0L);
			}
		}

		/**
		 * The audio list is changed only while it mirrors the video list, so both lists keep the
		 * same indices. The music list is independent.
		 */
		public void moveClip(int from, int to) {
			if (!bgm) {
				audioPlayThread.moveClip(from, to);
			}

			super.moveClip(from, to);
		}

		/**
		 * Same mirroring rule as moveClip, so the audio list keeps the same indices as the video
		 * list.
		 */
		public void addClip(ClipMetaInfo clip, int index) {
			if (!bgm) {
				audioPlayThread.addClip(clip, index);
			}

			super.addClip(clip, index);
		}

		/**
		 * Same mirroring rule as moveClip.
		 */
		public void removeClip(int index) {
			if (!bgm) {
				audioPlayThread.removeClip(index);
			}

			super.removeClip(index);
		}

		/**
		 * Plays the outro after the last clip, driven by the wall clock on this thread. Every 10
		 * ms it sets the position to the time elapsed and requests a render. It stops when the
		 * outro duration has passed, or when a pause, clip selection or seek occurs.
		 */
		protected void onPlayOutro() {
			if (getOutroGenerator() != null) {
				long startTime = System.nanoTime() / 1000L;
				long outroDuration = getOutroGenerator().getDuration();

				renderer.setPlayOutro(true);

				long passed = 0;

				while (passed < outroDuration && !onPaused && !playNext && !positionChanged) {
					passed = System.nanoTime() / 1000L - startTime;

					setPostionAtWhole(passed);

					getGLSurface().requestRender();

					try {
						Thread.sleep(10);
					} catch (Exception e) {
					}
				}

				// Clearing the flag makes the next draw remove the frame generator from the output
				// surface.
				renderer.setPlayOutro(false);
			}

		}

		/**
		 * Called when the last clip ends without repeat, so the music or clip audio stops with the
		 * picture.
		 */
		@Override
		protected void onPlayComplete() {
			if (audioPlayThread != null) {
				audioPlayThread.pause();
			}
		}

		/**
		 * Before decoding, waits up to one second for the renderer's first onSurfaceChanged, so
		 * that decoder init can get an output surface. If nothing notifies in time, the loop
		 * starts anyway.
		 */
		@Override
		public void run() {
			if (getGLSurface() != null) {
				if (!renderer.isInitialized()) {
					synchronized (renderLock) {
						try {
							renderLock.wait(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			super.run();
		}

		/**
		 * Only sets a flag on each renderer; each sub display applies the filter on its next draw,
		 * on its own GL thread.
		 */
		private void changeSubDisplayFilter() {
			synchronized (subDisplayRenderers) {
				if (!subDisplayRenderers.isEmpty()) {
					for (SubDisplayVideoRenderer subDisplayRenderer : subDisplayRenderers.values()) {
						subDisplayRenderer.setFilterChanged();
					}
				}
			}
		}

		/**
		 * Called after the main crop changes, so each sub display recomputes its own crop for the
		 * new clip size and rotation.
		 */
		private void remapSubDisplays(int rotation, RectF rectFOfClip) {
			synchronized (subDisplayRenderers) {
				if (!subDisplayRenderers.isEmpty()) {
					for (SubDisplayVideoRenderer subDisplayRenderer : subDisplayRenderers.values()) {
						subDisplayRenderer.remap(rotation, rectFOfClip);
					}
				}
			}
		}

		/**
		 * If the renderer does not exist yet, the request is stored, and the next decoded frame
		 * applies it.
		 */
		public void changeToCurrentFilter() {
			if (renderer != null) {
				renderer.changeToCurrentFilter();
				changeSubDisplayFilter();
			} else {
				changeCurrentFilter = true;
			}
		}

		/**
		 * Clearing the anchor makes pacing restart from the next frame, so time spent paused is
		 * not treated as lateness and frames are not dropped.
		 */
		@Override
		public void play() { 
			if (!isPlaying()) {
				nextFramePTS = 0;

				super.play();

				// Music is held back when a start at the clip's opening is pending;
				// onNextClipPlaying starts it instead.
				if (!playBgmOnVideoClipStart) {
					audioPlayThread.play();
				}
			}
		}

		/**
		 * The music follows the seek, shifted by bgmStartTime. For example, with bgmStartTime
		 * 2,000,000 µs, a seek to 5,000,000 moves the music to 3,000,000.
		 */
		@Override
		public void seek(long usec) {

			SmartLog.i(TAG, "Video Seek : " + usec);

			nextFramePTS = 0;

			if (bgm) {
				audioPlayThread.seek(usec - bgmStartTime);
			}

			super.seek(usec);
		}

		/**
		 * In BGM mode the music is moved to the timeline position of the selected point: the
		 * durations before the index plus the offset. With clips of 4,000,000 and 6,000,000 µs,
		 * selectClip(2, 500,000) seeks the music to 10,500,000. A selection of clip 0 at 0 is left
		 * to onNextClipPlaying, which rewinds the music.
		 */
		@Override
		public void selectClip(int index, long seekPosition) {
			super.selectClip(index, seekPosition);

			if (index != 0 || seekPosition != 0L) {
				if (bgm) {
					long position = 0;

					for (int i = 0; i < index; i++) {
						position += (clips.get(i).durationUS);
					}

					audioPlayThread.seek(position + seekPosition);
				}
			}
		}

		/**
		 * Pauses the audio too and flags its volume, so the next write after resuming sets it
		 * again.
		 */
		@Override
		public void pause() {
			super.pause();

			audioPlayThread.pause();
			audioPlayThread.setVolumeChanged();
		}

		/**
		 * The filter is set again because the GL resources may have been rebuilt while the thread
		 * was paused. Audio resumes before video.
		 */
		public void onResume() {
			changeToCurrentFilter();

			audioPlayThread.onResume();

			super.onResume();
		}

		public void onPause() {
			audioPlayThread.onPause();

			super.onPause();
		}

		/**
		 * Overrides Thread.start so that both threads are started together.
		 */
		@Override
		public synchronized void start() {
			super.start();

			audioPlayThread.start();
		}

		/**
		 * Ends both threads once only. Pausing first, then waiting 50 ms, gives the loops a chance
		 * to see that playback stopped before the exit flag wakes them.
		 */
		@Override
		protected void exit() {
			if (isExit()) {
				return;
			}

			pause();

			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.exit();

			audioPlayThread.exit();
		}

		@Override
		protected void onThreadPause() {
		}

		/**
		 * After a resume with a GL surface, the loop waits 500 ms before it reopens the saved
		 * clip.
		 */
		@Override
		protected void onThreadResume() {
			if (getGLSurface() != null) {
				try {
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Decoder output goes straight into the renderer's surface texture. If there is no
		 * renderer or output surface yet, the decoder is initialised with null.
		 */
		@Override
		protected Surface getOutputSurface() {
			if (renderer != null && renderer.getOutputSurface() != null) {
				return renderer.getOutputSurface().getSurface();
			}

			return null;
		}

		/**
		 * Called when a clip opens and again when a seek target is reached, so pacing always
		 * re-anchors on the next frame. Clip audio is moved to the same clip and offset. Music is
		 * rewound only at the very start of the timeline, and it is started here when play() held
		 * it back.
		 */
		@Override
		protected void onNextClipPlaying(int clipIndex, long position) {
			timeOffset = 0;
			skipFrameCount = 0;
			nextFramePTS = 0;

			if (audioPlayThread != null) {
				if (!bgm) {
					audioPlayThread.selectClip(clipIndex, position);

					if (isPlaying()) {
						audioPlayThread.play();
					}
				} else {
					if (clipIndex == 0 && position == 0) {
						audioPlayThread.seek(0);
					}

					if (playBgmOnVideoClipStart) {
						if (isPlaying()) {
							audioPlayThread.play();
						}
					}
				}

				playBgmOnVideoClipStart = false;
			}
		}

		/**
		 * Works out the source crop for the new format. With no explicit crop rect, it
		 * center-crops the frame to fill the view's aspect ratio; rotation by 90 or 270 compares
		 * against the swapped aspect. Example: 1920x1080, no rotation, view 1080x1920: 1.78 >=
		 * 0.5625, so the crop is 607 wide and 1080 high, with x = (1920 - 607) / 2 = 656 and y =
		 * 0.
		 */
		@Override
		protected void onMediaFormatChanged() {
			IDecoder.DecoderMediaFormat format = getDecoder().getMediaFormat();

			clipWidth = format.width;
			clipHeight = format.height;

			// 1088-line streams are cropped as 1080 lines
			int videoHeight = clipHeight == 1088 ? 1080 : clipHeight;

			if (VideoPlayer.this.getCropRect() == null) {
				int viewWidth = VideoPlayer.this.getWidth();
				int viewHeight = VideoPlayer.this.getHeight();

				if (clipRotation == 90 || clipRotation == 270) {
					if ((float) videoHeight / (float) clipWidth >= (float) viewWidth / (float) viewHeight) {
						clipCropWidth = clipWidth;
						clipCropHeight = (int) ((float) clipWidth * ((float) viewWidth / (float) viewHeight));
					} else {
						clipCropWidth = (int) ((float) videoHeight * ((float) viewHeight / (float) viewWidth));
						clipCropHeight = videoHeight;
					}
				} else {
					if ((float) clipWidth / (float) videoHeight >= (float) viewWidth / (float) viewHeight) {
						clipCropWidth = (int) ((float) videoHeight * ((float) viewWidth / (float) viewHeight));
						clipCropHeight = videoHeight;
					} else {
						clipCropWidth = clipWidth;
						clipCropHeight = (int) ((float) clipWidth * ((float) viewHeight / (float) viewWidth));
					}
				}

				clipCropX = (clipWidth - clipCropWidth) / 2;
				clipCropY = (videoHeight - clipCropHeight) / 2;
			} else {
				// The rect's edges are treated as inclusive, so left 0 to right 719 gives a width
				// of 720.
				Rect cropRect = VideoPlayer.this.getCropRect();

				clipCropX = cropRect.left;
				clipCropY = cropRect.top;
				clipCropWidth = cropRect.right - cropRect.left + 1;
				clipCropHeight = cropRect.bottom - cropRect.top + 1;
			}

			// The crop goes to the output surface before the even alignment below, so only the
			// stored fields are rounded. In the example above, the stored width becomes 606.
			if (renderer != null && renderer.getOutputSurface() != null) {
				RectF rectFOfClip = new RectF(0, 0, clipWidth, clipHeight);

				renderer.getOutputSurface().crop(clipRotation, rectFOfClip,
						new RectF(clipCropX, clipCropY, clipCropX + clipCropWidth, clipCropY + clipCropHeight));

				remapSubDisplays(clipRotation, rectFOfClip);
			}

			// align the crop to even values
			clipCropX &= ~1;
			clipCropY &= ~1;
			clipCropWidth &= ~1;
			clipCropHeight &= ~1;
		}

		/**
		 * Paces and renders one decoded frame. The frame's wall-clock due time is nextFramePTS +
		 * pts / speed; for example, pts 3,000,000 at speed 2 adds 1,500,000. The thread sleeps in
		 * 1 ms steps until the frame is due, then releases the frame to the output surface and
		 * requests a draw.
		 */
		@Override
		protected void onDecodedBufferReceived(ByteBuffer buffer, IDecoder.DecoderBufferInfo info, long timeOffset, boolean tempFrame) {
			// Counts frames per whole second of timestamps, for the FPS log only.
			if (prevT != timeOffset / 1000000L) {
				SmartLog.i(TAG, "FPS : " + fCount);
				fCount = 1;
				prevT = timeOffset / 1000000L;
			} else {
				fCount++;
			}

			SmartLog.i(TAG, "On Video Pts : " + timeOffset);

			long realSpeed = (long) (timeOffset / speed);

			SmartLog.i(TAG, "On Video Pts2 : " + realSpeed);

			// A frame due more than one second in the future means the anchor is stale, for
			// example after a jump in timestamps. The frame is skipped and the anchor cleared, so
			// the next frame sets a new one.
			if (nextFramePTS + realSpeed - System.currentTimeMillis() * 1000L > 1000000L) {
				nextFramePTS = 0;

				return;
			}

			this.timeOffset = timeOffset;

			calcPositionAtWhole();

			long startTime = System.currentTimeMillis() * 1000L;

			// The renderer draws nothing until the first frame arrives here.
			if (!renderer.isStarted()) {
				renderer.start();
			}

			if (changeCurrentFilter) {
				renderer.changeToCurrentFilter();
				changeSubDisplayFilter();
				changeCurrentFilter = false;
			}

			// Rendering
			long filtering_start = System.currentTimeMillis();

			if ( nextFramePTS != 0 ) {
				SmartLog.i(TAG, "Wait Time : " + (nextFramePTS + realSpeed - System.currentTimeMillis() * 1000L) / 1000L);

				// A busy wait in 1 ms sleeps. If the thread is interrupted, playback exits.
				while (nextFramePTS + realSpeed > System.currentTimeMillis() * 1000L) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
						exit();
						break;
					}
				}
			}

			// Releasing with render true sends the frame to the surface texture. The flag set next
			// makes the draw call awaitNewImage before drawing.
			getDecoder().releaseOutputBuffer(true);
			renderer.setNewFrameAvailable();
			getGLSurface().requestRender();

			SmartLog.i(TAG, "Filtering Time : " + (System.currentTimeMillis() - filtering_start));

			calculateFPS();

			SmartLog.i(TAG, "Drawing Time : " + (System.currentTimeMillis() * 1000L - startTime) / 1000L);

			// The anchor makes the first real frame due at the moment it arrived. With a first pts
			// of 2,000,000 arriving at wall time 10,000,000,000 µs, the anchor is 9,998,000,000,
			// and a frame with pts 2,033,333 is due at 10,000,033,333.
			if (!tempFrame && nextFramePTS == 0) {
				nextFramePTS = startTime - realSpeed;
				Log.i(TAG, "Start Time(Video) : " + startTime);
			}

			// Seek previews, and frames drawn while a clip switch is pending, do not report
			// progress or affect the fade.
			if (!tempFrame && !playNext) {
				this.sendProgress();
			}
		}

		@Override
		protected void onThreadStart() {
		}

		@Override
		protected void onThreadStop() {
		}

		/**
		 * The elapsed time is cut to whole seconds before dividing: 31 frames over 1,500 ms gives
		 * 31 / 1 = 31. On the first call lastTime is zero, so the result rounds to 0.
		 */
		private void calculateFPS() {
			long currentTime = System.currentTimeMillis();

			if (currentTime - lastTime < 1000) {
				frames++;
			} else {
				frames++;
				fps = (int) (frames / ((currentTime - lastTime) / 1000));
				frames = 0;
				lastTime = currentTime;
			}
		}

		/**
		 * Repeat applies to both threads, so the clip audio loops with the video.
		 */
		public void setRepeat(boolean mode) {
			super.setRepeat(mode);

			audioPlayThread.setRepeat(mode);
		}

		public int getFPS() {
			return fps;
		}

		/**
		 * Asks the renderer to capture the next drawn frame and waits up to one second for it.
		 * Returns null on timeout or interrupt.
		 */
		public Bitmap getLastFrame() {
			CountDownLatch latch = new CountDownLatch(1);
			renderer.cacheLastFrame(latch);
			getGLSurface().requestRender();

			try {
				if (latch.await(1000, TimeUnit.MILLISECONDS)) {
					return renderer.getLastFrame();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		public long getPositionAtWhole() {
			return positionAtWhole;
		}

		private void setPostionAtWhole(long pos) {
			positionAtWhole = pos;
		}

		/**
		 * Starts the audio fade once the playback time left at the current speed falls within the
		 * configured fade duration; moving back out of that window stops it. With a total of
		 * 20,000,000 µs, position 18,500,000, speed 1 and a fade of 2,000,000, the fade starts
		 * with 1,500,000 µs left. The listener runs on the handler, with the index and clip
		 * position captured now.
		 */
		private void sendProgress() {
			final int index = getCurrentClipIndex();
			final long position = timeOffset > clipDuration ? clipDuration : timeOffset;

			long audioFadeOutDuration = getAudioFadeOutDuration();

			if (audioFadeOutDuration != 0 && (getTotalPlayTime() / speed - positionAtWhole / speed) <= audioFadeOutDuration) {
				if (!audioPlayThread.fadeout) {
					audioPlayThread.startFadeOut((long) ((getTotalPlayTime() - positionAtWhole) / speed));
				}
			} else if (audioPlayThread.fadeout) {
				audioPlayThread.stopFadeOut();
			}

			getHandler().post(new Runnable() {
				public void run() {
					if (playerListener != null) {
						playerListener.onProgress(VideoPlayer.this, index, position, positionAtWhole);
					}
				}
			});
		}

		public void setBGMStartTime(long bgmStartTime) {
			this.bgmStartTime = bgmStartTime;
		}

		public void setVolumeChanged() {
			if (audioPlayThread != null) {
				audioPlayThread.setVolumeChanged();
			}
		}

		/**
		 * Draws the main renderer's output texture onto a sub display. It uses its own aspect crop
		 * and a cloned filter engine, and it depends on the shared EGL context for the texture to
		 * be valid.
		 */
		private class SubDisplayVideoRenderer implements GLSurface.Renderer {
			VideoRenderer mainRenderer;
			Object drawingLock;
			TextureRender textureRender;
			int width, height;

			/**
			 * Starts true, so the first draw applies the current filter.
			 */
			boolean filterChanged = true;

			public SubDisplayVideoRenderer(VideoRenderer mainRenderer, Object drawingLock) {
				this.mainRenderer = mainRenderer;
				this.drawingLock = drawingLock;
			}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {

			}

			/**
			 * The main output surface may not exist yet, so this spins for up to one second until
			 * it appears. It then builds a texture renderer on the main surface's texture ID and
			 * applies the crop if a clip size is already known.
			 */
			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				if (mainRenderer != null) {
					this.width = width;
					this.height = height;

					long waitTime = System.currentTimeMillis();

					do {
						if (mainRenderer.getOutputSurface() != null) {
							textureRender = new TextureRender(width, height, mainRenderer.getOutputSurface().getTextureID());

							if (getFilterEngine() != null) {
								textureRender.setFilterEngine(getFilterEngine().clone());
							}

							textureRender.surfaceCreated();

							if (videoPlayThread != null && videoPlayThread.clipWidth != 0) {
								remap(videoPlayThread.clipRotation, new RectF(0, 0, videoPlayThread.clipWidth, videoPlayThread.clipHeight));
							}

							break;
						}
					} while ((System.currentTimeMillis() - waitTime) <= 1000);
				}
			}

			/**
			 * Drawing holds drawingLock so that it never reads the texture while the main renderer
			 * is latching a new image.
			 */
			@Override
			public void onDrawFrame(GL10 gl) {
				if (textureRender != null && mainRenderer.isStarted()) {
					if (filterChanged) {
						textureRender.setFilter(getVideoFilterID(), getVideoFilterExtras());
						filterChanged = false;
					}

					synchronized (drawingLock) {
						textureRender.drawFrame(mainRenderer.getOutputSurface().getSurfaceTexture(), 0, false);
					}
				}
			}

			/**
			 * Uses the same center-crop as the main crop calculation, but fitted to this display's
			 * size, and a 1088-line height counts as 1080. Because the calculation starts from the
			 * clip size again, the crop does not depend on the main view's crop rect.
			 */
			public void remap(int rotation, RectF rectFOfClip) {
				if (textureRender != null && width != 0 && height != 0) {
					int videoWidth = (int) rectFOfClip.right;
					int videoHeight = (int) rectFOfClip.bottom;
					videoHeight = videoHeight == 1088 ? 1080 : videoHeight;

					int cropWidth;
					int cropHeight;

					if (rotation == 90 || rotation == 270) {
						if ((float) videoHeight / (float) videoWidth >= (float) width / (float) height) {
							cropWidth = videoWidth;
							cropHeight = (int) ((float) videoWidth * ((float) width / (float) height));
						} else {
							cropWidth = (int) ((float) videoHeight * ((float) height / (float) width));
							cropHeight = videoHeight;
						}
					} else {
						if ((float) videoWidth / (float) videoHeight >= (float) width / (float) height) {
							cropWidth = (int) ((float) videoHeight * ((float) width / (float) height));
							cropHeight = videoHeight;
						} else {
							cropWidth = videoWidth;
							cropHeight = (int) ((float) videoWidth * ((float) height / (float) width));
						}
					}

					int newX = (videoWidth - cropWidth) / 2;
					int newY = (videoHeight - cropHeight) / 2;
					float[] matrix = mainRenderer.getOutputSurface().getTextureMappingMatrix(rectFOfClip, new RectF(newX, newY, newX + cropWidth, newY + cropHeight), false);

					textureRender.remapTexture(-rotation, matrix);
				}
			}

			@Override
			public void onSurfaceDestroyed(GL10 gl) {
				reset();
			}

			/**
			 * Frees the texture renderer, so that draws stop until the next onSurfaceChanged
			 * creates a new one.
			 */
			public void reset() {
				if (textureRender != null) {
					textureRender.surfaceDestroyed();
					textureRender = null;
				}
			}

			public void setFilterChanged() {
				filterChanged = true;
			}
		}

		/**
		 * Main GL renderer. It owns the OutputSurface the decoder renders into. Flags set from the
		 * play threads (new frame, outro, filter, capture) are applied in onDrawFrame under
		 * renderLock.
		 */
		private class VideoRenderer implements GLSurface.Renderer {
			private OutputSurface outputSurface;
			private boolean isStarted = false;
			private boolean isInitialized = false;
			private Object renderLock;
			private boolean changeToCurrentFilter = false;
			private Object drawingLock;
			private boolean newFrameAvailable = false;
			private boolean playOutro = false;
			private boolean outroChanged = false;
			private boolean cacheLastFrame = false;
			private CountDownLatch cacheLatch;
			private Bitmap lastFrame;

			public VideoRenderer(Object renderLock, Object drawingLock) {
				this.renderLock = renderLock;
				this.drawingLock = drawingLock;
			}

			public boolean isInitialized() {
				return isInitialized;
			}

			public void start() {
				isStarted = true;
			}

			public boolean isStarted() {
				return isStarted;
			}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				SmartLog.logI(TAG, "GLFilter Surface created.");
			}

			/**
			 * The output surface is created on the first call and only resized after that. The
			 * notify wakes run(), which waits for it. If no clip is queued, clip 0 is selected so
			 * that a first frame is decoded and shown.
			 */
			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				SmartLog.logI(TAG, "GLFilter Surface changed.");

				gl.glViewport(0, 0, width, height);

				if (outputSurface == null) {
					outputSurface = new OutputSurface(width, height, false);
					outputSurface.setFilterEngine(getFilterEngine());
				} else {
					outputSurface.changeSize(width, height);
				}

				synchronized (renderLock) {
					renderLock.notify();
				}

				if (videoPlayThread != null) {
					if (videoPlayThread.getNextClipIndex() == -1) {
						videoPlayThread.selectClip(0, 0L);
					}
				}

				isInitialized = true;
			}

			@Override
			public void onSurfaceDestroyed(GL10 gl) {
			}

			/**
			 * Called when the main EGL surface is destroyed. The output surface is rebuilt in the
			 * next onSurfaceChanged, and drawing stays off until a decoded frame calls start()
			 * again.
			 */
			public void reset() {
				isStarted = false;
				isInitialized = false;

				if (outputSurface != null) {
					outputSurface.release();
					outputSurface = null;
				}
			}

			/**
			 * Applies pending outro and filter changes, latches a new image only when the decoder
			 * released one, and draws at the current timeline position. When no frame is new, it
			 * redraws the last image, which lets filter changes show while paused.
			 */
			@Override
			public void onDrawFrame(GL10 gl) {
				if (!isStarted) {
					return;
				}

				synchronized (renderLock) {
					if (outputSurface == null) {
						return;
					}

					if (outroChanged) {
						outroChanged = false;

						if (playOutro) {
							outputSurface.setFrameGenerator(getOutroGenerator());
						} else {
							outputSurface.setFrameGenerator(null);
						}
					}

					if (changeToCurrentFilter) {
						outputSurface.setFilter(getVideoFilterID(), getVideoFilterExtras());
						changeToCurrentFilter = false;
					}

					try {
						if (newFrameAvailable) {
							synchronized (drawingLock) {
								outputSurface.awaitNewImage();
							}
							newFrameAvailable = false;
						}
					} catch (Exception e) {
						e.printStackTrace();

					}

					if (videoPlayThread != null) {
						outputSurface.drawImage(videoPlayThread.getPositionAtWhole(), true);
						requestRenderSubDisplay();

						// A pending capture reads the frame just drawn and then releases
						// getLastFrame's latch.
						if (cacheLastFrame) {
							lastFrame = outputSurface.getBitmap();
							cacheLastFrame = false;

							if (cacheLatch != null) {
								cacheLatch.countDown();
								cacheLatch = null;
							}
						}
					}
				}
			}

			public OutputSurface getOutputSurface() {
				return outputSurface;
			}

			public void setNewFrameAvailable() {
				newFrameAvailable = true;
			}

			/**
			 * Only a real change sets outroChanged, so repeated calls do not swap the generator on
			 * every draw.
			 */
			public void setPlayOutro(boolean playOutro) {
				if (this.playOutro != playOutro) {
					synchronized (renderLock) {
						this.playOutro = playOutro;
						outroChanged = true;
					}
				}
			}

			public void cacheLastFrame(CountDownLatch latch) {
				cacheLastFrame = true;
				cacheLatch = latch;
			}

			/**
			 * While paused, nothing else would draw, so a render is requested here; during
			 * playback the next frame picks up the change.
			 */
			public void changeToCurrentFilter() {
				changeToCurrentFilter = true;

				if (!VideoPlayer.this.isPlaying()) {
					getGLSurface().requestRender();
				}
			}

			public Bitmap getLastFrame() {
				return lastFrame;
			}

			/**
			 * Each main draw triggers a draw on every sub display, so they show the same frame.
			 */
			private void requestRenderSubDisplay() {
				List<GLSurface> subDisplays = getSubDisplays();

				synchronized (subDisplays) {
					if (!subDisplays.isEmpty()) {
						for (GLSurface display : subDisplays) {
							display.requestRender();
						}
					}
				}
			}
		}
	}

	/**
	 * Shared decode loop for audio and video. run() waits on `locker` until play, selectClip, seek
	 * or a lifecycle call changes the state. It opens clips in nextClip, feeds decoded buffers to
	 * the subclass hooks and handles end of clip, repeat and completion.
	 */
	private abstract class PlayThread extends Thread {
		public static final int MEDIA_TYPE_VIDEO = 1;
		public static final int MEDIA_TYPE_AUDIO = 2;

		private int mediaType;
		protected final Object locker = new Object();
		private IDecoder decoder;
		private boolean isPlaying = false;
		/**
		 * -1 means no clip has been opened since the list was created or edited.
		 */
		private int currentClipIndex = -1;
		/**
		 * -1 means no clip was requested, so nextClip moves to the following clip.
		 */
		private int nextClipIndex = -1;
		private boolean exit = false;
		private IDecoder.DecoderBufferInfo bufferInfo;
		private boolean repeat = false;
		private boolean skip = false;
		protected boolean playNext = false;
		protected boolean drawFirstFrame = true;
		/**
		 * All three are -1 when unused. nextStartPosition is a requested offset within the clip.
		 * startPosition is passed once to decoder.read as a seek and then cleared. Frames before
		 * targetPosition are dropped.
		 */
		protected long nextStartPosition = -1;
		protected long startPosition = -1;
		protected long targetPosition = -1;
		protected boolean positionChanged = false;
		/**
		 * Counts frames read past a seek target; after more than 15, a frame is drawn anyway.
		 */
		protected int skipCount = 0;
		protected long lastPTS = -1;
		protected long lastDrawingPTS = -1;
		private boolean mediaFormatSet = false;
		/**
		 * Saved by onPause and restored by onResume through selectClip.
		 */
		protected int pausedClipIndex = -1;
		protected long pausedPosition = 0;
		protected boolean onPaused = false;
		protected boolean runOnPauseProcess = false;
		protected boolean runOnResumeProcess = false;

		protected int clipRotation;
		protected long clipDuration;

		protected long prevT = 0;
		protected int fCount = 0;

		/**
		 * Copied on construction, so changes to the list go through add, move, remove and clear.
		 */
		protected ArrayList<ClipMetaInfo> clips;

		public PlayThread(List<ClipMetaInfo> clips, int mediaType) {
			this.clips = new ArrayList<ClipMetaInfo>(clips);
			this.mediaType = mediaType;
		}

		protected boolean doesPlayNextClip() {
			return true;
		}

		protected IDecoder getDecoder() {
			return decoder;
		}

		public boolean isPlaying() {
			return isPlaying;
		}

		protected boolean isExit() {
			return exit;
		}

		public int getCurrentClipIndex() {
			return currentClipIndex;
		}

		protected abstract void onThreadPause();

		protected abstract void onThreadResume();

		protected abstract void onThreadStart();

		protected abstract void onThreadStop();

		protected abstract void onDecodedBufferReceived(ByteBuffer buffer, IDecoder.DecoderBufferInfo info, long timeOffset, boolean tempFrame);

		protected abstract void onMediaFormatChanged();

		protected abstract void onNextClipPlaying(int clipIndex, long position);

		protected abstract void onPlayOutro();

		public void setRepeat(boolean mode) {
			repeat = mode;
		}

		protected void skipClip(boolean skip) {
			this.skip = skip;
		}

		protected Surface getOutputSurface() {
			return null;
		}

		protected void onPlayComplete() {

		}

		/**
		 * Sum of all clip durations in microseconds; zero for an empty list.
		 */
		protected long getTotalPlayTime() {
			long playtime = 0;

			for (ClipMetaInfo clip : clips) {
				playtime += clip.durationUS;
			}

			return playtime;
		}

		/**
		 * Releases the old decoder and opens the requested clip, or the following one, wrapping
		 * past the end: with three clips and current 2, the next is 0. Returns true for an empty
		 * list or when a decoder was opened. Returns false when clips are skipped or init fails,
		 * and in both cases the decoder stays null so the loop does not read.
		 */
		private boolean nextClip() {
			releaseDecoder();

			synchronized (locker) {
				if (clips.size() == 0) {
					return true;
				}

				if (nextClipIndex != -1) {
					currentClipIndex = nextClipIndex;
					nextClipIndex = -1;
				} else {
					currentClipIndex++;
				}

				if (currentClipIndex > clips.size() - 1) {
					currentClipIndex = 0;
				}

				int newClipIndex = currentClipIndex;

				playNext = false;
				positionChanged = false;
				mediaFormatSet = false;

				if (skip) {
					return false;
				}

				decoder = CodecBuilder.createDecoder();

				int ret;

				if ( mediaType == MEDIA_TYPE_VIDEO ) {
					ret = decoder.init(clips.get(currentClipIndex).uriString, MEDIA_TYPE_VIDEO, swDec, getOutputSurface());
				} else {
					ret = decoder.init(clips.get(currentClipIndex).uriString, MEDIA_TYPE_AUDIO, false, null);
				}

				if ( ret != 0 ) {
					SmartLog.logE(TAG, "Failure to initialize decoder.");
	                releaseDecoder();
	                return false;
            	}

				if (mediaType == MEDIA_TYPE_VIDEO) {
					clipRotation = clips.get(currentClipIndex).rotation;
					clipDuration = clips.get(currentClipIndex).durationUS;
				}

				bufferInfo = new IDecoder.DecoderBufferInfo();

				// An offset of 0 is treated as no seek, so the decoder starts from the beginning
				// without seeking.
				if (nextStartPosition == 0) {
					nextStartPosition = -1;
				}

				startPosition = nextStartPosition;
				targetPosition = nextStartPosition;
				skipCount = 0;
				nextStartPosition = -1;
				lastPTS = -1;
				lastDrawingPTS = -1;

				onNextClipPlaying(newClipIndex, startPosition >= 0 ? startPosition : 0);
			}

			return true;
		}

		/**
		 * When no clip is open yet, a clip switch is requested so that run opens the first clip.
		 * The notify wakes the loop if it is waiting.
		 */
		public void play() {
			if (!isPlaying) {
				synchronized (locker) {
					if (currentClipIndex == -1) {
						playNext = true;
					}

					isPlaying = true;

					locker.notify();
				}
			}
		}

		/**
		 * Only clears the flag; the loop finishes its current buffer and then waits.
		 */
		public void pause() {
			if (isPlaying) {
				isPlaying = false;
			}
		}

		/**
		 * Out-of-range indices are ignored. While paused by onPause, the choice is stored and
		 * applied by onResume instead of waking the loop.
		 */
		public void selectClip(int clipIndex, long position) {
			if (clipIndex > clips.size() - 1) {
				return;
			}

			synchronized (locker) {
				if (!onPaused) {
					nextClipIndex = clipIndex;
					playNext = true;
					drawFirstFrame = true;
					nextStartPosition = position;
					locker.notify();
				} else {
					pausedClipIndex = clipIndex;
					pausedPosition = position;
				}
			}
		}

		/**
		 * Maps a timeline position to a clip and offset. Positions past the total are ignored, and
		 * positions within the last 100,000 µs are pulled back. With clips of 4,000,000 and
		 * 6,000,000 µs, a seek to 5,500,000 gives clip 1 at offset 1,500,000. Within the current
		 * clip, only positionChanged is set, and the decoder is not reopened.
		 */
		public void seek(long usec) {
			if (usec > getTotalPlayTime()) {
				return;
			}

			if (usec > getTotalPlayTime() - 100000) {
				usec = getTotalPlayTime() - 100000;
			}

			long position = 0;
			int clipIndex = 0;
			long clipStart = 0;

			for (int i = 0; i < clips.size(); i++) {
				if (usec < clipStart + clips.get(i).durationUS) {
					clipIndex = i;
					position = usec - clipStart;
					break;
				}

				clipStart += clips.get(i).durationUS;
			}

			synchronized (locker) {
				if (currentClipIndex != clipIndex) {
					nextClipIndex = clipIndex;
					playNext = true;
				} else {
					positionChanged = true;
				}

				nextStartPosition = position;
				drawFirstFrame = true;
				locker.notify();
			}
		}

		/**
		 * Out-of-range indices are ignored. Playback pauses and restarts at the beginning of the
		 * moved clip in its new slot.
		 */
		public void moveClip(int from, int to) {
			synchronized (locker) {
				if (from >= clips.size() || to >= clips.size()) {
					return;
				}

				pause();

				ClipMetaInfo clip = clips.remove(from);
				clips.add(to, clip);
				currentClipIndex = -1;

				selectClip(to, 0);
			}
		}

		/**
		 * ArrayList.add throws for an index past the end. After an insert, playback pauses and
		 * restarts from the first clip.
		 */
		public void addClip(ClipMetaInfo clipInfo, int index) {
			synchronized (locker) {
				pause();

				clips.add(index, clipInfo);

				currentClipIndex = -1;

				selectClip(0, 0L);
			}
		}

		/**
		 * Chooses the clip to go back to: removing the current clip selects the one that slides
		 * into its index, or clip 0 if it was last. Removing an earlier clip selects the current
		 * clip at its shifted index. Removing a later clip keeps the current index. Each case
		 * restarts at offset 0.
		 */
		public void removeClip(int index) {
			synchronized (locker) {
				if (index >= clips.size()) {
					return;
				}

				clips.remove(index);

				pause();

				if (index == currentClipIndex) {
					if (index < clips.size()) {
						selectClip(index, 0L);
					} else {
						selectClip(0, 0L);
					}
				} else if (index < currentClipIndex) {
					selectClip(currentClipIndex - 1, 0L);
				} else {
					selectClip(currentClipIndex, 0);
				}
			}
		}

		public void clearClip() {
			synchronized (locker) {
				pause();

				clips.clear();
				currentClipIndex = -1;
			}
		}

		/**
		 * The notify wakes a waiting loop, so it can see the flag and finish.
		 */
		protected void exit() {
			synchronized (locker) {
				exit = true;
				locker.notify();
			}
		}

		/**
		 * Stops drawing and playback, waits 50 ms for the loop to settle, and saves the current
		 * clip and the last drawn timestamp. The flag makes run release the decoder on its next
		 * pass.
		 */
		public void onPause() {
			if (!onPaused) {
				drawFirstFrame = false;

				pause();

				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}

				pausedClipIndex = currentClipIndex;
				pausedPosition = lastDrawingPTS;
				runOnPauseProcess = true;
				onPaused = true;

				synchronized (locker) {
					locker.notify();
				}
			}
		}

		/**
		 * Re-selects the saved clip and offset. runOnResumeProcess makes the loop reopen it.
		 */
		public void onResume() {
			if (!onPaused) {
				return;
			}

			runOnResumeProcess = true;
			onPaused = false;

			if (pausedClipIndex != -1) {
				selectClip(pausedClipIndex, pausedPosition);
			}

			synchronized (locker) {
				locker.notify();
			}
		}

		public void run() {
			if (clips == null) {
				return;
			}

			onThreadStart();

			// A one-element array used as a flag: 1 means the current decoder hit end of stream or
			// an error, so no more reads happen until a clip switch or seek reopens a clip.
			int[] decoderReleased = new int[]{0};

			while (!exit) {
				if (runOnPauseProcess) {
					SmartLog.logI(TAG, "onPause");
					releaseDecoder();

					onThreadPause();
					runOnPauseProcess = false;
				}

				if (runOnResumeProcess) {
					SmartLog.logI(TAG, "onResume");
					playNext = true;
					onThreadResume();
					runOnResumeProcess = false;
				}

				// Runs while playing. A video thread also runs while a first frame is still owed
				// after a selection or seek while paused.
				if (clips.size() > 0 && (isPlaying || (drawFirstFrame && mediaType == MEDIA_TYPE_VIDEO))) {
					if (playNext) {
						nextClip();

						decoderReleased[0] = 0;
					}

					if (positionChanged) {
						synchronized (locker) {
							// Once the decoder has ended, a seek in the same clip has to reopen
							// it, so the same index is requested and nextClip runs again.
							if (decoderReleased[0] == 0) {
								SmartLog.i(TAG,
										String.format("Positions : %d, %d", nextStartPosition, lastPTS));

								if (mediaType == MEDIA_TYPE_VIDEO) {
									// A video seek makes the decoder seek again only when the
									// target is behind the last frame or at least one second
									// ahead. Otherwise decoding continues and frames are dropped
									// up to the target. With lastPTS 2,000,000 and a target of
									// 2,400,000, there is no new seek.
									if (nextStartPosition < lastPTS || nextStartPosition - lastPTS >= 1000000) {
										lastPTS = -1;
										startPosition = nextStartPosition;
									}
								} else {
									lastPTS = -1;
									startPosition = nextStartPosition;
								}

								targetPosition = nextStartPosition;
								nextStartPosition = -1;
								skipCount = 0;
							} else {
								nextClipIndex = currentClipIndex;

								nextClip();

								decoderReleased[0] = 0;
							}

							positionChanged = false;
						}
					}

					if (decoder != null && decoderReleased[0] == 0) {
						int result;

						synchronized (locker) {
							long readingTime = System.currentTimeMillis();

							if (mediaType == MEDIA_TYPE_VIDEO) {
								try {
									// The last read argument is 0 when there is no seek or the
									// seek is at or past 50,000 µs, and 2 for seeks closer to the
									// start. Audio always uses 2.
									if (startPosition == -1 || startPosition >= 50000) {
										result = decoder.read(bufferInfo, startPosition, 0);
									} else {
										result = decoder.read(bufferInfo, startPosition, 2);
									}
								} catch (Exception e) {
									e.printStackTrace();
									// A read exception posts an error code to the listener and
									// ends this clip as if the stream had ended.
									sendError(1001);
									result = -1;
								}
							} else {
								if (startPosition != -1) {
									SmartLog.i(TAG, "Audio Seek Time : " + startPosition);
								}

								try {
									result = decoder.read(bufferInfo, startPosition, 2);
								} catch (Exception e) {
									result = -1; // end of stream
									sendError(1000);
								}
							}

							long readed = System.currentTimeMillis();

							if (mediaType == MEDIA_TYPE_VIDEO) {
								SmartLog.i(TAG, "Video Read Time : " + (readed - readingTime));
							} else {
								SmartLog.i(TAG, "Audio Read Time : " + (readed - readingTime));
							}

							startPosition = -1;
						}

						// A result of -1 ends the clip's reads and -2 reports a format change; any
						// other result is a decoded buffer.
						if (result == -1) {
							decoderReleased[0] = 1;
						} else if (result == -2) {
							onMediaFormatChanged();

							mediaFormatSet = true;
						} else {
							// Makes sure the format hook runs before the first buffer of each
							// clip, even without a -2 result.
							if (!mediaFormatSet) {
								onMediaFormatChanged();
								mediaFormatSet = true;
							}

							boolean tempFrame = false;

							if (mediaType == MEDIA_TYPE_VIDEO) {
								// A frame is dropped if it is before the target, if it is the
								// first frame read since the seek, or if the previous frame was
								// already past the target. Once more than 15 frames have been
								// skipped, a frame past the target is drawn.
								if (targetPosition != -1) {
									boolean droppable = false;

									if (lastPTS != -1) {
										if (bufferInfo.presentationTimeUS < targetPosition) {
											droppable = true;
											skipCount = 0;
										} else if (lastPTS > targetPosition) {
											droppable = true;
										}
									} else {
										droppable = true;
									}

									if (bufferInfo.presentationTimeUS > targetPosition && skipCount > 15) {
										SmartLog.i(TAG, "Skip Count is over.");
										droppable = false;
									}

									lastPTS = bufferInfo.presentationTimeUS;

									try {
										Thread.sleep(1);
									} catch (Exception e) {
										e.printStackTrace();
									}

									if (droppable)
									{
										skipCount++;

										// With no newer seek pending, a dropped frame is simply
										// skipped. If another seek arrived during the drop, a
										// frame between the last drawn frame and the new target is
										// shown as a preview. For example, with last drawn
										// 5,000,000, new target 2,000,000 and pts 3,000,000, the
										// frame is drawn.
										if (!positionChanged) {
											SmartLog.i(TAG,
													"Skip PTS : " + bufferInfo.presentationTimeUS);

											continue;
										}
										else {
											if (nextStartPosition < lastDrawingPTS) // rewind case
											{
												if (bufferInfo.presentationTimeUS > nextStartPosition && bufferInfo.presentationTimeUS < lastDrawingPTS)
												{
													SmartLog.i(TAG, String.format(
															"Drawing temp frame - pts : %d, lpts : %d, next : %d",
															bufferInfo.presentationTimeUS, lastDrawingPTS,
															nextStartPosition));
													tempFrame = true;
												} else {
													continue;
												}
											} else // forward case
											{
												if (bufferInfo.presentationTimeUS < nextStartPosition && bufferInfo.presentationTimeUS > lastDrawingPTS) {
													SmartLog.i(TAG, String.format(
															"Drawing temp frame - pts : %d, lpts : %d, next : %d",
															bufferInfo.presentationTimeUS, lastDrawingPTS,
															nextStartPosition));
													tempFrame = true;
												} else {
													continue;
												}
											}
										}
									}
								}

								// The first real frame at the target re-anchors pacing and moves
								// the audio through onNextClipPlaying.
								if (targetPosition != -1 && !tempFrame) {
									SmartLog.i(TAG, String.format("TP : %d, LPTS : %d, PTS : %d",
											targetPosition, lastPTS, bufferInfo.presentationTimeUS));

									onNextClipPlaying(currentClipIndex, bufferInfo.presentationTimeUS);
								}
							}

							lastDrawingPTS = bufferInfo.presentationTimeUS;
							lastPTS = bufferInfo.presentationTimeUS;
							targetPosition = -1;

							ByteBuffer output = decoder.getOutputBuffer();
							onDecodedBufferReceived(output, bufferInfo, bufferInfo.presentationTimeUS, tempFrame);

							// The first-frame request is cleared after a real frame with no switch
							// pending, so a paused loop goes back to waiting.
							if (drawFirstFrame) {
								if (!playNext && !tempFrame) {
									drawFirstFrame = false;
								}
							}
						}

						if (!exit) {
							if (result == -1) {
								// The outro plays only for video, only after the last clip, and
								// only when a generator exists. A selection or seek during the
								// outro skips the end-of-list handling.
								if (mediaType == MEDIA_TYPE_VIDEO && currentClipIndex == clips.size() - 1 && getOutroGenerator() != null) {
									onPlayOutro();

									if (playNext || positionChanged) {
										continue;
									}
								}

								synchronized (locker) {
									// At the end of the list without repeat, playback stops and
									// only the video thread notifies completion. Otherwise
									// doesPlayNextClip decides whether to continue; repeat at the
									// last clip wraps to 0 in nextClip.
									if (!repeat && currentClipIndex >= clips.size() - 1) {
										isPlaying = false;

										onPlayComplete();

										getHandler().post(new Runnable() {
											public void run() {
												if (playerListener != null && mediaType == MEDIA_TYPE_VIDEO) {
													playerListener.onCompletion(VideoPlayer.this);
												}
											}
										});
									} else {
										playNext = doesPlayNextClip();

										if (!playNext) {
											isPlaying = false;
										}
									}
								}
							}
						}
					}
				} else {
					synchronized (locker) {
						try {
							SmartLog.i(TAG, "Waiting : " + mediaType);

							// The thread waits only if no clip switch is pending. An interrupt
							// ends the thread.
							if (!playNext) {
								locker.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							exit = true;
						}
					}
				}
			}

			// Releases the audio track, if any, before the decoder.
			onThreadStop();
			releaseDecoder();
		}

		private void releaseDecoder() {
			if (decoder != null) {
				try {
					decoder.release();
				} catch (Exception e) {
					e.printStackTrace();
				}

				decoder = null;
			}
		}

		/**
		 * Runs on the handler: the player is paused first, then the listener gets the code.
		 */
		public void sendError(final int what) {
			getHandler().post(new Runnable() {
				public void run() {
					VideoPlayer.this.pause();

					if (playerListener != null) {
						playerListener.onError(VideoPlayer.this, what);
					}
				}
			});
		}

		public void setLastPTS(long lastPTS) {
			this.lastPTS = lastPTS;
		}

		public int getNextClipIndex() {
			return nextClipIndex;
		}

		public long getLastPTS() {
			return lastPTS;
		}

		/**
		 * Paused means a clip is open but not playing; a thread with no decoder is not counted as
		 * paused.
		 */
		public boolean isPaused() {
			return !isPlaying && decoder != null;
		}
	}

	public VideoPlayer() {
		super();

		init();
	}

	/**
	 * Called from the constructor; it does nothing here.
	 */
	protected void init() {
	}

	/**
	 * Picks the music variant when audio clips exist, and applies repeat before the thread starts.
	 * Does nothing if a thread already exists.
	 */
	private void createPlayer() {
		if (videoPlayThread == null) {
			if (!hasAudioClips()) {
				videoPlayThread = new VideoPlayThread(getVideoClipInfos());
			} else {
				videoPlayThread = new VideoPlayThread(getVideoClipInfos(), getAudioClipInfos());
			}

			videoPlayThread.setRepeat(repeatMode);
			videoPlayThread.start();
		}
	}

	/**
	 * A new GL surface needs a new thread, because the renderer is bound to the surface in the
	 * thread's constructor: the old thread exits and a new one is created. Without a surface, the
	 * existing thread is only paused.
	 */
	private void resetDisplay() {
		GLSurface surface = getGLSurface();

		if (videoPlayThread != null) {
			if (surface != null) {
				videoPlayThread.exit();
				videoPlayThread = null;
			} else {
				videoPlayThread.pause();

				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			}
		}

		if (surface != null) {
			createPlayer();
		}
	}

	public void setDisplay(GLSurfaceView surfaceView) {
		super.setDisplay(surfaceView);

		resetDisplay();
	}

    public void setDisplay(GLTextureView surfaceView){
        super.setDisplay(surfaceView);

        resetDisplay();
    }


	/**
	 * Returns null only when details were requested and the media info could not be read. Without
	 * details, only the duration is filled in.
	 */
	@Override
	public ClipMetaInfo generateMetaInfo(String video, boolean includeDetails) {
		ClipMetaInfo videoBasicInfo = new ClipMetaInfo();
		videoBasicInfo.uriString = video;

		if (includeDetails) {
			MediaInfo mediaInfo = MediaInfoRetriever.getVideoBasicInfo(video);

			if (mediaInfo == null) {
				return null;
			}

			videoBasicInfo.durationUS = mediaInfo.durationUS;
			videoBasicInfo.width = mediaInfo.width;
			videoBasicInfo.height = mediaInfo.height;
			videoBasicInfo.rotation = mediaInfo.rotation;
		} else {
			videoBasicInfo.durationUS = MediaInfoRetriever.getDurationUS(video);
		}

		return videoBasicInfo;
	}

	@Override
	public int getFPS() {
		if (videoPlayThread != null) {
			return videoPlayThread.getFPS();
		}
		return 0;
	}

	@Override
	public boolean isPlaying() {
		if (videoPlayThread != null) {
			return videoPlayThread.isPlaying();
		}

		return false;
	}

	/**
	 * The play thread pauses before the GL surfaces, so it stops decoding into them before they
	 * pause.
	 */
	public void onPause() {
		if (videoPlayThread != null) {
			videoPlayThread.onPause();
		}

		if (getGLSurface() != null) {
			getGLSurface().onPause();
		}

		List<GLSurface> subDisplays = getSubDisplays();

		synchronized (subDisplays) {
			for (GLSurface surface : subDisplays) {
				surface.onPause();
			}
		}
	}

	/**
	 * The reverse of onPause: the GL surface resumes before the thread reopens its clip.
	 */
	public void onResume() {
		if (getGLSurface() != null) {
			getGLSurface().onResume();
		}

		if (videoPlayThread != null) {
			videoPlayThread.onResume();
		}
	}

	/**
	 * Skipped when a clip is open and already stopped. The 50 ms sleep gives the loop time to see
	 * the cleared flag.
	 */
	@Override
	public void pause() {
		if (videoPlayThread != null) {
			if (!videoPlayThread.isPaused()) {
				videoPlayThread.pause();

				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Does nothing without a GL surface, and creates the thread the first time it runs.
	 */
	@Override
	public void play() {
		if (getGLSurface() == null) {
			return;
		}

		if (videoPlayThread == null)
		{
			createPlayer();
		}

		videoPlayThread.play();
	}

	/**
	 * Ends both the video and audio threads.
	 */
	@Override
	public void release() {
		if (videoPlayThread != null) {
			videoPlayThread.exit();
		}
	}

	public Bitmap getSnapshot() {
		if (videoPlayThread != null) {
			return videoPlayThread.getLastFrame();
		}

		return null;
	}

	public void setRepeatMode(boolean mode) {
		repeatMode = mode;

		if (videoPlayThread != null) {
			videoPlayThread.setRepeat(mode);
		}
	}

	@Override
	public void seek(long usec) {
		if (videoPlayThread != null) {
			videoPlayThread.seek(usec);
		}
	}

	/**
	 * Always starts the selected clip from its beginning.
	 */
	@Override
	public void selectClip(int index) {
		if (videoPlayThread != null) {
			videoPlayThread.selectClip(index, 0L);
		}
	}

	public void setBGMStartTime(long time) {
		if (videoPlayThread != null) {
			videoPlayThread.setBGMStartTime(time);
		}
	}

	/**
	 * Takes effect the next time a video clip is opened.
	 */
	public void useSwH264Decoder(boolean flag) {
		swDec = flag;
	}

	/**
	 * The base class updates the clip list first, so the info at the same index is passed to the
	 * thread.
	 */
	protected void onVideoClipAdded(String videopath, int index) throws InvalidMediaSourceException {
		super.onVideoClipAdded(videopath, index);

		if (videoPlayThread != null) {
			videoPlayThread.addClip(getVideoClipInfos().get(index), index);
		}
	}

	protected void onVideoClipAdded(ClipMetaInfo info, int index) throws InvalidMediaSourceException {
		super.onVideoClipAdded(info, index);

		if (videoPlayThread != null) {
			videoPlayThread.addClip(getVideoClipInfos().get(index), index);
		}
	}

	/**
	 * The new volume is applied on the next audio buffer written.
	 */
	public void setMute(boolean isMute) {
		super.setMute(isMute);

		if (videoPlayThread != null) {
			videoPlayThread.setVolumeChanged();
		}
	}

	/**
	 * The first music clip switches the thread to BGM mode and restarts playback.
	 */
	@Override
	protected void onAudioClipAdded(String audioclipPath, int index) throws InvalidMediaSourceException {
		super.onAudioClipAdded(audioclipPath, index);

		if (videoPlayThread != null) {
			videoPlayThread.addAudioClip(getAudioClipInfos().get(index), index);
		}
	}

	@Override
	protected void onAudioClipRemoved(String clipPath, int index) {
		super.onAudioClipRemoved(clipPath, index);

		if (videoPlayThread != null) {
			videoPlayThread.removeAudioClip(index);
		}
	}

	@Override
	protected void onVideoClipRemoved(String clipPath, int index) {
		super.onVideoClipRemoved(clipPath, index);

		if (videoPlayThread != null) {
			videoPlayThread.removeClip(index);
		}
	}

	@Override
	protected void onVideoClipMoved(String clipPath, int from, int to) {
		super.onVideoClipMoved(clipPath, from, to);

		if (videoPlayThread != null) {
			videoPlayThread.moveClip(from, to);
		}
	}

	/**
	 * Before the thread exists this does nothing; the thread registers every sub display when it
	 * sets up GL.
	 */
	@Override
	protected void onSubDisplayAdded(GLSurface surface) {
		if (videoPlayThread != null) {
			videoPlayThread.onSubDisplayAdded(surface);
		}
	}

	/**
	 * The base class stores the filter; the renderers read it on their next draw.
	 */
	@Override
	public void setVideoFilter(int filterId, HashMap<String, String> extras) {
		super.setVideoFilter(filterId, extras);

		if (videoPlayThread != null) {
			videoPlayThread.changeToCurrentFilter();
		}
	}
}
