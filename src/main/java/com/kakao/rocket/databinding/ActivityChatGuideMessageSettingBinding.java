/*
 * Binds the chat guide-message settings screen: a ScrollView holding a send toggle, an input area
 * with a message field and a counter, and three description texts. Both inflate overloads pass the
 * inflated root to bind. bind resolves nine children one after another and throws with the name of
 * the first absent ID. So a layout edit that drops or renames any of them fails at bind time
 * rather than later, on first use. Beyond these final references the binding keeps no state.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

/**
 * A view binding class for the activity_chat_guide_message_setting.xml layout file.
 */
public final class ActivityChatGuideMessageSettingBinding implements ViewBinding {

    /**
     * A ScrollView allows only one direct child, so every lookup in bind finds its view inside
     * that single child's subtree.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView chatMsgCount;

    @NonNull
    public final ConstraintLayout clSendGuideMessage;

    @NonNull
    public final EditText etAdditionChatInfoMsg;

    @NonNull
    public final LinearLayout llInputLayout;

    @NonNull
    public final RelativeLayout rlAdditionChatInfoMsg;

    /**
     * Switch here is the design-system component, not android.widget.Switch. The view at
     * sw_send_guide_message must be that class, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final Switch swSendGuideMessage;

    @NonNull
    public final TextView tvDescForInputGuideMessage1;

    @NonNull
    public final TextView tvDescForInputGuideMessage2;

    @NonNull
    public final TextView tvDescSendGuideMessage;

    public static ActivityChatGuideMessageSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without being attached, then added to the parent only when
     * attachToParent is true. This keeps the value passed to bind the ScrollView rather than the
     * parent.
     */
    public static ActivityChatGuideMessageSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_guide_message_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    private ActivityChatGuideMessageSettingBinding(
        @NonNull ScrollView rootView,
        @NonNull TextView chatMsgCount,
        @NonNull ConstraintLayout clSendGuideMessage,
        @NonNull EditText etAdditionChatInfoMsg,
        @NonNull LinearLayout llInputLayout,
        @NonNull RelativeLayout rlAdditionChatInfoMsg,
        @NonNull Switch swSendGuideMessage,
        @NonNull TextView tvDescForInputGuideMessage1,
        @NonNull TextView tvDescForInputGuideMessage2,
        @NonNull TextView tvDescSendGuideMessage
    ) {
        this.rootView = rootView;
        this.chatMsgCount = chatMsgCount;
        this.clSendGuideMessage = clSendGuideMessage;
        this.etAdditionChatInfoMsg = etAdditionChatInfoMsg;
        this.llInputLayout = llInputLayout;
        this.rlAdditionChatInfoMsg = rlAdditionChatInfoMsg;
        this.swSendGuideMessage = swSendGuideMessage;
        this.tvDescForInputGuideMessage1 = tvDescForInputGuideMessage1;
        this.tvDescForInputGuideMessage2 = tvDescForInputGuideMessage2;
        this.tvDescSendGuideMessage = tvDescSendGuideMessage;
    }

    /**
     * Nine lookups run in field order. Example: if ll_input_layout and tv_desc_send_guide_message
     * are both missing, the block exits at the fourth check and only ll_input_layout is named. The
     * later lookups never run.
     */
    public static ActivityChatGuideMessageSettingBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.chat_msg_count;
            TextView chatMsgCount = ViewBindings.findChildViewById(view, id);
            if (chatMsgCount == null) {
                break missingId;
            }

            id = R.id.cl_send_guide_message;
            ConstraintLayout clSendGuideMessage = ViewBindings.findChildViewById(view, id);
            if (clSendGuideMessage == null) {
                break missingId;
            }

            id = R.id.et_addition_chat_info_msg;
            EditText etAdditionChatInfoMsg = ViewBindings.findChildViewById(view, id);
            if (etAdditionChatInfoMsg == null) {
                break missingId;
            }

            id = R.id.ll_input_layout;
            LinearLayout llInputLayout = ViewBindings.findChildViewById(view, id);
            if (llInputLayout == null) {
                break missingId;
            }

            id = R.id.rl_addition_chat_info_msg;
            RelativeLayout rlAdditionChatInfoMsg = ViewBindings.findChildViewById(view, id);
            if (rlAdditionChatInfoMsg == null) {
                break missingId;
            }

            id = R.id.sw_send_guide_message;
            Switch swSendGuideMessage = ViewBindings.findChildViewById(view, id);
            if (swSendGuideMessage == null) {
                break missingId;
            }

            id = R.id.tv_desc_for_input_guide_message_1;
            TextView tvDescForInputGuideMessage1 = ViewBindings.findChildViewById(view, id);
            if (tvDescForInputGuideMessage1 == null) {
                break missingId;
            }

            id = R.id.tv_desc_for_input_guide_message_2;
            TextView tvDescForInputGuideMessage2 = ViewBindings.findChildViewById(view, id);
            if (tvDescForInputGuideMessage2 == null) {
                break missingId;
            }

            id = R.id.tv_desc_send_guide_message;
            TextView tvDescSendGuideMessage = ViewBindings.findChildViewById(view, id);
            if (tvDescSendGuideMessage == null) {
                break missingId;
            }

            // Arguments must follow the private constructor's parameter order. Four of them share
            // the TextView type, so a swap would compile and wire the wrong text views to the
            // fields.
            return new ActivityChatGuideMessageSettingBinding((ScrollView) view, chatMsgCount,
                clSendGuideMessage, etAdditionChatInfoMsg, llInputLayout, rlAdditionChatInfoMsg,
                swSendGuideMessage, tvDescForInputGuideMessage1, tvDescForInputGuideMessage2,
                tvDescSendGuideMessage);
        }
        // id still holds the last ID assigned before the break, which is the one whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
