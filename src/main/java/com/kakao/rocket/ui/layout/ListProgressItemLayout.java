/*
 * Drives a list footer item that shows a spinner, a retry row, an end marker or nothing, according
 * to a ListProgressStatus. The status field is written only inside setStatus, which posts the view
 * changes to the activity's UI thread and records the new status there. Until that runnable runs,
 * getProgressStatus may still return the previous value. setShowEndIndicator reapplies the current
 * status so END redraws with the new flag. retry turns the first click on btRetry into a switch to
 * LOADING.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.ListProgressItemBinding;
import com.kakao.rocket.ui.adapter.PostDetailAdapter;

import io.reactivex.Completable;

@Deprecated
@LayoutId(R.layout.list_progress_item)
public class ListProgressItemLayout extends AbsLayout<ListProgressItemBinding> implements PostDetailAdapter.PostDetailAdapterItem {

    /**
     * Holds the last status applied on the UI thread, not the last one requested; it starts as
     * null until the constructor's runnable has run.
     */
    private ListProgressStatus status;
    /**
     * Read only by the END case: true shows llEnd inside a visible item, false hides the whole
     * item.
     */
    private boolean showEndIndicator = false;

    @Override
    public ListProgressItemBinding createViewBinding(View view) {
        return ListProgressItemBinding.bind(view);
    }

    public ListProgressItemLayout(Activity activity) {
        super(activity);
        // Starting as END with showEndIndicator false hides the root and every child view.
        setStatus(ListProgressStatus.END);
    }

    public ListProgressStatus getProgressStatus() {
        return status;
    }

    @Override
    public PostDetailAdapter.ViewType postDetailAdapterViewType() {
        return PostDetailAdapter.ViewType.PROGRESS;
    }

    /**
     * Clicks are not observed until the returned Completable is subscribed, and each subscription
     * takes a single click.
     */
    @Override
    public Completable retry() {
        // Clicks are dropped by ignoreElements. The first click switches the item to LOADING and
        // completes.
        return RxView.clicks(getViewBinding().btRetry).take(1).doOnNext(o -> setStatus(ListProgressStatus.LOADING)).ignoreElements();
    }

    public void setShowEndIndicator(boolean showEndIndicator) {
        this.showEndIndicator = showEndIndicator;
        // Reapplies the current status; only END reads the flag, so every other status redraws the
        // same views unchanged.
        setStatus(status);
    }

    public void setStatus(final ListProgressStatus status) {

        // runOnUiThread runs the block at once when already on the UI thread and queues it
        // otherwise, so callers on any thread get their view changes on the UI thread.
        getActivity().runOnUiThread(() -> {
            ListProgressItemLayout.this.status = status;
            switch (status) {
                case MESSAGE:
                    getView().setVisibility(View.VISIBLE);
                    getViewBinding().pbLoading.setVisibility(View.GONE);
                    getViewBinding().llRetry.setVisibility(View.VISIBLE);
                    getViewBinding().btRetry.setVisibility(View.GONE);
                    getViewBinding().llEnd.setVisibility(View.GONE);
                    break;
                // LOADING does not touch btRetry, so the button keeps whatever visibility the
                // previous status gave it.
                case LOADING:
                    getView().setVisibility(View.VISIBLE);
                    getViewBinding().pbLoading.setVisibility(View.VISIBLE);
                    getViewBinding().llRetry.setVisibility(View.GONE);
                    getViewBinding().llEnd.setVisibility(View.GONE);
                    break;
                // HIDDEN hides only the root and leaves every child as the previous status set it,
                // so a later status that shows the root also shows those children.
                case HIDDEN:
                    getView().setVisibility(View.GONE);
                    break;
                case END:
                    if (showEndIndicator) {
                        getView().setVisibility(View.VISIBLE);
                        getViewBinding().pbLoading.setVisibility(View.GONE);
                        getViewBinding().llRetry.setVisibility(View.GONE);
                        getViewBinding().llEnd.setVisibility(View.VISIBLE);
                    } else {
                        getView().setVisibility(View.GONE);
                        getViewBinding().pbLoading.setVisibility(View.GONE);
                        getViewBinding().llRetry.setVisibility(View.GONE);
                        getViewBinding().btRetry.setVisibility(View.GONE);
                        getViewBinding().llEnd.setVisibility(View.GONE);
                    }
                    break;
                // FAILED shows btRetry again after MESSAGE, a hidden END or NONE hid it.
                case FAILED:
                    getView().setVisibility(View.VISIBLE);
                    getViewBinding().pbLoading.setVisibility(View.GONE);
                    getViewBinding().llRetry.setVisibility(View.VISIBLE);
                    getViewBinding().btRetry.setVisibility(View.VISIBLE);
                    getViewBinding().llEnd.setVisibility(View.GONE);
                    break;
                case NONE:
                    getView().setVisibility(View.GONE);
                    getViewBinding().pbLoading.setVisibility(View.GONE);
                    getViewBinding().llRetry.setVisibility(View.GONE);
                    getViewBinding().btRetry.setVisibility(View.GONE);
                    getViewBinding().llEnd.setVisibility(View.GONE);
                    break;
            }
        });
    }

    public enum ListProgressStatus {
        LOADING,     // 아직 데이터가 있는 상태
        HIDDEN,      // 아직 데이터가 있는 상태인 LOADING 이나 사용자에게 보여줄 필요가 없는 상태
        END,         // 더이상 로딩 할 데이터가 없는 상태
        FAILED,      // 데이터를 불러오는데 실패한 상태
        MESSAGE,     // 경고메세지를 보여주는 상태
        NONE         // ProgressItem을 사용하지 않음
    }
}
