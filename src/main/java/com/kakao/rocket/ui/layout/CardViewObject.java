/*
 * Renders the media of an unpublished post inside a host view. The constructor inflates a stub
 * layout and looks up its views once, and updateCard then picks one of three layouts by media
 * count: nothing, one large card, or a horizontal RecyclerView fed by CardAdapter. Both the single
 * card and the list items load images with Glide, using a center crop and rounded top corners, and
 * clear the placeholder background color once the image is ready. Clicks are not acted on here;
 * they are posted to the default EventBus as CardItemClickEvent or CardRecycerViewClickEvent, each
 * carrying the From value given at construction. The blank-area event carries the post stored by
 * updateCard, so it holds null until updateCard has accepted a post.
 */
package com.kakao.rocket.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Optional;
import com.kakao.rocket.R;
import com.kakao.rocket.databinding.CardViewItemCouponBinding;
import com.kakao.rocket.databinding.CardViewItemNormalBinding;
import com.kakao.rocket.databinding.CardViewItemUnknownBinding;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.Card;
import com.kakao.rocket.model.CouponCard;
import com.kakao.rocket.model.Medium;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PostStatus;
import com.kakao.rocket.model.UnpublishedPost;
import com.kakao.rocket.util.MediaUtils;
import com.kakao.rocket.util.MetricsUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Each updateCard branch sets the visibility of all three sections (single card, list, coupon
 * message), so the layout left by an earlier call never lingers when the media count changes.
 */
public class CardViewObject {
    private final Context context;
    /**
     * Replaced by a new adapter on every update that has two or more media.
     */
    private CardAdapter cardAdapter;
    /**
     * Written only by updateTwoCardOrmore; true when at least one medium in the list has type
     * couponCard, compared case-insensitively.
     */
    private boolean hasCouonContents = false;

    private View layObjRoot;

    private View layOneCard;
    private ImageView ivOneCard;
    private TextView tvOneCard;
    private ImageView ivGifIcon;

    private RecyclerView rcCardView;

    private View layCouponMessage;
    private TextView tvCouponMessage;
    /**
     * Forwarded unchanged into every click event and into each CardAdapter; nothing in this class
     * branches on it.
     */
    private From from;
    /**
     * Last post accepted by updateCard; the blank-area tap reads this field at tap time, not at
     * construction.
     */
    private Post post;

    /**
     * Tells event receivers which screen the tap came from.
     */
    public enum From {
        Feed,
        DraftFeed,
        ScheduledFeed,
        PublishedDetail,
        DraftDetail,
        ScheduledDetail
    }

