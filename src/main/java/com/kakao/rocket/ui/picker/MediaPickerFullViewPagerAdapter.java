/*
 * Supplies the full-screen pages for a ViewPager from a loader result, optionally narrowed to a
 * single bucket. setData stores the result, applies the filter and notifies the pager; getCount
 * and getItem then read from the filtered copy when one exists, or from the full list otherwise.
 * Each page is a new item layout, kept in a position-keyed map until the pager destroys it.
 */
package com.kakao.rocket.ui.picker;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.kakao.rocket.ui.layout.MediaPickerFullViewItemLayout;

import java.util.ArrayList;

public class MediaPickerFullViewPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private ArrayList<LocalMedia> filteredData;
    /**
     * -1 matches no position, so until setStartPosition is called no page is bound as the start
     * page.
     */
    private int startPosition = -1;
    private MediaItemLoader.MediaItemResult data;
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the pager
     * currently keeps alive.
     */
    private SparseArray<MediaPickerFullViewItemLayout> views;

    public MediaPickerFullViewPagerAdapter(Activity activity) {
        this.activity = activity;
        views = new SparseArray<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        views.remove(position);
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // A filtered list wins even when it is empty: a bucket with no matches yields 0 pages
        // rather than the full list.
        if (filteredData != null)
            return filteredData.size();
        else if (data == null)
            return 0;
        else {
            return data.getMediaItemList() == null ? 0 : data.getMediaItemList().size();
        }
    }

    /**
     * An index past the end falls back to the first item instead of throwing. An empty filtered
     * list is skipped, so lookup moves on to the full list, and null is returned when that list is
     * empty or its first entry is null.
     */
    public LocalMedia getItem(int position) {
        if (filteredData != null && filteredData.size() > 0 && filteredData.get(0) != null) {
            try {
                return filteredData.get(position);
            } catch (Exception e) {
                //FIXME Out of bound 일경우에 맨처음 데이터를 보여준다.
                return filteredData.get(0);
            }
        } else if (data.getMediaItemList() != null && data.getMediaItemList().size() > 0 && data.getMediaItemList().get(0) != null) {
            try {
                return data.getMediaItemList().get(position);
            } catch (Exception e) {
                //FIXME Out of bound 일경우에 맨처음 데이터를 보여준다.
                return data.getMediaItemList().get(0);
            }
        } else return null;
    }

    /**
     * A null filter or id -1 means all buckets and drops the copy; otherwise matching items are
     * copied by bucket equality, keeping their order. No notify happens here, since setData does
     * that after calling this.
     */
    public void setBucketFilter(Bucket filter) {
        if (data == null)
            return;

        if (filter == null || filter.id == -1) {
            filteredData = null;
        } else {
            filteredData = new ArrayList<>(data.getMediaItemList().size());
            for (LocalMedia item : data.getMediaItemList()) {
                if (item.bucket.equals(filter))
                    filteredData.add(item);
            }
        }
    }

    public void setData(MediaItemLoader.MediaItemResult data, Bucket filter, MediaSelectionInfo selectionInfo) {
        this.data = data;
        setBucketFilter(filter);
        notifyDataSetChanged();
    }

    public void setStartPosition(int position) {
        startPosition = position;
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh layout is built for every page with no reuse; its second bind argument is true
        // only on the page at startPosition.
        MediaPickerFullViewItemLayout layout = new MediaPickerFullViewItemLayout(activity);
        layout.bind(getItem(position), startPosition == position ? true : false);
        container.addView(layout.getView());
        views.put(position, layout);
        return layout.getView();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity compare
        // is enough.
        return view == object;
    }

}
