/*
 * Shows follow invitations and archived profiles in an expandable list whose groups are kept open,
 * and switches to an empty layout when both lists are empty. setData picks the state. Every switch
 * posts ResetRefreshListenerEvent so the fragment rebinds to whichever swipe container
 * refreshLayout returns, which isEmpty and EV decide. The create buttons in both layouts post
 * CreateNewPlusFriendEvent, and GroupIndicatorLayout formats group headers with a count.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.HasOptionsMenu;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.GroupIndicatorBinding;
import com.kakao.rocket.databinding.IntroEmptyLayoutBinding;
import com.kakao.rocket.databinding.IntroLayoutBinding;
import com.kakao.rocket.model.Invitation;
import com.kakao.rocket.model.Profile;
import com.kakao.rocket.search.Search;
import com.kakao.rocket.ui.adapter.IntroAdapter;
import com.kakao.rocket.ui.fragment.IntroFragment;
import com.kakao.rocket.widget.span.FriendCountSpan;

import java.util.List;

import com.squareup.phrase.Phrase;

import org.greenrobot.eventbus.EventBus;

@HasOptionsMenu(value = R.menu.intro_fragment_menu)
@LayoutId(value = R.layout.intro_layout, empty = R.layout.intro_empty_layout)
public class IntroLayout extends AbsLayout<IntroLayoutBinding> {

    /**
     * Binding for the empty layout, set in onEmpty; refreshLayout reads it while isEmpty is true.
     */
    private IntroEmptyLayoutBinding EV;
    private boolean isEmpty = false;

    IntroAdapter adapter;

    public IntroLayout(Activity activity) {
        super(activity);

        // Collapsing a group re-expands it at once, so groups stay open.
        V.list.setOnGroupCollapseListener((groupPosition) -> {
            V.list.expandGroup(groupPosition);
        });
        V.list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The up button appears once the first row scrolls off.
                if (firstVisibleItem > 0) {
                    V.btnUp.setVisibility(View.VISIBLE);
                } else {
                    V.btnUp.setVisibility(View.GONE);
                }
            }
        });

        setAppearance();
        V.btnCreatePf.setOnClickListener(v -> {
            EventBus.getDefault().post(new CreateNewPlusFriendEvent());
        });

        V.btnUp.setOnClickListener(v -> {
            // A zero-distance smooth scroll stops any fling in progress, so continued scrolling
            // does not undo the jump to row 0.
            V.list.smoothScrollBy(0, 0);
            V.list.setSelection(0);
        });

        adapter = new IntroAdapter(this);
        V.list.setAdapter(adapter);
    }

    @Override
    protected View errorRetry() {
        return V.errorRetry.getRoot();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.intro_fragment_menu, menu);
        return true;
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        isEmpty = true;

        if (getEmptyView() != null) {
            EV = IntroEmptyLayoutBinding.bind(getEmptyView());
            EV.btnCreatePf.setOnClickListener((v) -> {
                EventBus.getDefault().post(new CreateNewPlusFriendEvent());
            });
        }
        // The active swipe container changes with the state, so the fragment is told to reset its
        // refresh listener.
        EventBus.getDefault().post(new IntroFragment.ResetRefreshListenerEvent());
    }

    @Override
    public void onNormal() {
        super.onNormal();
        isEmpty = false;
        EventBus.getDefault().post(new IntroFragment.ResetRefreshListenerEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item starts the profile list search.
        Search.ProfileList.startSearch(getContext(), null);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Search is shown only when the adapter has rows.
        menu.findItem(R.id.search).setVisible(!adapter.isEmpty());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected SwipeRefreshLayout refreshLayout() {
        if (isEmpty) return EV.swipeContainer;
        return V.swipeContainer;
    }

    public void setData(List<Invitation> followInvitations, List<com.kakao.rocket.model.Profile> archivedIds) {
        // When both lists are empty, the adapter keeps its old data and onEmpty runs on every such
        // call. Otherwise the normal layout is restored first if the empty state was showing.
        if (followInvitations.isEmpty() && archivedIds.isEmpty()) {
            onEmpty();     // 굳이 매번 실행할 필요가 있나?
            return;
        } else if (isStateEmpty()) onNormal();


        adapter.setData(followInvitations, archivedIds);
        // Expands every group after new data so all rows are visible.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            V.list.expandGroup(i);
        }

    }

    @Override
    public IntroLayoutBinding createViewBinding(View view) {
        return IntroLayoutBinding.bind(view);
    }


    /**
     * Posted on the default EventBus by either create button.
     */
    public static class CreateNewPlusFriendEvent {
    }

    public static class RefreshOptionsMenuEvent {
    }

    @LayoutId(R.layout.group_indicator)
    public static class GroupIndicatorLayout extends AbsLayout<GroupIndicatorBinding> {

        public GroupIndicatorLayout(Activity activity) {
            super(activity);
        }

        public void setTitle(int title, int tts, int count) {
            // The visible title fills the num placeholder with a styled count span, while the
            // content description uses the plain number. For example, count 3 gives a plain 3 that
            // screen readers can read.
            CharSequence cs = Phrase.from(getContext(), title).put("num", FriendCountSpan.from(count)).format();
            V.title.setText(cs);
            V.title.setContentDescription(Phrase.from(getContext(), tts).put("num", count).format());
        }

        @Override
        public GroupIndicatorBinding createViewBinding(View view) {
            return GroupIndicatorBinding.bind(view);
        }
    }
}
