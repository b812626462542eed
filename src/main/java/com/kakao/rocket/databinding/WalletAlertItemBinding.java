/*
 * Wraps the wallet alert list item, a ConstraintLayout with a title TextView, in a typed holder.
 * inflate builds the layout and sends its root to bind, which requires the tv_title child and
 * keeps both views for callers.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletAlertItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvTitle;

    private WalletAlertItemBinding(ConstraintLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    public static WalletAlertItemBinding bind(View view) {
        // findChildViewById searches the view's descendants. If tv_title is absent, bind throws
        // rather than return a holder with a null title.
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
        if (tvTitle != null) {
            return new WalletAlertItemBinding((ConstraintLayout) view, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_title)));
    }

    public static WalletAlertItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static WalletAlertItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.wallet_alert_item, viewGroup, false);
        // The root is added after inflation rather than by passing true to inflate, so root stays
        // the inflated layout and bind casts the right view.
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
