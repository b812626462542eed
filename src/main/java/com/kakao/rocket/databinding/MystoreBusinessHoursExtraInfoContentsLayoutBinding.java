/*
 * Binds a ConstraintLayout root with two design-system RoundButton children and one TextView. The
 * two inflate overloads produce the view tree and hand it to bind; bind can also be called
 * directly on a view inflated elsewhere. bind checks btn_modify, btn_remove and tv_extra_info in
 * that order, and only a tree containing all three yields an instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;

/**
 * Binding impl to access views in mystore_business_hours_extra_info_contents_layout.xml
 */
public final class MystoreBusinessHoursExtraInfoContentsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundButton btnModify;

    /**
     * btnRemove shares the RoundButton type with btnModify but has its own id, so it gets its own
     * lookup and its own failure message.
     */
    @NonNull
    public final RoundButton btnRemove;

    @NonNull
    public final TextView tvExtraInfo;

    @NonNull
    public static MystoreBusinessHoursExtraInfoContentsLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, the same as calling the three-argument
        // overload with (inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoContentsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the inflater is passed false and
        // attaching happens through the explicit addView below.
        View root = inflater.inflate(R.layout.mystore_business_hours_extra_info_contents_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private MystoreBusinessHoursExtraInfoContentsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundButton btnModify, @NonNull RoundButton btnRemove,
            @NonNull TextView tvExtraInfo) {
        this.rootView = rootView;
        this.btnModify = btnModify;
        this.btnRemove = btnRemove;
        this.tvExtraInfo = tvExtraInfo;
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoContentsLayoutBinding bind(@NonNull View rootView) {
        // id holds whichever id is being looked up, so its value at the throw is the first one
        // that failed.
        int id;
        missingId: {
            id = R.id.btn_modify;
            RoundButton btnModify = ViewBindings.findChildViewById(rootView, R.id.btn_modify);
            if (btnModify == null) {
                break missingId;
            }

            // Reached only after btn_modify was found; if btn_remove is then missing, id is
            // R.id.btn_remove when the block exits.
            id = R.id.btn_remove;
            RoundButton btnRemove = ViewBindings.findChildViewById(rootView, R.id.btn_remove);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.tv_extra_info;
            TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, R.id.tv_extra_info);
            if (tvExtraInfo == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other view type
            // fails here with a ClassCastException.
            return new MystoreBusinessHoursExtraInfoContentsLayoutBinding(((ConstraintLayout)rootView),
                    btnModify, btnRemove, tvExtraInfo);
        }
        // The resource name of the failed id is looked up through the root view's Resources to
        // build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
