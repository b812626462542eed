/*
 * Lets the user trim a local video and returns the result to the calling screen. The incoming
 * intent supplies a LocalVideoMedia, and onCreate turns a content URI into a file path, checks
 * duration and mp4 parser support, and then binds the layout. When the layout posts an
 * edit-complete event, the trim range is checked against length limits, the clip is cut off the
 * main thread into a temp mp4 with a JPEG thumbnail, and the finished media goes back through
 * setResult. The cutting code and the cleanup share one temp video directory, which is wiped
 * before each cut and after any rejected result.
 */
package com.kakao.rocket.ui.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.net.ConnectivityManagerCompat;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.application.ApplicationHelper;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.LocalVideoMedia;
import com.google.common.net.MediaType;
import com.kakao.rocket.ui.activity.BaseActivity;
import com.kakao.rocket.ui.layout.VideoEditorLayout;
import com.kakao.rocket.util.LocalMediaUtil;
import com.kakao.rocket.util.VideoTools;
import com.squareup.phrase.Phrase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.Subscribe;

public class VideoEditorActivity extends BaseActivity<VideoEditorLayout> {
    /**
     * Boolean extra; when true, checkPolicy caps the trimmed length at 60 seconds instead of 320.
     */
    public static final String EXTRA_RECORDED = "recorded";

    /**
     * Request code matched in onActivityResult; a RESULT_OK for it finishes this screen with
     * RESULT_OK and no data.
     */
    private static final int REQUEST_CODE_WRITE = 0;

    /**
     * Set by parseIntent; onCreate may swap its uri for a file URI, and onPostExecute replaces it
     * with the output media. Its endMillis is Long.MAX_VALUE when no end was chosen, which
     * checkPolicy, sewUp and onPostExecute treat as keeping the whole video.
     */
    private LocalVideoMedia localVideoMedia;
    /**
     * Starts true and is cleared by onCreate when the video is unreadable, too short or not
     * readable by the mp4 parser; onPostExecute applies its duration limits only while it is true.
     */
    boolean isSupportedTrimming = true;
    boolean isRecoredMedia = false;

