/*
 * Profile line of a feed attachment that shows an image loaded by Glide from the profile's
 * thumbnail URL, plus the profile's title. It builds when at least one of the two is non-blank and
 * is clickable when the profile has a link.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LProfile;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageProfileLayoutBinding;

import org.apache.commons.lang3.StringUtils;

public class LProfileView extends LBaseView<ChatLeverageProfileLayoutBinding> {
    private LProfile profile;

    public LProfileView(Context context, ViewStub viewStub, LProfile profile) {
        super(context, viewStub);
        this.profile = profile;
    }

    @Override
    protected LLink getLink() {
        // build() calls this only after isValid() passed, so profile is non-null at that point.
        return profile.getLink();
    }

    @Override
    protected boolean isValid() {
        // StringUtils.isBlank treats null, empty and whitespace-only strings as blank: a null URL
        // with the title "  " fails, while a null URL with the title "News" passes.
        return profile != null && (!StringUtils.isBlank(profile.getThumbnailUrl()) || !StringUtils.isBlank(profile.getTitle()));
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // A blank URL can still reach Glide when only the title made the profile valid.
        Glide.with(context).load(profile.getThumbnailUrl()).into(binding.profileImg);
        binding.profileName.setText(profile.getTitle());
    }

    @Override
    public ChatLeverageProfileLayoutBinding createViewBinding(View view) {
        return ChatLeverageProfileLayoutBinding.bind(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_leverage_profile_layout;
    }

    @Override
    protected boolean onBuildChildren(View view) {
        return true;
    }

    @Override
    public void release() {

    }
}
