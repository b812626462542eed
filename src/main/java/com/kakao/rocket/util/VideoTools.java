/*
 * Finds a video's play time in milliseconds by trying three readers in order: the retriever's
 * duration metadata, the mp4parser movie header and MediaPlayer, moving on only while the result
 * is still -1. It returns -1 when the file is missing or every reader fails.
 */
package com.kakao.rocket.util;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;
import com.kakao.talk.video.MediaInfoRetriever;

import java.io.File;
import java.io.IOException;

public class VideoTools {
	private VideoTools() {

	}

	@SuppressLint({ "NewApi" })
	public static int getPlayTime(File file) {
		if (file == null || !file.isFile()) return -1;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		int time = -1;
		try {
			retriever.setDataSource(file.getAbsolutePath());

			String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Guards against both a null result and the literal text "null".
			if (timeStr != null && !timeStr.equals("null"))
				time = (int) Long.parseLong(timeStr);
		} catch (Exception e) {
			Logger.e(e);
			time = -1;
		} finally {
			MediaInfoRetriever.release(retriever);
		}

		if (time == -1)
			time = VideoTools.getPlayTimeFromMp4parser(file);

		if (time == -1) {
			MediaPlayer player = null;
			try {
				// MediaPlayer.create returns null when the file cannot be prepared; the resulting
				// failure is caught and logged, and time stays -1.
				player = MediaPlayer.create(GlobalApplication.getInstance(),
						Uri.fromFile(file));
				time = player.getDuration();
			} catch (Throwable ignore) {
				Logger.e(ignore);
			} finally {
				if (player != null) {
					try {
						player.release();
					} catch (Throwable ignore) {
						Logger.e(ignore);
					}
				}
			}
		}

		return time;
	}

	public static int getPlayTimeFromMp4parser(File file) {
		IsoFile isoFile = null;
		try {
			isoFile = new IsoFile(file.getAbsolutePath());
			MovieHeaderBox mvhd = isoFile.getMovieBox().getMovieHeaderBox();

			// Integer division drops the fraction, so a header duration of 95500 at timescale 1000
			// gives 95 seconds and returns 95000 ms.
			long sec = mvhd.getDuration() / mvhd.getTimescale();
			isoFile.close();
			return (int) sec * 1000;
		} catch (Exception e) {
			Logger.e(e);
		} finally {
			if (isoFile != null) {
				try {
					isoFile.close();
				} catch (IOException e) {
					Logger.e(e);
				}
			}
		}
		return -1;
	}

	public static boolean isSupportedMovieFromMp4parser(File file) {
		// True whenever the mp4parser path reads the movie header without an exception.
		int duration = getPlayTimeFromMp4parser(file);
		return duration != -1;
	}

}
