/*
 * Binds the coupon list row, whose root is itself a CouponTypeALayout, to typed fields for its
 * content containers, thumbnail pair, three text views and divider. bind checks the required views
 * one at a time and builds the object only after all ten child lookups succeed. inflate only
 * produces a detached root and hands it to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.coupon.presentation.ui.view.CouponTypeALayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class DashboardCouponListItemBinding implements ViewBinding {
    public final ConstraintLayout lPostContent;
    public final LinearLayout layContent;
    public final ConstraintLayout layInfo;
    public final FrameLayout layThumbnail;
    /**
     * Same object as rootView, so the row's root is reachable both through getRoot and through
     * this field.
     */
    public final CouponTypeALayout layoutCoupon;
    private final CouponTypeALayout rootView;
    public final RoundedImageView thumbnail;
    public final RoundedImageView thumbnailOverlay;
    public final TextView title;
    public final TextView tvDate;
    public final TextView tvWinLimit;
    public final View vDivder;

    public static DashboardCouponListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false keeps the root detached while bind runs. The later
     * parent.addView needs parent to be non-null whenever attachToParent is true.
     */
    public static DashboardCouponListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_coupon_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CouponTypeALayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null.
     */
    private DashboardCouponListItemBinding(CouponTypeALayout rootView, ConstraintLayout lPostContent, LinearLayout layContent, ConstraintLayout layInfo, FrameLayout layThumbnail, CouponTypeALayout layoutCoupon, RoundedImageView thumbnail, RoundedImageView thumbnailOverlay, TextView title, TextView tvDate, TextView tvWinLimit, View vDivder) {
        this.rootView = rootView;
        this.lPostContent = lPostContent;
        this.layContent = layContent;
        this.layInfo = layInfo;
        this.layThumbnail = layThumbnail;
        this.layoutCoupon = layoutCoupon;
        this.thumbnail = thumbnail;
        this.thumbnailOverlay = thumbnailOverlay;
        this.title = title;
        this.tvDate = tvDate;
        this.tvWinLimit = tvWinLimit;
        this.vDivder = vDivder;
    }

    public static DashboardCouponListItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and the nesting falls
        // through, it names that exact view. For example, a row missing tv_date leaves id at
        // R.id.tv_date.
        int id = R.id.l_post_content;
        ConstraintLayout lPostContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.l_post_content);
        if (lPostContent != null) {
            id = R.id.lay_content;
            LinearLayout layContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_content);
            if (layContent != null) {
                id = R.id.lay_info;
                ConstraintLayout layInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lay_info);
                if (layInfo != null) {
                    id = R.id.lay_thumbnail;
                    FrameLayout layThumbnail = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lay_thumbnail);
                    if (layThumbnail != null) {
                        // No lookup here: the coupon layout is the root itself, cast directly, so
                        // a root of any other type fails with ClassCastException rather than the
                        // missing-view message.
                        CouponTypeALayout layoutCoupon = (CouponTypeALayout) rootView;
                        id = R.id.thumbnail;
                        RoundedImageView thumbnail = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
                        if (thumbnail != null) {
                            id = R.id.thumbnail_overlay;
                            RoundedImageView thumbnailOverlay = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail_overlay);
                            if (thumbnailOverlay != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    id = R.id.tv_date;
                                    TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
                                    if (tvDate != null) {
                                        id = R.id.tv_win_limit;
                                        TextView tvWinLimit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_win_limit);
                                        if (tvWinLimit != null) {
                                            id = R.id.v_divder;
                                            View vDivder = ViewBindings.findChildViewById(rootView, R.id.v_divder);
                                            if (vDivder != null) {
                                                // layoutCoupon is passed twice, once as the root and
                                                // once as the layoutCoupon field.
                                                return new DashboardCouponListItemBinding(layoutCoupon, lPostContent, layContent, layInfo, layThumbnail, layoutCoupon, thumbnail, thumbnailOverlay, title, tvDate, tvWinLimit, vDivder);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup above skips the return and lands here with id still set to the view that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
