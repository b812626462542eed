/*
 * Filters a fixed list of target groups by a search word and hands the matches to a
 * Searcher.Listener. onNewSearch emits each group whose name contains the word and collects them
 * into a list made for that call. When the scan completes, createSearchResult pairs each match
 * with the SearchInfo that SearchInfo.isMatch returns for the searcher's current word and drops
 * groups that get none. Errors reach the listener as a failed NEW_REQ search. After
 * onDetachListener clears the listener, results and failures are dropped.
 */
package com.kakao.rocket.message.sender;

import com.kakao.rocket.model.TargetGroup;
import com.kakao.rocket.search.old.Searcher;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageSenderTargetGroupSelectSearcher extends Searcher {
    public final int MESSAGE_COUNT_PER_REQUEST = 20;

    private List<TargetGroup> targetGroups;
    private Searcher.Listener<TargetGroup> listener;

    public MessageSenderTargetGroupSelectSearcher(Searcher.Listener<TargetGroup> listener, List<TargetGroup> targetGroups) {
        this.listener = listener;
        this.targetGroups = targetGroups;
    }

    @Override
    public Disposable onNewSearch(String word) {
        // A fresh list per call keeps the matches of one search from mixing into another.
        List<TargetGroup> matchedList = new ArrayList<>();

        // No scheduler is applied, so the scan and the listener callbacks run on the calling
        // thread before the Disposable is returned.
        return Observable.create((ObservableEmitter<TargetGroup> emitter) -> {
            if (targetGroups != null && targetGroups.size() > 0) {
                for (TargetGroup targetGroup : targetGroups) {
                    // Matching is a case-sensitive substring test: for word "Sa", a group named
                    // "Sales" is emitted but one named "sales" is not.
                    if (targetGroup.name.contains(word)) {
                        emitter.onNext(targetGroup);
                    }
                }
                emitter.onComplete();
            }
        })
                .subscribe(
                        next -> matchedList.add(next),
                        error -> {
                            if (listener != null)
                                listener.onSearchFailed(SearchReqType.NEW_REQ, null);
                        },

                        () -> {
                            if (listener != null) {

                                Searcher.SearchResultItemList<TargetGroup> result = createSearchResult(matchedList);

                                listener.onSearchResult(SearchReqType.NEW_REQ, result);
                            }
                        }
                );
    }

    @Override
    public Disposable onMoreSearch(String word) {
        return null;
    }

    @Override
    public void onDetachListener() {
        listener = null;
    }

    private Searcher.SearchResultItemList<TargetGroup> createSearchResult(List<TargetGroup> targetGroups) {
        List<Searcher.SearchResultItem<TargetGroup>> filtered = new ArrayList<>();

        if (targetGroups != null && !targetGroups.isEmpty()) {
            for (TargetGroup targetGroup : targetGroups) {
                // This second filter matches against getSearchWord(), not the word passed to
                // onNewSearch, and a null SearchInfo drops the group even if it passed the
                // contains test.
                Searcher.SearchInfo si = SearchInfo.isMatch(targetGroup.name, getSearchWord());
                if (si != null) {
                    filtered.add(new Searcher.SearchResultItem<>(targetGroup, si));
                }
            }
            // The total count is the number of groups kept, so it matches the list length.
            return new Searcher.SearchResultItemList<>(filtered, filtered.size());
        }
        return new Searcher.SearchResultItemList<>(new ArrayList<>(), 0);
    }
}
