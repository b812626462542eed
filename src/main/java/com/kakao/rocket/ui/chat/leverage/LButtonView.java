/*
 * Single button for one LButtonItem. It is valid when the item is non-null, is clickable when the
 * item carries a link, and shows the item's button title once updateView() runs.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LButtonItem;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageButtonViewBinding;

public class LButtonView extends LBaseView<ChatLeverageButtonViewBinding> {
    private LButtonItem buttonItem;
    /**
     * Captured once in the constructor; it stays null when the item or its link is null, which
     * leaves the view non-clickable after build().
     */
    private LLink link;

    public LButtonView(Context context, ViewStub viewStub, LButtonItem buttonItem) {
        super(context, viewStub);
        this.buttonItem = buttonItem;
        if (buttonItem != null) {
            this.link = buttonItem.getLink();
        }
    }


    @Override
    protected LLink getLink() {
        return link;
    }

    @Override
    protected boolean isValid() {
        return buttonItem != null;
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // Reached only after build() succeeded, so buttonItem is non-null and binding is set.
        binding.button.setText(buttonItem.getButton().getTitle());
    }

    @Override
    public ChatLeverageButtonViewBinding createViewBinding(View view) {
        return ChatLeverageButtonViewBinding.bind(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_leverage_button_view;
    }

    @Override
    protected boolean onBuildChildren(View view) {
        // There are no children to build, so a valid item always yields a view.
        return true;
    }

    @Override
    public void release() {

    }
}
