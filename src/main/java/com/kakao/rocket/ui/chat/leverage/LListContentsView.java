/*
 * Lays out a list-style leverage attachment. buildLayout() appends a header, an item list and a
 * button list to the supplied root, discarding any piece whose build() returns null. updateView()
 * then pushes the LeverageInfo held since construction to the remaining pieces, and unBind()
 * empties the root and releases them. Only the button list gets an extra margin, 15dp above it.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.chat.attachment.leverage.LeverageContents;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.chat.attachment.leverage.ListContents;
import com.kakao.rocket.util.MetricsUtils;

public class LListContentsView implements LeverageContentsView {
    private Context context;
    private ListContents listContents;
    /**
     * Given to each piece in updateView(); the ViewGroup argument there is not used.
     */
    private LeverageInfo leverageInfo;

    private LBaseView headerView;
    private LBaseView itemListView;
    private LBaseView buttonListView;

    public LListContentsView(Context context, ListContents listContents, LeverageInfo leverageInfo) {
        this.context = context;
        this.listContents = listContents;
        this.leverageInfo = leverageInfo;
    }

    /**
     * The cast requires the root to be a LinearLayout so that inflated children carry LinearLayout
     * params; the arguments are in dp.
     */
    private void setMargin(View view, float left, float top, float right, float bottom) {
        ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = MetricsUtils.dipToPixel(left);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).topMargin = MetricsUtils.dipToPixel(top);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = MetricsUtils.dipToPixel(right);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).bottomMargin = MetricsUtils.dipToPixel(bottom);
    }

    @Override
    public void buildLayout(ViewGroup contentsViewRoot) {
        // Padding is 14dp on the left, right and bottom and none on top, so the header sits at the
        // root's top edge.
        contentsViewRoot.setPadding(MetricsUtils.dipToPixel(14), 0, MetricsUtils.dipToPixel(14), MetricsUtils.dipToPixel(14));

        headerView = new LHeaderView(context, null, listContents.getHeader());
        if (headerView.build(contentsViewRoot) == null) {
            headerView.release();
            headerView = null;
        }

        // LItemListView shows at most five of these items.
        itemListView = new LItemListView(context, null, listContents.getItems());
        if (itemListView.build(contentsViewRoot) == null) {
            itemListView.release();
            itemListView = null;
        }

        buttonListView = new LButtonListView(context, null, listContents.getButtonListType(), listContents.getButtonItems());
        // Only the button list's view is kept, because it alone needs a margin.
        View view = buttonListView.build(contentsViewRoot);
        if (view != null) {
            // A 15dp top gap separates the item list from the buttons; the sides stay 0 because
            // the root padding already supplies them.
            setMargin(view, 0, 15, 0, 0);
        } else {
            buttonListView.release();
            buttonListView = null;
        }
    }

    @Override
    public LeverageContents getLeverageContents() {
        return listContents;
    }

    @Override
    public void unBind(ViewGroup contentsViewRoot) {
        // Views are removed from the root before the pieces are released.
        contentsViewRoot.removeAllViews();

        if (headerView != null) {
            headerView.release();
        }

        if (itemListView != null) {
            itemListView.release();
        }

        if (buttonListView != null) {
            buttonListView.release();
        }
    }

    @Override
    public void updateView(ViewGroup contentsViewRoot) {
        // Pieces set to null during buildLayout() are skipped.
        if (headerView != null) {
            headerView.updateView(leverageInfo);
        }

        if (itemListView != null) {
            itemListView.updateView(leverageInfo);
        }

        if (buttonListView != null) {
            buttonListView.updateView(leverageInfo);
        }
    }
}
