/*
 * Holds typed references to the views of the dashboard_simple_item layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind, which looks up eight required children by ID in alphabetical order of their names and only
 * then calls the private constructor. A binding therefore exists only when every child was found,
 * and getRoot hands back the ConstraintLayout the lookups started from.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardSimpleItemBinding implements ViewBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final FrameLayout flLabel;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView tooltip;
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build an instance and every final field has been checked
     * non-null before it is stored.
     */
    private DashboardSimpleItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow,
            @NonNull TextView description,
            @NonNull FrameLayout flLabel,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull LinearLayout llDescription,
            @NonNull TextView title,
            @NonNull ImageView tooltip
    ) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.flLabel = flLabel;
        this.icon = icon;
        this.label = label;
        this.llDescription = llDescription;
        this.title = title;
        this.tooltip = tooltip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardSimpleItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given to the inflater only so it can build matching layout params, while
        // attaching is always left false here and done by hand below; when attachToParent is true
        // the parent must not be null.
        View root = inflater.inflate(R.layout.dashboard_simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardSimpleItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here before searching, so a failed search that breaks out of
        // the labeled block leaves id naming the missing view; for example, if arrow and
        // description are found but fl_label is not, the error names fl_label and the five later
        // IDs are never searched.
        int id;
        missingId:
        {
            id = R.id.arrow;
            // findChildViewById searches beneath rootView and returns null rather than throwing
            // when no view carries the ID, which is why each result is tested before moving on.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.fl_label;
            FrameLayout flLabel = ViewBindings.findChildViewById(rootView, id);
            if (flLabel == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.ll_description;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tooltip;
            ImageView tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast requires the root itself to
            // be a ConstraintLayout and otherwise throws ClassCastException.
            return new DashboardSimpleItemBinding((ConstraintLayout) rootView, arrow, description,
                    flLabel, icon, label, llDescription, title, tooltip);
        }
        // Turns the numeric ID into its full resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
