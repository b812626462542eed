/*
 * Binds a revenue summary row whose ConstraintLayout root holds a title, a total revenue text and
 * three icons: arrow, up/down arrow and tooltip. bind checks the five children in a fixed order.
 * It either returns a binding with all of them set or throws naming the first absent one. Both
 * inflate overloads go through bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardKakaoPayItemBinding implements ViewBinding {
    public final ImageView arrow;
    public final ImageView arrowUpDown;
    private final ConstraintLayout rootView;
    public final TextView title;
    public final ImageView tooltip;
    public final TextView totalRevenue;

    public static DashboardKakaoPayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes false so the view is not added before its children are verified; the manual
     * addView then needs a non-null parent.
     */
    public static DashboardKakaoPayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_kakao_pay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DashboardKakaoPayItemBinding(ConstraintLayout rootView, ImageView arrow, ImageView arrowUpDown, TextView title, ImageView tooltip, TextView totalRevenue) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.arrowUpDown = arrowUpDown;
        this.title = title;
        this.tooltip = tooltip;
        this.totalRevenue = totalRevenue;
    }

    public static DashboardKakaoPayItemBinding bind(View rootView) {
        // id always reflects the view being checked: with arrow and arrow_up_down present but
        // title absent, the chain stops at the title check and id is R.id.title.
        int id = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (arrow != null) {
            id = R.id.arrow_up_down;
            ImageView arrowUpDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_up_down);
            if (arrowUpDown != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                if (title != null) {
                    id = R.id.tooltip;
                    ImageView tooltip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tooltip);
                    if (tooltip != null) {
                        id = R.id.total_revenue;
                        TextView totalRevenue = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_revenue);
                        if (totalRevenue != null) {
                            // Construction happens only at the innermost level, so a binding never
                            // exists with a null field.
                            return new DashboardKakaoPayItemBinding((ConstraintLayout) rootView, arrow, arrowUpDown, title, tooltip, totalRevenue);
                        }
                    }
                }
            }
        }
        // Converts the numeric id to its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
