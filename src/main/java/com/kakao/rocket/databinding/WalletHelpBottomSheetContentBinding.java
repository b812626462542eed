/*
 * Wraps the wallet help bottom sheet body, a ConstraintLayout with a back ImageView and content
 * and title TextViews, in a typed holder. inflate builds the layout and passes its root to bind,
 * which looks up the three children in a fixed order and builds the holder only when all of them
 * are found. Callers read the fields to set text or handle the back button, and use getRoot to
 * show the sheet.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletHelpBottomSheetContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivBackButton;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Arguments come in the order back button, content, title, which matches the lookup order in
     * bind.
     */
    private WalletHelpBottomSheetContentBinding(ConstraintLayout rootView, ImageView ivBackButton, TextView contentView, TextView titleView) {
        this.rootView = rootView;
        this.ivBackButton = ivBackButton;
        this.tvContent = contentView;
        this.tvTitle = titleView;
    }

    public static WalletHelpBottomSheetContentBinding bind(View view) {
        // Id of the view currently being looked up, reported if it is missing.
        int missingId = R.id.iv_back_button;
        // Each lookup runs only if the previous one succeeded, and missingId is updated first. So
        // with the back button and content present but the title absent, the error names tv_title.
        ImageView ivBackButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back_button);
        if (ivBackButton != null) {
            missingId = R.id.tv_content;
            TextView contentView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);
            if (contentView != null) {
                missingId = R.id.tv_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    return new WalletHelpBottomSheetContentBinding((ConstraintLayout) view, ivBackButton, contentView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static WalletHelpBottomSheetContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WalletHelpBottomSheetContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.wallet_help_bottom_sheet_content, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