    @Subscribe
    public void onEvent(VideoEditorLayout.VideoEditCompleteEvent event) {

        // checkPolicy shows its own dialog on failure, so returning silently here is enough.
        if (! checkPolicy()) return;

        // Cutting and thumbnail writing do file I/O, so they run in doInBackground; errorMessage
        // carries failure text from the background thread to onPostExecute.
        AsyncTask<Void, Void, File> execute = new AsyncTask<Void, Void, File>() {
            private String errorMessage;

            @Override
            protected void onPreExecute() {
                layout.showWaitingDialog();
            }

            @Override
            protected File doInBackground(Void... params) {
                // sewUp returns the untouched original, a new temp file, or null when cutting
                // failed.
                File sewUpFile = sewUp();

                if (sewUpFile == null) {
                    Logger.e("VIDEO_MP4PARSER");
                    String message = Phrase.from(self, R.string.error_message_for_unknown_error_type)
                            .put("type", "VIDEO_MP4PARSER").format().toString();
                    errorMessage = message;
                    return null;
                } else {

                    Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(sewUpFile.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    // Returning null here leaves errorMessage unset, so onPostExecute shows the
                    // generic unknown-error dialog.
                    if (thumbnail == null) return null;

                    // The thumbnail comes from the same temp file generator as the cut video, so
                    // it lives in the directory that deleteSavedTempVideoDir clears.
                    File thumbnailFile = getSavedTempVideoFile();
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(thumbnailFile);
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, out);

                        // Reached only if compress did not throw; on failure the previous
                        // thumbnailUri is kept and the video is still returned.
                        localVideoMedia.thumbnailUri = Uri.fromFile(thumbnailFile);
                    } catch (Exception e) {
                        Logger.e(e);
                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (Exception e2) {
                        }
                    }
                }

                return sewUpFile;
            }

            @Override
            protected void onPostExecute(File result) {
                layout.cancelWaitingDialog();

                if (result == null) {
                    layout.showDialog(errorMessage != null ? errorMessage : getString(R.string.error_message_for_unknown_error), null, false);
                    return;
                }

                // Limits are checked against the duration read from the output file, not the
                // requested range. Example: a 2,500 ms result is below 3 × 1000 and is rejected.
                long playTime = VideoTools.getPlayTimeFromMp4parser(result);
                if (isSupportedTrimming && playTime < org.apache.commons.lang3.time.DateUtils.MILLIS_PER_SECOND * 3) {
                    Logger.e("VIDEO_MP4PARSER-message_video_not_support_min_length : " + playTime);
                    String message = Phrase.from(self, R.string.video_editor_message_not_support_min_length).put("min_length", 3)
                            .format().toString();
                    layout.showDialog(message, null, false);
                    deleteSavedTempVideoDir();
                }
                else if (isSupportedTrimming && playTime > org.apache.commons.lang3.time.DateUtils.MILLIS_PER_SECOND * 320) {
                    Logger.e("VIDEO_MP4PARSER-message_video_not_support_max_length : " + playTime);
                    String message = Phrase.from(self, R.string.video_editor_message_not_support_max_length).put("max_length", 5)
                            .format().toString();
                    layout.showDialog(message, null, false);
                    deleteSavedTempVideoDir();
                }
                else if (result.length() > 838860800L) {
                    Logger.e("VIDEO_MP4PARSER-message_video_not_support_size : " + result.length());
                    String message = Phrase.from(self, R.string.video_editor_message_not_support_size).put("max_size", 800)
                            .format().toString();
                    layout.showDialog(message, null, false);
                    deleteSavedTempVideoDir();
                } else {
                    LocalVideoMedia media = (LocalVideoMedia) LocalMediaUtil.create(result, MediaType.ANY_VIDEO_TYPE);
                    // With no end chosen, the measured play time is used; otherwise the requested
                    // range, e.g. start 5,000 and end 20,000 give 15,000.
                    media.durationMillis = localVideoMedia.endMillis == Long.MAX_VALUE
                            ? playTime : localVideoMedia.endMillis - localVideoMedia.startMillis;
                    // Copied from the previous media before it is replaced, so the result keeps
                    // the thumbnail written in the background.
                    media.thumbnailUri = localVideoMedia.thumbnailUri;

                    localVideoMedia = media;

                    Intent data = new Intent();
                    data.putExtra(Intent.EXTRA_STREAM, localVideoMedia);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

        }.execute();
    }

    @Subscribe
    public void onEvent(VideoEditorLayout.OnBack event) {
        onBackPressed();
    }

    /**
     * @return edited video file
     */
    private File sewUp() {
        // Runs before the thumbnail is written in doInBackground, so only earlier outputs are
        // removed and the new thumbnail survives.
        deleteSavedTempVideoDir();
        File original = new File(localVideoMedia.uri.getPath());
        // Files the mp4 parser cannot read are returned as they are, without trimming.
        if (!VideoTools.isSupportedMovieFromMp4parser(original)) return original;

        // check unnecessary
        int playTime = VideoTools.getPlayTime(original);
        // A range from 0 to the full play time, or to an unset end, needs no cut. A play time of
        // -1 means unknown duration, so the code falls through to cutting.
        if (playTime != -1 &&
              localVideoMedia.startMillis == 0 &&
              (localVideoMedia.endMillis == playTime ||
              localVideoMedia.endMillis == Long.MAX_VALUE))
        {
            return original;
        }

        // A single TimeSet keeps one continuous segment from start to end.
        MP4Shortener.TimeSet timeSet = new MP4Shortener.TimeSet().setMillis(localVideoMedia.startMillis, localVideoMedia.endMillis);
        ArrayList<MP4Shortener.TimeSet> sets = new ArrayList<>();
        sets.add(timeSet);
        try {
            File output = getSavedTempVideoFile();
            MP4Shortener shortener = new MP4Shortener(original, output, sets);
            shortener.shorten();
            return output;
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return null;
        } catch (IOException e1) {
            Logger.e(e1);
            return null;
        } catch (NullPointerException e2) {
            Logger.e(e2);
            return null;
        }
    }

    public static Intent getIntent(Context context, LocalVideoMedia media) {
        Intent intent = new Intent(context, VideoEditorActivity.class);
        // SINGLE_TOP reuses an editor already at the top of the stack instead of stacking a second
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(Intent.EXTRA_STREAM, media);
        return intent;
    }

    public static Intent getIntent(Context context, File file, Uri thumbnailUri) {
        // thumbnailUri must be non-null, since this log line calls getPath on it.
        Logger.d(String.format("Intent: file(%s), thumbnailPath(%s)", file.getPath(), thumbnailUri.getPath()));
        LocalVideoMedia media = (LocalVideoMedia) LocalMediaUtil.create(file, MediaType.ANY_VIDEO_TYPE);
        media.thumbnailUri = thumbnailUri;
        return getIntent(context, media);
    }

    private void parseIntent() {
        if (getIntent() == null) {
            finish();
            return;
        }

        Bundle extras = getIntent().getExtras();
        LocalVideoMedia media = extras.getParcelable(Intent.EXTRA_STREAM);

        // Without media, localVideoMedia stays null and onCreate's catch shows the error dialog
        // and finishes.
        if (media != null) localVideoMedia = media;

        // custom intent parameter for policy(max length 60 seconds)
        isRecoredMedia = extras.getBoolean(EXTRA_RECORDED, false);
    }

    public File getSavedTempVideoFile() {
        // The same generator is used for the thumbnail JPEG, so both files end with the requested
        // extension.
        return ApplicationHelper.getExternalStorageSavedTempVideoFile(true, "mp4");
    }

    public void deleteSavedTempVideoDir() {
        File tempDirectory = ApplicationHelper.getExternalStorageSavedTempVideoDir();
        try {
            // Cleanup failures are ignored; callers go on whether or not anything was deleted.
            FileUtils.cleanDirectory(tempDirectory);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_WRITE:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            isSupportedTrimming = true;

            // Content URIs are resolved to a file path because every later check opens the video
            // as a File.
            Uri uri = checkContentUri(localVideoMedia.uri);
            if (uri != null) localVideoMedia.uri = uri;
            File trimFile = new File((uri == null ? localVideoMedia.uri : uri).getPath());

            // check video file length
            int playTime = VideoTools.getPlayTime(trimFile);
            // A play time of -1 from an unreadable file falls in this branch too.
            if (playTime <= 0) {
                isSupportedTrimming = false;
                layout.showDialog(getString(R.string.video_editor_message_invalid_video_selected),
                        VideoEditorActivity.this::finish, false);
            } else if (playTime < DateUtils.MILLIS_PER_SECOND * 3) {
                isSupportedTrimming = false;

                String message = Phrase.from(self, R.string.video_editor_message_not_support_min_length).put("min_length", 3)
                        .format().toString();
                layout.showDialog(message, VideoEditorActivity.this::finish, false);
            }
            else if (playTime > DateUtils.MILLIS_PER_SECOND * 300) {
                String message = Phrase.from(self, R.string.video_editor_message_not_support_max_cut).put("max_length", 5)
                        .format().toString();
                layout.showDialog(message, null, false);
            }

            // check file for supporting trimming
            if (isSupportedTrimming && !VideoTools.isSupportedMovieFromMp4parser(trimFile)) {
                isSupportedTrimming = false;

                // 300,000 ms is 300 s; a long video that cannot be trimmed closes the screen,
                // while a shorter one stays open with trimming disabled.
                if (playTime > 300000) {
                    String message = Phrase.from(self, R.string.video_editor_message_long_video_and_not_support_trimming)
                            .put("num", 300000)
                            .format().toString();
                    layout.showDialog(message, this::finish, false);
                } else {
                    layout.showDialog(R.string.video_editor_message_not_support_trimming, null, false);
                }
            }

            // refresh layout with current status
            layout.bind(localVideoMedia, isSupportedTrimming);

        } catch (Exception e) {
            // Any exception, including a null localVideoMedia or a failed content query, shows a
            // dialog and finishes.
            Logger.e(e);
            String message = Phrase.from(self, R.string.error_message_for_unknown_error_type)
                    .put("type", "VIDEO_EDITOR_CREATE").format().toString();
            layout.showDialog(message, null, false);
            finish();
        }

        // The metered-network warning is shown whatever the validation above decided.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (ConnectivityManagerCompat.isActiveNetworkMetered(mConnectivityManager)) {
            layout.showMeteredNetworkWarning();
        }
    }

