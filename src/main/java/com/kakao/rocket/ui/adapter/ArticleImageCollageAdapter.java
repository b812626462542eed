/*
 * Supplies the child views of a collage layout from a list of media, showing at most maxChild of
 * them. setData stores the list and decides whether the last visible slot becomes a "+N" overlay
 * tile that counts the hidden items. getView inflates a plain or overlay tile, and its holder
 * loads the image with Glide and reports clicks to the registered listener. getFirstItemSizeRatio
 * gives the first image's proportions; when they are unknown, a background Glide load fills them
 * in and posts a CollageFirstItemSizeCalculatedEvent.
 */
package com.kakao.rocket.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kakao.rocket.R;
import com.kakao.rocket.model.Image;
import com.kakao.rocket.model.Medium;
import com.kakao.rocket.util.MediaUtils;
import com.kakao.rocket.widget.ArticleImageView;
import com.kakao.rocket.widget.CollageLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.squareup.phrase.Phrase;

public class ArticleImageCollageAdapter extends BaseAdapter implements CollageLayout.HasSizeRatio {

    private final static int FIRST_ITEM_DEFAULT_WIDTH_PX = 700;
    private final static int FIRST_ITEM_DEFAULT_HEIGHT_PX = 700;

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_MORE = 2;
    private Context context;
    private List<? extends Medium> media;

    private LayoutListener listener;
    /**
     * Upper bound on visible tiles. It defaults to 5, and setData replaces it only when given a
     * positive value.
     */
    private int maxChild = 5;
    private boolean willUseMoreTextItem = true;
    private boolean forTimeHop = false;
    /**
     * Number of media beyond maxChild, shown as "+N" on the overlay tile; it is only written when
     * the overlay tile is chosen.
     */
    private int moreCount = 0;

