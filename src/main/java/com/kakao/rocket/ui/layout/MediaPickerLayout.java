/*
 * Runs a media picker screen. An album drawer lists buckets, and a grid lists media whose first
 * cell opens the camera. Tapping a bucket filters the grid. Tapping media either finishes at once
 * when maxCount is 1, or toggles the item in the adapter's MediaSelectionInfo; a GIF may only be
 * picked alone and under a size limit. Each selection change redraws the visible grid cells in
 * place and refreshes the count label and the options menu. Results leave as EventBus events, and
 * the selection is kept across recreation through the saved-state Bundle.
 */
package com.kakao.rocket.ui.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.view.MenuItemCompat;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MediaPickerActivityBinding;
import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.kakao.rocket.ui.picker.MediaBucketAdapter;
import com.kakao.rocket.ui.picker.MediaItemLoader;
import com.kakao.rocket.ui.picker.MediaPickerItemAdapter;
import com.kakao.rocket.util.ViewUtils;

import com.google.common.net.MediaType;

import com.squareup.phrase.Phrase;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.media_picker_activity)
public class MediaPickerLayout extends AbsLayout<MediaPickerActivityBinding> {
    /**
     * Posted after a bucket tap, carrying that bucket's index in the bucket adapter.
     */
    public static class FolderItemSelectedEvent {
        public final int position;

        public FolderItemSelectedEvent(int position) {
            this.position = position;
        }
    }

    /**
     * Cleared once ItemFirstChangedEvent is posted, so that event goes out at most once per
     * layout.
     */
    protected boolean firstChange = true;
    public static class ItemFirstChangedEvent {
        public ItemFirstChangedEvent() {
        }
    }
    /**
     * Must be true for the first bucket tap to post ItemFirstChangedEvent.
     */
    protected boolean hasBeenClicked = false;

    private Bucket currentBucket;
    /**
     * A value of 1 means single-pick mode: a tap completes at once, and the count bar and Next
     * menu are hidden.
     */
    private int maxCount;
    private MediaBucketAdapter bucketAdapter;
    private MediaPickerItemAdapter mediaPickerItemAdapter;
    /**
     * True while a GIF is selected; it blocks adding any other item until the GIF is unselected.
     */
    private boolean hasGif = false;

