/*
 * Shows one bucket's media full-screen so the user can page through it and pick items, then hands
 * the edited selection back to the caller. onCreate reads the launch extras and starts a loader;
 * when the load finishes, the layout is bound with the result, the bucket, the selection and the
 * start position. After that, the layout posts select, deselect, album and item-click events, and
 * the @Subscribe handlers apply them to the shared MediaSelectionInfo. The result is returned
 * through onAlbum, which finishes the activity.
 */
package com.kakao.rocket.ui.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.kakao.rocket.R;
import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.google.common.net.MediaType;
import com.kakao.rocket.ui.activity.BaseActivity;
import com.kakao.rocket.ui.layout.MediaPickerFullViewItemLayout;
import com.kakao.rocket.ui.layout.MediaPickerFullViewLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPickerFullViewActivity extends BaseActivity<MediaPickerFullViewLayout> implements LoaderManager.LoaderCallbacks<MediaItemLoader.MediaItemResult> {
    public static final String SELECTIONS = "picker_selections";
    public static final String BUCKET = "picker_bucket";
    public static final String POSITION = "picker_position";
    public static final String COMPLETE = "complete";
    private static final String MIME_TYPE = "mime_type";
    private MediaSelectionInfo selectionInfo;
    private Bucket bucket;
    private int currentPosition;
    private String[] mimeType;
    private MediaItemLoader loader;

    /**
     * Builds the launch intent under the same keys parseIntent reads back, so the two must stay in
     * step; FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second copy when one is already on top.
     */
    public static Intent getIntent(Context context, MediaSelectionInfo selectionInfo, Bucket bucket, int currentPosition, String[] mimeType) {
        return new Intent(context, MediaPickerFullViewActivity.class).putExtra(POSITION, currentPosition).putExtra(BUCKET, bucket).putExtra(SELECTIONS, selectionInfo).putExtra(MIME_TYPE, mimeType).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Returns the launching intent with RESULT_OK and the current selection; back press and
     * single-pick mode pass false, so only the layout's album event can set COMPLETE.
     */
    private void onAlbum(boolean complete) {
        Intent intent = getIntent();
        intent.putExtra(SELECTIONS, selectionInfo);
        setResult(Activity.RESULT_OK, intent);
        if (complete) {
            intent.putExtra(COMPLETE, true);
        }
        finish();
    }

    /**
     * Expects extras built by getIntent; if the intent carries no extras, getExtras() returns null
     * and the first getParcelable throws.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        selectionInfo = extras.getParcelable(SELECTIONS);
        bucket = extras.getParcelable(BUCKET);
        currentPosition = extras.getInt(POSITION);
        mimeType = extras.getStringArray(MIME_TYPE);
    }

    @Override
    public void onBackPressed() {
        onAlbum(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate, ahead of whatever content BaseActivity
        // sets up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        parseIntent();
        // Must run after parseIntent, because onCreateLoader reads mimeType to build the loader.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onLoaderReset(Loader<MediaItemLoader.MediaItemResult> loader) {

    }

    @Override
    public Loader<MediaItemLoader.MediaItemResult> onCreateLoader(int id, Bundle args) {
        loader = new MediaItemLoader(this, mimeType);
        return loader;
    }

    @Subscribe
    public void onEvent(MediaPickerFullViewLayout.OnAlbum onAlbum) {
        onAlbum(onAlbum.complete);
    }

    /**
     * Applies the selection rules in order: a GIF may only be picked alone and must be at most
     * 3000000 bytes, and nothing else may join a selected GIF. Only after those checks is the max
     * count tested; for example, with two photos chosen, tapping a GIF only shows a toast.
     */
    @Subscribe
    public void onEvent(MediaPickerFullViewLayout.OnSelected onSelected) {
        LocalMedia media = onSelected.media;
        if (media.mediaType.is(MediaType.GIF)) {
            if (selectionInfo.getTotalSelected() > 0) {
                layout.showToast(R.string.message_toast_gif_selected);
                return;
            }
            if (media.file.length() > 3000000) {
                layout.showToast(R.string.message_toast_gif_too_big);
                return;
            }
        } else {
            if (selectionInfo.hasGif()) {
                layout.showToast(R.string.message_toast_gif_selected);
                return;
            }
        }
        // Equality is enough here because add is only reached below the limit, so the count never
        // passes getMaxCount.
        if (selectionInfo.getTotalSelected() == selectionInfo.getMaxCount()) {
            layout.showToastForMaxReached();
            return;
        }
        selectionInfo.add(media);
        layout.updateCount();
        layout.updateSelected();

        // With a max of 1 the first pick ends the screen at once, returning the way back press
        // does, without COMPLETE.
        if (selectionInfo.getMaxCount() == 1) {
            onAlbum(false);
        }
    }

    @Override
    public void onLoadFinished(Loader<MediaItemLoader.MediaItemResult> loader, MediaItemLoader.MediaItemResult data) {
        layout.bind(data, bucket, selectionInfo, currentPosition);
    }

    /**
     * Deselect needs no rule checks; it removes the item and refreshes the same two views as a
     * selection does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaPickerFullViewLayout.OnDeselected onDeselected) {
        selectionInfo.remove(onDeselected.media);
        layout.updateCount();
        layout.updateSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaPickerFullViewItemLayout.OnItemClick onFullScreen) {
        layout.isFullScreen();
        layout.setFullScreen(0);
    }
}
