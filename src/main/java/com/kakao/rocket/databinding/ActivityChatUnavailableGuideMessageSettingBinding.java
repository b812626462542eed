/*
 * Binds a settings layout holding a text field, a count text, two radio buttons in a radio group,
 * a relative layout and two description texts. inflate loads the layout detached, optionally adds
 * it to the given parent, and passes it to bind. bind resolves eight required child views one
 * after another, each nested inside the previous null check. The first missing view stops the
 * chain and is reported by resource name, so an instance exists only with every field set. The
 * root is a ScrollView, and getRoot returns it as that type.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

public final class ActivityChatUnavailableGuideMessageSettingBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot, with ScrollView as the narrowed return type.
     */
    private final ScrollView rootView;
    public final TextView chatMsgCount;
    public final EditText etAdditionChatInfoMsg;
    /**
     * This is the design-system RadioButton imported from the app's core package, not
     * android.widget.RadioButton, so the cast in bind expects that class.
     */
    public final RadioButton rbDefault;
    public final RadioButton rbManual;
    public final RadioGroup rgInputTypeOption;
    public final RelativeLayout rlAdditionChatInfoMsg;
    public final TextView tvDescForManualInputMessage;
    public final TextView tvDescReasonForDefaultMessage;

    public static ActivityChatUnavailableGuideMessageSettingBinding inflate(LayoutInflater inflater) {
        // Shortcut for inflating with no parent: the view is neither attached nor given layout
        // parameters from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityChatUnavailableGuideMessageSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so inflate returns the layout's own top view, which bind casts
        // to ScrollView. When attachToParent is true, the view is added explicitly afterwards.
        View root = inflater.inflate(R.layout.activity_chat_unavailable_guide_message_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    private ActivityChatUnavailableGuideMessageSettingBinding(ScrollView rootView, TextView chatMsgCount, EditText etAdditionChatInfoMsg, RadioButton rbDefault, RadioButton rbManual, RadioGroup rgInputTypeOption, RelativeLayout rlAdditionChatInfoMsg, TextView tvDescForManualInputMessage, TextView tvDescReasonForDefaultMessage) {
        this.rootView = rootView;
        this.chatMsgCount = chatMsgCount;
        this.etAdditionChatInfoMsg = etAdditionChatInfoMsg;
        this.rbDefault = rbDefault;
        this.rbManual = rbManual;
        this.rgInputTypeOption = rgInputTypeOption;
        this.rlAdditionChatInfoMsg = rlAdditionChatInfoMsg;
        this.tvDescForManualInputMessage = tvDescForManualInputMessage;
        this.tvDescReasonForDefaultMessage = tvDescReasonForDefaultMessage;
    }

    public static ActivityChatUnavailableGuideMessageSettingBinding bind(View root) {
        // id of the view that is looked up; reported if it is missing
        int missingId = R.id.chat_msg_count;
        TextView chatMsgCount = (TextView) ViewBindings.findChildViewById(root, R.id.chat_msg_count);
        if (chatMsgCount != null) {
            missingId = R.id.et_addition_chat_info_msg;
            EditText etAdditionChatInfoMsg = (EditText) ViewBindings.findChildViewById(root, R.id.et_addition_chat_info_msg);
            if (etAdditionChatInfoMsg != null) {
                missingId = R.id.rb_default;
                // The lookup result is cast to the design-system RadioButton, so a view of another
                // class under this id throws a ClassCastException.
                RadioButton rbDefault = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_default);
                if (rbDefault != null) {
                    missingId = R.id.rb_manual;
                    RadioButton rbManual = (RadioButton) ViewBindings.findChildViewById(root, R.id.rb_manual);
                    if (rbManual != null) {
                        missingId = R.id.rg_input_type_option;
                        RadioGroup rgInputTypeOption = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rg_input_type_option);
                        if (rgInputTypeOption != null) {
                            missingId = R.id.rl_addition_chat_info_msg;
                            RelativeLayout rlAdditionChatInfoMsg = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_addition_chat_info_msg);
                            if (rlAdditionChatInfoMsg != null) {
                                missingId = R.id.tv_desc_for_manual_input_message;
                                TextView tvDescForManualInputMessage = (TextView) ViewBindings.findChildViewById(root, R.id.tv_desc_for_manual_input_message);
                                if (tvDescForManualInputMessage != null) {
                                    missingId = R.id.tv_desc_reason_for_default_message;
                                    TextView tvDescReasonForDefaultMessage = (TextView) ViewBindings.findChildViewById(root, R.id.tv_desc_reason_for_default_message);
                                    if (tvDescReasonForDefaultMessage != null) {
                                        // Reached only after all eight lookups return non-null
                                        // views. The root must be a ScrollView for this cast to
                                        // succeed.
                                        return new ActivityChatUnavailableGuideMessageSettingBinding((ScrollView) root, chatMsgCount, etAdditionChatInfoMsg, rbDefault, rbManual, rgInputTypeOption, rlAdditionChatInfoMsg, tvDescForManualInputMessage, tvDescReasonForDefaultMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // missingId holds the id set just before the failing lookup. For example, if only
        // rb_manual is absent, the chain stops there, the exception names rb_manual, and the later
        // ids are never checked.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
