/*
 * Shows a row of at most two buttons. The list inflates its own container and then builds one
 * LButtonView per item directly into it, keeping only the buttons that built. If no button builds,
 * LBaseView.build() removes the container. The list itself has no link, so only the buttons react
 * to taps.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LButtonItem;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageButtonListLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class LButtonListView extends LBaseView<ChatLeverageButtonListLayoutBinding> {
    private List<LButtonItem> buttonItems;
    /**
     * Holds only the buttons whose build() returned a view; updateView() forwards to these.
     */
    private List<LBaseView> buttonViews;
    private int buttonType;

    public LButtonListView(Context context, ViewStub viewStub, int buttonType, List<LButtonItem> buttonItems) {
        super(context, viewStub);
        this.buttonType = buttonType;
        this.buttonItems = buttonItems;
    }

    @Override
    protected boolean isValid() {
        return buttonItems != null && !buttonItems.isEmpty();
    }

    @Override
    protected boolean onBuildChildren(View view) {
        // Items past the second are ignored: for 5 items buttonCount is 2, and for 1 item it is 1.
        int buttonCount = buttonItems.size() > 2 ? 2 : buttonItems.size();
        buttonViews = new ArrayList<>(buttonCount);
        for (int index = 0; index < buttonCount; index++) {
            // A null stub makes each button inflate into this list's container and append itself.
            LButtonView buttonView = new LButtonView(context, null, buttonItems.get(index));
            View childView = buttonView.build((ViewGroup) this.view);
            if (childView != null) {
                buttonViews.add(buttonView);
            }
        }

        // Returning false here makes the base build() remove the container and return null.
        return buttonViews.size() != 0;
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // buttonViews is created in onBuildChildren(), so this must follow a successful build().
        for (LBaseView item : buttonViews) {
            item.updateView(leverageInfo);
        }
    }

    @Override
    public ChatLeverageButtonListLayoutBinding createViewBinding(View view) {
        return ChatLeverageButtonListLayoutBinding.bind(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_leverage_button_list_layout;
    }

    @Override
    protected LLink getLink() {
        return null;
    }

    @Override
    public void release() {

    }
}
