/*
 * Binds a layout holding a select-all checkbox and a RecyclerView. inflate loads the layout,
 * optionally attaches it to a parent, and passes the root to bind. bind requires both views and a
 * LinearLayout root before it creates an instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

public final class ActivityCommonSelectBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Uses the design-system CheckBox class, and bind casts the looked-up view to it.
     */
    public final CheckBox cbAll;
    public final RecyclerView recyclerView;

    public static ActivityCommonSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityCommonSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the layout's LinearLayout root for bind's
        // cast. Attaching, if requested, happens next.
        View root = inflater.inflate(R.layout.activity_common_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityCommonSelectBinding(LinearLayout rootView, CheckBox cbAll, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.recyclerView = recyclerView;
    }

    public static ActivityCommonSelectBinding bind(View root) {
        // id of the view that is looked up; reported if it is missing
        int missingId = R.id.cb_all;
        CheckBox cbAll = (CheckBox) ViewBindings.findChildViewById(root, R.id.cb_all);
        if (cbAll != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView != null) {
                return new ActivityCommonSelectBinding((LinearLayout) root, cbAll, recyclerView);
            }
        }

        // If cb_all is missing, recycler_view is never looked up and missingId still names cb_all
        // in the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
