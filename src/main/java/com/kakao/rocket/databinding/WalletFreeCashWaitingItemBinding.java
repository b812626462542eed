/*
 * Wraps the wallet_free_cash_waiting_item layout: a LinearLayout root with a TextView tv_free_cash
 * and a Button use_free_cash_button. inflate builds the tree and bind finds both children by id,
 * tv_free_cash first. The binding is built only if both exist; otherwise bind throws a
 * NullPointerException with the first missing id's resource name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletFreeCashWaitingItemBinding implements ViewBinding {
    /**
     * Same object getRoot returns; typed as LinearLayout because bind casts to it.
     */
    private final LinearLayout rootView;

    public final TextView tvFreeCash;

    public final Button useFreeCashButton;

    private WalletFreeCashWaitingItemBinding(LinearLayout rootView,
            TextView tvFreeCash, Button useFreeCashButton) {
        this.rootView = rootView;
        this.tvFreeCash = tvFreeCash;
        this.useFreeCashButton = useFreeCashButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WalletFreeCashWaitingItemBinding inflate(LayoutInflater inflater) {
        // Null parent: the root is returned unattached and without layout params derived from a
        // parent.
        return WalletFreeCashWaitingItemBinding.inflate(inflater, null, false);
    }

    public static WalletFreeCashWaitingItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets parent shape the layout params while the layout root, not
        // parent, comes back for bind.
        View root = inflater.inflate(R.layout.wallet_free_cash_waiting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WalletFreeCashWaitingItemBinding.bind(root);
    }

    public static WalletFreeCashWaitingItemBinding bind(View rootView) {
        int id;
        // A null result breaks out of this block with id still naming the view that failed.
        missingId: {
            id = R.id.tv_free_cash;
            TextView tvFreeCash = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeCash == null) {
                break missingId;
            }

            id = R.id.use_free_cash_button;
            Button useFreeCashButton = ViewBindings.findChildViewById(rootView, id);
            if (useFreeCashButton == null) {
                break missingId;
            }

            // Reached only when both views exist; a root that is not a LinearLayout fails the
            // cast.
            return new WalletFreeCashWaitingItemBinding((LinearLayout) rootView, tvFreeCash,
                    useFreeCashButton);
        }
        // Example: if tv_free_cash exists but use_free_cash_button does not, the message names
        // use_free_cash_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
