/*
 * Adds encoder settings to the clip lists of ClipBase: output file, frame rate, bit rates, key
 * frame interval, audio format, bitrate mode, complexity, trim range, speed and temporary
 * directory, each with a default. Subclasses run the job through startEncoding and stopEncoding
 * and report through the protected listener. The clip hooks of ClipBase are given empty bodies
 * here, so subclasses override only those they need. While the encoding flag is set, the two
 * addVideoClip overloads taking a path ignore new clips.
 */
package com.kakao.talk.video.internal.base;

import com.kakao.talk.video.ClipMetaInfo;
import com.kakao.talk.video.EncoderInitiateException;
import com.kakao.talk.video.InvalidMediaSourceException;
import com.kakao.talk.video.internal.codec.encoder.IEncoder;
import com.kakao.talk.video.internal.util.SmartLog;

import java.security.InvalidParameterException;
import java.util.List;

public abstract class VideoMakerBase extends ClipBase {
	private static final String TAG = "VideoMakerBase";

	/**
	 * Defaults used until a setter is called; the sample rate getter returns the lower 22050 rate,
	 * not 44100, when none was set.
	 */
	protected static final int DEFAULT_TARGET_FRAME_RATE = 30;						// 30 fps
	protected static final int DEFAULT_TARGET_VIDEO_BIT_RATE = 2000000; 			// 2Mbps
	protected static final int DEFAULT_TARGET_AUDIO_BIT_RATE = 128000;				// 128 kbps
	protected static final int DEFAULT_TARGET_SAMPLE_RATE = 44100;					
	protected static final int DEFAULT_TARGET_SAMPLE_RATE_LOW = 22050;				
	protected static final int DEFAULT_TARGET_CHANNEL_COUNT = 1;
	protected static final IEncoder.BitrateMode DEFAULT_BITRATE_MODE = IEncoder.BitrateMode.BITRATE_MODE_VBR;
	protected static final IEncoder.ComplexityLevel DEFAULT_COMPLEXITY_LEVEL = IEncoder.ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT;
	
	/**
	 * Protected so subclasses can call onStart, onProgress, onError and onComplete; it stays null
	 * until setEncoderListener is called.
	 */
	protected ClipMovieMakerListener encoderListener;
	
	private String tmpDir;
	
	/**
	 * Read by the addVideoClip overrides; when true, those calls return without adding anything.
	 */
	private boolean encoding = false;
	
	private int targetFrameRate = DEFAULT_TARGET_FRAME_RATE;
	private int videoBitRate = DEFAULT_TARGET_VIDEO_BIT_RATE;
	
	private int videoKeyFrameInterval = 1;
	
	private int audioBitRate = DEFAULT_TARGET_AUDIO_BIT_RATE;
	/**
	 * 0 means no rate was set and makes getAudioSampleRate return 22050.
	 */
	private int audioSampleRate = 0;
	private int audioChannelCount = DEFAULT_TARGET_CHANNEL_COUNT;
	private IEncoder.BitrateMode bitrateMode = DEFAULT_BITRATE_MODE;
	private IEncoder.ComplexityLevel complexityLevel = DEFAULT_COMPLEXITY_LEVEL;
	
	/**
	 * -1 in both fields means no trim range has been set.
	 */
	private long startTimeUS = -1;
	private long endTimeUS = -1;
	
	private String outputFile;
	private float speed = 1.0f;
	
	public abstract void startEncoding() throws InvalidParameterException, EncoderInitiateException;
	
	public abstract void stopEncoding();

	public interface ClipMovieMakerListener {
		public void onStart(VideoMakerBase movieMaker);
		public void onProgress(VideoMakerBase movieMaker, int percentage);
		public void onError(VideoMakerBase movieMaker, int errorCode, String errorMessage);
		public void onComplete(VideoMakerBase movieMaker);
	}

	/**
	 * The clip lists start empty through the ClipBase no-argument constructor.
	 */
	public VideoMakerBase(String outputFile) {
		this.outputFile = outputFile;
	}

	public VideoMakerBase(String outputFile, List<String> videoClipList) {
		super(videoClipList);		
		this.outputFile = outputFile;
	}