    /**
     * Wires the album toggle button and the bucket list; it needs mediaPickerItemAdapter from
     * initItems before any bucket is tapped.
     */
    private void initAlbumDrawer(Activity activity) {

        bucketAdapter = new MediaBucketAdapter(getContext());

        // The arrow icon flips with the drawer state, so it must be reset wherever the drawer is
        // closed elsewhere.
        V.btAlbums.setOnClickListener(view -> {
            if(V.sdAlbums.isOpened()) {
                V.sdAlbums.animateClose();
                V.btAlbums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_white_down, 0);
            }
            else {
                V.sdAlbums.animateOpen();
                V.btAlbums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_white_up, 0);
            }
        });
        V.content.setAdapter(bucketAdapter);
        V.content.setOnItemClickListener((parent, view, position, id) -> {
            if ( firstChange && hasBeenClicked )
            {
                EventBus.getDefault().post(new ItemFirstChangedEvent());
                firstChange = false;
            }
            // An empty selection cannot hold a GIF, so a stale flag is cleared here instead of
            // blocking the next pick.
            if (mediaPickerItemAdapter.getSelectionCount() == 0)
                hasGif = false;
            Bucket bucket = bucketAdapter.getItem(position);
            mediaPickerItemAdapter.setBucketFilter(bucket);
            // The filtered list replaces the grid contents, so the scroll position jumps back to
            // the first cell.
            V.gvImages.setSelection(0);
            currentBucket = bucket;
            // Refreshing the count also invalidates the action bar menu, so Next reflects the kept
            // selection in the new bucket.
            updateCount();
            V.sdAlbums.animateClose();
            V.btAlbums.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_white_down, 0);
            V.btAlbums.setText(currentBucket.name);
            EventBus.getDefault().post(new FolderItemSelectedEvent(position));
        });
    }

    private void initItems(final Activity activity) {
        mediaPickerItemAdapter = new MediaPickerItemAdapter(activity);
        V.gvImages.setAdapter(mediaPickerItemAdapter);
        // Checks run in order: camera cell, missing item, single-pick, unselect, GIF lock, then
        // the max-count limit.
        V.gvImages.setOnItemClickListener((parent, view, position, id) -> {
            // The first grid cell is the camera entry
            if(position == 0) {
                EventBus.getDefault().post(new MediaPickerItemCameraLayout.MediaItemCameraEvent());
                return;
            }
            LocalMedia media = mediaPickerItemAdapter.getItem(position);
            if (media == null) {
                showToast(R.string.message_temporal_problem_try_again);
                return;
            }

            // Single-pick mode wraps the item in a one-item selection and completes without
            // touching the adapter's selections.
            if (maxCount == 1 ) {
                EventBus.getDefault().post(new MediaPickerLayout.CompleteEvent(MediaSelectionInfo.createWithSingleItem(media, 1)));
                return;
            }

            MediaSelectionInfo selections = mediaPickerItemAdapter.getSelections();
            // Unselecting is checked before the GIF lock, so a selected GIF can still be tapped
            // off.
            if (selections.contains(media)) {
                onUnselectItem(media);
                return;
            }else if ( hasGif ){
                Toast.makeText(getActivity(), R.string.message_toast_gif_selected, Toast.LENGTH_SHORT).show();
                return;
            }

            if (selections.getTotalSelected() < maxCount) {
                // A GIF can only be picked alone and must not exceed the size limit
                if(media.mediaType.is(MediaType.GIF)){
                    // With no known length and no file, size stays at Long.MAX_VALUE, so an
                    // unsized GIF is rejected as too big.
                    long size = Long.MAX_VALUE;
                    if ( media.length > 0 ) size = media.length;
                    else if ( media.file != null ) size = media.file.length();
                    // A GIF must be the first pick: with 2 items already selected, it is refused
                    // here.
                    if ( selections.getTotalSelected() > 0 ) {
                        showToast(R.string.message_toast_gif_selected);
                        return;
                    }
                    // The size is compared with 3,000,000: a GIF of length 2,500,000 passes, while
                    // 3,000,001 is refused.
                    if ( size > 3000000L ) {
                        showToast(R.string.message_toast_gif_too_big);
                        return;
                    }
                }
                selections.add(media);
                if (media.mediaType.is(MediaType.GIF))
                    hasGif = true;

                updateOnScreenSelections();
                updateCount();
            } else {
                // The limit shown comes from the selection's own max count, not from the maxCount
                // field.
                String toast = Phrase.from(getContext(), R.string.toast_image_selection_max_reached).put("max_count", selections.getMaxCount()).format().toString();
                Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears hasGif only when the removed item is a GIF, then redraws cells so the remaining
     * numbers shift down.
     */
    private void onUnselectItem(LocalMedia media) {
        MediaSelectionInfo selections = mediaPickerItemAdapter.getSelections();
        if (selections.contains(media)) {
            selections.remove(media);
            if (media.mediaType.is(MediaType.GIF))
                hasGif = false;
        }

        updateOnScreenSelections();
        updateCount();
    }

    @SuppressLint({"NewApi", "RestrictedApi"})
    private void updateCount() {
        // Invalidating the menu lets the Next item be enabled or disabled to match the new total.
        int total = mediaPickerItemAdapter.getSelectionCount();
        ((AppCompatActivity) getActivity()).getSupportActionBar().invalidateOptionsMenu();

        V.tvCount.setText(Integer.toString(total));
        // Screen readers hear both the selected count and the maximum.
        V.llCount.setContentDescription(Phrase.from(getActivity(), R.string.media_picker_desc_selected_image_count)
                .put("selected_count", total)
                .put("max_count", maxCount)
                .format().toString());
    }

    /**
     * Fills both adapters and sets up single- or multi-pick mode; an empty title returns before
     * anything changes, including maxCount.
     */
    @SuppressLint("RestrictedApi")
    public void bind(String title, MediaItemLoader.MediaItemResult mediaItemResult, int maxCount) {
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // Bucket 0 labels the album button, so the first bucket in the list is the default view.
        if (mediaItemResult != null && !mediaItemResult.isEmptyBucketList()) {
            bucketAdapter.setData(mediaItemResult.getBucketList());
            mediaPickerItemAdapter.setData(mediaItemResult.getMediaItemList(), title);
            Bucket allBucket = bucketAdapter.getItem(0);
            V.btAlbums.setText(allBucket.name);
        } else {
            // With no buckets there is nothing to switch to, so the album button is removed from
            // layout.
            V.btAlbums.setVisibility(View.GONE);
        }

        this.maxCount = maxCount;

        // Single-pick mode hides the count bar and gives the grid an 8dp bottom padding instead.
        if (maxCount == 1) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().invalidateOptionsMenu();
            V.llCount.setVisibility(View.GONE);
            V.gvImages.setPadding(V.gvImages.getPaddingLeft(), V.gvImages.getPaddingTop(),
                                  V.gvImages.getPaddingRight(), ViewUtils.dipToPixel(getContext(), 8f));
        } else {
            V.tvMaxCount.setText(getContext().getString(R.string.media_picker_max_count, Integer.valueOf(maxCount)));
            V.llCount.setContentDescription(Phrase.from(getActivity(), R.string.media_picker_desc_selected_image_count)
                    .put("selected_count", 0)
                    .put("max_count", maxCount)
                    .format().toString());
        }
    }

    /**
     * Null until the user taps a bucket.
     */
    public Bucket getCurrentBucket() {
        return currentBucket;
    }

    /**
     * The toolbar becomes the action bar before the drawer and grid are wired; the menu callbacks
     * rely on it.
     */
    public MediaPickerLayout(Activity activity) {
        super(activity);
        ((AppCompatActivity) getActivity()).setSupportActionBar(V.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        initAlbumDrawer(activity);
        initItems(activity);
    }

    /**
     * Posted for both single-pick taps and the Next action; it carries the chosen selection.
     */
    public static class CompleteEvent {
        public final MediaSelectionInfo mediaSelectionInfo;

        public CompleteEvent(MediaSelectionInfo info) {
            mediaSelectionInfo = info;
        }
    }

    public MediaSelectionInfo getSelections() {
        return mediaPickerItemAdapter.getSelections();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Single-pick mode shows no menu, since a tap already completes.
        if ( maxCount == 1 )
            return false;
        inflater.inflate(R.menu.media_picker_activity, menu);
        // The action view's click and the menu item's selection post the same CompleteEvent.
        MenuItemCompat.getActionView(menu.findItem(R.id.next)).setOnClickListener(view -> EventBus.getDefault().post(new MediaPickerLayout.CompleteEvent(mediaPickerItemAdapter.getSelections())));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.next) {
            EventBus.getDefault().post(new MediaPickerLayout.CompleteEvent(mediaPickerItemAdapter.getSelections()));
            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.next);
        // Next is enabled only while at least one item is selected.
        int selectionCount = mediaPickerItemAdapter.getSelectionCount();
        if (menuItem != null) {
            boolean hasSelection = selectionCount > 0;
            menuItem.setEnabled(hasSelection);

            View actionView = MenuItemCompat.getActionView(menuItem);
            // In single-pick mode the Next view is hidden rather than removed, and false is
            // returned.
            if ( maxCount == 1 ) {
                actionView.findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);
                return false;
            }
            View nextButton = actionView.findViewById(R.id.ll_next);
            nextButton.setEnabled(hasSelection);
        }
        return true;
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        // The key matches onSaveInstanceState. Nothing is stored for an empty selection, so null
        // means there is nothing to restore.
        MediaSelectionInfo saved = savedInstanceState.getParcelable(getClass().getName() + ".selections");
        if (saved == null) {
            return;
        }

        mediaPickerItemAdapter.setSelections(saved);
        // The GIF lock is rebuilt from the saved selection, so restored state keeps the alone-only
        // rule.
        hasGif = saved.hasGif();
        if (mediaPickerItemAdapter != null && !mediaPickerItemAdapter.isEmpty()) {
            mediaPickerItemAdapter.notifyDataSetChanged();
        }

        updateCount();
    }

    public void onSaveInstanceState(final Bundle outState) {
        MediaSelectionInfo selections = mediaPickerItemAdapter.getSelections();
        // An empty selection is not saved, which makes restore a no-op for it.
        if (selections != null && selections.getTotalSelected() != 0) {
            outState.putParcelable(getClass().getName() + ".selections", selections);
        }
    }

    /**
     * Updates the checkboxes of the cells on screen without rebinding the adapter. Child i maps to
     * adapter position firstVisible + i.
     */
    protected void updateOnScreenSelections() {
        if (V.gvImages == null) {
            return;
        }

        int headCount = V.gvImages.getFirstVisiblePosition();
        MediaSelectionInfo selections = mediaPickerItemAdapter.getSelections();
        // Child 0 is skipped only while it is the camera cell
        for (int i = headCount == 0 ? 1 : 0; i < V.gvImages.getChildCount(); i++) {
            int position = headCount + i;
            int selectedIndex = selections.indexOf(mediaPickerItemAdapter.getItem(position));
            boolean selected = selectedIndex > -1;

            View itemView = V.gvImages.getChildAt(i);
            AppCompatCheckedTextView checkbox = itemView.findViewById(R.id.cb_checked);
            checkbox.setChecked(selected);
            // Each checkbox shows the 1-based pick order: an index of 2 displays "3".
            checkbox.setText(selected ? Integer.toString(selectedIndex + 1) : null);

            itemView.findViewById(R.id.v_stroke).setVisibility(selected ? View.VISIBLE : View.GONE);
            // A selected GIF swaps its numbered checkbox for a separate GIF marker; any other cell
            // shows the normal checkbox.
            if ( mediaPickerItemAdapter.getItem(position).mediaType.is(MediaType.GIF) && selected ) {
                checkbox.setVisibility(View.GONE);
                itemView.findViewById(R.id.v_gif_checkbox).setVisibility(View.VISIBLE);
            }
            else {
                checkbox.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.v_gif_checkbox).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pushes an outside selection into both adapters, then refreshes the count and the visible
     * cells.
     */
    public void updateSelected(MediaSelectionInfo mediaSelectionInfo) {
        mediaPickerItemAdapter.setSelections(mediaSelectionInfo);
        bucketAdapter.setSelections(mediaSelectionInfo);
        updateCount();
        updateOnScreenSelections();
    }

    @Override
    public MediaPickerActivityBinding createViewBinding(View view) {
        return MediaPickerActivityBinding.bind(view);
    }
}