    public ArticleImageCollageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<? extends Medium> media) {
        setData(media, 0);
    }

    /**
     * With 8 media, maxChild 5 and forTimeHop off, the overlay tile is used and moreCount becomes
     * 3. With forTimeHop set, no overlay is used at any size. A maxChild of zero or less keeps the
     * current limit, and media must be non-null because its size is read.
     */
    public void setData(List<? extends Medium> media, int maxChild) {
        this.media = media;
        if (maxChild > 0) this.maxChild = maxChild;
        willUseMoreTextItem = false;
        if (!forTimeHop && media.size() > this.maxChild) {
            willUseMoreTextItem = true;
            moreCount = media.size() - this.maxChild;
        }
        notifyDataSetChanged();

    }

    /**
     * maxChild is assigned here without the positive check that setData applies.
     */
    public ArticleImageCollageAdapter(Context context, int maxChild, boolean forTimeHop) {
        this(context);
        this.maxChild = maxChild;
        this.forTimeHop = forTimeHop;
    }

    @Override
    public int getCount() {
        // Caps the visible count at maxChild, so 8 media with maxChild 5 gives 5.
        return media == null ? 0 : Math.min(media.size(), maxChild);
    }

    /**
     * True only when there are at least four media and each of the first four is near-square.
     */
    private boolean checkSqaureImagesFrame() {
        if (media.size() < 4) return false;
        for (int i = 0; i < 4; i++) {
            if (!isSqureImage(getImage(i))) return false;
        }
        return true;
    }

    private Image getImage(int i) {
        return ((Image) media.get(i));
    }

    private boolean isSqureImage(Image image) {
        int w = image.width;
        int h = image.height;
        if (w <= 0 || h <= 0) return false;
        // A ratio strictly between 0.9 and 1.1 counts as square: 1000x1050 gives about 0.952 and
        // passes, while 1000x1120 gives about 0.893 and fails.
        float expectRatio = (float) w / (float) h;
        return expectRatio > 0.9f && expectRatio < 1.1f;
    }

    @Override
    public CollageLayout.SizeRatio getFirstItemSizeRatio() {
        // With no visible items, a square 100x100 ratio is returned.
        if (getCount() == 0) return new CollageLayout.SizeRatio(100, 100);
        Image firstImage = (Image) getItem(0);
        if (firstImage.width <= 0 || firstImage.height <= 0) {
            // 이미지의 사이즈 정보를 가지고오지 못했을경우
            Glide.with(context).load(firstImage.getProperImageUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide's normal handling, and the size
                    // stays unknown.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target
                    , DataSource dataSource, boolean isFirstResource) {
                    Image firstImage = (Image) getItem(0);
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // Intrinsic sizes of zero or less fall back to 700x700.
                    firstImage.width = width <= 0 ? FIRST_ITEM_DEFAULT_WIDTH_PX : width;
                    firstImage.height = height <= 0 ? FIRST_ITEM_DEFAULT_HEIGHT_PX : height;
                    EventBus.getDefault().post(new CollageFirstItemSizeCalculatedEvent());
                    return true;
                }
            }).submit();
            return new CollageLayout.SizeRatio(firstImage.width, firstImage.height);
        }
        return new CollageLayout.SizeRatio(firstImage.width, firstImage.height);
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; otherwise position must be a valid index.
        if (media != null && media.size() > 0) return media.get(position);
        else return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The overlay is the last visible slot, e.g. position 4 when maxChild is 5.
        if (willUseMoreTextItem && position == maxChild - 1) return TYPE_MORE;
        return TYPE_NORMAL;
    }

    /**
     * Counts every medium, including those hidden beyond maxChild.
     */
    @Override
    public int getRealImageCount() {
        if (media != null) return media.size();
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the two types that getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // The passed-in view is replaced by a freshly inflated layout on every call.
        if (getItemViewType(position) == TYPE_NORMAL) {
            view = LayoutInflater.from(context).inflate(R.layout.feed_article_collage_item_image_view, viewGroup, false);
            viewHolder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.feed_article_collage_item_more_image_view, viewGroup, false);
            viewHolder = new ViewHolderMore(view);
        }

        viewHolder.bind(position);
        return view;
    }

    /**
     * Looks up a tile's child views and binds one Image to them; clearImage removes the shown
     * bitmap.
     */
    class ViewHolder implements CollageLayout.CollageChildView {

        ArticleImageView imageView;
        ProgressBar progressBar;
        View gifIcon;

        public ViewHolder(View view) {
            imageView = (ArticleImageView) view.findViewById(R.id.iv_image);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
            gifIcon = view.findViewById(R.id.v_gif_icon);
            view.setContentDescription(context.getResources().getString(R.string.feed_desc_link_image));
        }

        /**
         * A click reports this tile's position to whichever listener is set at click time. Items
         * must be Image instances because getImage casts them.
         */
        public void bind(int position) {
            imageView.setOnClickListener(v -> {
                if (listener != null) listener.onClickImage(position);
            });

            Image image = getImage(position);
            imageView.setAvg(image.avg);

            Glide.with(context)
                .load(image.getProperImageUrl())
                .centerCrop()
                .into(imageView);

            // Layouts without a GIF badge skip the badge toggle.
            if (gifIcon == null) return;
            if (MediaUtils.isGif(image.mimetype)) {
                gifIcon.setVisibility(View.VISIBLE);
            } else {
                gifIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void clearImage() {
            imageView.setImageBitmap(null);
        }

    }

    /**
     * Binds the image like a plain tile, then darkens it with a 40% black cover (alpha 102 of 255)
     * and labels it with the hidden count.
     */
    class ViewHolderMore extends ViewHolder {

        TextView tvMore;

        public ViewHolderMore(View view) {
            super(view);
            tvMore =  ((TextView) view.findViewById(R.id.tv_more));
            imageView.setCoverColor(Color.argb(102, 0, 0, 0));
        }

        public void bind(int position) {
            super.bind(position);
            // For example, a moreCount of 3 shows "+3", and the content description fills num into
            // a string resource.
            tvMore.setText("+" + String.valueOf(moreCount));
            imageView.setContentDescription(Phrase.from(context, R.string.feed_desc_more_image)
                    .put("num", moreCount)
                    .format()
                    .toString());
        }
    }

    public interface LayoutListener {
        void onClickImage(int position);
    }

    public void setLayoutListener(LayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Posted to the default EventBus after the first image's missing dimensions are filled in.
     */
    public class CollageFirstItemSizeCalculatedEvent { }

}
