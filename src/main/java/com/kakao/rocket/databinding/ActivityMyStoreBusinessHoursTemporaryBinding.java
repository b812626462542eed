/*
 * Maps the view tree of R.layout.activity_my_store_business_hours_temporary onto typed fields.
 * inflate builds the tree and hands its root to bind. bind looks up thirty-four required
 * descendants by ID in alphabetical ID order, turns five include subtrees into nested bindings,
 * and only then calls the private constructor. The root is a FrameLayout, and the NestedScrollView
 * is one of the looked-up descendants rather than the root. Apart from references into that one
 * view tree, the object keeps no state, and callers read every view through the public final
 * fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.component.Chip;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.BulletTextView;

/**
 * Instances come only from bind, which constructs one only when every lookup below returned a
 * view. Any field holding a plain view is therefore non-null on a constructed binding.
 */
public final class ActivityMyStoreBusinessHoursTemporaryBinding implements ViewBinding {
    /**
     * Holds the view bind received, cast to FrameLayout. getRoot returns this view, not
     * mystoreTemporaryScrollView.
     */
    private final FrameLayout rootView;

    /**
     * breaktime1 to breaktime3 are three separate nested bindings of one type. Each is built from
     * a different include root found under breaktime1, breaktime2 or breaktime3, so sharing a type
     * does not make them share views.
     */
    public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime1;

    public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime2;

    public final MystoreBusinesshoursBreaktimeLayoutBinding breaktime3;

    /**
     * This is looked up on its own, independently of llBreaktime and the breaktime bindings. The
     * binding attaches no listener to it, so any behaviour on click is set by whoever holds the
     * binding.
     */
    public final SquareButton btnAddBreaktime;

    /**
     * cbAllDay and tvAllDay are separate views under separate IDs. Nothing in this class links the
     * check state of one to the other.
     */
    public final CheckBox cbAllDay;

    /**
     * The seven Chip fields are declared and looked up in alphabetical ID order, Friday first,
     * Wednesday last, not in weekday order. Code that needs Monday-to-Sunday order has to pick the
     * fields by name rather than rely on this order.
     */
    public final Chip chipFriday;

    public final Chip chipMonday;

    public final Chip chipSaturday;

    public final Chip chipSunday;

    public final Chip chipThursday;

    public final Chip chipTuesday;

    public final Chip chipWednesday;

    /**
     * This is found under fl_days on its own. The binding does not check that the seven chips are
     * its children.
     */
    public final FlexboxLayout flDays;

    /**
     * The three ImageView title fields and the three TextView title fields near the end are six
     * independent lookups. Missing any one of them fails the whole bind.
     */
    public final ImageView ivTemporaryBusinessDayTitle;

    public final ImageView ivTemporaryBusinessHourTitle;

    public final ImageView ivTemporaryDayOfWeeksTitle;

    /**
     * layBreaktime, llBreaktime and tvBreaktime are separate lookups under separate IDs. The
     * binding does not relate them to the three breaktime includes.
     */
    public final ConstraintLayout layBreaktime;

    public final ConstraintLayout layTemporaryBusinessDay;

    /**
     * Uses the same nested binding type as breaktime1 to breaktime3, built from the include under
     * lay_temporary_business_day_picker. That makes four fields of this type in the class.
     */
    public final MystoreBusinesshoursBreaktimeLayoutBinding layTemporaryBusinessDayPicker;

    public final ConstraintLayout layTemporaryBusinessHour;

    /**
     * Unlike the other four includes, this one is bound with
     * MystoreOneDepthRangePickerLayoutBinding, from the subtree under
     * lay_temporary_business_hour_picker.
     */
    public final MystoreOneDepthRangePickerLayoutBinding layTemporaryBusinessHourPicker;

    public final ConstraintLayout layTemporaryDayOfWeeks;

    public final ConstraintLayout layTemporaryNotice;

    public final LinearLayout llBreaktime;

    /**
     * Found among the root's descendants under R.id.main, so it is always a different view from
     * the FrameLayout root.
     */
    public final ConstraintLayout main;

