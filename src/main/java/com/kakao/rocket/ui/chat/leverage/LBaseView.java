/*
 * Base for the pieces of a leverage chat attachment. build() checks isValid(), inflates
 * getLayoutResource() either in place of a ViewStub or into the given parent, binds it with
 * createViewBinding() and lets onBuildChildren() fill it. A piece that is invalid or reports no
 * children is removed, and build() returns null, which callers treat as "skip this piece".
 * updateView() reads binding, so it may only run after a successful build(). Clicks on a piece
 * that has a link post a LeverageClickEvent on the default EventBus.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.util.MetricsUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class LBaseView<T extends ViewBinding> implements View.OnClickListener {
    protected Context context;
    /**
     * When null, build() inflates into the parent passed to it and appends the view there.
     */
    private ViewStub viewStub;
    protected View view;
    protected T binding;

    private LayoutInflater inflater;

    public LBaseView(Context context, ViewStub viewStub) {
        this.context = context;
        this.viewStub = viewStub;
        this.inflater = LayoutInflater.from(context);
    }

    public final View build(ViewGroup parent) {
        // Stays false when isValid() fails, so that path falls through to removal and a null
        // return.
        boolean childBindResult = false;
        if (isValid()) {
            if (viewStub != null) {
                viewStub.setLayoutResource(getLayoutResource());
                ViewGroup.LayoutParams lp = viewStub.getLayoutParams();
                // ViewStub.inflate() puts the new view where the stub was in the stub's parent;
                // the stub's layout params, read before this call, are then set on the new view.
                view = viewStub.inflate();
                view.setLayoutParams(lp);
                view.requestLayout();
            } else {
                view = inflater.inflate(getLayoutResource(), parent, false);
                parent.addView(view);
            }
            // The binding is created before onBuildChildren() because subclasses look up their
            // child stubs through it.
            binding = createViewBinding(view);
            childBindResult = onBuildChildren(view);
        }

        // getLink() decides clickability: a piece with no link is made non-clickable, so taps
        // reach its container.
        if (childBindResult) {
            if (getLink() != null) {
                view.setClickable(true);
                view.setOnClickListener(this);
            } else {
                view.setOnClickListener(null);
                view.setClickable(false);
            }

            return view;
        } else {
            // view is the field, so it may hold a view from an earlier build() even when this call
            // inflated nothing.
            if (view != null) {
                parent.removeView(view);
            }
            return null;
        }
    }

    protected View createDividerView(float height, int resId) {
        View view = new View(context);
        int heightValue = MetricsUtils.dipToPixel(height);
        // Any height that converts to 0 or fewer pixels is drawn as 1 pixel.
        if (heightValue <= 0) {
            heightValue = 1;
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightValue));
        view.setBackgroundResource(resId);

        return view;
    }

    public abstract void updateView(LeverageInfo leverageInfo);

    public abstract T createViewBinding(View view);

    protected abstract int getLayoutResource();

    protected abstract boolean onBuildChildren(View view);

    protected abstract LLink getLink();

    protected abstract boolean isValid();

    public abstract void release();

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new LeverageClickEvent(getLink()));
    }

    public static class LeverageClickEvent {
        private LLink link;

        public LeverageClickEvent(LLink link) {
            this.link = link;
        }

        public LLink getLink() {
            return link;
        }
    }
}
