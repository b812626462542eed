package com.kakao.talk.video;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kakao.talk.video.internal.codec.encoder.IEncoder;
import com.kakao.talk.video.internal.codec.encoder.IEncoder.BitrateMode;
import com.kakao.talk.video.internal.codec.encoder.IEncoder.ComplexityLevel;
import com.kakao.talk.video.internal.codec.util.CodecBuilder;
import com.kakao.talk.video.internal.surface.GLSurface;
import com.kakao.talk.video.internal.surface.InputSurface;
import com.kakao.talk.video.internal.surface.OutputSurface;
import com.kakao.talk.video.internal.surface.TextureRender;
import com.kakao.talk.video.internal.util.EGL14Wrapper;
import com.kakao.talk.video.internal.util.MemoryPool;
import com.kakao.talk.video.internal.util.SmartLog;
import com.kakao.talk.video.view.GLTextureView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * 비디오 레코더 객체이며, OpenGL을 이용하여 현화면을 녹화하는 객체임
 *
 */
public class VideoRecorder {
	private final static String TAG = VideoRecorder.class.getSimpleName();

	private static final int DEFAULT_VIDEO_BITRATE = 6 * 1000 * 1000;
	private static final int DEFAULT_VIDEO_FRAME_RATE = 30;
	private static final int DEFAULT_VIDEO_KEY_FRAME_INTERVAL = 1;

	private int videoBitRate = DEFAULT_VIDEO_BITRATE;
	private int videoFrameRate = DEFAULT_VIDEO_FRAME_RATE;
	private int videoKeyFrameInterval = DEFAULT_VIDEO_KEY_FRAME_INTERVAL;
	private int videoRotation = 0;
	private BitrateMode bitrateMode = BitrateMode.BITRATE_MODE_VBR;
	private ComplexityLevel complexityLevel = ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT;

	private static final int DEFAULT_AUDIO_BITRATE = 128000;
	private static final int DEFAULT_AUDIO_SAMPLE_RATE = 44100;
	private static final int DEFAULT_AUDIO_CHANNEL_COUNT = 1;
	private int audioBitRate = DEFAULT_AUDIO_BITRATE;
	private int audioSampleRate = DEFAULT_AUDIO_SAMPLE_RATE;
	private int audioChannelCount = DEFAULT_AUDIO_CHANNEL_COUNT;
	private int audioSource = MediaRecorder.AudioSource.CAMCORDER;
	private boolean isMute = false;

	/**
	 * 현화면 들어있는 GLSurfaceView 또는 GLTextureView 객체
	 */
	private GLSurface glSurfaceView;

	private OutputSurface outputSurface;

	/**
	 * OpenGL을 이용하여 그리는 녹화 내용을 그리는 Renderer 객체
	 */
	private VideoRenderer renderer;

	/**
	 * Video를 OpenGL을 이용해서 Rendering하기위한 OpenGL Context
	 */
	private EGLContext glContext;

	/**
	 * 인코더의 InputSurface와 공유할 GL Context
	 */
	private Object glSharedContext;

	/**
	 * UI 쓰레드와 메시지 핸들링을 위한 Handler 객체
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 위의 GLSurfaceView와 화면 객체 크기가 달라졌을때 OpenGL 내믹 전환을 하기 위한
	 * 변경 체크용 변수
	 */
	private boolean sizeChanged = true;

	/**
	 * 녹화된 비디오의 전체 길이
	 */
	private long lastVideoDuration;

	/**
	 * 녹화된 비디오의 틀이 저장될 Frame Buffer 객체의 넓이(Pixel)
	 */
	private int frameWidth;
	/**
	 * 녹화된 비디오의 틀이 저장될 Frame Buffer 객체의 높이(Pixel)
	 */
	private int frameHeight;

	/**
	 * 녹화될 비디오의 크기의 넓이
	 */
	private int videoWidth;
	/**
	 * 녹화될 비디오의 크기의 높이
	 */
	private int videoHeight;

	/**
	 * 녹화되는 중간 비디오를 녹화된 프레임에서 Crop된 영역임. 녹화될 비디오의
	 * 화면비율에 맞추어 자투리 공간을 좌우 또는 상하로 Crop 함.
	 */
	private RectF cropRect;

	/**
	 * 현재의 Recording 또는 Paused 상태 결정하기 위한 variable
	 */
	private STATE state = STATE.INIT;

	/**
	 * 비디오와 오디오 화일에 대한 인코딩처리용 객체
	 */
	private IEncoder encoder;

	/**
	 * 인코딩 완료를 체크하기 위해 필요한 VideoThread 용임
	 */
	private boolean videoComplete = false;

	/**
	 * 인코딩 완료를 체크하기 위해 필요한 AudioThread 용임
	 */
	private boolean audioComplete = false;

	/**
	 * 비디오 인코딩 부분이 수행되는 쓰레드임
	 */
	private VideoEncodingThread videoThread;

	/**
	 * 오디오 인코딩 부분이 수행되는 쓰레드임
	 */
	private AudioEncodingThread audioThread;

