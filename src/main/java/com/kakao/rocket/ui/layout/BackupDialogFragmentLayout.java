package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.BackupDialogFragmentLayoutBinding;

/**
 * The view of BackupDialogFragment: a progress indicator over a description, with a title that
 * shows only once it is set.
 */
@LayoutId(R.layout.backup_dialog_fragment_layout)
public class BackupDialogFragmentLayout extends AbsLayout<BackupDialogFragmentLayoutBinding> {

    @Override
    public BackupDialogFragmentLayoutBinding createViewBinding(View view) {
        return BackupDialogFragmentLayoutBinding.bind(view);
    }

    public BackupDialogFragmentLayout(Activity activity) {
        super(activity);
    }

    public void setDescriptionMessage(String message) {
        V.tvDescription.setText(message);
    }

    public void setProgressVisibility(int visibility) {
        V.progressBar.setVisibility(visibility);
    }

    public void setTitle(String title) {
        V.tvTitle.setText(title);
        V.tvTitle.setVisibility(View.VISIBLE);
    }
}
