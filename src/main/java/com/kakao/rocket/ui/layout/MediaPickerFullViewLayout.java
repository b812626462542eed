/*
 * Full-screen pager for browsing media in the picker, one item per page, with a checkbox that
 * shows whether the current page's item is selected and its 1-based order in the selection, plus a
 * selected/max counter. User actions are not applied here: select, deselect, back and "next" are
 * only posted to the default EventBus as OnSelected, OnDeselected and OnAlbum. The checkbox and
 * counter are redrawn from the MediaSelectionInfo given to bind, which the adapter receives too.
 * bind must run before the checkbox or page changes are used, since setChecked reads that
 * selection.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MediaPickerFullviewActivityBinding;
import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.kakao.rocket.ui.picker.MediaItemLoader;
import com.kakao.rocket.ui.picker.MediaPickerFullViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.media_picker_fullview_activity)
public class MediaPickerFullViewLayout extends AbsLayout<MediaPickerFullviewActivityBinding> {

    /**
     * Set by bind and read by setChecked, the toast and updateCount; null until the first bind,
     * while updateCount does nothing.
     */
    private MediaSelectionInfo selectionInfo;

    public static class OnSelected {
        public final LocalMedia media;

        public OnSelected(LocalMedia item) {
            this.media = item;
        }
    }

    public static class OnDeselected {
        public final LocalMedia media;

        public OnDeselected(LocalMedia item) {
            this.media = item;
        }
    }

    /**
     * complete is false when posted from the toolbar back button and true when posted from the
     * menu's "next" action view.
     */
    public static class OnAlbum {
        public final boolean complete;

        OnAlbum() {
            this.complete = false;
        }

        OnAlbum(boolean complete) {
            this.complete = complete;
        }
    }

    /**
     * Created on the first bind and reused afterwards, so later binds only replace its data and
     * start position.
     */
    MediaPickerFullViewPagerAdapter adapter;

    public MediaPickerFullViewLayout(Activity activity) {
        super(activity);
        ((AppCompatActivity) getActivity()).setSupportActionBar(V.toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        V.toolbar.setNavigationIcon(R.drawable.btn_prev_white);
        // Back does not finish the activity here; it only posts OnAlbum with complete false.
        V.toolbar.setNavigationOnClickListener(v -> EventBus.getDefault().post(new OnAlbum()));
        V.toolbar.setNavigationContentDescription(R.string.desc_back);

        V.vpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selection matters: after each swipe the checkbox is redrawn for the
                // newly shown item.
                setChecked();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        V.cbSelect.setOnClickListener(v -> {
            // Before the first bind there is no adapter, so a click posts no event.
            if (getCurrentItem() == null) {
                return;
            }

            // The check state is reset here and restored once the selection event has been handled
            boolean checked = V.cbSelect.isChecked();
            V.cbSelect.setChecked(false);
            // checked is the state the click just toggled to, so a box that became checked asks to
            // add the item and one that became unchecked asks to remove it.
            if (checked) {
                EventBus.getDefault().post(new OnSelected(getCurrentItem()));
            } else {
                EventBus.getDefault().post(new OnDeselected(getCurrentItem()));
            }
        });
    }

    /**
     * Returns null until bind has created the adapter; otherwise asks the adapter for the item at
     * the pager's current page index.
     */
    private LocalMedia getCurrentItem() {
        if (V.vpImages == null) {
            return null;
        }

        if (adapter == null) {
            return null;
        }

        return adapter.getItem(V.vpImages.getCurrentItem());
    }

    public void bind(MediaItemLoader.MediaItemResult data, Bucket bucket, MediaSelectionInfo selectionInfo, int position) {
        // Stored before anything else because setChecked and updateCount, called at the end, read
        // it.
        this.selectionInfo = selectionInfo;

        if (adapter == null) {
            adapter = new MediaPickerFullViewPagerAdapter(getActivity());
            adapter.setStartPosition(position);
            adapter.setData(data, bucket, selectionInfo);
            // The adapter is attached before moving the pager, so setCurrentItem has pages to move
            // to.
            V.vpImages.setAdapter(adapter);
            V.vpImages.setCurrentItem(position);
        } else {
            adapter.setStartPosition(position);
            adapter.setData(data, bucket, selectionInfo);
            // Only the reuse branch checks for a missing pager; the first branch uses it directly.
            if (V.vpImages != null) {
                V.vpImages.setCurrentItem(position);
            }
        }

        setChecked();
        updateCount();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.media_picker_activity, menu);
        MenuItem menuItem = menu.findItem(R.id.next);
        View actionView = MenuItemCompat.getActionView(menuItem);
        // A tap on the "next" action view posts OnAlbum with complete true; returning true keeps
        // the menu shown.
        actionView.setOnClickListener( v -> EventBus.getDefault().post(new OnAlbum(true)));
        return true;
    }

    public void setChecked() {
        // Asks the shared selection about the current item, which is null if no adapter exists
        // yet.
        boolean selected = selectionInfo.contains(getCurrentItem());
        V.cbSelect.setChecked(selected);
        if (selected) {
            // indexOf is zero-based, so the item selected third (index 2) is labelled "3".
            int selectedIndex = selectionInfo.indexOf(getCurrentItem()) + 1;
            V.cbSelect.setText(String.valueOf(selectedIndex));
        } else {
            V.cbSelect.setText("");
        }
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastForMaxReached() {
        // Builds the toast text by putting the selection's max count into the string's max_count
        // placeholder.
        String toastText = com.squareup.phrase.Phrase.from(getContext(), R.string.toast_image_selection_max_reached)
                .put("max_count", selectionInfo.getMaxCount())
                .format().toString();
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the selected count, the max-count label and one accessibility description combining
     * both counts.
     */
    public void updateCount() {
        if (selectionInfo != null) {
            V.tvCount.setText(String.valueOf(selectionInfo.getTotalSelected()));
            V.tvMaxCount.setText(getContext().getString(R.string.media_picker_max_count, selectionInfo.getMaxCount()));
            V.llCount.setContentDescription(com.squareup.phrase.Phrase.from(getActivity(), R.string.media_picker_desc_selected_image_count)
                            .put("selected_count", selectionInfo.getTotalSelected())
                            .put("max_count", selectionInfo.getMaxCount())
                            .format().toString()
            );
        }
    }

    /**
     * Redraws the checkbox from the current selection, for use after the selection has changed
     * outside this layout.
     */
    public void updateSelected() {
        setChecked();
    }


    @Override
    public MediaPickerFullviewActivityBinding createViewBinding(View view) {
        return MediaPickerFullviewActivityBinding.bind(view);
    }
}
