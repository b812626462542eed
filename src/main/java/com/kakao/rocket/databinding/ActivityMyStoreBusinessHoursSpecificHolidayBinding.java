/*
 * Maps the view tree of R.layout.activity_my_store_business_hours_specific_holiday onto typed
 * fields. inflate builds that tree and passes its root to bind. bind looks up twelve required
 * descendants by ID in alphabetical ID order, turns the lay_date_picker subtree into a nested
 * binding, and only then calls the private constructor. The object keeps no state apart from
 * references into that one view tree. Callers reach the views through the public final fields and
 * reach the root through getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckedTextViewGroup;
import com.kakao.rocket.core.designsystem.component.OutlinedSquareCheckedTextView;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.BulletTextView;

/**
 * Instances come only from bind, so each one wraps a tree in which every field below was found.
 */
public final class ActivityMyStoreBusinessHoursSpecificHolidayBinding implements ViewBinding {
    /**
     * Holds the same object bind received, cast to NestedScrollView, and getRoot returns it
     * unchanged.
     */
    private final NestedScrollView rootView;

    /**
     * ctEveryMonth, ctEveryYear and ctOnce are looked up one by one by ID. This class never checks
     * that they sit inside layCtv, so any link between them and that group is set by the layout,
     * not here.
     */
    public final OutlinedSquareCheckedTextView ctEveryMonth;

    public final OutlinedSquareCheckedTextView ctEveryYear;

    public final OutlinedSquareCheckedTextView ctOnce;

    public final ImageView ivPeriod;

    public final CheckedTextViewGroup layCtv;

    /**
     * This is a nested binding rather than a View, built from the subtree under lay_date_picker.
     * Its own views are reached through that binding's fields.
     */
    public final MystoreBusinesshoursBreaktimeLayoutBinding layDatePicker;

    public final ConstraintLayout laySpecificHolidayNotice;

    /**
     * This is found among the root's descendants under R.id.main, so it is always a different view
     * from rootView.
     */
    public final ConstraintLayout main;

    public final TopShadow topShadow;

    public final BulletTextView tvNotice1;

    public final BulletTextView tvNotice2;

    public final TextView tvPeriod;