	/**
	 * 단말의 녹화기능 체크하여 녹화기능이 Error 발생되면 처리하도록 해줌
	 */
	private static final int ERROR_AUDIO_INITIALIZE_FAILURE = 1;
	private static final int ERROR_AUDIO_READ_ERROR = 2;
	private static final int ERROR_ENCODER_INITIALIZE_FAILURE = 3;

	private String outputFile;

	private MovieRecorderExListener listener;

	/**
	 * 진행률 알림을 보내는 최소 간격
	 */
	private static final long PROGRESS_NOTI_PERIOD = 50 * 1000; // uSec(=50ms)

	/**
	 * 시작 PTS값(=System.nanoTime()/1000L)
	 */
	private long startTime = -1;

	/**
	 * 마지막 PTS값(녹화 시작 이후 경과 시간, uSec)
	 */
	private long lastPTS = -1;

	/**
	 * FPS(Frame per sec) 계산을 위한 시간 및 프레임 수
	 */
	private long lastFpsTime;
	private int fps;

	/**
	 * 음성 정보를 받기 위한 콜백
	 */
	private AudioCallback audioCallback;

	/**
	 * 현재 선택된 필터 ID
	 */
	private int filterId = 0;

	/**
	 * 현재 선택된 필터에 대한 정보값
	 */
	private HashMap<String, String> filterExtras = null;

	/**
	 * 필터가 바뀐 경우에만 필터를 설정하기 위한 Flag
	 */
	private boolean filterChanged = false;

	/**
	 * 녹화 그래픽처리를 위한 GLSurfaceView의 렌더링에 사용할 필터 엔진
	 */
	private FilterEngine filterEngine;

	/**
	 * 녹화 화면을 그릴 GLSurfaceView 설정
	 * 
	 * @param glSurfaceView
	 *            GL버퍼를 가지는 GLSurfaceView
	 */
	public void setDisplay(GLSurfaceView glSurfaceView) {		
		this.glSurfaceView = new GLSurface(glSurfaceView);
	}

	/**
	 * 녹화 화면을 그릴 GLTextureView 설정
	 * 
	 * @param glTextureView
	 *            GL버퍼를 가지는 GLTextureView
	 */
	public void setDisplay(GLTextureView glTextureView) {
		this.glSurfaceView = new GLSurface(glTextureView);
	}

	/**
	 * OpenGL 처리 객체 초기화
	 * <li>1. GLContext, GLSurface 생성을 위한 Factory 설정
	 * <li>2. VideoRenderer 설정
	 */
	private void initGLSurfaceView() {
		if (glSurfaceView == null) {
			return;
		}

		// - EGL Context 버전 설정
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setWindowSurfaceFactory(new GLSurface.WindowSurfaceFactory() {
			public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
				SmartLog.logI(TAG, "GLFilter Surface createWindowSurface.");
				try {
					return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

				return null;
			}

			public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
				SmartLog.logI(TAG, "GLFilter Surface destroySurface.");
				if (glContext != null) {
					egl.eglMakeCurrent(display, surface, surface, glContext);
					egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				}

				egl.eglDestroySurface(display, surface);
			}
		});

		glSurfaceView.setContextFactory(new GLSurface.ContextFactory() {
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
				int[] EGLAttrs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
				SmartLog.logI(TAG, "GLFilter Surface createContext.");

				EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, EGLAttrs);
				glContext = ctx;
				return ctx;
			}