    /**
     * This NestedScrollView is a descendant of the FrameLayout root. Code that needs the scroll
     * container has to read this field, because getRoot returns the FrameLayout around it.
     */
    public final NestedScrollView mystoreTemporaryScrollView;

    /**
     * Required like every other field. If top_shadow is missing, bind fails even though all
     * earlier IDs were found.
     */
    public final TopShadow topShadow;

    public final TextView tvAllDay;

    public final TextView tvBreaktime;

    /**
     * tvNotice1 and tvNotice2 are two BulletTextView lookups that sit between tv_breaktime and the
     * title TextViews in the lookup order.
     */
    public final BulletTextView tvNotice1;

    public final BulletTextView tvNotice2;

    public final TextView tvTemporaryBusinessDayTitle;

    public final TextView tvTemporaryBusinessHourTitle;

    public final TextView tvTemporaryDayOfWeeksTitle;

    /**
     * Same as the three-argument form with no parent and no attach, so the inflated root gets no
     * layout params derived from a parent.
     */
    public static ActivityMyStoreBusinessHoursTemporaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMyStoreBusinessHoursTemporaryBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the layout root itself,
        // which bind must receive. With true, LayoutInflater would return viewGroup instead. A
        // non-null viewGroup still shapes the root's layout params.
        View root = layoutInflater.inflate(R.layout.activity_my_store_business_hours_temporary, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it
        // directly. The one-argument inflate never reaches this branch.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Attaching happens before bind. A missing required view therefore throws
        // NullPointerException after the root has already been added to viewGroup.
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View-returning getRoot to FrameLayout through a covariant return, so
     * callers get FrameLayout methods without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only with non-null views, so no field is checked here. Arguments
     * are positional, and many share a type: seven Chip, six ConstraintLayout, five TextView and
     * four MystoreBusinesshoursBreaktimeLayoutBinding parameters. Reordering any of them still
     * compiles but silently binds the wrong views.
     */
    private ActivityMyStoreBusinessHoursTemporaryBinding(FrameLayout rootView,
            MystoreBusinesshoursBreaktimeLayoutBinding breaktime1,
            MystoreBusinesshoursBreaktimeLayoutBinding breaktime2,
            MystoreBusinesshoursBreaktimeLayoutBinding breaktime3,
            SquareButton btnAddBreaktime, CheckBox cbAllDay, Chip chipFriday, Chip chipMonday, Chip chipSaturday,
            Chip chipSunday, Chip chipThursday, Chip chipTuesday, Chip chipWednesday, FlexboxLayout flDays,
            ImageView ivTemporaryBusinessDayTitle, ImageView ivTemporaryBusinessHourTitle,
            ImageView ivTemporaryDayOfWeeksTitle, ConstraintLayout layBreaktime, ConstraintLayout layTemporaryBusinessDay,
            MystoreBusinesshoursBreaktimeLayoutBinding layTemporaryBusinessDayPicker,
            ConstraintLayout layTemporaryBusinessHour, MystoreOneDepthRangePickerLayoutBinding layTemporaryBusinessHourPicker,
            ConstraintLayout layTemporaryDayOfWeeks, ConstraintLayout layTemporaryNotice, LinearLayout llBreaktime,
            ConstraintLayout main, NestedScrollView mystoreTemporaryScrollView, TopShadow topShadow,
            TextView tvAllDay, TextView tvBreaktime, BulletTextView tvNotice1, BulletTextView tvNotice2,
            TextView tvTemporaryBusinessDayTitle, TextView tvTemporaryBusinessHourTitle, TextView tvTemporaryDayOfWeeksTitle) {
        this.rootView = rootView;
        this.breaktime1 = breaktime1;
        this.breaktime2 = breaktime2;
        this.breaktime3 = breaktime3;
        this.btnAddBreaktime = btnAddBreaktime;
        this.cbAllDay = cbAllDay;
        this.chipFriday = chipFriday;
        this.chipMonday = chipMonday;
        this.chipSaturday = chipSaturday;
        this.chipSunday = chipSunday;
        this.chipThursday = chipThursday;
        this.chipTuesday = chipTuesday;
        this.chipWednesday = chipWednesday;
        this.flDays = flDays;
        this.ivTemporaryBusinessDayTitle = ivTemporaryBusinessDayTitle;
        this.ivTemporaryBusinessHourTitle = ivTemporaryBusinessHourTitle;
        this.ivTemporaryDayOfWeeksTitle = ivTemporaryDayOfWeeksTitle;
        this.layBreaktime = layBreaktime;
        this.layTemporaryBusinessDay = layTemporaryBusinessDay;
        this.layTemporaryBusinessDayPicker = layTemporaryBusinessDayPicker;
        this.layTemporaryBusinessHour = layTemporaryBusinessHour;
        this.layTemporaryBusinessHourPicker = layTemporaryBusinessHourPicker;
        this.layTemporaryDayOfWeeks = layTemporaryDayOfWeeks;
        this.layTemporaryNotice = layTemporaryNotice;
        this.llBreaktime = llBreaktime;
        this.main = main;
        this.mystoreTemporaryScrollView = mystoreTemporaryScrollView;
        this.topShadow = topShadow;
        this.tvAllDay = tvAllDay;
        this.tvBreaktime = tvBreaktime;
        this.tvNotice1 = tvNotice1;
        this.tvNotice2 = tvNotice2;
        this.tvTemporaryBusinessDayTitle = tvTemporaryBusinessDayTitle;
        this.tvTemporaryBusinessHourTitle = tvTemporaryBusinessHourTitle;
        this.tvTemporaryDayOfWeeksTitle = tvTemporaryDayOfWeeksTitle;
    }

    /**
     * Each step stores its ID in id before searching, so the throw names the first missing ID in
     * this lookup order. With several IDs absent, only the earliest one here is reported. A view
     * found under an ID but of another type fails its cast with ClassCastException instead.
     */
    public static ActivityMyStoreBusinessHoursTemporaryBinding bind(View view) {
        // Set before the first lookup like every later step. If breaktime1 is missing, this is the
        // ID the message names.
        int id = R.id.breaktime1;
        View breaktime1View = ViewBindings.findChildViewById(view, R.id.breaktime1);
        if (breaktime1View != null) {
            // id still holds breaktime1 while the nested bind runs. Any exception from that call
            // leaves this method with its own message, and no later lookup is attempted.
            MystoreBusinesshoursBreaktimeLayoutBinding breaktime1 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime1View);
            id = R.id.breaktime2;
            View breaktime2View = ViewBindings.findChildViewById(view, R.id.breaktime2);
            if (breaktime2View != null) {
                MystoreBusinesshoursBreaktimeLayoutBinding breaktime2 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime2View);
                id = R.id.breaktime3;
                View breaktime3View = ViewBindings.findChildViewById(view, R.id.breaktime3);
                if (breaktime3View != null) {
                    MystoreBusinesshoursBreaktimeLayoutBinding breaktime3 = MystoreBusinesshoursBreaktimeLayoutBinding.bind(breaktime3View);
                    id = R.id.btn_add_breaktime;
                    SquareButton btnAddBreaktime = (SquareButton) ViewBindings.findChildViewById(view, R.id.btn_add_breaktime);
                    if (btnAddBreaktime != null) {
                        id = R.id.cb_all_day;
                        CheckBox cbAllDay = (CheckBox) ViewBindings.findChildViewById(view, R.id.cb_all_day);
                        if (cbAllDay != null) {
                            id = R.id.chip_friday;
                            // Example: if chip_monday and chip_sunday are both missing,
                            // chip_friday passes, then the lookup under chip_monday fails with id
                            // holding chip_monday. chip_sunday is never searched, and the message
                            // names only chip_monday.
                            Chip chipFriday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_friday);
                            if (chipFriday != null) {
                                id = R.id.chip_monday;
                                Chip chipMonday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_monday);
                                if (chipMonday != null) {
                                    id = R.id.chip_saturday;
                                    Chip chipSaturday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_saturday);
                                    if (chipSaturday != null) {
                                        id = R.id.chip_sunday;
                                        Chip chipSunday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_sunday);
                                        if (chipSunday != null) {
                                            id = R.id.chip_thursday;
                                            Chip chipThursday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_thursday);
                                            if (chipThursday != null) {
                                                id = R.id.chip_tuesday;
                                                Chip chipTuesday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_tuesday);
                                                if (chipTuesday != null) {
                                                    id = R.id.chip_wednesday;
                                                    Chip chipWednesday = (Chip) ViewBindings.findChildViewById(view, R.id.chip_wednesday);
                                                    if (chipWednesday != null) {
                                                        id = R.id.fl_days;
                                                        // Reached only after all seven chips were found. A
                                                        // missing fl_days is reported only when every chip
                                                        // ID is present.
                                                        FlexboxLayout flDays = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.fl_days);
                                                        if (flDays != null) {
                                                            id = R.id.iv_temporary_business_day_title;
                                                            ImageView ivTemporaryBusinessDayTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_temporary_business_day_title);
                                                            if (ivTemporaryBusinessDayTitle != null) {
                                                                id = R.id.iv_temporary_business_hour_title;
                                                                ImageView ivTemporaryBusinessHourTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_temporary_business_hour_title);
                                                                if (ivTemporaryBusinessHourTitle != null) {
                                                                    id = R.id.iv_temporary_day_of_weeks_title;
                                                                    ImageView ivTemporaryDayOfWeeksTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_temporary_day_of_weeks_title);
                                                                    if (ivTemporaryDayOfWeeksTitle != null) {
                                                                        id = R.id.lay_breaktime;
                                                                        ConstraintLayout layBreaktime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_breaktime);
                                                                        if (layBreaktime != null) {
                                                                            id = R.id.lay_temporary_business_day;
                                                                            ConstraintLayout layTemporaryBusinessDay = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_temporary_business_day);
                                                                            if (layTemporaryBusinessDay != null) {
                                                                                id = R.id.lay_temporary_business_day_picker;
                                                                                View layTemporaryBusinessDayPickerView = ViewBindings.findChildViewById(view, R.id.lay_temporary_business_day_picker);
                                                                                if (layTemporaryBusinessDayPickerView != null) {
                                                                                    // Same nested binding type as the breaktime
                                                                                    // includes. As with them, id is advanced only after
                                                                                    // this call returns.
                                                                                    MystoreBusinesshoursBreaktimeLayoutBinding layTemporaryBusinessDayPicker = MystoreBusinesshoursBreaktimeLayoutBinding.bind(layTemporaryBusinessDayPickerView);
                                                                                    id = R.id.lay_temporary_business_hour;
                                                                                    ConstraintLayout layTemporaryBusinessHour = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_temporary_business_hour);
                                                                                    if (layTemporaryBusinessHour != null) {
                                                                                        id = R.id.lay_temporary_business_hour_picker;
                                                                                        View layTemporaryBusinessHourPickerView = ViewBindings.findChildViewById(view, R.id.lay_temporary_business_hour_picker);
                                                                                        if (layTemporaryBusinessHourPickerView != null) {
                                                                                            // Bound with the one-depth range picker binding
                                                                                            // rather than the breaktime one. A subtree that the
                                                                                            // nested bind rejects stops this method here, before
                                                                                            // lay_temporary_day_of_weeks is searched.
                                                                                            MystoreOneDepthRangePickerLayoutBinding layTemporaryBusinessHourPicker = MystoreOneDepthRangePickerLayoutBinding.bind(layTemporaryBusinessHourPickerView);
                                                                                            id = R.id.lay_temporary_day_of_weeks;
                                                                                            ConstraintLayout layTemporaryDayOfWeeks = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_temporary_day_of_weeks);
                                                                                            if (layTemporaryDayOfWeeks != null) {
                                                                                                id = R.id.lay_temporary_notice;
                                                                                                ConstraintLayout layTemporaryNotice = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lay_temporary_notice);
                                                                                                if (layTemporaryNotice != null) {
                                                                                                    id = R.id.ll_breaktime;
                                                                                                    LinearLayout llBreaktime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_breaktime);
                                                                                                    if (llBreaktime != null) {
                                                                                                        id = R.id.main;
                                                                                                        // Searched among descendants only, so an ID of main
                                                                                                        // on the FrameLayout root itself would not satisfy
                                                                                                        // this lookup and bind would throw naming main.
                                                                                                        ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main);
                                                                                                        if (main != null) {
                                                                                                            id = R.id.mystore_temporary_scroll_view;
                                                                                                            // The scroll view is searched like any other
                                                                                                            // descendant. If the layout root were this
                                                                                                            // NestedScrollView rather than a child of it, the
                                                                                                            // lookup would not find it and bind would throw
                                                                                                            // naming mystore_temporary_scroll_view.
                                                                                                            NestedScrollView mystoreTemporaryScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.mystore_temporary_scroll_view);
                                                                                                            if (mystoreTemporaryScrollView != null) {
                                                                                                                id = R.id.top_shadow;
                                                                                                                TopShadow topShadow = (TopShadow) ViewBindings.findChildViewById(view, R.id.top_shadow);
                                                                                                                if (topShadow != null) {
                                                                                                                    id = R.id.tv_all_day;
                                                                                                                    TextView tvAllDay = (TextView) ViewBindings.findChildViewById(view, R.id.tv_all_day);
                                                                                                                    if (tvAllDay != null) {
                                                                                                                        id = R.id.tv_breaktime;
                                                                                                                        TextView tvBreaktime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_breaktime);
                                                                                                                        if (tvBreaktime != null) {
                                                                                                                            id = R.id.tv_notice1;
                                                                                                                            BulletTextView tvNotice1 = (BulletTextView) ViewBindings.findChildViewById(view, R.id.tv_notice1);
                                                                                                                            if (tvNotice1 != null) {
                                                                                                                                id = R.id.tv_notice2;
                                                                                                                                BulletTextView tvNotice2 = (BulletTextView) ViewBindings.findChildViewById(view, R.id.tv_notice2);
                                                                                                                                if (tvNotice2 != null) {
                                                                                                                                    id = R.id.tv_temporary_business_day_title;
                                                                                                                                    TextView tvTemporaryBusinessDayTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_temporary_business_day_title);
                                                                                                                                    if (tvTemporaryBusinessDayTitle != null) {
                                                                                                                                        id = R.id.tv_temporary_business_hour_title;
                                                                                                                                        TextView tvTemporaryBusinessHourTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_temporary_business_hour_title);
                                                                                                                                        if (tvTemporaryBusinessHourTitle != null) {
                                                                                                                                            id = R.id.tv_temporary_day_of_weeks_title;
                                                                                                                                            TextView tvTemporaryDayOfWeeksTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_temporary_day_of_weeks_title);
                                                                                                                                            if (tvTemporaryDayOfWeeksTitle != null) {
                                                                                                                                                // The root cast runs only after all thirty-four
                                                                                                                                                // lookups and five nested binds succeed. A root that
                                                                                                                                                // is not a FrameLayout surfaces as
                                                                                                                                                // ClassCastException only once every child was
                                                                                                                                                // found.
                                                                                                                                                return new ActivityMyStoreBusinessHoursTemporaryBinding((FrameLayout) view, breaktime1, breaktime2, breaktime3, btnAddBreaktime, cbAllDay, chipFriday, chipMonday, chipSaturday, chipSunday, chipThursday, chipTuesday, chipWednesday, flDays, ivTemporaryBusinessDayTitle, ivTemporaryBusinessHourTitle, ivTemporaryDayOfWeeksTitle, layBreaktime, layTemporaryBusinessDay, layTemporaryBusinessDayPicker, layTemporaryBusinessHour, layTemporaryBusinessHourPicker, layTemporaryDayOfWeeks, layTemporaryNotice, llBreaktime, main, mystoreTemporaryScrollView, topShadow, tvAllDay, tvBreaktime, tvNotice1, tvNotice2, tvTemporaryBusinessDayTitle, tvTemporaryBusinessHourTitle, tvTemporaryDayOfWeeksTitle);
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
        }
        // Reached when any lookup above returns null. id then holds that lookup's ID, and
        // getResourceName turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
