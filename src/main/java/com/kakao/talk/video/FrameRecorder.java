package com.kakao.talk.video;

import android.media.MediaCodecInfo;

import com.kakao.talk.video.internal.codec.encoder.IEncoder;
import com.kakao.talk.video.internal.codec.encoder.IEncoder.BitrateMode;
import com.kakao.talk.video.internal.codec.encoder.IEncoder.ComplexityLevel;
import com.kakao.talk.video.internal.codec.util.CodecBuilder;
import com.kakao.talk.video.internal.surface.InputSurface;

/**
 * Records frames drawn by a {@link FrameRenderer} into a video file, with no camera or decoder
 * behind it: the renderer draws each frame into the encoder's input surface at its presentation
 * time, from 0 up to the duration, one frame every 1/frameRate second. Encoding runs on its own
 * thread; failures reach the listener through onError.
 */
public class FrameRecorder {
	public static final int ERROR_ENCODER_INITIALIZE_FAILURE = 3;
	public static final int ERROR_ENCODING_FAILURE = 4;

	private static final int DEFAULT_VIDEO_FRAME_RATE = 30;
	private static final int DEFAULT_VIDEO_KEY_FRAME_INTERVAL = 1;

	private final int videoWidth;
	private final int videoHeight;
	private final long durationUS;

	private int videoFrameRate = DEFAULT_VIDEO_FRAME_RATE;
	private int videoBitRate;
	private String outputFile;
	private FrameRenderer frameRenderer;
	private FrameRecorderListener listener;

	/**
	 * @param durationUS length of the recording in microseconds.
	 */
	public FrameRecorder(int width, int height, long durationUS) {
		this.videoWidth = width;
		this.videoHeight = height;
		this.durationUS = durationUS;
	}

	public void setVideoFrameRate(int frameRate) {
		this.videoFrameRate = frameRate;
	}

	public void setVideoBitRate(int bitRate) {
		this.videoBitRate = bitRate;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public void setFrameRenderer(FrameRenderer frameRenderer) {
		this.frameRenderer = frameRenderer;
	}

	public void setListener(FrameRecorderListener listener) {
		this.listener = listener;
	}

	public void startRecording() {
		if (outputFile == null) {
			throw new IllegalStateException("Set output file path before starting");
		}
		if (frameRenderer == null) {
			throw new IllegalStateException("Set a frame renderer before starting");
		}
		new Thread(this::record, "FrameRecorderThread").start();
	}

	private void record() {
		IEncoder encoder = CodecBuilder.createEncoder();
		encoder.init(outputFile);
		try {
			encoder.createVideoEncoder(videoWidth, videoHeight, videoFrameRate, videoBitRate,
					DEFAULT_VIDEO_KEY_FRAME_INTERVAL, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface,
					BitrateMode.BITRATE_MODE_VBR, ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT);
			encoder.start();
		} catch (Exception e) {
			encoder.release();
			e.printStackTrace();
			notifyError(ERROR_ENCODER_INITIALIZE_FAILURE);
			return;
		}

		InputSurface inputSurface = null;
		try {
			inputSurface = new InputSurface(encoder.getInputSurface());
			inputSurface.makeCurrent();
			frameRenderer.onInitRenderer(videoWidth, videoHeight);

			// With 15 fps a frame lasts 66,666 us, so a 1 s recording draws frames at 0 .. 933,324.
			long frameDurationUS = 1000000L / videoFrameRate;
			for (long pts = 0; pts < durationUS; pts += frameDurationUS) {
				frameRenderer.onDrawFrame(pts, 0);
				inputSurface.setPresentationTime(pts * 1000L);
				inputSurface.swapBuffers();
				// The pixels were handed over by swapBuffers; this drains the encoder for them.
				encoder.writeVideo(null, 0, pts);
			}

			frameRenderer.onDestoryRenderer();
			encoder.endOfVideo();
		} catch (Exception e) {
			e.printStackTrace();
			encoder.cancel();
			notifyError(ERROR_ENCODING_FAILURE);
		} finally {
			if (inputSurface != null) {
				inputSurface.release();
			}
			encoder.release();
		}
	}

	private void notifyError(int error) {
		if (listener != null) {
			listener.onError(error);
		}
	}

	/**
	 * Draws the frames into the current GL surface. onDrawFrame gets the frame's presentation time
	 * in microseconds and the framebuffer to draw into (0, the encoder's surface).
	 */
	public interface FrameRenderer {
		void onInitRenderer(int width, int height);

		void onDestoryRenderer();

		void onDrawFrame(long pts, int targetBufferId);
	}

	public interface FrameRecorderListener {
		void onError(int error);
	}
}