			public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
				SmartLog.logI(TAG, "GLFilter Surface destroyContext.");
				egl.eglDestroyContext(display, context);
				glContext = null;
				// The output surface's texture belonged to the destroyed context, so the surface
				// is released. sizeChanged makes the crop apply again to the next one.
				if (outputSurface != null) {
					outputSurface.release();
					outputSurface = null;
					sizeChanged = true;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSurfaceTexureDestroyed(VideoRecorder.this);
							}
						}
					});
				}

				// A later VideoEncodingThread must not share a context that has already been
				// destroyed.
				glSharedContext = null;
			}
		});

		glSurfaceView.setRenderer(renderer = new VideoRenderer());
		// Frames are drawn only when requestRender is called from onFrameAvailable, so the draw
		// rate follows the incoming frames.
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * 녹화영상 Preparing 및 Encoding에 필요한 Parameter들이 설정됬는지 여부를 리턴
	 * 
	 * @return validation이 OK인 경우 true
	 */
	private boolean checkParameterValidation() {
		if (frameWidth == 0 || frameHeight == 0 || this.videoWidth == 0 || this.videoHeight == 0) {
			return false;
		}

		if (this.glSurfaceView == null) {
			return false;
		}

		return true;
	}

	/**
	 * 녹화하고자 하는 녹화화일의 이름을 설정
	 * 
	 * @param outputFile
	 *            녹화할 Output 동영상 화일 전체 패스(PATH)
	 */
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public void setMovieRecorderExListener(MovieRecorderExListener listener) {
		this.listener = listener;
	}

	/**
	 * OpenGL 처리를 위한 Frame buffer(=OpenGL Texture)의 크기를 결정함.
	 * 
	 * @param width
	 *            frame buffer의 width
	 * @param height
	 *            frame buffer의 height
	 */
	public void setFrameSize(int width, int height) {
		// Sizes are fixed while recording because the encoder size and crop are taken at start.
		if (isRecording()) {
			throw new IllegalStateException("Frame size cannot be changed on recording");
		}

		this.frameWidth = width;
		this.frameHeight = height;

		rebuildRect();
		sizeChanged = true;
	}

	/**
	 * 녹화될 동영상의 크기임. 프레임과 화면비율이 다르면 자투리 공간이 Crop 됨.
	 * 
	 * @param width
	 *            녹화될 동영상의 넓이
	 * @param height
	 *            녹화될 동영상의 높이
	 */
	public void setVideoSize(int width, int height) {
		if (isRecording()) {
			throw new IllegalStateException("Video size cannot be changed on recording");
		}

		this.videoWidth = width;
		this.videoHeight = height;

		rebuildRect();
		sizeChanged = true;
	}

	/**
	 * 녹화될 비디오 로테이션 설정
	 * 
	 * @param videoRotation
	 *            각도
	 */
	public void setRotation(int videoRotation) {
		this.videoRotation = videoRotation;
		rebuildRect();
	}

	/**
	 * 녹화될 동영상의 비트레이트를 설정함.
	 * 
	 * @param bitrate
	 *            녹화될 비트레이트값
	 */
	public void setVideoBitRate(int bitrate) {
		videoBitRate = bitrate;
	}

	/**
	 * 녹화될 동영상의 프레임율을 설정함
	 * 
	 * @param frameRate
	 *            프레임율 설정값
	 */
	public void setVideoFrameRate(int frameRate) {
		videoFrameRate = frameRate;
	}

	/**
	 * 녹화될 동영상의 키프레임 인터벌을 설정
	 * 
	 * @param interval
	 *            키프레임 인터벌 설정값
	 */
	public void setVideoKeyFrameInterval(int interval) {
		videoKeyFrameInterval = interval;
	}

	/**
	 * 녹화될 비디오의 BITRATE MODE 설정
	 *
	 * @param mode
	 *            비트레이트 모드
	 */
	public void setBitrateMode(BitrateMode mode) { bitrateMode = mode; }

	public void setComplexityLevel(ComplexityLevel level) { complexityLevel = level; }

	/**
	 * 녹화될 동영상의 오디오 비트레이트를 설정
	 * 
	 * @param bitrate
	 *            비트레이트값
	 */
	public void setAudioBitrate(int bitrate) {
		audioBitRate = bitrate;
	}

	/**
	 * 녹화 오디오 샘플레이트 설정
	 * 
	 * @param sampleRate
	 *            샘플레이트값
	 */
	public void setAudioSampleRate(int sampleRate) {
		audioSampleRate = sampleRate;
	}

	/**
	 * 녹화 오디오 채널 개수 설정
	 * 
	 * @param channel
	 *            채널개수
	 */
	public void setAudioChannelCount(int channel) {
		// Only mono and stereo map to an AudioRecord channel config.
		if (channel != 1 && channel != 2) {
			throw new IllegalArgumentException("Support only 1 or 2 channel count");
		}
		audioChannelCount = channel;
	}

	/**
	 * 녹화 오디오 소스 설정
	 * 
	 * @param audioSource
	 *            오디오 소스, MediaRecorder.AudioSource에 정의된 상수 지정(CAMCORDER, MIC 등)
	 */
	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
	}

	/**
	 * 녹화 시 음성 녹음 mute 설정
	 * 
	 * @param isMute
	 *            음성 녹음 비활성화 여부
	 */
	public void setMute(boolean isMute) {
		if (isRecording()) {
			throw new IllegalStateException("Audio mute cannot be changed on recording");
		}

		this.isMute = isMute;
	}

	public void setSpeed(float speed) {
		// 현재 동작 없음
	}

	/**
	 * OpenGL 렌더링 경로에 필터 적용 설정
	 * 
	 * @param filterId
	 *            필터 ID
	 * @param filterExtras
	 *            필터 추가설정 값이 들어있는 맵
	 */
	public void setVideoFilter(int filterId, HashMap<String, String> filterExtras) {
		// A filter change during recording is ignored without any error.
		if (isRecording()) {
			return;
		}
		this.filterId = filterId;
		this.filterExtras = filterExtras;
		filterChanged = true;
	}

	public void setAudioCallback(AudioCallback callback) {
		this.audioCallback = callback;
	}

	/**
	 * 현재 녹화 경로에서 오디오 채널 개수 획득
	 * 
	 * @return 오디오 채널 개수
	 */
	public int getAudioChannelCount() {
		return this.audioChannelCount;
	}

	/**
	 * 현재 녹화 경로에서 오디오 샘플 레이트 획득
	 * 
	 * @return 오디오 샘플 레이트
	 */
	public int getAudioSampleRate() {
		return this.audioSampleRate;
	}

	/**
	 * 렌더링에 사용할 필터 엔진 설정
	 * 
	 * @param filterEngine
	 *            녹화 경로를 그래픽처리를 위한 OpenGL 엔진
	 */
	public void setFilterEngine(FilterEngine filterEngine) {
		this.filterEngine = filterEngine;
	}

	/**
	 * Prepare the MediaRecorder for Recording. startRecording() 함수 호출 전에 반드시 호출해야 함.
	 */
	public void prepare() {
		if (!checkParameterValidation()) {
			throw new IllegalStateException("Set frame size, video size, glsurfaceview before calling prepare");
		}

		state = STATE.PREPARING;
		initGLSurfaceView();
	}

	/**
	 * VideoRecorder 객체 관련 리소스 전체 해제
	 */
	public void release() {
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
		stop();
		state = STATE.INIT;
	}

	/**
	 * 녹화 시작
	 * 
	 * @return 녹화 시작 성공이면 true, 에러 발생 또는 완료/취소 대기 중이면 false
	 */
	public boolean startRecording() {
		// While a previous recording is still finishing, this returns false instead of throwing.
		if (state == STATE.WAITING_COMPLETE || state == STATE.WAITING_CANCEL) {
			return false;
		}

		if (state != STATE.PREPARED) {
			throw new IllegalStateException("Call prepare() before calling startRecording()");
		}
		if (outputFile == null) {
			throw new IllegalStateException("Set output file path before starting");
		}		

		// - Create Encoder
		encoder = CodecBuilder.createEncoder();
		encoder.init(outputFile);
		encoder.setRealTimeEncoding(true);

		// - 프레임 너비보다 높이가 큰 경우 90도 Rotation해서 인코딩함.
		if (videoWidth < videoHeight) {
			encoder.setRotation((videoRotation + 90) % 360);
		} else {
			encoder.setRotation(videoRotation);
		}

		try {
			encoder.createVideoEncoder(getTargetWidth(), getTargetHeight(), videoFrameRate, videoBitRate,
					videoKeyFrameInterval, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, bitrateMode, complexityLevel);
		} catch (Exception e) {
			encoder.release();
			encoder = null;
			if(listener != null){listener.onError(this, ERROR_ENCODER_INITIALIZE_FAILURE, e.getMessage());}
			e.printStackTrace();
			return false;
		}		

		if (!isMute) {
			try {
				encoder.createAudioEncoder(audioSampleRate, audioBitRate, audioChannelCount);
			} catch (Exception e) {
				encoder.release();
				encoder = null;
				if(listener != null){listener.onError(this, ERROR_ENCODER_INITIALIZE_FAILURE, e.getMessage());}
				e.printStackTrace();
				return false;
			}
			
		}
		
		// The encoder is started before the video thread, which takes the encoder's input surface
		// as its first step.
		encoder.start();

		if (!isMute) {
			audioThread = new AudioEncodingThread();
			
			// The AudioEncodingThread constructor opens and test-reads the AudioRecord
			// synchronously, so a setup failure is already known here.
			if (audioThread.hasError()) {
				if (audioThread.audioRecord != null) {
					audioThread.audioRecord.release();
				}
				cancelThread();
				releaseEncoder();
				return false;
			}
		}

		videoThread = new VideoEncodingThread();
		videoThread.start();

		if (!isMute) {
			audioThread.start();
		}

		state = STATE.RECORDING;

		return true;
	}

	/**
	 * 인코딩 쓰레드 취소
	 */
	private void cancelThread() {
		// The video thread is cancelled without endOfVideo. The audio thread still runs its normal
		// exit path, which calls endOfAudio and posts onAudioComplete.
		if (videoThread != null) {
			videoThread.cancelThread();
			videoThread = null;
		}
		if (audioThread != null) {
			audioThread.endOfStream();
			audioThread = null;
		}
	}

	/**
	 * 인코딩될 동영상의 넓이(긴 변)
	 */
	private int getTargetWidth() {
		if (videoWidth < videoHeight) {
			return videoHeight;
		}
		return videoWidth;
	}

	/**
	 * 인코딩될 동영상의 높이(짧은 변)
	 */
	private int getTargetHeight() {
		if (videoWidth < videoHeight) {
			return videoWidth;
		}
		return videoHeight;
	}

	/**
	 * 녹화기 일시정지
	 */
	public void pauseRecording() {
		if (state == STATE.RECORDING) {
			state = STATE.PAUSED;
		}
	}

	/**
	 * 녹화기 일시정지 해제
	 */
	public void resumeRecording() {
		if (state == STATE.PAUSED) {			
			// This shifts the start back by the PTS already recorded, so the pause gap leaves no
			// hole in the timeline. For example, paused at lastPTS 5,000,000 and resumed at now
			// 20,000,000 gives startTime 15,000,000, so the next PTS is about 5,000,000.
			startTime = System.nanoTime() / 1000L - lastPTS;
			state = STATE.RECORDING;
		}		
	}

	/**
	 * 녹화 중지 관련 처리 부분
	 */
	private void stop() {
		if (videoThread != null) {
			videoThread.endOfStream();
			videoThread = null;
		}
		if (audioThread != null) {
			audioThread.endOfStream();
			audioThread = null;
		}

		// The duration is saved before lastPTS is reset, because onComplete reports it later.
		lastVideoDuration = lastPTS;
		startTime = -1;
		lastPTS = -1;
	}

	/**
	 * 녹화 완료 요청
	 */
	public void stopRecording() {
		if (!(state == STATE.RECORDING || state == STATE.PAUSED)) {
			return;
		}
		state = STATE.WAITING_COMPLETE;
		stop();
	}

	/**
	 * 현재 녹화 중단 및 녹화된 데이터 파일에서 삭제
	 */
	public void cancelRecording() {
		if (!(state == STATE.RECORDING || state == STATE.PAUSED)) {
			return;
		}
		state = STATE.WAITING_CANCEL;
		// The encoder is told to cancel before the threads are ended, so the end of stream that
		// follows is treated as a cancel.
		encoder.cancel();
		stop();
	}

	/**
	 * 현재 녹화가 지속 중인지 여부 체크
	 * 
	 * @return 녹화 중, 일시정지, 완료 대기, 취소 대기 중일 때 true
	 */
	public boolean isRecording() {
		return (state == STATE.PAUSED || state == STATE.RECORDING || state == STATE.WAITING_COMPLETE
				|| state == STATE.WAITING_CANCEL);
	}

	/**
	 * 현재 녹화가 중지되었는지 체크
	 * 
	 * @return 녹화가 일시정지 중이면 true, 아니면 false
	 */
	public boolean isPaused() {
		return state == STATE.PAUSED;
	}

	/**
	 * 렌더링 시 크롭 처리를 위한 크롭 영역 계산(공통)
	 * 
	 * @param screenWidth
	 *            계산할 화면 전체 넓이(Pixel)
	 * @param screenHeight
	 *            계산할 화면 전체 높이(Pixel)
	 * @param videoWidth
	 *            Target Video Width
	 * @param videoHeight
	 *            Target Video Height
	 * @return 내부 버퍼의 크기에 맞춰서 크롭을 하는 RectF 객체
	 */
	private RectF calcCropRect(int screenWidth, int screenHeight, int videoWidth, int videoHeight) {
		float adjWidth = screenWidth;
		float adjHeight = screenHeight;
		float video_ratio = (float) videoWidth / (float) videoHeight;
		float surf_ratio = adjWidth / adjHeight;
		// If the surface is wider than the target ratio, the width is trimmed and the crop is
		// centred left and right. Otherwise the height is trimmed. Example: frame 1280x720 with
		// video 720x720 gives adjWidth 720 and dx 280, so the rect is (280,0,1000,720).
		if (surf_ratio >= video_ratio) {
			adjWidth = (int) (adjHeight * video_ratio);
		} else {
			adjHeight = (int) (adjWidth * ((float) videoHeight / (float) videoWidth));
		}

		int dx = (screenWidth - (int) adjWidth) / 2;
		int dy = (screenHeight - (int) adjHeight) / 2;
		// Clearing the lowest bit rounds each offset down to an even pixel, so crop edges stay on
		// even coordinates.
		dx &= 0xfffffffe;
		dy &= 0xfffffffe;

		// Here + binds tighter than &, so the sum itself is rounded down to even. Example: frame
		// 720x1280 with video 1280x720 gives adjHeight 405 and dy (1280-405)/2 = 437, which
		// becomes 436. The bottom is 436+405 = 841, which becomes 840.
		return new RectF(dx, dy, dx + (int) adjWidth & 0xfffffffe, dy + (int) adjHeight & 0xfffffffe);
	}

	/**
	 * 녹화하고자 하는(필터 적용 결과) 화면크기와 Frame Buffer 크기 변경시 내부 변수 최신화 및 Crop 영역 재조합
	 */
	private void rebuildRect() {
		if (frameWidth != 0 && frameHeight != 0 && videoWidth != 0 && videoHeight != 0) {
			cropRect = calcCropRect(frameWidth, frameHeight, videoWidth, videoHeight);
		}
	}

	private void calcPresentationTime() {
		long now = System.nanoTime() / 1000L;
		if (startTime == -1) {
			startTime = now;
		}

		lastPTS = now - startTime;
	}

	/**
	 * 비디오 인코딩 쓰레드로 전달되는 프레임 정보
	 *
	 */
	private class VideoFrame {
		public long presentationTimeUS;
		public int bufferIndex;
		public long time;

		VideoFrame(long presentationTime, int index, long currentTime) {
			presentationTimeUS = presentationTime;
			bufferIndex = index;
			time = currentTime;
		}
	}

	/**
	 * OPENGL 쓰레드가 가지는 Render 객체
	 *
	 */
	private class VideoRenderer implements GLSurface.Renderer {
		private Object lock = new Object();
		private boolean exit = false;

		public VideoRenderer() {
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			SmartLog.logI(TAG, "GLSurfaceView onSurfaceCreated");
			// This is created only once per GL context; destroyContext clears it so the next
			// context builds a new one.
			if (outputSurface == null) {
				outputSurface = new OutputSurface(glSurfaceView.getWidth(), glSurfaceView.getHeight(), false,
						false);

				// - Filter Engine 설정
				outputSurface.setFilterEngine(filterEngine);

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null && null != outputSurface) {
							listener.onSurfaceTexureAvailable(VideoRecorder.this, outputSurface.getSurfaceTexture());
						}
					}
				});				
				
				// - 인코더 쓰레드와 공유할 현재 GL Context 저장
				glSharedContext = EGL14Wrapper.getCurrentContext();

				outputSurface.setOnFrameAvailableListener(new OutputSurface.OnFrameAvailableListener() {
					@Override
					public void onFrameAvailable(OutputSurface surfaceTexture) {
						glSurfaceView.requestRender();
					}
				});
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			SmartLog.logI(TAG, "GLSurfaceView onSurfaceChanged");
			gl.glViewport(0, 0, width, height);
			if (outputSurface != null) {
				outputSurface.changeSize(width, height);
			}
		}

		@Override
		public void onSurfaceDestroyed(GL10 gl) {

		}

		@Override
		public void onDrawFrame(GL10 gl) {
			// - 크기가 변경되면 Output Surface Crop 정보 설정
			if (sizeChanged) {
				outputSurface.crop(0, new RectF(0, 0, frameWidth, frameHeight), cropRect);
				sizeChanged = false;
			}

			// - 첫 프레임이 그려질 때 PREPARED 상태로 전환
			if (state == STATE.PREPARING) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onPrepared(VideoRecorder.this);
						}
					}
				});

				state = STATE.PREPARED;
			}

			// This is shared with release(), so no new draw starts after release() returns.
			synchronized (lock) {
				if (exit || VideoRecorder.this.outputSurface == null) {
					return;
				}

				try {
					if (filterChanged) {
						outputSurface.setFilter(filterId, filterExtras);
						filterChanged = false;
					}

					outputSurface.awaitNewImage();
					outputSurface.drawImage(lastPTS, false);

					if (state == STATE.RECORDING) {
						// A PTS is taken and a frame is queued only while recording. Paused frames
						// are still shown but not encoded.
						calcPresentationTime();
						videoThread.newFrameAvailable(lastPTS);
					}
					
					calcFPS();

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
		
		public void release() {
			synchronized (lock) {
				exit = true;
			}
		}

		/**
		 * 현재 동영상의 FPS 체크하여 Listener 부르는 부분
		 */

		private void calcFPS() {
			if (lastFpsTime == 0) {
				lastFpsTime = System.currentTimeMillis();
			}

			long now = System.currentTimeMillis();
			if (now - lastFpsTime > 1000) {
				// The count is copied before the field is reset below, because the posted runnable
				// runs later.
				final int fps = VideoRecorder.this.fps;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onFPS(VideoRecorder.this, fps);
						}
					}
				});
				// The count restarts at 1 because the current frame belongs to the new one-second
				// window.
				VideoRecorder.this.fps = 1;
				lastFpsTime = now;
			} else {
				VideoRecorder.this.fps++;
			}
		}
	}

	/**
	 * VideoRecorder 동작 정의를 위한 상태 변수 정의
	 *
	 */
	private enum STATE {
		INIT, PREPARING, PREPARED, RECORDING, PAUSED, WAITING_COMPLETE, WAITING_CANCEL
	}

	/**
	 * 비디오 인코딩 쓰레드: OutputSurface의 텍스처를 인코더의 InputSurface에 그림
	 *
	 */
	private class VideoEncodingThread extends Thread {

		private InputSurface inputSurface;
		private TextureRender textureRender;
		private Handler vHandler;
		private long prevNotiPTS = -1;
		private final Object handlerLock = new Object();
		private int pendingMsg = 0;

		public static final int MSG_FRAME_AVAILABLE = 1;
		public static final int MSG_END_OF_STREAM = 2;
		public static final int MSG_CANCEL_THREAD = 3;

		public VideoEncodingThread() {
			super("VideoEncodingThread");
		}

		private void releaseAll() {
			if (textureRender != null) {
				textureRender.surfaceDestroyed();
			}

			if (inputSurface != null) {
				inputSurface.release();
				inputSurface = null;
			}
		}

		public void cancelThread() {
			synchronized (handlerLock) {
				if (vHandler == null) {
					pendingMsg = MSG_CANCEL_THREAD;
					return;
				}
			}

			Message msg = vHandler.obtainMessage(MSG_CANCEL_THREAD);
			vHandler.sendMessage(msg);
		}

		public void endOfStream() {
			synchronized (handlerLock) {
				if (vHandler == null) {
					pendingMsg = MSG_END_OF_STREAM;
					return;
				}
			}

			Message msg = vHandler.obtainMessage(MSG_END_OF_STREAM);
			vHandler.sendMessage(msg);
		}

		public void newFrameAvailable(long time) {
			if (vHandler == null) {
				return;
			}

			// Any frame still queued but not yet drawn is dropped, so at most one frame waits.
			// When the encoder thread falls behind the GL thread, frames are skipped instead of
			// piling up.
			vHandler.removeMessages(MSG_FRAME_AVAILABLE);

			Message msg = vHandler.obtainMessage(MSG_FRAME_AVAILABLE);
			msg.obj = new VideoFrame(time, 0, System.currentTimeMillis());
			vHandler.sendMessage(msg);
		}

		@Override
		public void run() {
			setPriority(MAX_PRIORITY);
			// The input surface shares the context saved in onSurfaceCreated, so this thread can
			// sample the OutputSurface texture that the GL thread owns.
			this.inputSurface = new InputSurface(encoder.getInputSurface(), glSharedContext);
			this.inputSurface.makeCurrent();
			
			
			int tmpHeight = videoHeight;
			int tmpWidth = videoWidth;
			int tmpRotation = 0;

			// This must match the swap in startRecording and getTargetWidth/Height: portrait is
			// drawn as landscape with the texture rotated by 90.
			if (videoWidth < videoHeight) {
				tmpHeight = videoWidth;
				tmpWidth = videoHeight;
				tmpRotation = 90;
			}

			this.textureRender = new TextureRender(tmpWidth, tmpHeight, outputSurface.getTextureID());
			this.textureRender.surfaceCreated();

			// - TextureRender의 Rotation 설정
			float[] matrix = outputSurface.getTextureMappingMatrix(new RectF(0, 0, frameWidth, frameHeight), cropRect,
					false);

			this.textureRender.remapTexture(tmpRotation, matrix);

			// vHandler stays null until the looper is prepared here. newFrameAvailable called before
			// this point is dropped; endOfStream and cancelThread are kept and sent once it exists.
			Looper.prepare();

			vHandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case MSG_FRAME_AVAILABLE:
						VideoFrame vFrame = (VideoFrame) msg.obj;

						// 메시지 전달 지연 로그
						SmartLog.i(TAG, "Message Time : " + (System.currentTimeMillis() - vFrame.time));

						// Progress noti
						if (prevNotiPTS == -1 || vFrame.presentationTimeUS - prevNotiPTS >= PROGRESS_NOTI_PERIOD) {
							sendProgress(vFrame.presentationTimeUS);
							prevNotiPTS = vFrame.presentationTimeUS;
						}

						// InputSurface가 해제된 이후에는 그리지 않음
						if (inputSurface != null) {
							textureRender.drawFrame(outputSurface.getSurfaceTexture(), vFrame.presentationTimeUS, false);
							// The PTS is in microseconds and the surface takes nanoseconds, hence
							// the factor of 1000.
							inputSurface.setPresentationTime(vFrame.presentationTimeUS * 1000L);
							inputSurface.swapBuffers();

							
							// The pixels were handed over by swapBuffers on the encoder's input
							// surface, so no buffer is passed here, only the timestamp.
							encoder.writeVideo(null, 0, vFrame.presentationTimeUS);							
						}
						break;
					case MSG_END_OF_STREAM:
						encoder.endOfVideo();
						releaseAll();
						// Completion is posted to the main thread, as it is for audio. This means
						// videoComplete and audioComplete are only touched on that thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								onVideoComplete();
							}
						});
						Looper.myLooper().quit();
						break;
					case MSG_CANCEL_THREAD:
						releaseAll();
						Looper.myLooper().quit();
						break;
					}
				}
			};

			synchronized (handlerLock) {
				if (pendingMsg != 0) {
					vHandler.sendEmptyMessage(pendingMsg);
				}
			}

			Looper.loop();
		}
	}

	/**
	 * 비디오 Encoding 완료시 작업 처리 부분
	 */
	private void onVideoComplete() {
		videoComplete = true;
		// A muted recording starts no audio thread, so the video end alone finishes the recording.
		if (isMute) {
			onComplete();
		} else {
			if (audioComplete) {
				onComplete();
			}
		}
	}

	
	/**
	 * 오디오 Encoding 완료시 작업 처리 부분
	 */
	private void onAudioComplete() {
		audioComplete = true;
		if (videoComplete) {
			onComplete();
		}
	}

	/**
	 * Encoder 리소스 해제 부분
	 */
	private void releaseEncoder() {
		if (encoder != null) {
			try {
				encoder.stop();
				// encoder is cleared only if both stop and release succeed.
				encoder.release();
				encoder = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * 오디오 및 비디오 Encoding이 모두 끝난 이후 관련처리 부분
	 */
	private void onComplete() {
		// - 이 메서드를 부른다는 의미는 두 쓰레드가 모두 종료됬다는 뜻
		releaseEncoder();
		videoComplete = false;
		audioComplete = false;
		
		// INIT here means release() ran while completion was pending. The file is then deleted
		// rather than reported.
		if (state == STATE.WAITING_CANCEL || state == STATE.INIT) {
			File path = new File(outputFile);
			if (path != null && path.exists()) {
				path.delete();
			}
		} else if (state == STATE.WAITING_COMPLETE) {
			if (listener != null) {
				listener.onComplete(this, outputFile, lastVideoDuration);
			}
		}

		// - reset
		outputFile = null;	
		if(state != STATE.INIT){
			state = STATE.PREPARED;	
		}
	}

	/**
	 * 음성 데이터 처리 쓰레드
	 *
	 */
	private class AudioEncodingThread extends Thread {
		private static final int SAMPLES_PER_FRAME = 1024;
		private static final int FRAMES_PER_BUFFER = 24;
		private AudioRecord audioRecord;
		private short[] buffer;
		private boolean exit = false;
		
		private boolean hasError = false;
		
		private MemoryPool memoryPool;

		public AudioEncodingThread() {
			super("AudioEncodingThread");
			setPriority(NORM_PRIORITY);
			memoryPool = new MemoryPool();

			// - 녹화 설정
			int channelCfg = (audioChannelCount == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
			int bufferSize = SAMPLES_PER_FRAME * FRAMES_PER_BUFFER;
			int minBufferSize = AudioRecord.getMinBufferSize(audioSampleRate, channelCfg, AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize < minBufferSize) {
				// The size is rounded up to a whole number of frames and then doubled. For
				// example, a minimum of 3528 gives (3+1)*1024*2 = 8192.
				bufferSize = ((minBufferSize / SAMPLES_PER_FRAME) + 1) * SAMPLES_PER_FRAME * 2;
			}

			// - 녹화 버퍼 생성
			buffer = new short[512];

			// - 녹화기 생성
			try {
				audioRecord = new AudioRecord(audioSource, audioSampleRate, channelCfg, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

				if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
					exit = true;
					hasError = true;
					sendError(ERROR_AUDIO_INITIALIZE_FAILURE, "AudioRecord state is not initialized");
					return;
				}
				audioRecord.startRecording();
				
			} catch (Exception e) {
				e.printStackTrace();
				exit = true;			
				hasError = true;
				sendError(ERROR_AUDIO_INITIALIZE_FAILURE, e.getLocalizedMessage());
				return;
			}
			
			// One read is made at construction so a failing device is caught before startRecording
			// returns. These samples are never encoded.
			int res = audioRecord.read(buffer, 0, buffer.length);
			switch (res) {
			case AudioRecord.ERROR_INVALID_OPERATION:
			case AudioRecord.ERROR_BAD_VALUE:
				exit = true;
				hasError = true;
				sendError(ERROR_AUDIO_READ_ERROR, "Invalid operation is occured on reading audio sample");
				return;
			}
		}

		public void endOfStream() {
			exit = true;
		}

		public boolean hasError() {
			return this.hasError;
		}
		
		@Override
		public void run() {
			int n;
			while (!exit) {
				// Audio is read and passed on only in the RECORDING state.
				if (state == STATE.RECORDING) {
					n = audioRecord.read(buffer, 0, buffer.length);
					
					byte[] bytes = memoryPool.allocateBytes(Math.max(n, 0) * 2);
					ByteBuffer bb = ByteBuffer.wrap(bytes);
					// The PCM shorts are copied as native-order bytes, so n samples become n*2
					// bytes; 512 samples give 1024 bytes.
					bb.order(ByteOrder.nativeOrder()).asShortBuffer().put(buffer, 0, Math.max(n, 0));
					
					
					if (n> 0) {					
						// Audio read before the first video frame sets startTime is discarded, so
						// the audio timeline starts with the video's.
						if (startTime != -1) {
							long now = System.nanoTime() / 1000L;
							// This uses the same microsecond clock and startTime as the video PTS,
							// so the pause adjustment in resumeRecording applies to audio too.
							long audioTimestamp = now - startTime;
							encoder.writeAudio(bytes, n * 2, audioTimestamp);
						}
						
						memoryPool.release(bytes);
					}else{
						hasError = true;
						sendError(ERROR_AUDIO_READ_ERROR, "Invalid operation is occured on reading audio sample");
						break;
					}
					
					if (audioCallback != null) {
						audioCallback.onAudioReceived(VideoRecorder.this, buffer, n);
					}
				}
			}

			if (audioCallback != null) {
				audioCallback.onAudioFinished(VideoRecorder.this);
			}

			// End of audio is signalled on every exit path, whether from endOfStream, an error or
			// a cancel.
			encoder.endOfAudio();
			handler.post(new Runnable() {
				@Override
				public void run() {
					onAudioComplete();
				}
			});

			try {
				audioRecord.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			audioRecord.release();
			audioRecord = null;
		}
	}

	/**
	 * Errors from any thread are handled on the main thread. cancelRecording there does nothing
	 * unless the state is RECORDING or PAUSED.
	 */
	private void sendError(final int error, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				cancelRecording();
				if (listener != null) {
					listener.onError(VideoRecorder.this, error, message);
				}
			}
		});
	}

	private void sendProgress(final long time) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onProgress(VideoRecorder.this, time);
				}
			}
		});
	}

	/**
	 * Real Recorder 리스너 정의 부분
	 *
	 */
	public static interface MovieRecorderExListener {
		void onPrepared(VideoRecorder recorder);

		void onSurfaceTexureAvailable(VideoRecorder mediaRecorder, SurfaceTexture surface);

		void onSurfaceTexureDestroyed(VideoRecorder mediaRecorder);

		void onError(VideoRecorder mediaRecorder, int error, String message);

		void onProgress(VideoRecorder mediaRecorder, long presentationTimeUS);

		void onFPS(VideoRecorder mediaRecorder, int fps);

		void onComplete(VideoRecorder mediaRecorder, String filename, long duration);
	}

	/**
	 * 음성 데이터를 하나의 콜백부분으로 받을 수 있도록 하는 클래스
	 *
	 */
	public static interface AudioCallback {
		public void onAudioReceived(VideoRecorder recorder, short[] inputBuffer, int inputBufferSize);

		public void onAudioFinished(VideoRecorder recorder);
	}

}
