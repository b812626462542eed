/*
 * Holds typed references to the views of the activity_coupon_detail layout, so callers reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * new root to bind. bind looks up every required child by id in a fixed order and wraps nine
 * included field rows as CouponDetailFieldBinding and one included item as CouponListItemBinding.
 * It then passes all of them to the private constructor. If any lookup fails, bind throws rather
 * than returning a partial object, so every public field of a returned instance is set and
 * non-null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.EmptyView;
import com.kakao.rocket.core.designsystem.component.RoundButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
    @NonNull
    public final EmptyView emptyView;

    /**
     * Each of the nine CouponDetailFieldBinding fields wraps an included layout and is built by
     * CouponDetailFieldBinding.bind on the view found under the matching inc_ id, so that row's
     * own children are reached through the nested binding, not through this class.
     */
    @NonNull
    public final CouponDetailFieldBinding incCreated;

    @NonNull
    public final CouponDetailFieldBinding incExpMng;

    @NonNull
    public final CouponDetailFieldBinding incExpired;

    @NonNull
    public final CouponDetailFieldBinding incGuide;

    @NonNull
    public final CouponDetailFieldBinding incLastModified;

    @NonNull
    public final CouponDetailFieldBinding incSerial;

    @NonNull
    public final CouponDetailFieldBinding incUsage;

    @NonNull
    public final CouponDetailFieldBinding incWinImage;

    @NonNull
    public final CouponDetailFieldBinding incWinRate;

    /**
     * Nested binding for the view under include_coupon, built with CouponListItemBinding.bind, so
     * this screen reaches that item's views through the same binding type.
     */
    @NonNull
    public final CouponListItemBinding includeCoupon;

    @NonNull
    public final ImageView ivErrorIcon;

    @NonNull
    public final ConstraintLayout layoutButtons;

    @NonNull
    public final ConstraintLayout llError;

    @NonNull
    public final RoundButton rbImmediate;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final Space spaceLastModified;

    @NonNull
    public final RocketSwipeRefreshLayout swipeContainer;

    @NonNull
    public final TopShadow topShadow;

    @NonNull
    public final TextView tvCouponId;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvImmediateEnd;

    @NonNull
    public final TextView tvImmediateEndGuide;

    @NonNull
    public final TextView tvMakeCopy;

    @NonNull
    public final TextView tvRecreateBtn;

    @NonNull
    public final View vEndTopLine;

    @NonNull
    public final ConstraintLayout viewImmediateBg;

    /**
     * viewLine1 to viewLine8 are kept as plain View, so bind casts nothing for them, yet they are
     * still required and a missing one aborts binding like any other.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLine3;

    @NonNull
    public final View viewLine4;

    @NonNull
    public final View viewLine5;

    @NonNull
    public final View viewLine6;

    @NonNull
    public final View viewLine7;

    @NonNull
    public final View viewLine8;

    /**
     * The layout's top view; bind casts the root it receives to ConstraintLayout, which lets
     * getRoot return that narrower type instead of View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent and no attachment, so the returned root carries no layout params
     * from a parent until a caller adds it somewhere.
     */
    @NonNull
    public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed so the inflater can build layout params from it, but attachment is
        // always false here and done by hand below, so the inflater returns the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
        // A true attachToRoot needs a non-null parent: with null, parent.addView throws
        // NullPointerException before bind ever runs.
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a required view is missing the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; no view is created or searched for here.
        return this.rootView;
    }

    private ActivityCouponDetailBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull CouponDetailFieldBinding incCreated, @NonNull CouponDetailFieldBinding incExpMng, @NonNull CouponDetailFieldBinding incExpired, @NonNull CouponDetailFieldBinding incGuide, @NonNull CouponDetailFieldBinding incLastModified, @NonNull CouponDetailFieldBinding incSerial, @NonNull CouponDetailFieldBinding incUsage, @NonNull CouponDetailFieldBinding incWinImage, @NonNull CouponDetailFieldBinding incWinRate, @NonNull CouponListItemBinding includeCoupon, @NonNull ImageView ivErrorIcon, @NonNull ConstraintLayout layoutButtons, @NonNull ConstraintLayout llError, @NonNull RoundButton rbImmediate, @NonNull NestedScrollView scroll, @NonNull Space spaceLastModified, @NonNull RocketSwipeRefreshLayout swipeContainer, @NonNull TopShadow topShadow, @NonNull TextView tvCouponId, @NonNull TextView tvEdit, @NonNull TextView tvImmediateEnd, @NonNull TextView tvImmediateEndGuide, @NonNull TextView tvMakeCopy, @NonNull TextView tvRecreateBtn, @NonNull View vEndTopLine, @NonNull ConstraintLayout viewImmediateBg, @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5, @NonNull View viewLine6, @NonNull View viewLine7, @NonNull View viewLine8) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.incCreated = incCreated;
        this.incExpMng = incExpMng;
        this.incExpired = incExpired;
        this.incGuide = incGuide;
        this.incLastModified = incLastModified;
        this.incSerial = incSerial;
        this.incUsage = incUsage;
        this.incWinImage = incWinImage;
        this.incWinRate = incWinRate;
        this.includeCoupon = includeCoupon;
        this.ivErrorIcon = ivErrorIcon;
        this.layoutButtons = layoutButtons;
        this.llError = llError;
        this.rbImmediate = rbImmediate;
        this.scroll = scroll;
        this.spaceLastModified = spaceLastModified;
        this.swipeContainer = swipeContainer;
        this.topShadow = topShadow;
        this.tvCouponId = tvCouponId;
        this.tvEdit = tvEdit;
        this.tvImmediateEnd = tvImmediateEnd;
        this.tvImmediateEndGuide = tvImmediateEndGuide;
        this.tvMakeCopy = tvMakeCopy;
        this.tvRecreateBtn = tvRecreateBtn;
        this.vEndTopLine = vEndTopLine;
        this.viewImmediateBg = viewImmediateBg;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
        this.viewLine6 = viewLine6;
        this.viewLine7 = viewLine7;
        this.viewLine8 = viewLine8;
    }

    /**
     * Binds an already inflated tree and is the last step of both inflate overloads. Each child is
     * searched for with ViewBindings.findChildViewById below rootView, and the nested ifs let
     * construction happen only when every lookup, in the order written, found a view.
     */
    @NonNull
    public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
        // Declared up front because both are assigned inside if conditions instead of at their
        // declaration.
        View incCreated;
        View viewLine3;
        // id always holds the resource id of the lookup in progress; the throw at the end reads it
        // to name whichever view was missing.
        int id = R.id.empty_view;
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
        // The assignment inside the condition runs only when emptyView was found, because &&
        // short-circuits; so if empty_view is missing, id still names empty_view, and if only
        // inc_created is missing, id has already moved to inc_created.
        if (emptyView != null && (incCreated = ViewBindings.findChildViewById(rootView, (id = R.id.inc_created))) != null) {
            // Each include binding is created as soon as its view is found, before the later
            // lookups, so any exception thrown by CouponDetailFieldBinding.bind propagates ahead
            // of a later missing view.
            CouponDetailFieldBinding bindCouponDetailFieldBinding = CouponDetailFieldBinding.bind(incCreated);
            id = R.id.inc_exp_mng;
            View incExpMng2 = ViewBindings.findChildViewById(rootView, id);
            // Every later step repeats the same three moves: set id, look up, test for null;
            // keeping that order in any new step is what keeps the final error message naming the
            // right view.
            if (incExpMng2 != null) {
                CouponDetailFieldBinding bindCouponDetailFieldBinding2 = CouponDetailFieldBinding.bind(incExpMng2);
                id = R.id.inc_expired;
                View incExpired2 = ViewBindings.findChildViewById(rootView, id);
                if (incExpired2 != null) {
                    CouponDetailFieldBinding bindCouponDetailFieldBinding3 = CouponDetailFieldBinding.bind(incExpired2);
                    id = R.id.inc_guide;
                    View incGuide2 = ViewBindings.findChildViewById(rootView, id);
                    if (incGuide2 != null) {
                        CouponDetailFieldBinding bindCouponDetailFieldBinding4 = CouponDetailFieldBinding.bind(incGuide2);
                        id = R.id.inc_last_modified;
                        View incLastModified2 = ViewBindings.findChildViewById(rootView, id);
                        if (incLastModified2 != null) {
                            CouponDetailFieldBinding bindCouponDetailFieldBinding5 = CouponDetailFieldBinding.bind(incLastModified2);
                            id = R.id.inc_serial;
                            View incSerial2 = ViewBindings.findChildViewById(rootView, id);
                            if (incSerial2 != null) {
                                CouponDetailFieldBinding bindCouponDetailFieldBinding6 = CouponDetailFieldBinding.bind(incSerial2);
                                id = R.id.inc_usage;
                                View incUsage2 = ViewBindings.findChildViewById(rootView, id);
                                if (incUsage2 != null) {
                                    CouponDetailFieldBinding bindCouponDetailFieldBinding7 = CouponDetailFieldBinding.bind(incUsage2);
                                    id = R.id.inc_win_image;
                                    View incWinImage2 = ViewBindings.findChildViewById(rootView, id);
                                    if (incWinImage2 != null) {
                                        CouponDetailFieldBinding bindCouponDetailFieldBinding8 = CouponDetailFieldBinding.bind(incWinImage2);
                                        id = R.id.inc_win_rate;
                                        View incWinRate2 = ViewBindings.findChildViewById(rootView, id);
                                        if (incWinRate2 != null) {
                                            CouponDetailFieldBinding bindCouponDetailFieldBinding9 = CouponDetailFieldBinding.bind(incWinRate2);
                                            id = R.id.include_coupon;
                                            View includeCoupon2 = ViewBindings.findChildViewById(rootView, id);
                                            if (includeCoupon2 != null) {
                                                CouponListItemBinding bindCouponListItemBinding = CouponListItemBinding.bind(includeCoupon2);
                                                id = R.id.iv_error_icon;
                                                // Typed lookups cast the found view to the field's
                                                // class; a layout that gives this id a different
                                                // view class fails with ClassCastException here
                                                // instead of reaching the throw below.
                                                ImageView ivErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivErrorIcon != null) {
                                                    id = R.id.layout_buttons;
                                                    ConstraintLayout layoutButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutButtons != null) {
                                                        id = R.id.ll_error;
                                                        ConstraintLayout llError = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (llError != null) {
                                                            id = R.id.rb_immediate;
                                                            RoundButton rbImmediate = (RoundButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (rbImmediate != null) {
                                                                id = R.id.scroll;
                                                                NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                if (scroll != null) {
                                                                    id = R.id.space_last_modified;
                                                                    // The cast targets the Space class imported from
                                                                    // androidx.legacy.widget, so the view under
                                                                    // space_last_modified must be an instance of that
                                                                    // class.
                                                                    Space spaceLastModified = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                    if (spaceLastModified != null) {
                                                                        id = R.id.swipe_container;
                                                                        // Same cast rule for the custom
                                                                        // RocketSwipeRefreshLayout and, next, TopShadow: the
                                                                        // views under these ids must be instances of those
                                                                        // classes or subclasses.
                                                                        RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (swipeContainer != null) {
                                                                            id = R.id.top_shadow;
                                                                            TopShadow topShadow = (TopShadow) ViewBindings.findChildViewById(rootView, id);
                                                                            if (topShadow != null) {
                                                                                id = R.id.tv_coupon_id;
                                                                                TextView tvCouponId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvCouponId != null) {
                                                                                    id = R.id.tv_edit;
                                                                                    TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvEdit != null) {
                                                                                        id = R.id.tv_immediate_end;
                                                                                        TextView tvImmediateEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvImmediateEnd != null) {
                                                                                            id = R.id.tv_immediate_end_guide;
                                                                                            TextView tvImmediateEndGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvImmediateEndGuide != null) {
                                                                                                id = R.id.tv_make_copy;
                                                                                                TextView tvMakeCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvMakeCopy != null) {
                                                                                                    id = R.id.tv_recreate_btn;
                                                                                                    TextView tvRecreateBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvRecreateBtn != null) {
                                                                                                        id = R.id.v_end_top_line;
                                                                                                        // Untyped lookups such as v_end_top_line and the
                                                                                                        // view_line ids keep the result as View, so any view
                                                                                                        // class in the layout is accepted for them.
                                                                                                        View vEndTopLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (vEndTopLine != null) {
                                                                                                            id = R.id.view_immediate_bg;
                                                                                                            ConstraintLayout viewImmediateBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (viewImmediateBg != null) {
                                                                                                                id = R.id.view_line_1;
                                                                                                                View viewLine1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewLine1 != null) {
                                                                                                                    id = R.id.view_line_2;
                                                                                                                    View viewLine2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    // Same short-circuit pattern as empty_view: if
                                                                                                                    // view_line_2 is missing, id still equals
                                                                                                                    // view_line_2 when the throw runs; only when
                                                                                                                    // view_line_2 was found is id moved to view_line_3
                                                                                                                    // before that lookup.
                                                                                                                    if (viewLine2 != null && (viewLine3 = ViewBindings.findChildViewById(rootView, (id = R.id.view_line_3))) != null) {
                                                                                                                        id = R.id.view_line_4;
                                                                                                                        View viewLine4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (viewLine4 != null) {
                                                                                                                            id = R.id.view_line_5;
                                                                                                                            View viewLine5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewLine5 != null) {
                                                                                                                                id = R.id.view_line_6;
                                                                                                                                View viewLine6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (viewLine6 != null) {
                                                                                                                                    id = R.id.view_line_7;
                                                                                                                                    View viewLine7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (viewLine7 != null) {
                                                                                                                                        id = R.id.view_line_8;
                                                                                                                                        View viewLine8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (viewLine8 != null) {
                                                                                                                                            // Reached only when all 35 lookups succeeded.
                                                                                                                                            // Arguments are positional, and the nine field
                                                                                                                                            // bindings share one type, so their order here must
                                                                                                                                            // match the constructor's parameter order or rows
                                                                                                                                            // are wired to the wrong fields without any compile
                                                                                                                                            // error. The root cast throws ClassCastException if
                                                                                                                                            // bind was given a root that is not a
                                                                                                                                            // ConstraintLayout.
                                                                                                                                            return new ActivityCouponDetailBinding((ConstraintLayout) rootView, emptyView, bindCouponDetailFieldBinding, bindCouponDetailFieldBinding2, bindCouponDetailFieldBinding3, bindCouponDetailFieldBinding4, bindCouponDetailFieldBinding5, bindCouponDetailFieldBinding6, bindCouponDetailFieldBinding7, bindCouponDetailFieldBinding8, bindCouponDetailFieldBinding9, bindCouponListItemBinding, ivErrorIcon, layoutButtons, llError, rbImmediate, scroll, spaceLastModified, swipeContainer, topShadow, tvCouponId, tvEdit, tvImmediateEnd, tvImmediateEndGuide, tvMakeCopy, tvRecreateBtn, vEndTopLine, viewImmediateBg, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6, viewLine7, viewLine8);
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
                }
            }
        }
        // Control falls through to here from whichever check failed first. getResourceName turns
        // the stored id into its full package:type/entry name, so a missing tv_edit, for example,
        // gives a message ending in id/tv_edit; the exception type is NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
