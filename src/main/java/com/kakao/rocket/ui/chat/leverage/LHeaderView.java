/*
 * Header line of a list attachment. It is valid when the LHeader is non-null, shows the title of
 * its title description, and becomes clickable when the header carries a link.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LHeader;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageHeaderLayoutBinding;

public class LHeaderView extends LBaseView<ChatLeverageHeaderLayoutBinding> {
    private LHeader header;
    /**
     * Read from the header in the constructor; null keeps the header non-clickable.
     */
    private LLink link;

    public LHeaderView(Context context, ViewStub viewStub, LHeader header) {
        super(context, viewStub);
        this.header = header;
        if (header != null) {
            this.link = header.getLink();
        }
    }

    @Override
    protected LLink getLink() {
        return link;
    }

    @Override
    protected boolean isValid() {
        return header != null;
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // Runs only after a successful build(), which required header to be non-null.
        binding.title.setText(header.getTitleDescription().getTitle());
    }

    @Override
    public ChatLeverageHeaderLayoutBinding createViewBinding(View view) {
        return ChatLeverageHeaderLayoutBinding.bind(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_leverage_header_layout;
    }

    @Override
    protected boolean onBuildChildren(View view) {
        // There are no nested pieces, so a non-null header always builds.
        return true;
    }

    @Override
    public void release() {

    }
}
