/*
 * Gives typed access to a ConstraintLayout root, a SquareButton and a TextField from the
 * my_store_textfield_with_button_item layout. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor, so every instance holds all three references.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;
import com.kakao.rocket.core.designsystem.component.TextField;

/**
 * Binding impl to access views in my_store_textfield_with_button_item.xml
 */
public final class MyStoreTextfieldWithButtonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SquareButton btnAction;

    @NonNull
    public final TextField tfText;

    @NonNull
    public static MyStoreTextfieldWithButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyStoreTextfieldWithButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a non-null parent only supplies layout
        // parameters. Attaching is done by the addView below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.my_store_textfield_with_button_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private MyStoreTextfieldWithButtonItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SquareButton btnAction, @NonNull TextField tfText) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.tfText = tfText;
    }

    @NonNull
    public static MyStoreTextfieldWithButtonItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that after a break it holds the identifier of the
            // first view not found. For example, if btn_action resolves but tf_text does not, the
            // exception names tf_text.
            id = R.id.btn_action;
            SquareButton btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.tf_text;
            TextField tfText = ViewBindings.findChildViewById(rootView, R.id.tf_text);
            if (tfText == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other view type
            // fails here with a ClassCastException even when both children exist.
            return new MyStoreTextfieldWithButtonItemBinding(((ConstraintLayout)rootView), btnAction, tfText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
