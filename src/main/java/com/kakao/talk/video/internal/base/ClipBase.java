/*
 * Holds the editable input of a video job: ordered lists of video and audio clip paths plus output
 * size, crop, filter, outro generator, mute and audio fade-out settings. Each add, remove or move
 * changes the list first and then calls an abstract hook with the clip and its index, so
 * subclasses see the list already in its new state. The getters give back stored values as they
 * are, and the clip-list getters give back the live lists.
 */
package com.kakao.talk.video.internal.base;

import android.graphics.Rect;

import com.kakao.talk.video.ClipMetaInfo;
import com.kakao.talk.video.FilterEngine;
import com.kakao.talk.video.FrameGenerator;
import com.kakao.talk.video.InvalidMediaSourceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ClipBase {
	/**
	 * Output size used until setOutputSize is called: 640 by 480.
	 */
	private static final int DEFAULT_OUTPUT_HEIGHT = 480;
	private static final int DEFAULT_OUTPUT_WIDTH = 640;
	
	/**
	 * Public error codes that code using this class can pass on to report a failure.
	 */
	public static final int ERROR_UNSUPPORTED_AUDIO_TYPE = 1000;
	public static final int ERROR_UNSUPPORTED_VIDEO_TYPE = 1001;
	public static final int ERROR_FAILURE_TO_CREATE_VIDEO_ENCODER = 1002;
	public static final int ERROR_FAILURE_TO_CREATE_AUDIO_ENCODER = 1003;
	public static final int ERROR_FAILURE_TO_START_ENCODER = 1004;
	public static final int ERROR_FAILURE_TO_HAVE_NO_CLIPS = 1005;
	public static final int ERROR_UNKNOWN_ERROR = 1100;
	
	private static final String TAG = "ClipBase";

	private ArrayList<String> videoClips;
	private ArrayList<String> audioClips;
	
	private int width = DEFAULT_OUTPUT_WIDTH;
	private int height = DEFAULT_OUTPUT_HEIGHT;
	private Rect cropRect;
	private int filterId = 0;
	
	private HashMap<String, String> filterExtras = null;
	private FrameGenerator outroGenerator;
	private FilterEngine filterEngine;
	private boolean mute = false;
	private long audioFadeOutDuration = 0;
	
	public ClipBase() {
		videoClips = new ArrayList<String>();
		audioClips = new ArrayList<String>();
	}

	public ClipBase(List<String> videoClipList) {
		// The given list is copied, so later changes to the caller's list do not reach this
		// object.
		videoClips = new ArrayList<String>(videoClipList);
		audioClips = new ArrayList<String>();
	}

	public ClipBase(List<String> videoClipList, List<String> audioClipList) {
		videoClips = new ArrayList<String>(videoClipList);
		// A null audio list gives an empty list, so hasAudioClips and the audio methods never see
		// null.
		if(audioClipList != null)
			audioClips = new ArrayList<String>(audioClipList);
		else
			audioClips = new ArrayList<String>();
	}
	
	/**
	 * Hooks that run after the list has changed; the add hooks may throw
	 * InvalidMediaSourceException, and the clip stays in the list when they do.
	 */
	protected abstract void onVideoClipAdded(String videoPath, int index) throws InvalidMediaSourceException;	
	protected abstract void onVideoClipAdded(ClipMetaInfo clipInfo, int index) throws InvalidMediaSourceException;	
	
	protected abstract void onAudioClipAdded(String audioPath, int index) throws InvalidMediaSourceException;	
	
	protected abstract void onVideoClipRemoved(String videoPath, int index);	
	
	protected abstract void onAudioClipRemoved(String audioPath, int index);	
	
	protected abstract void onVideoClipMoved(String videoPath, int fromIndex, int destIndex);
	
	protected abstract void onAudioClipMoved(String audioPath, int fromIndex, int destIndex);
	

	public void addVideoClip(String videoPath) throws InvalidMediaSourceException {
		videoClips.add(videoPath);
		// The appended clip's index is size minus one after the add, e.g. 2 when two clips were
		// already there.
		onVideoClipAdded(videoPath, videoClips.size() - 1);
	}
	
	public void addVideoClip(ClipMetaInfo clipInfo) throws InvalidMediaSourceException {
		// Only the uriString of the meta info goes into the list; the full object goes only to the
		// hook.
		videoClips.add(clipInfo.uriString);
		onVideoClipAdded(clipInfo, videoClips.size() - 1);
	}
	
	public void addVideoClip(String videoPath, int index) throws InvalidMediaSourceException {
		// Clips at index and after shift up by one before the hook is told the new index.
		videoClips.add(index, videoPath);
		onVideoClipAdded(videoPath, index);
	}
	
	public void addAudioClip(String audioPath) throws InvalidMediaSourceException {
		audioClips.add(audioPath);
		onAudioClipAdded(audioPath, audioClips.size() - 1);
	}
	
	public void addAudioClip(String audioPath, int index) throws InvalidMediaSourceException {
		audioClips.add(index, audioPath);
		onAudioClipAdded(audioPath, index);
	}
	
	public void removeVideoClip(int index) {
		// An index at or past the end is ignored without calling the hook.
		if(index >= videoClips.size())
			return;
		
		String removedPath = videoClips.remove(index);

		onVideoClipRemoved(removedPath, index);
	}
	
	public void removeAudioClip(int index) {
		if(index >= audioClips.size())
			return;
		
		String removedPath = audioClips.remove(index);
		
		onAudioClipRemoved(removedPath, index);
	}
	
	public void moveVideoClip(int fromIndex, int destIndex) {
		// destIndex counts in the list after the removal: for [A, B, C], moving 0 to 2 removes A
		// to give [B, C], then inserts at 2 to give [B, C, A].
		String clip = videoClips.remove(fromIndex);
		videoClips.add(destIndex, clip);
		
		onVideoClipMoved(clip, fromIndex, destIndex);
	}
	
	public void moveAudioClip(int fromIndex, int destIndex) {
		String clip = audioClips.remove(fromIndex);
		audioClips.add(destIndex, clip);
		
		onAudioClipMoved(clip, fromIndex, destIndex);
	}
	
	public ArrayList<String> getVideoClips() {
		// Changes made through the returned list skip the onVideoClip hooks.
		return videoClips;
	}
	
	public ArrayList<String> getAudioClips() {
		return audioClips;
	}
	
	public void setOutputSize(int width, int height) {
		// The mask clears the lowest bit, so odd sizes round down to even: 641 by 481 becomes 640
		// by 480.
		this.width = width & 0xfffffffe;
		this.height = height & 0xfffffffe;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setCropRect(int x, int y, int width, int height) {
		// Right and bottom are stored as the last covered pixel, so setCropRect(10, 20, 100, 50)
		// gives Rect(10, 20, 109, 69).
		cropRect = new Rect(x, y, x + width - 1, y + height - 1);
	}
	
	public Rect getCropRect() {
		return cropRect;
	}
	
	/**
	 * @param filterId Filter ID for video filter.
	 * @param extra Filter specific property.
	 */
	public void setVideoFilter(int filterId, HashMap<String, String> extra) {
		this.filterId = filterId;
		// The extras map is kept as given, not copied, and may be null, which is also the default.
		filterExtras = extra;
	}
	
	public int getVideoFilterID() {
		return filterId;
	}
	
	public HashMap<String, String> getVideoFilterExtras() {
		return filterExtras;
	}
	
	public void setOutroGenerator(FrameGenerator frameGen) {
		this.outroGenerator = frameGen;
	}
	
	public FrameGenerator getOutroGenerator() {
		return this.outroGenerator;
	}
	
	public boolean hasAudioClips() {
		// True when at least one audio path is listed, whether from a constructor or from
		// addAudioClip.
		return audioClips.size() != 0;
	}
	
	/**
	 * 
	 * @param filterEngine FilterEngine instance.
	 */
	public void setFilterEngine(FilterEngine filterEngine) {
		this.filterEngine = filterEngine;
	}
	
	public FilterEngine getFilterEngine() {
		return this.filterEngine;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}
	
	public boolean isMute() {
		return this.mute;
	}
	
	public void setAudioFadeOutDuration(long durationUS) {
		// The value is stored without checking; 0, the default, is what the field holds until it
		// is set.
		this.audioFadeOutDuration = durationUS;
	}
	
	public long getAudioFadeOutDuration() {
		return this.audioFadeOutDuration;
	}
}
