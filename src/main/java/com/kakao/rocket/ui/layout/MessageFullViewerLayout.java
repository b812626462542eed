/*
 * Shows a message text in messageView, adjusting email links when the stored text is spannable. A
 * press on the toolbar home item is posted as a MenuBackClickEvent on the default EventBus.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.MessageFullViewerLayoutBinding;
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder;

import org.greenrobot.eventbus.EventBus;

@LayoutId(R.layout.message_full_viewer_layout)
public class MessageFullViewerLayout extends AbsLayout<MessageFullViewerLayoutBinding> {

    @Override
    public MessageFullViewerLayoutBinding createViewBinding(View view) {
        return MessageFullViewerLayoutBinding.bind(view);
    }

    public MessageFullViewerLayout(Activity activity) {
        super(activity);
    }

    /**
     * Consumes only android.R.id.home; any other item returns false so the caller can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                EventBus.getDefault().post(new MenuBackClickEvent());
                return true;
        }
        return false;
    }

    public void setMessage(CharSequence message) {
        getViewBinding().messageView.setText(message);

        // The view's stored text is checked rather than the argument, because the TextView keeps
        // its own text object; only a Spannable can be passed to fixEmailLinks.
        if (getViewBinding().messageView.getText() instanceof Spannable) {
            ChatLogViewHolder.fixEmailLinks((Spannable) getViewBinding().messageView.getText());
        }
    }

    /**
     * Carries no data; being an inner class, each instance also holds a reference to the layout
     * that created it.
     */
    public class MenuBackClickEvent {
    }
}
