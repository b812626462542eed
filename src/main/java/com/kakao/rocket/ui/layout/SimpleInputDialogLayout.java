/*
 * Builds the body of a small input dialog: optional title and description texts, an optional fixed
 * prefix field, the text field, and confirm and cancel buttons that report to a
 * LayoutEventListener. Each constructor runs initLayout, which keeps confirm enabled only while
 * the trimmed input is non-blank and differs from any initial text. setUiValues then fills labels,
 * hint, prefix, input type and initial text. On confirm, the prefix (when visible) is joined to
 * the typed text and passed to onConfirmSelected.
 */
package com.kakao.rocket.ui.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.SimpleInputDialogLayoutBinding;
import com.kakao.rocket.model.Link;
import com.kakao.rocket.ui.fragment.SimpleInputDialogFragment;
import com.kakao.rocket.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

@LayoutId(R.layout.simple_input_dialog_layout)
public class SimpleInputDialogLayout extends AbsLayout<SimpleInputDialogLayoutBinding> {

    /**
     * Set in initLayout; the keyboard helpers rely on it being non-null.
     */
    public EditText editText;
    /**
     * When true, requestApi returns without doing anything.
     */
    public boolean isDismiss = false;
    public int requestCode = 0;
    /**
     * Stays null unless setUiValues receives a non-empty initial text.
     */
    private String initInputText = null;

    public interface LayoutEventListener {
        void onConfirmSelected(String text);

        void onCancelSelected();
    }

    private LayoutEventListener layoutEventListener;

    private void requestApi(String s) {
        if (isDismiss) return;

        int[] pos = new int[2];
        Link.extractLinkUrl(s, pos);
    }


    private void initLayout() {
        // Confirm starts disabled; only a text-change event can enable it.
        V.tvConfirm.setEnabled(false);
        // Clearing the field disables confirm and brings the keyboard back.
        V.etInput.setOnClearListener(it -> {
            onClear();
        });
        editText = V.etInput.getEditText();
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.requestFocus();
        disposable.add(
                RxTextView.textChangeEvents(editText)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it -> {
                            // Confirm is enabled only for non-blank input that differs from the initial text
                            if (StringUtils.isNotBlank(it.text())) {
                                // Only the typed text is trimmed. With initInputText "abc", input
                                // "abc " trims to "abc" and keeps confirm disabled, while "abcd"
                                // enables it.
                                if (initInputText == null || !initInputText.equals(it.text().toString().trim())) {
                                    V.tvConfirm.setEnabled(true);
                                } else {
                                    V.tvConfirm.setEnabled(false);
                                }
                            } else {
                                V.tvConfirm.setEnabled(false);
                            }
                        }));

        V.tvConfirm.setOnClickListener(it -> {
            hideKeyboard();
            // Taps while confirm is disabled only hide the keyboard.
            if (layoutEventListener != null && V.tvConfirm.isEnabled()) {
                StringBuffer stringBuffer = new StringBuffer();

                // The prefix is added only when visible, which setUiValues arranges only for
                // preHintId > 0. For example, prefix "ab" with typed "cd" yields "abcd".
                if (V.etPreInput.getVisibility() == View.VISIBLE) {
                    stringBuffer.append(V.etPreInput.getText());
                }
                stringBuffer.append(editText.getText());
                layoutEventListener.onConfirmSelected(stringBuffer.toString());
            }
        });

        V.tvCancel.setOnClickListener(it -> {
            hideKeyboard();
            if (layoutEventListener != null) {
                layoutEventListener.onCancelSelected();
            }
        });

    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void onClear() {
        V.tvConfirm.setEnabled(false);
        showKeyboard();
    }

    /**
     * Confirm stays disabled only until the next text change re-runs the check above.
     */
    public void onError() {
        V.tvConfirm.setEnabled(false);
    }

    /**
     * Both constructors call initLayout after super(...), so every instance gets the same wiring
     * whichever constructor is used.
     */
    protected SimpleInputDialogLayout(Activity act, int anyInt, int flags, int format) {
        super(act, anyInt, flags, format);
        initLayout();
    }

    public SimpleInputDialogLayout(Activity act) {
        super(act);
        initLayout();
    }

    /**
     * Ids of zero or less leave that view untouched. Title and sub-description are only ever made
     * visible here, never hidden. A null inputValueType throws NullPointerException at the switch.
     */
    @SuppressLint("ResourceType")
    public void setUiValues(
            int titleId,
            int descId,
            int subDescId,
            int confirmId,
            int hintId,
            final int preHintId,
            SimpleInputDialogFragment.InputValueType inputValueType,
            final String initInputText) {
        if (titleId > 0) {
            V.tvTitle.setVisibility(View.VISIBLE);
            V.tvTitle.setText(titleId);
        }

        if (subDescId > 0) {
            V.tvSubDesc.setVisibility(View.VISIBLE);
            V.tvSubDesc.setText(subDescId);
        }

        if (descId > 0) {
            V.tvDesc.setText(descId);
        }

        if (hintId > 0) {
            editText.setHint(hintId);
        }
        if (initInputText != null && !(initInputText.isEmpty())) {
            // Stored before setText, so the text-change event that setText causes sees equal text
            // and leaves confirm disabled.
            this.initInputText = initInputText;
            editText.setText(initInputText);
            // Places the cursor after the initial text so typing appends to it.
            editText.setSelection(initInputText.length());
        }
        if (preHintId > 0) {
            // The prefix is filled from the same resource as its hint, and its underline is shown
            // or hidden along with it.
            V.etPreInput.setVisibility(View.VISIBLE);
            V.lineUnder.setVisibility(View.VISIBLE);
            V.etPreInput.setText(preHintId);
            V.etPreInput.setHint(preHintId);
        } else {
            V.etPreInput.setVisibility(View.GONE);
            V.lineUnder.setVisibility(View.GONE);
        }

        switch (inputValueType) {
            case text:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case email:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case number:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }


        if (confirmId > 0) {
            V.tvConfirm.setText(confirmId);
        }
    }

    public void setLayoutEventListener(LayoutEventListener layoutEventListener) {
        this.layoutEventListener = layoutEventListener;
    }

    @Override
    public SimpleInputDialogLayoutBinding createViewBinding(View view) {
        return SimpleInputDialogLayoutBinding.bind(view);
    }
}