	public VideoMakerBase(String outputFile, List<String> videoClipList, List<String> audioClipList) {
		super(videoClipList, audioClipList);		
		this.outputFile = outputFile;
	}
	
	/**
	 * Empty hook bodies; these path-based versions drop the throws clause, so they cannot throw
	 * InvalidMediaSourceException.
	 */
	protected void onVideoClipAdded(String videoPath, int index) {
		
	}
	
	protected void onVideoClipAdded(ClipMetaInfo clipInfo, int index) throws InvalidMediaSourceException {
		
	}

	
	protected void onVideoClipRemoved(String videoPath, int index) {

	}
	
	protected void onAudioClipAdded(String audioPath, int index) {
		
	}
	
	protected void onAudioClipRemoved(String audioPath, int index) {

	}
	
	protected void onVideoClipMoved(String videoPath, int fromIndex, int destIndex) {
		
	}
	
	protected void onAudioClipMoved(String audioPath, int fromIndex, int destIndex) {
		
	}
	
	public String getOutputFilename() {
		return outputFile;
	}
	
	public int getFrameRate() {
		return targetFrameRate;
	}
	
	public void setFrameRate(int frameRate) {
		targetFrameRate = frameRate;
	}
	
	public int getVideoBitRate() {
		return videoBitRate;
	}
	
	public void setVideoBitRate(int bitrate) {
		videoBitRate = bitrate;
	}
	
	public int getKeyFrameInterval() {
		return videoKeyFrameInterval;
	}
	
	public void setKeyFrameInterval(int seconds) {
		videoKeyFrameInterval = seconds;
	}
	
	public int getAudioBitRate() {
		return audioBitRate;
	}
	
	public void setAudioBitRate(int bitrate) {
		audioBitRate = bitrate;
	}
	
	public int getAudioSampleRate() {
		
		// A set rate is returned as is; only the value 0 falls back to the low default.
		if(audioSampleRate != 0)
			return audioSampleRate;
		else
			return DEFAULT_TARGET_SAMPLE_RATE_LOW;
	}
	
	public void setAudioSampleRate(int samplerate) {
		audioSampleRate = samplerate;
	}
	
	public int getAudioChannelCount() {
		return audioChannelCount;
	}
	
	public void setAudioChannelCount(int channelCount) {
		audioChannelCount = channelCount;
	}
	
	public IEncoder.BitrateMode getBitrateMode() {
		return bitrateMode;
	}

	public void setBitrateMode(IEncoder.BitrateMode mode) {
		bitrateMode = mode;
	}

	public IEncoder.ComplexityLevel getComplexityLevel() {
		return complexityLevel;
	}
	
	public void setComplexityLevel(IEncoder.ComplexityLevel level) {
		this.complexityLevel = level;
	}
	
	public void setTrim(long startTimeUS, long endTimeUS) {
		// A range is kept only when start is before end; otherwise the error is logged and the
		// earlier values stay, e.g. setTrim(5000000, 2000000) leaves both at -1 on a fresh object.
		if(startTimeUS < endTimeUS) {
			this.startTimeUS = startTimeUS;
			this.endTimeUS = endTimeUS;
		} else {
			SmartLog.logE(TAG, "endTimeUS must be greater then startTimeUS");
		}
	}
	
	public long getTrimStartTimeUS() {
		return startTimeUS;
	}
	
	public long getTrimEndTimeUS() {
		return endTimeUS;
	}
	
	public String getTmpDir() {
		return tmpDir;
	}
	
	public void setTmpDir(String tmpDir) {
		this.tmpDir = tmpDir;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public void setEncoderListener(ClipMovieMakerListener encoderListener) {
		this.encoderListener = encoderListener;
	}
	
	/**
	 * Only these two overloads are gated; addVideoClip with ClipMetaInfo and the addAudioClip
	 * methods still add while encoding is true.
	 */
	@Override
	public void addVideoClip(String videoPath) throws InvalidMediaSourceException {
		if(!encoding)
			super.addVideoClip(videoPath);
	}
	
	@Override
	public void addVideoClip(String videoPath, int index) throws InvalidMediaSourceException {
		if(!encoding)
			super.addVideoClip(videoPath, index);
	}
}
