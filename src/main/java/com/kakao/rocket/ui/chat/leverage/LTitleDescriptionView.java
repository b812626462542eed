/*
 * Shows a title with an optional description, taken either from a text item together with its link
 * or from a bare title-description object, which leaves the link null. isValid requires at least
 * one of the two strings to be non-empty, and updateView relies on that check because it reads
 * titleDescription without a null test.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LTextItem;
import com.kakao.rocket.chat.attachment.leverage.LTitleDescription;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageTitleDescriptionLayoutBinding;

public class LTitleDescriptionView extends LBaseView<ChatLeverageTitleDescriptionLayoutBinding> {
    private LTitleDescription titleDescription;
    private LLink link;

    public LTitleDescriptionView(Context context, ViewStub stub, LTextItem item) {
        super(context, stub);
        // A null item leaves both fields null, which makes isValid false.
        if (item != null) {
            this.titleDescription = item.getTitleDescription();
            this.link = item.getLink();
        }
    }

    public LTitleDescriptionView(Context context, ViewStub stub, LTitleDescription titleDescription) {
        super(context, stub);
        this.titleDescription = titleDescription;
    }

    @Override protected int getLayoutResource() {
        return R.layout.chat_leverage_title_description_layout;
    }

    @Override public ChatLeverageTitleDescriptionLayoutBinding createViewBinding(View layoutRoot) {
        return ChatLeverageTitleDescriptionLayoutBinding.bind(layoutRoot);
    }

    @Override protected boolean onBuildChildren(View layoutRoot) {
        return true;
    }

    @Override
    protected LLink getLink() {
        return link;
    }

    @Override
    protected boolean isValid() {
        return titleDescription != null && (!TextUtils.isEmpty(titleDescription.getDescription()) || !TextUtils.isEmpty(titleDescription.getTitle()));
    }

    @Override
    public void release() {
    }

    /**
     * Writes through binding, so it must run after the base view has created it; only the title
     * view is changed.
     */
    public void setTitleTextInfo(int textColor, int maxLines) {
        binding.title.setTextColor(textColor);
        binding.title.setMaxLines(maxLines);
    }

    @Override public void updateView(LeverageInfo info) {
        // With no title, the description moves into the title view so a lone description still
        // shows in the primary style. The description view is hidden so the text is not shown
        // twice.
        if (TextUtils.isEmpty(titleDescription.getTitle())) {
            binding.title.setText(titleDescription.getDescription());
            binding.description.setVisibility(View.GONE);
        } else {
            binding.title.setText(titleDescription.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so either one hides the description
            // view.
            if (TextUtils.isEmpty(titleDescription.getDescription())) {
                binding.description.setVisibility(View.GONE);
            } else {
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(titleDescription.getDescription());
            }
        }
    }
}