    /**
     * Same as the three-argument form with no parent and no attach, so the inflated root gets no
     * layout params derived from a parent.
     */
    public static ActivityMyStoreBusinessHoursSpecificHolidayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMyStoreBusinessHoursSpecificHolidayBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the layout root itself,
        // which is what bind needs. A non-null viewGroup is still used to build that root's layout
        // params. Attaching happens separately below.
        View root = layoutInflater.inflate(R.layout.activity_my_store_business_hours_specific_holiday, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it
        // directly. The one-argument inflate never takes this branch.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the root is already inside
        // viewGroup when the NullPointerException leaves this method.
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * bind calls this only after every lookup is non-null, so no field needs a null check here.
     * Arguments are positional, and several share a type (ConstraintLayout, BulletTextView,
     * OutlinedSquareCheckedTextView). Swapping two of them still compiles but binds the wrong
     * views.
     */
    private ActivityMyStoreBusinessHoursSpecificHolidayBinding(NestedScrollView rootView,
            OutlinedSquareCheckedTextView ctEveryMonth,
            OutlinedSquareCheckedTextView ctEveryYear,
            OutlinedSquareCheckedTextView ctOnce, ImageView ivPeriod,
            CheckedTextViewGroup layCtv, MystoreBusinesshoursBreaktimeLayoutBinding layDatePicker,
            ConstraintLayout laySpecificHolidayNotice, ConstraintLayout main, TopShadow topShadow,
            BulletTextView tvNotice1, BulletTextView tvNotice2, TextView tvPeriod) {
        this.rootView = rootView;
        this.ctEveryMonth = ctEveryMonth;
        this.ctEveryYear = ctEveryYear;
        this.ctOnce = ctOnce;
        this.ivPeriod = ivPeriod;
        this.layCtv = layCtv;
        this.layDatePicker = layDatePicker;
        this.laySpecificHolidayNotice = laySpecificHolidayNotice;
        this.main = main;
        this.topShadow = topShadow;
        this.tvNotice1 = tvNotice1;
        this.tvNotice2 = tvNotice2;
        this.tvPeriod = tvPeriod;
    }

    /**
     * Each step stores its ID in id before searching, so the throw names the first missing ID in
     * this lookup order. A view found under an ID but of another type fails its cast with
     * ClassCastException instead. Only descendants are searched, and the root itself is cast to
     * NestedScrollView at construction.
     */
    public static ActivityMyStoreBusinessHoursSpecificHolidayBinding bind(View view) {
        int id = R.id.ct_every_month;
        OutlinedSquareCheckedTextView ctEveryMonth = (OutlinedSquareCheckedTextView) ViewBindings.findChildViewById(view, R.id.ct_every_month);
        if (ctEveryMonth != null) {
            id = R.id.ct_every_year;
            OutlinedSquareCheckedTextView ctEveryYear = (OutlinedSquareCheckedTextView) ViewBindings.findChildViewById(view, R.id.ct_every_year);
            if (ctEveryYear != null) {
                id = R.id.ct_once;
                OutlinedSquareCheckedTextView ctOnce = (OutlinedSquareCheckedTextView) ViewBindings.findChildViewById(view, R.id.ct_once);
                if (ctOnce != null) {
                    id = R.id.iv_period;
                    ImageView ivPeriod = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_period);
                    if (ivPeriod != null) {
                        id = R.id.lay_ctv;
                        CheckedTextViewGroup layCtv = (CheckedTextViewGroup) ViewBindings.findChildViewById(view, R.id.lay_ctv);
                        if (layCtv != null) {
                            id = R.id.lay_date_picker;
                            // The include is fetched as a plain View because its nested binding,
                            // not a cast, produces the typed field.
                            View layDatePickerView = ViewBindings.findChildViewById(view, R.id.lay_date_picker);
                            if (layDatePickerView != null) {
                                // id still holds lay_date_picker while the nested bind runs.
                                // Anything that call throws leaves this method at once with its
                                // own message, and no later lookup runs.
                                MystoreBusinesshoursBreaktimeLayoutBinding layDatePicker = MystoreBusinesshoursBreaktimeLayoutBinding.bind(layDatePickerView);
                                id = R.id.lay_specific_holiday_notice;
                                ConstraintLayout laySpecificHolidayNotice = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_specific_holiday_notice);
                                if (laySpecificHolidayNotice != null) {
                                    id = R.id.main;
                                    ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main);
                                    if (main != null) {
                                        id = R.id.top_shadow;
                                        TopShadow topShadow = (TopShadow) ViewBindings.findChildViewById(view, R.id.top_shadow);
                                        if (topShadow != null) {
                                            id = R.id.tv_notice1;
                                            BulletTextView tvNotice1 = (BulletTextView) ViewBindings.findChildViewById(view, R.id.tv_notice1);
                                            if (tvNotice1 != null) {
                                                // Example of the order rule: if tv_notice2 and
                                                // tv_period are both absent, the lookup here fails
                                                // first, so the message names tv_notice2 and
                                                // tv_period is never searched.
                                                id = R.id.tv_notice2;
                                                BulletTextView tvNotice2 = (BulletTextView) ViewBindings.findChildViewById(view, R.id.tv_notice2);
                                                if (tvNotice2 != null) {
                                                    id = R.id.tv_period;
                                                    TextView tvPeriod = (TextView) ViewBindings.findChildViewById(view, R.id.tv_period);
                                                    if (tvPeriod != null) {
                                                        // The root cast runs only after all twelve lookups
                                                        // succeed. A root of the wrong type therefore
                                                        // surfaces as ClassCastException only when every
                                                        // child was found.
                                                        return new ActivityMyStoreBusinessHoursSpecificHolidayBinding((NestedScrollView) view, ctEveryMonth, ctEveryYear, ctOnce, ivPeriod, layCtv, layDatePicker, laySpecificHolidayNotice, main, topShadow, tvNotice1, tvNotice2, tvPeriod);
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
        // Reached when any lookup above returns null. id then holds that lookup's ID, and
        // getResourceName turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
