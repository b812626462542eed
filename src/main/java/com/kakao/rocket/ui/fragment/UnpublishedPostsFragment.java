/*
 * Shows one profile's scheduled or draft posts as a paged list and lets the user publish, edit or
 * delete them. The page type and profile id come from the arguments that newInstance writes and
 * onAttach reads. onViewCreated loads the first page and wires the refresh and end-of-list
 * callbacks to fetch, which keeps the paging cursor in since. Event bus handlers react to taps on
 * feed items and their menus, storing the chosen post in lastEventDraftPost for the popup
 * selection handler to act on. Each server call first resolves the profile and uses its id, and on
 * success edits posts and rebinds the whole list; data-change events from elsewhere edit the same
 * list.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.kakao.rocket.R;
import com.kakao.rocket.api.ApiSubscriber;
import com.kakao.rocket.api.Pageable;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.event.PostDataChangedEvent;
import com.kakao.rocket.log.Logger;
import com.kakao.rocket.model.DraftPost;
import com.kakao.rocket.model.Post;
import com.kakao.rocket.model.PublishedPost;
import com.kakao.rocket.model.ScheduledPost;
import com.kakao.rocket.ui.activity.DraftPostActivity;
import com.kakao.rocket.ui.activity.MainActivity;
import com.kakao.rocket.ui.activity.PostWriteActivity;
import com.kakao.rocket.ui.layout.CardViewObject;
import com.kakao.rocket.ui.layout.FeedDraftPostLayout;
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout;
import com.kakao.rocket.ui.layout.UnpublishedPostsFragmentLayout;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Function;

public class UnpublishedPostsFragment extends DaggerBaseFragment<UnpublishedPostsFragmentLayout> {

    /**
     * Dialog tags used both to show a popup and to route its selection events; the first belongs
     * to draft pages, the second to scheduled pages.
     */
    public static final String TAG_POST_DLG = "TAG_POST_DLG";
    public static final String TAG_SCHEDULE_POST_DLG = "TAG_SCHEDULE_POST_DLG";

    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    static final String ARG_PROFILE_ID = "arg.profile.id";
    static final String ARG_TYPE = "arg.type";

    /**
     * Values of postType; a missing type argument reads as 0, so such a page behaves as the
     * scheduled page.
     */
    public static final int TYPE_SCHEDULED = 0;
    public static final int TYPE_DRAFT = 1;

    long profileId;
    /**
     * List currently bound to the layout; null until the first page arrives, then replaced by a
     * first page and extended by later pages.
     */
    List<DraftPost> posts;
    int postType = TYPE_SCHEDULED;
    /**
     * Post picked from a menu or feed tap, used by the popup handler and matched against Published
     * updates; null when the tapped id was not found or after the post was removed.
     */
    private DraftPost lastEventDraftPost;
    /**
     * Paging cursor: the sort value of the last item received so far, passed to fetch when the end
     * of the list becomes visible.
     */
    long since = 0;

    @Subscribe
    public void onEvent(FeedDraftPostLayout.DraftMenuClickEvent event) {
        // Menu taps are broadcast, so only a draft page looks up the tapped id; selectPost stays
        // null if the post is not in the current list.
        if (isDraftPageType()) {
            DraftPost selectPost = null;
            for (DraftPost post : posts) {
                if (post.id == event.postId) {
                    selectPost = post;
                    break;
                }
            }
            lastEventDraftPost = selectPost;
            // The choice made in this dialog comes back later as a PopupMenuSelectedEvent tagged
            // TAG_POST_DLG.
            PopupMenuDialogFragment.getDialog(TAG_POST_DLG, R.array.draft_post_in_cabinet).show(getFragmentManager(), TAG_POST_DLG);
        }
    }

    @Override
    public UnpublishedPostsFragmentLayout createLayout(Activity activity) {
        return new UnpublishedPostsFragmentLayout(activity);
    }

    @Subscribe
    public void onEvent(PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent event) {
        // Indices follow the draft_post_in_cabinet array that both dialogs use: 0 publishes after
        // a confirmation, 1 edits, 2 deletes. Each tag is ignored on the other page type, because
        // pages of both kinds can receive the same event.
        switch (event.dialogTag) {
            case TAG_POST_DLG:
                if (postType == TYPE_SCHEDULED) {
                    break;
                }
                switch (event.selectedIndex) {
                    case 0:
                        // The confirm action publishes the stored post; the cancel action does
                        // nothing.
                        fragmentLayout.showDialog(R.string.msg_do_you_want_publish_now,
                                () -> publication(lastEventDraftPost), () -> {
                                }, true);
                        break;
                    case 1:
                        edit(lastEventDraftPost);
                        break;
                    case 2:
                        delete(lastEventDraftPost);
                        break;
                }
                break;

            case TAG_SCHEDULE_POST_DLG:
                if (postType == TYPE_DRAFT) {
                    break;
                }
                switch (event.selectedIndex) {
                    case 0:
                        fragmentLayout.showDialog(R.string.msg_do_you_want_publish_now,
                                () -> publication(lastEventDraftPost), () -> {
                                }, true);
                        break;
                    case 1:
                        edit(lastEventDraftPost);
                        break;
                    case 2:
                        delete(lastEventDraftPost);
                        break;
                }
                break;
        }

        // Runs every time this handler runs, including for ignored tags, so the dialog is closed
        // after any selection.
        fragmentLayout.closeDialog(event.dialogTag);
    }

    public void onEvent(PopupMenuDialogFragmentLayout.PopupMenuDismissEvent event) {
        // Clears the stored post only for the draft dialog.
        if (TAG_POST_DLG.equals(event.dialogTag)) {
            lastEventDraftPost = null;
        }
    }

    @Subscribe
    public void onEvent(FeedDraftPostLayout.ScheduledMenuClickEvent event) {
        if (isScheduledPageType()) {
            ScheduledPost selectPost = null;
            // On a scheduled page each matching post is cast to ScheduledPost, so the list there
            // must hold only that subtype.
            for (DraftPost post : posts) {
                if (post.id == event.postId) {
                    selectPost = (ScheduledPost) post;
                    break;
                }
            }
            lastEventDraftPost = selectPost;
            PopupMenuDialogFragment.getDialog(TAG_SCHEDULE_POST_DLG, R.array.draft_post_in_cabinet).show(getFragmentManager(), TAG_SCHEDULE_POST_DLG);
        }
    }

    @Subscribe
    public void onEvent(FeedDraftPostLayout.DraftFeedClickEvent event) {
        if (isDraftPageType() && event.post instanceof DraftPost) {
            // Remembered so that a later Published update carrying the same id removes this draft
            // from the list.
            lastEventDraftPost = (DraftPost) event.post;
            startActivity(DraftPostActivity.getIntent(getContext(), profileId, (DraftPost) event.post));
        }
    }

    @Subscribe
    public void onEvent(FeedDraftPostLayout.ScheduledFeedClickEvent event) {
        if (isScheduledPageType() && event.post instanceof ScheduledPost) {
            startActivity(DraftPostActivity.getIntent(getContext(), profileId, (ScheduledPost) event.post));
        }
    }

    @Subscribe
    public void onEvent(CardViewObject.CardItemClickEvent event) {
        // A page that is not resumed ignores card events, so only the visible page reacts.
        if (!isResumed()) {
            return;
        }
        switch (event.from) {
            case DraftFeed:
                if (isDraftPageType()) {
                    fragmentLayout.showToast(R.string.card_selected_message_draft);
                }
                break;
            case ScheduledFeed:
                if (isScheduledPageType()) {
                    fragmentLayout.showToast(R.string.card_selected_message_scheduled);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(CardViewObject.CardRecycerViewClickEvent event) {
        if (!isResumed()) {
            return;
        }
        switch (event.from) {
            case DraftFeed:
                if (isDraftPageType()) {
                    // The post is cast to the subtype that matches the feed the event came from.
                    startActivity(DraftPostActivity.getIntent(getContext(), profileId, (DraftPost) event.post));
                }
                break;
            case ScheduledFeed:
                if (isScheduledPageType()) {
                    startActivity(DraftPostActivity.getIntent(getContext(), profileId, (ScheduledPost) event.post));
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostDataChangedEvent event) {
        // Events for other profiles are dropped; event.data is cast to Post before its author id
        // is compared.
        if (event.data == null || ((Post) event.data).authorProfileId != profileId) {
            return;
        }
        if (isDraftPageType()) {
            switch (event.kind) {
                case Draft:
                    if (event.data instanceof DraftPost) {
                        switch (event.type) {
                            case post_updated:
                                updatePostToListUi((DraftPost) event.data);
                                break;
                            case post_publshed:
                            case post_removed:
                                removePostToListUi((DraftPost) event.data);
                                break;
                        }
                    }
                    break;
                // A published post whose id equals the remembered draft means that draft has been
                // published, so it is removed here and the memory cleared.
                case Published:
                    switch (event.type) {
                        case post_updated:
                            if (event.data instanceof PublishedPost) {
                                DraftPost post = lastEventDraftPost;
                                if (post != null && event.data != null && post.id == ((PublishedPost) event.data).id) {
                                    removePostToListUi(post);
                                    lastEventDraftPost = null;
                                }
                            }
                            break;
                    }
                    break;
            }
        } else if (isScheduledPageType() && PostDataChangedEvent.Kind.Scheduled == event.kind) {
            switch (event.type) {
                case post_updated:
                    updatePostToListUi((ScheduledPost) event.data);
                    break;
                case post_publshed:
                case post_removed:
                    removePostToListUi((ScheduledPost) event.data);
                    break;
                case post_writed:
                    addPostToListUi((ScheduledPost) event.data);
                    break;
            }
        }
    }

    private void updatePostToListUi(DraftPost post) {
        if (posts == null) {
            return;
        }
        // indexOf matches by the post's equals, so the entry equal to the updated copy is
        // replaced; posts not in the list, or a list not loaded yet, are ignored.
        int index = posts.indexOf(post);
        if (index < 0) {
            return;
        }
        posts.set(index, post);
        fragmentLayout.bind(posts, postType);
    }

    private void removePostToListUi(DraftPost post) {
        // Removal also matches by equals; a post not in the list leaves it unchanged, but the list
        // is rebound anyway.
        posts.remove(post);
        fragmentLayout.bind(posts, postType);
    }

    private void addPostToListUi(DraftPost post) {
        // New posts go to index 0 so that they are shown first.
        posts.add(0, post);
        fragmentLayout.bind(posts, postType);
    }

    private void delete(DraftPost post) {
        if (post != null) {
            // Nothing is sent until the user confirms; the dialog is given no cancel action.
            fragmentLayout.showDialog(R.string.confirm_delete_article, () -> {
                if (post instanceof ScheduledPost) {
                    // Scheduled posts and drafts use different delete endpoints; both resolve the
                    // profile first and pass its id rather than profileId.
                    getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                            .flatMap(profile -> getRocketApi().deleteScheduledPostBySingle(profile.id, post.id))
                            .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                            .compose(fragmentLayout.bind())
                            .subscribe(ApiSubscriber.apply(response -> {
                                fragmentLayout.showToast(R.string.msg_delete_post_success);
                                removePostToListUi(post);
                                // Announces the removal as count_down with the post's kind, naming
                                // this class as the source.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PostDataChangedEvent(post, PostDataChangedEvent.Type.count_down,
                                        PostDataChangedEvent.Kind.Scheduled, UnpublishedPostsFragment.class.getSimpleName(), null));
                            }));
                } else {
                    getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                            .flatMap(profile -> getRocketApi().deleteDraftPost(profile.id, post.id))
                            .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                            .compose(fragmentLayout.bind())
                            .subscribe(ApiSubscriber.apply(response -> {
                                fragmentLayout.showToast(R.string.msg_delete_post_success);
                                removePostToListUi(post);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PostDataChangedEvent(post, PostDataChangedEvent.Type.count_down,
                                        PostDataChangedEvent.Kind.Draft, UnpublishedPostsFragment.class.getSimpleName(), null));
                            }));

                }
            }, null, true);
        }
    }

    private void edit(DraftPost eventDraftPost) {
        if (eventDraftPost != null) {
            // Stored so that a Published update with this post's id later removes it from the
            // list.
            lastEventDraftPost = eventDraftPost;
            getActivity().startActivity(PostWriteActivity.getIntent(getActivity(), eventDraftPost));
        }
    }

    /**
     * A since of 0 asks for the first page. Any other value continues from that sort key. A first
     * page replaces posts, a later page is appended, and the whole list is bound.
     */
    private void fetch(long since) {
        // Either branch yields a page of posts for the current page type, unwrapped below into its
        // item list.
        Single request;
        if (postType == TYPE_SCHEDULED) {
            request = getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().getScheduledPostsBySingle(profile.id, since));
        } else {
            request = getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().getDraftPostsBySingle(profile.id, since));
        }

        request
                .flatMap((Function<Pageable, SingleSource>) pageable -> {
                    // the last item's sort key is the cursor for the next page
                    if (pageable.items != null && !pageable.items.isEmpty()) {
                        this.since = ((DraftPost) pageable.items.get(pageable.items.size() - 1)).sort;
                    }
                    // An empty or null page leaves the cursor as it was, so the next end-of-list
                    // call repeats the same request.
                    return Single.just(pageable.items);
                })
                .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                .compose(fragmentLayout.bind())
                .subscribe(ApiSubscriber.apply((List<DraftPost> postList) -> {
                    // Here since is the method parameter, not the field set above: fetch(0)
                    // replaces the list and any other value appends. For example, a first page
                    // with sort values 90, 70, 50 sets the field to 50; reaching the end calls
                    // fetch(50), and its items are appended after 50.
                    if (since == 0 || UnpublishedPostsFragment.this.posts == null) {
                        UnpublishedPostsFragment.this.posts = postList;
                    } else {
                        UnpublishedPostsFragment.this.posts.addAll(postList);
                    }
                    fragmentLayout.bind(UnpublishedPostsFragment.this.posts, postType);
                }));
    }

    private void goHomeActivity() {
        Activity activity = getActivity();
        // Does nothing once the host activity is gone or closing, since a response can arrive
        // after that.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Opens the main screen and then closes the host activity.
        startActivity(MainActivity.getIntent(activity));
        activity.finish();
    }

    private boolean isDraftPageType() {
        return postType == TYPE_DRAFT;
    }

    private boolean isScheduledPageType() {
        return postType == TYPE_SCHEDULED;
    }

    /**
     * Arguments survive re-creation of the fragment by the system, unlike constructor parameters;
     * onAttach reads them back.
     */
    public static Fragment newInstance(long profileId, int type) {
        Bundle args = new Bundle();
        args.putLong(ARG_PROFILE_ID, profileId);
        args.putInt(ARG_TYPE, type);
        Fragment fragment = new UnpublishedPostsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void publication(DraftPost eventDraftPost) {
        if (eventDraftPost == null) {
            return;
        }
        // Scheduled posts and drafts are published through different endpoints. Either way, the
        // post leaves this list, a count_down of its kind is posted, and the user is taken to the
        // main screen.
        if (eventDraftPost instanceof ScheduledPost) {
            getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().postScheduledPostsPublicationBySingle(profile.id, eventDraftPost.id))
                    .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                    .compose(fragmentLayout.bind())
                    .subscribe(ApiSubscriber.apply(response -> {
                        fragmentLayout.showToast(R.string.msg_uploading_post_success);
                        removePostToListUi(eventDraftPost);

                        org.greenrobot.eventbus.EventBus.getDefault().post(new PostDataChangedEvent(eventDraftPost, PostDataChangedEvent.Type.count_down,
                                PostDataChangedEvent.Kind.Scheduled, UnpublishedPostsFragment.class.getSimpleName(), null));
                        goHomeActivity();
                    }));
        } else {
            getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().publishDraftPostBySingle(profile.id, eventDraftPost.id))
                    .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                    .compose(fragmentLayout.bind())
                    .subscribe(ApiSubscriber.apply(u -> {
                        fragmentLayout.showToast(R.string.msg_uploading_post_success);
                        removePostToListUi(eventDraftPost);

                        org.greenrobot.eventbus.EventBus.getDefault().post(new PostDataChangedEvent(eventDraftPost, PostDataChangedEvent.Type.count_down,
                                PostDataChangedEvent.Kind.Draft, UnpublishedPostsFragment.class.getSimpleName(), null));
                        goHomeActivity();
                    }));
        }
    }

    /**
     * newTime is milliseconds since the epoch and becomes the scheduled post's publish time before
     * the post is sent.
     */
    private void putPost(DraftPost eventDraftPost, long newTime) {
        if (eventDraftPost instanceof ScheduledPost) {
            ScheduledPost pPost = (ScheduledPost) eventDraftPost;
            pPost.publishAt = new Date(newTime);

            // Both lines serialize the same object with the application's Gson instance.
            Logger.d("toGson : " + GlobalApplication.getInstance().getAppComponent().gson().toJson(eventDraftPost));
            Logger.d("toGson : " + GlobalApplication.getInstance().getAppComponent().gson().toJson(pPost));

            // After the update succeeds, the list is reloaded from the first page instead of being
            // patched in place.
            getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().putScheduledPost(profile.id, eventDraftPost.id, (ScheduledPost) eventDraftPost))
                    .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                    .compose(fragmentLayout.bind())
                    .subscribe(ApiSubscriber.apply(response -> fetch(0)));
        } else {
            getPlusfriendService().getProfileWithMembershipsBySingle(profileId, true, true)
                    .flatMap(profile -> getRocketApi().putDraftPost(profile.id, eventDraftPost.id, eventDraftPost))
                    .compose(RxLifecycleAndroid.bindFragment(getFragmentEventSubject()))
                    .compose(fragmentLayout.bind())
                    .subscribe(ApiSubscriber.apply(response -> fetch(0)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments is null unless the fragment was created through newInstance or given
        // arguments another way; a missing id reads as 0.
        profileId = getArguments().getLong(ARG_PROFILE_ID);
        postType = getArguments().getInt(ARG_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh restarts from the first page. The end-of-list callback reads the field since
        // only when it fires, so it continues from the latest cursor.
        fragmentLayout.setOnRefreshListener(() -> fetch(0));
        fragmentLayout.setOnLastItemVisible(() -> fetch(since));
        // Loads the first page as soon as the view exists.
        fetch(0);
    }
}
