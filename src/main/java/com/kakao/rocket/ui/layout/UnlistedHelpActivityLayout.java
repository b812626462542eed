/*
 * Binds the unlisted-help screen layout and adds no behavior of its own. Both constructors only
 * pass their arguments on to AbsLayout, and createViewBinding binds the given view to this
 * layout's generated binding class.
 */
package com.kakao.rocket.ui.layout;

import android.app.Activity;
import android.view.View;

import com.kakao.rocket.R;
import com.kakao.rocket.annotation.LayoutId;
import com.kakao.rocket.databinding.UnlistedHelpActivityLayoutBinding;

@LayoutId(R.layout.unlisted_help_activity_layout)
public class UnlistedHelpActivityLayout extends AbsLayout<UnlistedHelpActivityLayoutBinding> {
    public UnlistedHelpActivityLayout(Activity act) {
        super(act);
    }

    @Override
    public UnlistedHelpActivityLayoutBinding createViewBinding(View view) {
        return UnlistedHelpActivityLayoutBinding.bind(view);
    }

    protected UnlistedHelpActivityLayout(Activity act, int anyInt, int flags, int format) {
        super(act, anyInt, flags, format);
    }
}
