/*
 * Lets three rows of the customer-center settings screen share one click listener, which posts a
 * SettingBoxClicked event on the default EventBus. The event carries the clicked view's id, so
 * subscribers tell the rows apart by id rather than by event type.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.SettingCustomerCenterLayoutBinding;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.setting_customer_center_layout)
public class SettingCustomerCenterLayout extends AbsLayout<SettingCustomerCenterLayoutBinding> {

    /**
     * Posts the raw view id, not a row-specific event, so a subscriber must compare clickedResId
     * against the row ids to decide what to open.
     */
    private View.OnClickListener listener = v -> EventBus.getDefault().post(new SettingBoxClicked(v.getId()));

    /**
     * An inner, non-static class, so each event is tied to an enclosing layout instance; the
     * lambda above creates it through that implicit reference.
     */
    public class SettingBoxClicked {
        public final int clickedResId;

        public SettingBoxClicked(int resId) {
            this.clickedResId = resId;
        }
    }

    public SettingCustomerCenterLayout(Activity act) {
        super(act);
        V.llHelp.setOnClickListener(listener);
        V.llQuestion.setOnClickListener(listener);
        V.llChatBot.setOnClickListener(listener);

    }

    @Override
    public SettingCustomerCenterLayoutBinding createViewBinding(View view) {
        return SettingCustomerCenterLayoutBinding.bind(view);
    }

}