    @Override
    protected void onDestroy() {
        // Swap in an empty content view before stopping the layout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setContentView(new RelativeLayout(this));
        }
        layout.stop();
        // Runs on the main thread inside onDestroy, releasing Glide's in-memory images once the
        // layout has stopped.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    private boolean checkPolicy() {
        // An unset end keeps the whole video, so length is checked only after cutting, in
        // onPostExecute.
        if (localVideoMedia.endMillis == Long.MAX_VALUE) {
            return true;
        }

        long trimLength = localVideoMedia.endMillis - localVideoMedia.startMillis;
        // Example: start 10,000 and end 12,000 give 2,000, below 3,000, so the edit is rejected.
        if (trimLength < DateUtils.MILLIS_PER_SECOND * 3) {
            String message = Phrase.from(self, R.string.video_editor_message_not_support_min_length).put("min_length", 3)
                    .format().toString();
            layout.showDialog(message, null, false);
            return false;
        } else if (isRecoredMedia) {
            if (trimLength > DateUtils.MILLIS_PER_SECOND * 60) {
                String message = Phrase.from(self, R.string.video_editor_message_not_support_max_length_recorded).put("max_length", 60)
                        .format().toString();
                layout.showDialog(message, null, false);
                return false;
            }
        } else if (trimLength > DateUtils.MILLIS_PER_SECOND * 320) {
            String message = Phrase.from(self, R.string.video_editor_message_not_support_max_length).put("max_length", 5)
                    .format().toString();
            layout.showDialog(message, null, false);
            return false;
        }

        return true;
    }

    private Uri checkContentUri(Uri uri) {
        if (uri == null || ! StringUtils.isNotEmpty(uri.toString()) || ! StringUtils.contains(uri.toString(), "content://")) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToNext();

            // The path is read from the _data column of the first row; any exception reaches
            // onCreate's catch, and the cursor is still closed in finally.
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            File file = new File(path);
            return Uri.fromFile(file);
        } finally {
            if (cursor != null) { cursor.close(); }
        }
    }
}
