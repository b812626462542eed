/*
 * Wraps the view_holder_common_select_item layout, whose LinearLayout root must contain a
 * design-system CheckBox with id checkbox. inflate builds the tree and bind looks up that single
 * child. If the child is absent, bind throws a NullPointerException carrying the id's resource
 * name.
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

public final class ViewHolderCommonSelectItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkbox;

    private ViewHolderCommonSelectItemBinding(LinearLayout rootView,
            CheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewHolderCommonSelectItemBinding inflate(LayoutInflater inflater) {
        return ViewHolderCommonSelectItemBinding.inflate(inflater, null, false);
    }

    public static ViewHolderCommonSelectItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but attached separately, so bind receives the
        // layout root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_holder_common_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ViewHolderCommonSelectItemBinding.bind(root);
    }

    public static ViewHolderCommonSelectItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Only lookup in bind, so a failure here always names R.id.checkbox.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the given view is a LinearLayout, so
            // bind expects this layout's root.
            return new ViewHolderCommonSelectItemBinding((LinearLayout) rootView, checkbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
