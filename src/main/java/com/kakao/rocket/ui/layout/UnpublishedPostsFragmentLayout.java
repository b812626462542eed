/*
 * Shows a list of scheduled or draft posts in a ListView with a progress footer, and asks the
 * caller for more when the list is scrolled to its end. bind sets the empty-list message for the
 * given type and hands the list to Adapter, which draws every row with a FeedDraftPostLayout.
 * setFooterState mirrors the caller's loading state onto the footer, and setOnLastItemVisible
 * registers the callback that the scroll listener runs.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.UnpublishedPostsFragmentLayoutBinding;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.PostItemType;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.unpublished_posts_fragment_layout)
public class UnpublishedPostsFragmentLayout extends AbsLayout<UnpublishedPostsFragmentLayoutBinding> {
    /**
     * Values for bind's type argument; only TYPE_SCHEDULED is tested there, so any other value
     * gets the draft message.
     */
    public static final int TYPE_SCHEDULED = 0;
    public static final int TYPE_DRAFT = 1;

    Adapter adapter;
    Runnable onLastItemVisible;
    /**
     * The item count at which the callback last fired; -1 lets the first end-of-list check pass.
     */
    int preLastItemIndex = -1;
    ListProgressItemLayout listProgressItemLayout;

    @Override public UnpublishedPostsFragmentLayoutBinding createViewBinding(View view) {
        return UnpublishedPostsFragmentLayoutBinding.bind(view);
    }

    public UnpublishedPostsFragmentLayout(Activity activity) {
        super(activity);
        listProgressItemLayout = new ListProgressItemLayout(activity);
        listProgressItemLayout.setStatus(ListProgressItemLayout.ListProgressStatus.HIDDEN);
        // The footer starts hidden; the caller switches it with setFooterState.
        listProgressItemLayout.setShowEndIndicator(true);

        adapter = new Adapter(activity);
        getBinding().listview.setAdapter(adapter);
        // The footer counts in the ListView's totalItemCount, which makes the end test below
        // reachable.
        getBinding().listview.addFooterView(listProgressItemLayout.getView());
        getBinding().listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once per list length, as on the home list, and only once posts are shown: every
                // layout calls this, so a page that adds nothing asks for no further page.
                int lastItem = firstVisibleItem + visibleItemCount;
                // Example: 20 posts plus the footer give totalItemCount 21; showing the last rows
                // makes lastItem 21, so the callback runs once. Further scrolls at 21 are ignored
                // until a new page raises the count to, say, 41.
                if (onLastItemVisible != null && adapter.getCount() > 0 && lastItem == totalItemCount && lastItem != preLastItemIndex) {
                    preLastItemIndex = lastItem;
                    onLastItemVisible.run();
                }
            }
        });
    }

    public void bind(List<? extends DraftPost> draftPosts, int type) {
        // A null list is also passed on to the adapter, which treats it as zero rows.
        if (draftPosts != null && draftPosts.size() != 0) {
            getBinding().tvNoPostMessage.setText("");
        } else {
            getBinding().tvNoPostMessage.setText((type == TYPE_SCHEDULED) ? R.string.schedule_post_nothing : R.string.draft_post_nothing);
        }
        adapter.setData(draftPosts);
    }

    public void setFooterState(FooterState state) {
        // Each FooterState maps to the footer status of the same name; with no default, any other
        // value leaves the footer unchanged.
        switch (state) {
            case END: {
                listProgressItemLayout.setStatus(ListProgressItemLayout.ListProgressStatus.END);
                break;
            }
            case FAILED: {
                listProgressItemLayout.setStatus(ListProgressItemLayout.ListProgressStatus.FAILED);
                break;
            }
            case HIDDEN: {
                listProgressItemLayout.setStatus(ListProgressItemLayout.ListProgressStatus.HIDDEN);
                break;
            }
            case LOADING: {
                listProgressItemLayout.setStatus(ListProgressItemLayout.ListProgressStatus.LOADING);
                break;
            }
        }
    }

    public void setOnLastItemVisible(Runnable lastItemVisible) {
        this.onLastItemVisible = lastItemVisible;
    }

    public static class Adapter extends BaseAdapter {
        Activity context;
        List<? extends DraftPost> postList;
        List<Integer> viewTypes = new ArrayList<>();

        public Adapter(Activity context) {
            this.context = context;
        }

        @Override public int getCount() {
            return postList != null ? postList.size() : 0;
        }

        @Override public Object getItem(int position) {
            return postList != null ? postList.get(position) : null;
        }

        @Override public long getItemId(int position) {
            return postList != null ? postList.get(position).id : 0;
        }

        /**
         * The count is the number of PostItemType values, and getItemViewType hands out at most
         * one index per distinct type, so indices stay below it.
         */
        @Override public int getViewTypeCount() {
            return PostItemType.values().length;
        }

        @Override public int getItemViewType(int position) {
            DraftPost item = (DraftPost) getItem(position);
            // Example: if the first row's type has ordinal 3, it gets index 0; a later row with
            // ordinal 1 gets index 1. The list is kept across setData, so indices stay stable.
            int type = PostItemType.from(item.getType().name()).ordinal();
            int idx = viewTypes.indexOf(type);
            if (idx == -1) {
                viewTypes.add(type);
                idx = viewTypes.size() - 1;
            }
            return idx;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            DraftPost item = (DraftPost) getItem(position);
            FeedDraftPostLayout layout;
            View view;
            if (convertView == null) {
                // Every row uses FeedDraftPostLayout whatever its view type. The layout is stored
                // in the view's tag so a recycled view can be rebound without inflating again.
                layout = FeedDraftPostLayout.createLayout(context, 1, false);
                view = layout.getView();
                view.setTag(layout);
            } else {
                view = convertView;
                layout = (FeedDraftPostLayout) view.getTag();
            }
            layout.bind(item);
            return view;
        }

        public void setData(List<? extends DraftPost> postList) {
            // The list is kept by reference, and notifyDataSetChanged makes the ListView re-query
            // the count and rows.
            this.postList = postList;
            notifyDataSetChanged();
        }
    }
}
