/*
 * Drives an image editor screen: a toolbar, a ViewPager with one page per image, rotate, crop and
 * filter buttons, a horizontal filter list and an intensity seek bar. The host builds the layout
 * and then calls init, which stores the media list and listener, builds the pager, then the filter
 * list, then syncs the controls through updateLayout. Each user edit goes to the
 * ImageEditorListener with the current pager index and is also applied to the current page layout.
 * Back and complete taps are posted as OnBack and OnNext on the default EventBus, and every page
 * change runs updateLayout again.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ImageEditorActivityBinding;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.ui.image.FilterListAdapter;
import com.kakao.rocket.ui.image.ImageEditorPagerAdapter;
import com.kakao.rocket.ui.image.SpacesItemDecoration;
import com.kakao.rocket.util.AnimUtilsKt;
import com.kakao.rocket.util.ImageUtils;
import com.kakao.rocket.util.MobileImageFilterUtils;
import com.kakao.rocket.util.ViewUtils;

import java.util.List;

import net.daum.mf.imagefilter.loader.MTFilter;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.image_editor_activity)
public class ImageEditorLayout extends AbsLayout<ImageEditorActivityBinding> {
    /**
     * Every index argument is the ViewPager item that was current when the action happened; filter
     * intensity arrives as seek bar progress divided by 100, so 75 becomes 0.75F.
     */
    public interface ImageEditorListener {
        void onFilterChange(int index, String filterId);

        void onIntensityChangeForFilter(int index, float intensity);

        void onResize(int index);

        void onRotateChange(int index);

        void requestCropActivity(int index);
    }

    /**
     * May be null; every call site in this class checks it before calling.
     */
    private ImageEditorListener listener;

    private ImageEditorPagerAdapter imageEditorPagerAdapter;
    private FilterListAdapter filterListAdapter;
    /**
     * Pager position and list index match, since the pager adapter is built from this same list.
     */
    private List<LocalImageMedia> mediaList;

    /**
     * Shared by the rotate, crop and filter buttons. An image wider or taller than 4096 px is not
     * edited: a dialog with max_num 4096 is shown, and its confirm action asks the listener to
     * resize the current item. For example, 5000x3000 shows the dialog, while 4096x4096 goes on to
     * imageEdit.
     */
    private View.OnClickListener editButtonClickListener = view -> {
        if (checkBigSize(getCurrentMedia())) {
            showDialog(com.squareup.phrase.Phrase.from(getContext(), R.string.image_editor_max_editable_resolution_error)
                       .put("max_num", 4096).format().toString(), () -> {
                if (listener != null) listener.onResize(V.vpPage.getCurrentItem());
            }, null, true);
        } else {
            imageEdit(view);
        }
    };

    public ImageEditorLayout(Activity activity) {
        // The title is hidden and back navigation posts OnBack, so the activity does not finish
        // here.
        super(activity);
        ((AppCompatActivity)getActivity()).setSupportActionBar(V.toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        V.toolbar.setNavigationIcon(R.drawable.btn_prev_white);
        V.toolbar.setNavigationOnClickListener((v) -> EventBus.getDefault().post(new OnBack()));
        V.toolbar.setNavigationContentDescription(R.string.desc_back);
        // Only visible after disableControls, so it shows the uneditable message in place of the
        // disabled buttons.
        V.vHiddenButton.setOnClickListener(v -> showDialog(R.string.message_for_uneditable_image, null, true));
        V.ivRotate.setOnClickListener(editButtonClickListener);
        V.ivCrop.setOnClickListener(editButtonClickListener);
        V.ivFilter.setOnClickListener(editButtonClickListener);
    }

    /**
     * The image size comes from BitmapFactory options; the uri is used when present, otherwise the
     * file path. Null media, or media with neither source, counts as not too big, so editing is
     * allowed.
     */
    private boolean checkBigSize(LocalImageMedia media){
        BitmapFactory.Options options = null;
        if (media == null) return false;

        if (media.uri != null){
            options = ImageUtils.getBitmapFactoryOption(media.uri);
        }else if (media.file != null){
            options = ImageUtils.getBitmapFactoryOption(media.file.getAbsolutePath());
        }
        // The comparison is strict, so a side of exactly 4096 px still passes.
        return (options != null && (options.outWidth > 4096 || options.outHeight > 4096));
    }

    /**
     * Reversed by enableControls; updateLayout picks between the two based on media.id.
     */
    private void disableControls() {
        V.ivRotate.setEnabled(false);
        V.ivCrop.setEnabled(false);
        V.ivFilter.setEnabled(false);
        V.vHiddenButton.setVisibility(View.VISIBLE);
    }

    private void enableControls() {
        V.ivRotate.setEnabled(true);
        V.ivCrop.setEnabled(true);
        V.ivFilter.setEnabled(true);
        V.vHiddenButton.setVisibility(View.GONE);
    }

    /**
     * Filters only the visible page; does nothing if the adapter has no page layout for it.
     */
    private void filter(MTFilter filter, float intensity) {
        ImageEditorPageLayout imageEditorPageLayout = getCurrentImageEditorPageLayout();
        if (imageEditorPageLayout != null) imageEditorPageLayout.filter(filter, intensity);
    }

    /**
     * Callers treat a null result as no page to act on.
     */
    private ImageEditorPageLayout getCurrentImageEditorPageLayout() {
        int currentPosition = V.vpPage.getCurrentItem();
        return imageEditorPagerAdapter.getImageEditorPageLayout(currentPosition);
    }

    private LocalImageMedia getCurrentMedia() {
        int currentPosition = V.vpPage.getCurrentItem();
        // Returns null when the pager position is past the end of the list, for example when the
        // list is empty.
        if (mediaList.size() > currentPosition) return mediaList.get(currentPosition);
        return null;
    }

    private void imageEdit(View view) {
        ImageEditorPageLayout imageEditorPageLayout = getCurrentImageEditorPageLayout();
        // Taps are dropped while the page is animating, so a second rotate cannot start during a
        // running rotation.
        if (imageEditorPageLayout == null || imageEditorPageLayout.isAnimating())
            return;

        switch (view.getId()) {
            case R.id.iv_rotate:
            	// The listener is told before the view rotates; the rotate button's selected state
            	// is then read back from the media's optRotation.
            	if (listener != null) listener.onRotateChange(V.vpPage.getCurrentItem());
                imageEditorPageLayout.rotate90();
                updateButtonState(getCurrentMedia());
                break;
            case R.id.iv_filter:
                // Works as a toggle: if the filter container is visible it is hidden, otherwise it
                // is shown.
                showFilterPreviews(V.llFilterContainer.getVisibility() != View.VISIBLE);
                break;
            case R.id.iv_crop:
                if (listener != null) listener.requestCropActivity(V.vpPage.getCurrentItem());
                break;
        }
    }

    private void initFilterView() {
        V.sbIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                V.tvIntensityValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels any running fade-out from an earlier drag so the label does not vanish
                // while it fades in again.
                V.tvIntensityValue.animate().cancel();
                V.tvIntensityValue.setVisibility(View.VISIBLE);
                V.tvIntensityValue.setText(String.valueOf(seekBar.getProgress()));
                AnimUtilsKt.fadeIn(V.tvIntensityValue);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 40 gives 0.4F. It is reported, then applied again with the current
                // media's filter id so the page preview matches.
                float intensity = seekBar.getProgress() / 100F;
                if (listener != null) listener.onIntensityChangeForFilter(V.vpPage.getCurrentItem(), intensity);
                int index = V.vpPage.getCurrentItem();
                MTFilter mtFilter = MobileImageFilterUtils.get(mediaList.get(index).currentFilterId);
                filter(mtFilter, intensity);
                // Alpha goes back to 1 before fading out; the view is set to GONE once the fade
                // ends.
                V.tvIntensityValue.setAlpha(1F);
                AnimUtilsKt.fadeOut(V.tvIntensityValue, () -> {
                    V.tvIntensityValue.setVisibility(View.GONE);
                });
            }
        });

        // 8 dp between items in a horizontal, fixed-size list.
        V.rvFilterList.addItemDecoration(new SpacesItemDecoration(ViewUtils.dipToPixel(getContext(), 8F)));
        V.rvFilterList.setHasFixedSize(true);
        V.rvFilterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        V.rvFilterList.setItemAnimator(new DefaultItemAnimator());

        // Choosing a filter resets its intensity to 1F: the listener is told, the seek bar moves
        // to 100 (hidden for ORIGINAL), and the page is filtered.
        filterListAdapter = new FilterListAdapter(MobileImageFilterUtils.filters) {
            @Override
            protected void onSelected(int position) {
                MTFilter filter = filterListAdapter.getItem(position);
                if (listener != null) listener.onFilterChange(V.vpPage.getCurrentItem(), filter.getId());
                updateFilterController(filter.getId(), 1F);
                filter(filter, 1F);
            }
        };
        V.rvFilterList.setAdapter(filterListAdapter);
    }

    /**
     * Pages are 16 dp apart, and each later page selection runs updateLayout for that position.
     */
    private void initViewPager(int position) {
        imageEditorPagerAdapter = new ImageEditorPagerAdapter(getActivity(), mediaList);
        V.vpPage.setAdapter(imageEditorPagerAdapter);
        V.vpPage.setPageMargin(ViewUtils.dipToPixel(getContext(), 16F));
        V.vpPage.setCurrentItem(position);
        V.vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateLayout(position);
            }
        });
    }

    /**
     * Does nothing before initFilterView has created the adapter. A null or ORIGINAL filter
     * selects index 0; otherwise the filters list is searched by id, and an id not found in it
     * leaves the adapter data unchanged.
     */
    private void refreshFilterView(LocalImageMedia media) {
        if (filterListAdapter == null)
            return;
        int filterIndex = 0;
        if (media.currentFilterId == null || media.currentFilterId.equals(MobileImageFilterUtils.ORIGINAL.getId())) {
            filterListAdapter.setData(media, filterIndex);
            V.rvFilterList.smoothScrollToPosition(filterIndex);
        } else {
            for (MTFilter mtFilter : MobileImageFilterUtils.filters) {
                if (mtFilter.getId().equals(media.currentFilterId)) {
                    filterIndex = MobileImageFilterUtils.filters.indexOf(mtFilter);
                    filterListAdapter.setData(media, filterIndex);
                    V.rvFilterList.smoothScrollToPosition(filterIndex);
                }
            }
        }
        // A stored intensity of 0.6 sets progress to 60.
        V.sbIntensity.setProgress((int)(media.getIntensity(media.currentFilterId) * 100F));
    }

    /**
     * Hidden only for the ORIGINAL id; a null id leaves the seek bar visible.
     */
    private void setFilterIntensityVisibility(String filterId) {
        V.sbIntensity.setVisibility(MobileImageFilterUtils.ORIGINAL.getId().equals(filterId) ? View.GONE : View.VISIBLE);
    }

    private void setIntensityProgress(float intensity) {
        // The cast truncates, so 0.555F gives 55.
        V.sbIntensity.setProgress((int)(intensity * 100F));
    }

    private void showFilterPreviews(boolean show) {
        V.ivFilter.setSelected(show);
        if (show) {
            V.llFilterContainer.setVisibility(View.VISIBLE);
        } else {
            V.llFilterContainer.setVisibility(View.GONE);
        }
    }

    private void updatePageNumber(int position) {
        // One-based: position 0 of three images reads "1 / 3".
        V.tvPageNumber.setText(String.format("%d / %d", position + 1, mediaList.size()));
        V.tvPageNumber.setVisibility(View.VISIBLE);
    }

    public int getCurrentPosition() {
        return V.vpPage.getCurrentItem();
    }

    /**
     * Call order matters: updateLayout uses the pager and calls refreshFilterView, which returns
     * early unless initFilterView has already created filterListAdapter.
     */
    public void init(List<LocalImageMedia> mediaList, int imageIndex, ImageEditorListener listener) {
        this.mediaList = mediaList;
        this.listener = listener;
        initViewPager(imageIndex);
        initFilterView();
        updateLayout(imageIndex);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.media_editor_activity, m);
        // The complete item uses an action view, so its click listener is attached directly and
        // posts OnNext.
        final View rootRight = MenuItemCompat.getActionView(m.findItem(R.id.complete));
        rootRight.setOnClickListener(v -> EventBus.getDefault().post(new OnNext()));
        return true;
    }

    @Override
    public ImageEditorActivityBinding createViewBinding(View root) {
        return ImageEditorActivityBinding.bind(root);
    }

    /**
     * Crop is selected when optCropUri is set; rotate is selected when optRotation is non-null and
     * not zero. Null media clears both.
     */
    public void updateButtonState(LocalImageMedia media) {
        if (media == null) {
            V.ivCrop.setSelected(false);
            V.ivRotate.setSelected(false);
            return;
        }
        if (media.optCropUri != null) {
            V.ivCrop.setSelected(true);
        } else {
            V.ivCrop.setSelected(false);
        }
        Integer rotation = media.optRotation;
        if (rotation != null && rotation != 0) {
            V.ivRotate.setSelected(true);
        } else {
            V.ivRotate.setSelected(false);
        }
    }

    /**
     * Reloads the current page's image, for example after a crop result; it does the same as
     * updateImagePath.
     */
    public void updateCropImage() {
        ImageEditorPageLayout imageEditorPageLayout = getCurrentImageEditorPageLayout();
        if (imageEditorPageLayout != null)
            imageEditorPageLayout.updateImagePath();
    }

    public void updateFilterController(String filterId, float intensity) {
        setFilterIntensityVisibility(filterId);
        setIntensityProgress(intensity);
    }

    public void updateImagePath() {
        ImageEditorPageLayout imageEditorPageLayout = getCurrentImageEditorPageLayout();
        if (imageEditorPageLayout != null) imageEditorPageLayout.updateImagePath();
    }

    /**
     * Filter previews open only when a non-ORIGINAL filter is set. Media with id 0 gets disabled
     * controls and closed previews, and its filter list is not refreshed.
     */
    public void updateLayout(int position) {
        LocalImageMedia media = mediaList.get(position);
        boolean needApplyingFilters = media.currentFilterId != null && !media.currentFilterId.equals(MobileImageFilterUtils.ORIGINAL.getId());
        if (needApplyingFilters) {
            float intensity = media.getIntensity(media.currentFilterId);
            updateFilterController(media.currentFilterId, intensity);
        } else {
            updateFilterController(MobileImageFilterUtils.ORIGINAL.getId(), 100F);
        }
        updatePageNumber(position);
        updateButtonState(media);
        if (media.id != 0) {
            refreshFilterView(media);
            enableControls();
            showFilterPreviews(needApplyingFilters);
        } else {
            disableControls();
            showFilterPreviews(false);
        }
    }

    /**
     * Event types posted to the default EventBus for the back and complete actions.
     */
    public class OnBack {;}

    public class OnNext {;}
}
