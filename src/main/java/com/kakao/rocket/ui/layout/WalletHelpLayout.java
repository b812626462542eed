/*
 * Binds the wallet help layout resource to its generated view binding and adds no behaviour beyond
 * what AbsLayout already provides for the activity.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.WalletHelpLayoutBinding;

@LayoutId(R.layout.wallet_help_layout)
public class WalletHelpLayout extends AbsLayout<WalletHelpLayoutBinding> {

    @Override
    public WalletHelpLayoutBinding createViewBinding(View view) {
        return WalletHelpLayoutBinding.bind(view);
    }

    public WalletHelpLayout(Activity activity) {
        super(activity);
    }
}
