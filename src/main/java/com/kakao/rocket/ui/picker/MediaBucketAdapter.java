/*
 * Adapter for a bucket list in which each row shows a bucket's name, its media count and a Glide
 * image of its latest file, falling back to a fixed drawable when there is none. setData replaces
 * the list and setSelections stores the current selection, and each call triggers a redraw. With
 * no data set, the adapter reports zero rows.
 */
package com.kakao.rocket.ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.model.Bucket;
import com.kakao.rocket.model.LocalMedia;
import com.kakao.rocket.model.MediaSelectionInfo;

import java.util.List;

public class MediaBucketAdapter extends BaseAdapter {
    private Context context;
    private List<Bucket> data;
    private MediaSelectionInfo selectionInfo;

    public MediaBucketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Matches by name against each selected item's bucket, so different buckets sharing a name
     * both count as used. selectionInfo must be set through setSelections first.
     */
    private boolean isUsingBucket(Bucket bucket) {
        for (LocalMedia localMedia : selectionInfo.getSelection()) {
            if (localMedia.bucket != null && localMedia.bucket.name.contentEquals(bucket.name))
                return true;
        }
        return false;
    }


    @Override
    public int getCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public Bucket getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bucket's own id serves as the row id.
        return data.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only new rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.media_picker_bucket_spinner_item, parent, false);
        }

        ImageView ivFirstImage = (ImageView) convertView.findViewById(R.id.iv_first_image);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_count);

        Bucket bucket = getItem(position);
        tvName.setText(bucket.name);
        tvCount.setText(String.valueOf(bucket.mediaCount));

        if (bucket.latestMediaFile != null) {
            // thumbnail(0.1f) asks Glide to show a 10%-size version while the full image loads.
            Glide.with(context)
                    .load(bucket.latestMediaFile)
                    .thumbnail(0.1f)
                    .into(ivFirstImage);
        } else {
            Glide.with(context)
                    .load(R.drawable.tmp_camera)
                    .into(ivFirstImage);
        }

        convertView.requestLayout();
        return convertView;
    }

    public void setData(List<Bucket> data) {
        // The caller's list reference is kept, so later changes to it need another setData call to
        // be redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setSelections(MediaSelectionInfo info) {
        this.selectionInfo = info;
        notifyDataSetChanged();
    }
}
