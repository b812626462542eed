/*
 * Ties the cash management help layout resource, named by the LayoutId annotation, to its
 * generated view binding, which createViewBinding builds from the inflated view; everything else
 * comes from AbsLayout.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.CashManagementHelpLayoutBinding;

@LayoutId(R.layout.cash_management_help_layout)
public class CashManagementHelpLayout extends AbsLayout<CashManagementHelpLayoutBinding> {

    public CashManagementHelpLayout(Activity activity) {
        super(activity);
    }

    @Override
    public CashManagementHelpLayoutBinding createViewBinding(View view) {
        return CashManagementHelpLayoutBinding.bind(view);
    }
}
