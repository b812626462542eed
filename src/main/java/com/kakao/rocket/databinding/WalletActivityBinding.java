/*
 * Holds typed references to the views of the wallet_activity layout: a connect button, a
 * ComposeView for a help sheet, an error TextView and a RecyclerView. bind checks for each of the
 * four children by id, in that order, and constructs the binding only if all are present. The
 * first missing id is reported by resource name in a NullPointerException. inflate produces the
 * tree, attaches it when asked, and delegates to bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnConnectWallet;

    /**
     * Platform view that hosts Jetpack Compose UI inside this view-based layout.
     */
    public final ComposeView composeHelpSheet;

    public final TextView error;

    public final RecyclerView recyclerView;

    private WalletActivityBinding(ConstraintLayout rootView, Button btnConnectWallet, ComposeView composeHelpSheet, TextView error, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnConnectWallet = btnConnectWallet;
        this.composeHelpSheet = composeHelpSheet;
        this.error = error;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WalletActivityBinding inflate(LayoutInflater inflater) {
        return WalletActivityBinding.inflate(inflater, null, false);
    }

    public static WalletActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but attached separately, so bind receives the
        // layout root; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.wallet_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WalletActivityBinding.bind(root);
    }

    public static WalletActivityBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id left on the failed view, skipping construction.
        missingId: {
            id = R.id.btn_connect_wallet;
            Button btnConnectWallet = ViewBindings.findChildViewById(rootView, id);
            if (btnConnectWallet == null) {
                break missingId;
            }

            id = R.id.compose_help_sheet;
            ComposeView composeHelpSheet = ViewBindings.findChildViewById(rootView, id);
            if (composeHelpSheet == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new WalletActivityBinding((ConstraintLayout) rootView, btnConnectWallet,
                    composeHelpSheet, error, recyclerView);
        }
        // Example: if recycler_view is missing, the first three lookups succeed and the message
        // ends with recycler_view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
