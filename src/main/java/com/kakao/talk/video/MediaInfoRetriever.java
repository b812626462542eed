/*
 * Reads a media file's metadata through Android's MediaMetadataRetriever and returns it as a
 * MediaInfo or as a bare duration. getMediaInfo probes the source once to choose between video and
 * audio, then passes the path to getVideoBasicInfo or getAudioBasicInfo, which each open their own
 * retriever. Paths are parsed as Uris against the shared context from AndroidContext, and
 * getDurationUS also opens asset paths through the AssetManager. Retrievers are closed through
 * release, which logs errors instead of throwing them.
 */
package com.kakao.talk.video;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.kakao.talk.video.internal.util.SmartLog;

import java.io.IOException;

public class MediaInfoRetriever {
    private static final String TAG = "MediaInfoRetriever";

    /**
     * Returns null when the source cannot be opened or reports neither stream. Video is tested
     * first, so a file with both streams yields only video fields and hasAudio stays false.
     */
    public static MediaInfo getMediaInfo(String path){
        MediaInfo info = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AndroidContext.getContext(), Uri.parse(path));
        } catch (Exception ex){
            // 재생이 안되는 코덱
            ex.printStackTrace();
            return null;
        }

        if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != null) {
            info = getVideoBasicInfo(path);
        } else if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null) {
            info = getAudioBasicInfo(path);
        }

        release(retriever);
        return info;
    }

    public static long getDurationUS(String path) throws IllegalArgumentException{
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path.contains("android.resource://") || path.contains("file:///android_asset/")) {
            if (path.contains("file:///android_asset/")) {
                if (AndroidContext.getContext() == null) {
                    SmartLog.logE(TAG, "Android Context must be set before load file in asset");
                    return 0;
                }
                AssetManager assetManager = AndroidContext.getContext().getAssets();
                AssetFileDescriptor afd;
                try {
                    afd = assetManager.openFd(path.replace("file:///android_asset/", ""));
                } catch (IOException e) {
                    e.printStackTrace();
                    release(retriever);
                    return 0;
                }

                // Failures of this setDataSource and of the android.resource one are not caught,
                // so they reach the caller, as the throws clause declares.
                retriever.setDataSource(
                        afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                if (AndroidContext.getContext() == null) {
                    SmartLog.logE(TAG, "Android Context must be set before load file in asset");
                    release(retriever);
                    return 0;
                }
                retriever.setDataSource(AndroidContext.getContext(), Uri.parse(path));
            }
        } else {
            try {
                retriever.setDataSource(AndroidContext.getContext(), Uri.parse(path));
            } catch (IllegalArgumentException ex) {
                return 0;
            }
        }

        // 0 is returned on every failure path, including missing or non-numeric duration metadata,
        // so 0 doubles as the failure value.
        long durationUS = 0;
        try {
            durationUS = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        release(retriever);
        return durationUS;
    }

    /**
     * Fields are parsed in order inside one try, so a missing or non-numeric entry stops parsing
     * there: earlier fields keep their values and later ones stay 0. A missing bitrate is skipped
     * without stopping, and hasVideo is set even when opening failed.
     */
    public static MediaInfo getVideoBasicInfo(String path) {
        MediaInfo info = new MediaInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AndroidContext.getContext(), Uri.parse(path));

            info.durationUS = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            info.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitrate != null) {
                info.videoBitRate = Integer.parseInt(bitrate);
            }
            info.rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception ex) {
            // 재생이 안되는 코덱
            ex.printStackTrace();
        }

        release(retriever);
        info.hasVideo = true;
        // A 1088-pixel height is reported as 1080, and all other heights pass through unchanged.
        if (info.height  == 1088) {
            info.height = 1080;
        }
        return info;
    }

    /**
     * Catching IllegalArgumentException also covers NumberFormatException, which parseLong and
     * parseInt throw on null or non-numeric metadata. A field after the failing one stays 0, and
     * hasAudio is still set.
     */
    public static MediaInfo getAudioBasicInfo(String path) {
        MediaInfo info = new MediaInfo();

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(AndroidContext.getContext(), Uri.parse(path));
            info.durationUS = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;

            info.audioBitRate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        release(retriever);

        info.hasAudio = true;
        return info;
    }

    /**
     * Swallows and logs any exception from release, so cleanup never interrupts the caller's
     * return.
     */
    public static void release(MediaMetadataRetriever retriever) {
        try{
            retriever.release();
        } catch (Exception e) {
            SmartLog.logE(MediaMetadataRetriever.class.getName(), e.toString());
        }
    }
}
