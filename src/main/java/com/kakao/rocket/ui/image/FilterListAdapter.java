/*
 * Shows one preview per image filter. Each row loads the media's image through Glide, resizes and
 * rotates it, applies its filter at full intensity and labels it with the filter's name. setData
 * supplies the shared media and the selected row, and it has to be called before any row is bound,
 * because bind reads fields of media. Each row cancels pending filter work for its preview both
 * before rebinding and when it is recycled, so a reused view never ends up showing an earlier
 * result.
 */
package com.kakao.rocket.ui.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.kakao.rocket.databinding.ImageFilterItemBinding;
import com.kakao.rocket.model.LocalImageMedia;
import com.kakao.rocket.util.ImageUtils;
import com.kakao.rocket.util.MobileImageFilterUtils;

import java.security.MessageDigest;
import java.util.List;

import net.daum.mf.imagefilter.MobileImageFilterLibrary;
import net.daum.mf.imagefilter.loader.MTFilter;

public class FilterListAdapter extends SingleSelectRecyclerViewAdapter {
    private List<MTFilter> filters;

    private LocalImageMedia media;

    public FilterListAdapter(List<MTFilter> filters) {
        this.filters = filters;
    }

    public MTFilter getItem(int position) {
        return filters.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any filters are
        // known.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder) holder).bind(position);
    }

    @Override
    public SingleSelectRecyclerViewAdapter.ViewHolder onCreateSingleSelectViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ImageFilterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((FilterViewHolder)holder).cancelOldFilter();
    }

    /**
     * Every row is rebound, because each preview depends on the media and the highlight depends on
     * the selected position.
     */
    public void setData(LocalImageMedia media, int position) {
        this.media = media;
        setSelectedPosition(position);
        notifyDataSetChanged();
    }

    @Override
    protected void onSelected(int position) {

    }

    class FilterViewHolder extends SingleSelectRecyclerViewAdapter.ViewHolder {
        private ImageFilterItemBinding binding;

        public FilterViewHolder(ImageFilterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            cancelOldFilter();

            MTFilter filter = filters.get(position);
            String filterId = filter.getId();

            // A crop result, when one exists, replaces the source image, so the previews match the
            // current crop.
            final Uri uri = media.optCropUri != null ? media.optCropUri : media.uri;

            Glide.with(itemView.getContext())
                    .load(uri)
                    .transform(new BitmapTransformation() {
                        @Override
                        public void updateDiskCacheKey(MessageDigest messageDigest) {
                            // Both the source uri and the filter id go into the key, so one image
                            // under two filters yields two distinct keys.
                            messageDigest.update(("thumb_" + uri.toString() + filterId).getBytes());
                        }

                        @Override
                        protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                int outWidth, int outHeight) {
                            // The rotation is stored in degrees and is converted to an EXIF
                            // orientation value for the resize. A null rotation passes 0.
                            toTransform =  ImageUtils.resizeBitmap(toTransform, outWidth, outHeight,
                                    media.optRotation == null ? 0 : ImageUtils.getExifOrientationFromDegree(media.optRotation));

                            return MobileImageFilterLibrary.getInstance().filterSyncWithImage(toTransform, filter, 1.0f);
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivPreview);

            binding.tvLabel.setText(MobileImageFilterUtils.getName(filterId));

            // selectedPosition is inherited from the parent adapter. It is compared with the
            // holder's current adapter position, not with the index that was passed in.
            itemView.setSelected(selectedPosition == getAdapterPosition());
        }

        /**
         * The tag and the image are cleared first so a stale bitmap is not left on screen. Then
         * the filter library is asked to drop any work aimed at this view.
         */
        public void cancelOldFilter() {
            binding.ivPreview.setTag(null);
            binding.ivPreview.setImageBitmap(null);
            MobileImageFilterLibrary.getInstance().cancelFiltering(binding.ivPreview);
        }
    }
}
