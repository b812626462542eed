/*
 * Vertical list of up to five LItemView rows inside one inflated container. The first row uses the
 * first-item layout and the rest use the horizontal layout. Rows that fail to build are left out,
 * and rows at every index but the last get a 10dp bottom gap. If no row builds, the base build()
 * removes the container.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LItem;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageItemListLayoutBinding;
import com.kakao.rocket.util.MetricsUtils;

import java.util.ArrayList;
import java.util.List;

public class LItemListView extends LBaseView<ChatLeverageItemListLayoutBinding> {
    private List<LItem> itemList;
    private List<LBaseView> itemViews;

    public LItemListView(Context context, ViewStub viewStub, List<LItem> itemList) {
        super(context, viewStub);
        this.itemList = itemList;
    }

    @Override
    protected boolean isValid() {
        return itemList != null && !itemList.isEmpty();
    }

    @Override
    protected boolean onBuildChildren(View view) {
        // With 7 items only the first 5 are shown; with 3 items itemCount is 3.
        int itemCount = itemList.size() > 5 ? 5 : itemList.size();
        itemViews = new ArrayList<>(itemCount);
        for (int index = 0; index < itemCount; index++) {
            // index == 0 picks the first-item layout; a null stub makes the row append itself to
            // this container.
            LBaseView itemView = new LItemView(context, null, itemList.get(index), index == 0);
            View builtView = itemView.build((ViewGroup) this.view);
            if (builtView != null) {
                itemViews.add(itemView);
                // With 3 items, indices 0 and 1 get the 10dp gap and index 2 gets none.
                if (index < itemCount - 1) {
                    // The cast relies on the container giving its children margin-capable params.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) builtView.getLayoutParams();
                    marginLayoutParams.bottomMargin = MetricsUtils.dipToPixel(10);
                    builtView.setLayoutParams(marginLayoutParams);
                }
            }
        }

        return itemViews.size() != 0;
    }

    @Override
    public void updateView(LeverageInfo leverageInfo) {
        // itemViews exists only after build() succeeded, so this must not run first.
        for (LBaseView item : itemViews) {
            item.updateView(leverageInfo);
        }
    }

    @Override
    public ChatLeverageItemListLayoutBinding createViewBinding(View view) {
        return ChatLeverageItemListLayoutBinding.bind(view);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chat_leverage_item_list_layout;
    }

    @Override
    protected LLink getLink() {
        return null;
    }

    @Override
    public void release() {

    }
}
