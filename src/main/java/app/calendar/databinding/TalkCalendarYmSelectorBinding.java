/*
 * Binds the year and month selector layout. inflate builds the tree detached, optionally adds it
 * to a parent, and passes the root to bind. bind finds six required children by ID, casts the root
 * to ConstraintLayout, and stores everything in final fields through the private constructor. The
 * first absent child stops it with a NullPointerException naming that ID. The month and year lists
 * are separate RecyclerView fields, and the two dividers are held as plain Views.
 */
package app.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prolificinteractive.materialcalendarview.R;

public final class TalkCalendarYmSelectorBinding implements ViewBinding {
    /**
     * Typed only as View, so bind applies no cast to it.
     */
    public final View bottomDivider;
    public final RecyclerView monthList;
    private final ConstraintLayout rootView;
    public final LinearLayout titleContainer;
    public final View topDivider;
    public final RecyclerView yearList;
    /**
     * Same object as rootView, because bind passes the root in both positions.
     */
    public final ConstraintLayout yearMonthContainer;
    public final TextView yearMonthHeader;

    /**
     * Delegates with a null parent and no attach.
     */
    public static TalkCalendarYmSelectorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, a null viewGroup throws. Otherwise the view is inflated detached and
     * returned unattached.
     */
    public static TalkCalendarYmSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.cal_talk_calendar_ym_selector, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Argument order follows the call in bind: view becomes bottomDivider and topDividerView
     * becomes topDivider.
     */
    private TalkCalendarYmSelectorBinding(ConstraintLayout constraintLayout, View view, RecyclerView recyclerView, LinearLayout linearLayout, View topDividerView, RecyclerView yearRecyclerView, ConstraintLayout containerLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.bottomDivider = view;
        this.monthList = recyclerView;
        this.titleContainer = linearLayout;
        this.topDivider = topDividerView;
        this.yearList = yearRecyclerView;
        this.yearMonthContainer = containerLayout;
        this.yearMonthHeader = textView;
    }

    /**
     * Lookups run in the order bottom_divider, month_list, title_container, top_divider,
     * year_list, year_month_header, and the first null ends the chain.
     */
    public static TalkCalendarYmSelectorBinding bind(View view) {
        // id follows each lookup so the exception can name the ID that failed.
        int id = R.id.bottom_divider;
        View bottomDividerView = ViewBindings.findChildViewById(view, id);
        if (bottomDividerView != null) {
            id = R.id.month_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.title_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.top_divider;
                    View topDividerView = ViewBindings.findChildViewById(view, id);
                    if (topDividerView != null) {
                        id = R.id.year_list;
                        RecyclerView yearRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (yearRecyclerView != null) {
                            // The root is cast only after five lookups succeed. For example, a
                            // root that is not a ConstraintLayout and also lacks bottom_divider
                            // throws NullPointerException, not ClassCastException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            id = R.id.year_month_header;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // constraintLayout fills both rootView and yearMonthContainer.
                                return new TalkCalendarYmSelectorBinding(constraintLayout, bottomDividerView, recyclerView, linearLayout, topDividerView, yearRecyclerView, constraintLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName(id) turns the ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
