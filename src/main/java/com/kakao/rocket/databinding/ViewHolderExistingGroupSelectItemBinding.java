/*
 * Wraps the view_holder_existing_group_select_item layout: a LinearLayout root holding a
 * design-system CheckBox with id cb_group_name. Either inflate method produces the tree and bind
 * turns it into a binding. If the child is missing, bind fails with a NullPointerException naming
 * cb_group_name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderExistingGroupSelectItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox cbGroupName;

    private ViewHolderExistingGroupSelectItemBinding(LinearLayout rootView,
            CheckBox cbGroupName) {
        this.rootView = rootView;
        this.cbGroupName = cbGroupName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewHolderExistingGroupSelectItemBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params derived from a parent.
        return ViewHolderExistingGroupSelectItemBinding.inflate(inflater, null, false);
    }

    public static ViewHolderExistingGroupSelectItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but attached by hand, so the layout root rather than parent
        // reaches bind; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_holder_existing_group_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewHolderExistingGroupSelectItemBinding.bind(root);
    }

    public static ViewHolderExistingGroupSelectItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cb_group_name;
            // Sole lookup, so a missing view always reports R.id.cb_group_name.
            CheckBox cbGroupName = ViewBindings.findChildViewById(rootView, id);
            if (cbGroupName == null) {
                break missingId;
            }

            // Requires the given view to be a LinearLayout, or the cast throws ClassCastException.
            return new ViewHolderExistingGroupSelectItemBinding((LinearLayout) rootView,
                    cbGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
