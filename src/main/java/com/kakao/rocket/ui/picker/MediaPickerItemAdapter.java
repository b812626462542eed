/*
 * Feeds the picker grid from a media list whose first cell is a camera tile. setData copies the
 * list and puts a LocalDummyMedia at index 0, which getItemViewType shows as the camera layout;
 * the bucket filter always keeps that dummy, so it stays first. getView recycles cells through the
 * view tag and marks each selected item with its 1-based pick order from the shared
 * MediaSelectionInfo.
 */
package com.kakao.rocket.ui.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalDummyMedia;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;
import com.kakao.rocket.ui.layout.MediaPickerItem;
import com.kakao.rocket.ui.layout.MediaPickerItemCameraLayout;
import com.kakao.rocket.ui.layout.MediaPickerItemLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MediaPickerItemAdapter extends BaseAdapter {
    /**
     * View type ids must stay below getViewTypeCount, which returns 2.
     */
    public final static int ItemTypeCamera = 0;
    public final static int ItemTypeThumb = 1;
    String dataMimeType;
    private List<LocalMedia> data;
    private List<LocalMedia> filteredData;
    private MediaSelectionInfo selectionInfo;
    private Activity activity;

    public MediaPickerItemAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears the shared selection object in place, so other holders of it see the empty selection
     * too.
     */
    public void clearSelections() {
        if (selectionInfo != null) {
            selectionInfo.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (filteredData != null) return filteredData.size();
        else {
            return data != null ? data.size() : 0;
        }
    }

    @Override
    public LocalMedia getItem(int position) {
        if (filteredData != null) return filteredData.get(position);
        else return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        if (filteredData != null) return filteredData.get(position).id;
        // Long.MIN_VALUE stands for no data; hasStableIds returning true depends on these media
        // ids staying fixed per item.
        return data != null ? data.get(position).id : Long.MIN_VALUE;
    }

    public int getItemViewType(int position) {
        // Position 0 is always the dummy, both unfiltered and filtered, so it is the camera cell.
        if (position == 0) {
            return ItemTypeCamera;
        }
        return ItemTypeThumb;
    }

    /**
     * Needs setSelections to have run first; selectionInfo is not null-checked here or in getView.
     */
    public int getSelectionCount() {
        return selectionInfo.getTotalSelected();
    }

    public MediaSelectionInfo getSelections() {
        return selectionInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MediaPickerItem item;
        int ViewType = getItemViewType(position);
        // Recycled views carry their MediaPickerItem in the tag; the adapter view passes back a
        // convertView of the same view type, so the cast matches.
        if (convertView == null) {
            if (ViewType != ItemTypeCamera) {
                item = new MediaPickerItemLayout(activity);
                view = ((MediaPickerItemLayout) item).getItemView();
            } else {
                item = new MediaPickerItemCameraLayout(activity, dataMimeType);
                view = ((MediaPickerItemCameraLayout) item).getItemView();
            }
            view.setTag(item);
        } else {
            item = (MediaPickerItem) convertView.getTag();
            view = convertView;
        }
        LocalMedia data = getItem(position);
        item.bind(data, position);
        if (selectionInfo.contains(data)) {
            // The badge number is 1-based: the first picked item (indexOf 0) shows 1, and
            // unselected cells get -1.
            item.setChecked(true, selectionInfo.indexOf(data) + 1);
        } else {
            item.setChecked(false, -1);
        }
        return view;
    }

    public void setBucketFilter(Bucket filter) {
        if (data == null)
            return;

        if (filter != null && filter.id != -1) {
            filteredData = new ArrayList<>(data.size());
            for (LocalMedia localMedia : data) {
                // Keeps the dummy whatever the filter, drops null entries, and keeps other items
                // only if their bucket equals the filter; for example [dummy, a(b1), b(b2)]
                // filtered by b1 gives [dummy, a].
                if (!(localMedia instanceof LocalDummyMedia) && (localMedia == null || !localMedia.bucket.equals(filter)))
                    continue;
                filteredData.add(localMedia);
            }
        } else {
            filteredData = null;
        }
        notifyDataSetChanged();
    }

    public void setData(List<LocalMedia> data, String Mimetype) {
        // Copies into a new LinkedList so the caller's list is left unchanged when the dummy is
        // inserted at index 0.
        this.data = new LinkedList<>(data);
        this.data.add(0, new LocalDummyMedia());
        this.dataMimeType = Mimetype;
        notifyDataSetChanged();
    }

    public void setSelections(MediaSelectionInfo selection) {
        // Stores the caller's selection object itself, so selection changes made elsewhere show up
        // on the next redraw.
        this.selectionInfo = selection;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