    /**
     * root must contain a ViewStub with id ll_object_view_stub. An inflated ViewStub removes
     * itself from the hierarchy, so a second CardViewObject built on the same root finds no stub.
     */
    public CardViewObject(Context context, View root, From from) {
        this.context = context;
        ViewStub stub = (ViewStub)root.findViewById(R.id.ll_object_view_stub);
        stub.setLayoutResource(R.layout.feed_activity_card_object);
        stub.inflate();

        layObjRoot = root.findViewById(R.id.lay_obj_root);

        //NOP
        layObjRoot.setOnClickListener(v -> {});

        layOneCard = root.findViewById(R.id.lay_one_card);
        ivOneCard = root.findViewById(R.id.iv_one_card);
        tvOneCard = root.findViewById(R.id.tv_one_card);
        ivGifIcon = root.findViewById(R.id.v_gif_icon);

        rcCardView = root.findViewById(R.id.rc_card_view);
        // Adds edge margins and gaps between the horizontal list items; see
        // CardDividerItemDecoration for the numbers.
        rcCardView.addItemDecoration(new CardDividerItemDecoration(context));

        // A tap on empty space of the card list counts as a click on the whole post
        rcCardView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent event) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                // Only ACTION_UP over a spot with no child view is intercepted. Returning true
                // takes over that gesture, and the event carries the current post field. Taps on a
                // child return false and reach the item's own click listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View child = rv.findChildViewUnder(event.getX(), event.getY());
                    if (child == null) {
                        EventBus.getDefault().post(new CardRecycerViewClickEvent(post, from));
                        Logger.d("outSide: actionUp");
                        return true;
                    }
                }
                return false;
            }
        });

        layCouponMessage = root.findViewById(R.id.lay_coupon_message);
        tvCouponMessage = root.findViewById(R.id.tv_coupon_message);

        // The touch listener above captured the constructor parameter from, so it does not depend
        // on this assignment.
        this.from = from;
    }

    /**
     * A null post or null media returns early, leaving the views and the stored post as they were.
     * Otherwise the branch follows the media count: 0 hides everything, 1 shows the single card, 2
     * or more show the list. For example, three media go to updateTwoCardOrmore.
     */
    public void updateCard(UnpublishedPost post) {
        if (post == null) {
            return;
        }

        if (post.media == null) {
            return;
        }

        this.post = post;
        List<? extends Medium> cards = post.media;

        if (cards.isEmpty()) {
            updateNoCard();
        } else if (cards.size() == 1) {
            updateOneCard(cards.get(0));
        } else {
            updateTwoCardOrmore(post);
        }

    }

    /**
     * Hides all three sections; the inflated root itself stays visible.
     */
    private void updateNoCard() {
        layOneCard.setVisibility(View.GONE);
        rcCardView.setVisibility(View.GONE);
        layCouponMessage.setVisibility(View.GONE);
    }

    private void updateOneCard(Medium media) {
        // Corner radius for the top rounding of the single card image.
        int rounding = MetricsUtils.dipToPixel(3);
        int imageViewWidth = ivOneCard.getMeasuredWidth();

        // Before the first layout pass the measured width is 0, so the width falls back to the
        // screen width minus 11.5dp on each side. If dipToPixel(11.5f) returned 35 on a
        // 1080px-wide screen, the crop would be 1080 - 70 = 1010px square.
        if (imageViewWidth == 0) {
            imageViewWidth = context.getResources().getDisplayMetrics().widthPixels - MetricsUtils.dipToPixel(11.5f) * 2;
        }

        if (media instanceof Card) {
            Card card = (Card) media;

            String cardTitle = card.title;

            if (cardTitle != null) {
                // Line breaks in the title become spaces before display.
                cardTitle = cardTitle.replace("\n", " ");
            }

            tvOneCard.setText(cardTitle);

            if (card.medium != null) {
                // avg is a color string painted as a placeholder behind the image until it loads.
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if (StringUtils.isNoneEmpty(card.medium.avg)) {
                    ivOneCard.setBackgroundColor(Color.parseColor(card.medium.avg));
                } else {
                    ivOneCard.setBackgroundColor(0xF2F2F2);
                }

                // The single card loads getProperImageUrl; list items check this URL but load
                // getThumbUrl.
                if (StringUtils.isNotEmpty(card.medium.getProperImageUrl())) {
                    // The vertical branch and the square/unknown branch build the same request: a
                    // square center crop of imageViewWidth, then rounding on the top corners only.
                    // A viewType matching neither branch starts no load, but the GIF icon below is
                    // still updated.
                    switch (card.viewType) {
                        case vertical:
                            Glide.with(context)
                                    .load(card.medium.getProperImageUrl())
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .transform(new CropTransformation(imageViewWidth, imageViewWidth, CropTransformation.CropType.CENTER),
                                            new RoundedCornersTransformation(rounding, 0, RoundedCornersTransformation.CornerType.TOP)
                                    )
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // Returning false leaves failure handling to Glide, so
                                            // the placeholder background color stays in place.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Removes the placeholder color once the image arrives
                                            // so it does not show around the rounded corners;
                                            // returning false still lets Glide put the drawable
                                            // into the view.
                                            ivOneCard.setBackground(null);
                                            return false;
                                        }
                                    })
                                    .into(ivOneCard);
                            break;
                        case square:
                        case unknown:
                            Glide.with(context)
                                    .load(card.medium.getProperImageUrl())
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .transform(new CropTransformation(imageViewWidth, imageViewWidth, CropTransformation.CropType.CENTER),
                                            new RoundedCornersTransformation(rounding, 0, RoundedCornersTransformation.CornerType.TOP)
                                    )
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            ivOneCard.setBackground(null);
                                            return false;
                                        }
                                    })
                                    .into(ivOneCard);
                            break;
                    }

                    // The GIF badge depends only on the medium's mimetype, not on the loaded
                    // image.
                    if (MediaUtils.isGif(card.medium.mimetype)) {
                        ivGifIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivGifIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the bitmap keeps an image from an earlier updateCard call from
                    // staying on screen.
                    ivOneCard.setImageBitmap(null);
                    ivGifIcon.setVisibility(View.GONE);
                }
            } else {
                ivOneCard.setBackgroundColor(0xF2F2F2);
                ivOneCard.setImageBitmap(null);
                ivGifIcon.setVisibility(View.GONE);
            }
        } else if (media instanceof CouponCard) {
            CouponCard couponCard = (CouponCard) media;

            // Both the coupon and its entryImage are required here, and the title is set only
            // inside this branch; otherwise tvOneCard keeps its previous text.
            if (couponCard.getCoupon() != null && couponCard.getCoupon().entryImage != null) {
                if (StringUtils.isNoneEmpty(couponCard.getCoupon().entryImage.avg)) {
                    ivOneCard.setBackgroundColor(Color.parseColor(couponCard.getCoupon().entryImage.avg));
                } else {
                    ivOneCard.setBackgroundColor(0xF2F2F2);
                }

                tvOneCard.setText(couponCard.getCoupon().title);

                // The single coupon card loads entryImage.url, while the list holder loads
                // entryImage.getThumbUrl().
                if (StringUtils.isNotEmpty(couponCard.getCoupon().entryImage.url)) {
                    Glide.with(context)
                            .load(couponCard.getCoupon().entryImage.url)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CropTransformation(imageViewWidth, imageViewWidth, CropTransformation.CropType.CENTER),
                                    new RoundedCornersTransformation(rounding, 0, RoundedCornersTransformation.CornerType.TOP)
                            )
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    ivOneCard.setBackground(null);
                                    return false;
                                }
                            })
                            .into(ivOneCard);
                } else {
                    ivOneCard.setImageBitmap(null);
                }
            } else {
                ivOneCard.setBackgroundColor(0xF2F2F2);
                ivOneCard.setImageBitmap(null);
            }
        }

        // The single-card layout replaces the list.
        rcCardView.setVisibility(View.GONE);

        layOneCard.setVisibility(View.VISIBLE);
        // The medium is stored as the tag and read back when the click happens. A medium whose
        // type() equals couponCard (ignoring case) posts "couponCard"; anything else, including a
        // null tag, posts "card".
        layOneCard.setTag(media);
        layOneCard.setOnClickListener(v -> {
            Medium clickedMedium = (Medium)v.getTag();

            if (clickedMedium != null && "couponCard".equalsIgnoreCase(clickedMedium.type())) {
                EventBus.getDefault().post(new CardItemClickEvent("couponCard", from));
            } else {
                EventBus.getDefault().post(new CardItemClickEvent("card", from));
            }
        });

        // The string resource is passed through Html.fromHtml so markup in it is rendered. The
        // text is set on every call, though the message is shown only for coupons.
        tvCouponMessage.setText(Html.fromHtml(context.getString(R.string.this_contents_has_coupon)));

        // The coupon message is shown only when the single medium is a coupon card.
        layCouponMessage.setVisibility("couponCard".equalsIgnoreCase(media.type()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh adapter over a new ArrayList copy of post.media. Later changes to post.media
     * do not reach the list until the next updateCard.
     */
    private void updateTwoCardOrmore(UnpublishedPost post) {
        layOneCard.setVisibility(View.GONE);

        cardAdapter = new CardAdapter(new ArrayList<>(post.media), post.status, from);

        rcCardView.setAdapter(cardAdapter);

        rcCardView.setVisibility(View.VISIBLE);
        cardAdapter.notifyDataSetChanged();

        // Stops at the first coupon; otherwise the flag ends false after the last item. For [card,
        // couponCard, card], it reads false after index 0 and true at index 1, then breaks. The
        // list has at least two items here, so the flag is always assigned.
        for (Medium media : post.media) {
            if ("couponCard".equalsIgnoreCase(media.type())) {
                hasCouonContents = true;
                break;
            } else {
                hasCouonContents = false;
            }
        }

        tvCouponMessage.setText(Html.fromHtml(context.getString(R.string.this_contents_has_coupon)));

        layCouponMessage.setVisibility(hasCouonContents ? View.VISIBLE : View.GONE);
    }

    /**
     * Horizontal spacing between items: the first item gets only a 15dp left margin, later items
     * get a 6dp left gap, and the last item also gets a 15dp right margin. With three items:
     * position 0 has left=15dp, position 1 has left=6dp and right=0, position 2 has left=6dp and
     * right=15dp.
     */
    static class CardDividerItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Margins are converted to pixels once, when each decoration is created.
         */
        private int edgeMargin = MetricsUtils.dipToPixel(15);
        private int dividerWidth = MetricsUtils.dipToPixel(6);

        public CardDividerItemDecoration(Context context) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that has no
            // adapter position, and that also passes this check, so such a view gets the edge
            // margin.
            if (parent.getChildAdapterPosition(view) < 1) {
                outRect.left = edgeMargin;

                return;
            }

            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = edgeMargin;
            } else {
                outRect.right = 0;
            }

            outRect.left = dividerWidth;
        }
    }

    private static void laodCardIamge(ImageView imageView, final Card card) {
    }

    /**
     * Adapter for the multi-card list. Each item's view type comes from matching the medium's
     * type() string against the ViewType names.
     */
    public static class CardAdapter extends RecyclerView.Adapter<CardAdapter.BaseViewHolder> {
        private ArrayList<? extends Medium> cards;
        private PostStatus postStatus;
        private From from;

        public CardAdapter(ArrayList<? extends Medium> cards, PostStatus postStatus, From from) {
            this.cards = cards;
            this.postStatus = postStatus;
            this.from = from;
        }

        /**
         * value doubles as the RecyclerView view type, and onCreateViewHolder indexes values()
         * with it, so each value must stay equal to its constant's ordinal.
         */
        public enum ViewType {
            CARD(0),
            COUPONCARD(1),
            UNKNOWN(2);

            public int value;

            ViewType(int value) {
                this.value = value;
            }

            /**
             * Matches case-insensitively against the constant names, so "couponCard" gives
             * COUPONCARD and "card" gives CARD; any other name gives absent. A null name would
             * throw from compareToIgnoreCase, which is why getItemViewType checks for null first.
             */
            public static Optional<ViewType> parse(String name) {
                for (ViewType viewType : values()) {
                    if (viewType.toString().compareToIgnoreCase(name) == 0) {
                        return Optional.of(viewType);
                    }
                }
                return Optional.absent();
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (cards != null) {
                return cards.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Unrecognized or null types map to UNKNOWN (value 2). For example, "couponCard" maps
            // to 1.
            if (cards.get(position).type() != null) {
                return ViewType.parse(cards.get(position).type()).or(ViewType.UNKNOWN).value;
            } else {
                return ViewType.UNKNOWN.value;
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            Logger.d("CardOnBindViewHolder : " + cards.get(position).type() + ", id:" + cards.get(position).id());
            // bind goes through the raw BaseViewHolder type, so the medium's runtime class must
            // match the holder chosen by its type string: a card item must be a Card and a
            // couponCard item a CouponCard.
            holder.bind(cards.get(position));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Turns the view type back into a constant through its ordinal; see the rule on
            // ViewType.
            ViewType cardType = ViewType.values()[viewType];

            switch (cardType) {
                case CARD:
                    // All card holders share one adapter-level listener, which posts "card"
                    // whichever item was tapped; coupon holders likewise share one that posts
                    // "couponCard".
                    return new CardViewHolder(CardViewItemNormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mOnCardClickListenr);
                case COUPONCARD:
                    return new CouponCardViewHolder(CardViewItemCouponBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mOnCouponCardClickListenr);
                default:
                    return new UnknownCardViewHolder(CardViewItemUnknownBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        }

        /**
         * Used for any type the adapter does not recognize; it inflates its own layout and binds
         * no data.
         */
        public class UnknownCardViewHolder extends BaseViewHolder<Medium> {

            public UnknownCardViewHolder(CardViewItemUnknownBinding binding) {
                super(binding.getRoot());
            }

            @Override
            public void bind(Medium item) {

            }
        }

        public class CardViewHolder extends BaseViewHolder<Card> {
            private CardViewItemNormalBinding binding;

            /**
             * Crop edge length in pixels, read from the dp_200 dimension once per holder.
             */
            int cropSize;

            public CardViewHolder(CardViewItemNormalBinding binding, View.OnClickListener mOnCardClickListenr) {
                super(binding.getRoot());
                this.binding = binding;
                itemView.setOnClickListener(mOnCardClickListenr);

                cropSize = context.getResources().getDimensionPixelSize(R.dimen.dp_200);
            }

            @Override
            public void bind(Card item) {
                // A null item only clears the tag; the views keep whatever the holder last showed.
                if (item == null) {
                    itemView.setTag(null);

                    return;
                }

                String cardTitle = item.title;

                if (cardTitle != null) {
                    cardTitle = cardTitle.replace("\n", " ");
                }

                binding.tvTitle.setText(cardTitle);

                if (item.medium != null) {
                    if (StringUtils.isNoneEmpty(item.medium.avg)) {
                        binding.ivCard.setBackgroundColor(Color.parseColor(item.medium.avg));
                    } else {
                        binding.ivCard.setBackgroundColor(0xF2F2F2);
                    }

                    // The check uses getProperImageUrl, while the load below uses getThumbUrl.
                    if (!StringUtils.isEmpty(item.medium.getProperImageUrl())) {
                        // Both branches build the same request: a square center crop of cropSize,
                        // then imageRadius rounding on the top corners.
                        switch (item.viewType) {
                            case vertical:
                                Glide.with(context)
                                        .load(item.medium.getThumbUrl())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .transform(new CropTransformation(cropSize, cropSize, CropTransformation.CropType.CENTER),
                                                new RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.TOP)
                                        )
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Removes the avg placeholder color once the image
                                                // is ready; returning false lets Glide still set the
                                                // drawable.
                                                binding.ivCard.setBackground(null);
                                                return false;
                                            }
                                        })
                                        .into(binding.ivCard);
                                break;
                            case square:
                            case unknown:
                                Glide.with(context)
                                        .load(item.medium.getThumbUrl())
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .transform(new CropTransformation(cropSize, cropSize, CropTransformation.CropType.CENTER),
                                                new RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.TOP)
                                        )
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                binding.ivCard.setBackground(null);
                                                return false;
                                            }
                                        })
                                        .into(binding.ivCard);
                                break;
                        }

                        // GIF badge follows the mimetype, as in the single-card layout.
                        if (MediaUtils.isGif(item.medium.mimetype)) {
                            binding.ivGifIcon.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivGifIcon.setVisibility(View.GONE);
                        }

                    } else {
                        binding.ivCard.setImageBitmap(null);
                        binding.ivGifIcon.setVisibility(View.GONE);
                    }
                } else {
                    binding.ivCard.setBackgroundColor(0xF2F2F2);
                    binding.ivCard.setImageBitmap(null);
                    binding.ivGifIcon.setVisibility(View.GONE);
                }
                // The tag records the bound card; the shared click listener does not read it.
                itemView.setTag(item);
            }
        }

        /**
         * Binds a coupon's title and entry image into a list item.
         */
        public class CouponCardViewHolder extends BaseViewHolder<CouponCard> {
            private CardViewItemCouponBinding binding;

            int cropSize;

            public CouponCardViewHolder(CardViewItemCouponBinding binding, View.OnClickListener mOnCouponCardClickListenr) {
                super(binding.getRoot());
                this.binding = binding;
                cropSize = context.getResources().getDimensionPixelSize(R.dimen.dp_200);

                itemView.setOnClickListener(mOnCouponCardClickListenr);
            }

            @Override
            public void bind(CouponCard couponCard) {
                // A missing card or coupon only clears the tag and leaves the views as they were.
                if ((couponCard == null) || (couponCard.getCoupon() == null)) {
                    itemView.setTag(null);
                    return;
                }

                itemView.setTag(couponCard);

                binding.tvTitle.setText(couponCard.getCoupon().title);

                if (couponCard.getCoupon().entryImage != null) {
                    if (StringUtils.isNoneEmpty(couponCard.getCoupon().entryImage.avg)) {
                        binding.ivCard.setBackgroundColor(Color.parseColor(couponCard.getCoupon().entryImage.avg));
                    } else {
                        binding.ivCard.setBackgroundColor(0xF2F2F2);
                    }

                    // List items load the entry image thumbnail rather than its full URL.
                    if (!StringUtils.isEmpty(couponCard.getCoupon().entryImage.getThumbUrl())) {
                        Glide.with(context)
                                .load(couponCard.getCoupon().entryImage.getThumbUrl())
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .transform(new CropTransformation(cropSize, cropSize, CropTransformation.CropType.CENTER),
                                        new RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.TOP)
                                )
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        binding.ivCard.setBackground(null);
                                        return false;
                                    }
                                })
                                .into(binding.ivCard);
                    } else {
                        binding.ivCard.setImageBitmap(null);
                    }
                } else {
                    binding.ivCard.setBackgroundColor(0xF2F2F2);
                    binding.ivCard.setImageBitmap(null);
                }
            }
        }

        /**
         * Base for the adapter's holders. It keeps the item view's context for Glide and the item
         * view itself; the itemView field here holds the same view as ViewHolder.itemView.
         */
        public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
            /**
             * Static, so the pixel value is computed once, when the class is first loaded, and
             * shared by all holders.
             */
            static int imageRadius = MetricsUtils.dipToPixel(3);

            Context context;
            View itemView;

            public BaseViewHolder(View itemView) {
                super(itemView);
                context = itemView.getContext();
                this.itemView = itemView;
            }

            public abstract void bind(T item);
        }

        /**
         * The lambdas read from when a click happens, not when the field is initialized. So they
         * see the value set in the constructor body, even though field initializers run before it.
         */
        View.OnClickListener mOnCardClickListenr = (view) -> EventBus.getDefault().post(new CardItemClickEvent("card", from));
        View.OnClickListener mOnCouponCardClickListenr = (view) -> EventBus.getDefault().post(new CardItemClickEvent("couponCard", from));
    }

    /**
     * cardType is "card" or "couponCard" wherever this class posts the event.
     */
    public static class CardItemClickEvent {
        public final String cardType;
        public final From from;

        public CardItemClickEvent(String cardType, From from) {
            this.cardType = cardType;
            this.from = from;
        }
    }

    /**
     * Posted when a tap lands on empty space in the card list; post is whatever updateCard last
     * stored, and null before that.
     */
    public static class CardRecycerViewClickEvent {
        public final Post post;
        public final From from;

        public CardRecycerViewClickEvent(Post post, From from) {
            this.post = post;
            this.from = from;
        }
    }
}
