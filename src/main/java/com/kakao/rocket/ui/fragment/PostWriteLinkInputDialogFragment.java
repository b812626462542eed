/*
 * Shows a link-input layout in a title-less dialog and updates it from EventBus events. A
 * LinkDialogEvent pairs an Event state with a Link, and onEvent sends loding to onLoading, error
 * to onError, and thumb to onDisplay with the link. dismiss flags the layout after closing, and
 * onDetach hides the soft keyboard.
 */
package com.kakao.rocket.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.kakao.rocket.model.Link;
import com.kakao.rocket.ui.layout.PostWriteLinkInputLayout;
import com.kakao.rocket.ui.picker.utils.SoftInputHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

public class PostWriteLinkInputDialogFragment extends BaseDialogFragment<PostWriteLinkInputLayout> {
    /**
     * loding, error and thumb pick which layout method onEvent calls.
     */
    public enum Event {
        loding, error, thumb,
    }

    /**
     * Only the thumb state uses link. For the other two states it can be null.
     */
    public static class LinkDialogEvent {
        public Link link;
        public Event event;

        public LinkDialogEvent(Event event, Link link) {
            this.event = event;
            this.link = link;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers dismiss being called before the layout was built. The flag is set
        // after super.dismiss.
        if (layout != null) {
        	layout.isDismiss = true;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (layout == null) {
            doCreateLayout();
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout.getView());

        return dialog;
    }

    @SuppressWarnings({"UnusedParameters", "unused"})
    @Subscribe
    public void onEvent(LinkDialogEvent event) {
        // event.event must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (event.event) {
            case loding: layout.onLoading(); break;
            case error: layout.onError(); break;
            case thumb: layout.onDisplay(event.link); break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSubscriberExceptionEvent(SubscriberExceptionEvent event) {
        // Subscriber exceptions are ignored.
    }

    @Override
    public void onDetach() {
        // The keyboard is hidden after super.onDetach, using the activity returned by
        // getActivity().
        super.onDetach();
        // Ensure that keyboard would be hidden.
        SoftInputHelper.hideSoftInput(getActivity());
    }
}
