/*
 * Abstract FrameLayout base for shortform views that also implements OnDestroyable.
 */
package com.kakao.shortform.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.kakao.shortform.store.ViewModelStorage
import com.kakao.shortform.viewmodel.ShortFormViewModel
import com.kakao.tv.player.lifecycle.OnDestroyable

/**
 * Base container for shortform views.
 */
abstract class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnDestroyable {

    // Shared view model kept in the ViewModelStorage singleton.
    protected val viewModel: ShortFormViewModel by lazy {
        // The provider reuses the instance already in the store for this class, so all views get
        // the same object until ViewModelStorage is cleared.
        ViewModelProvider(ViewModelStorage).get(ShortFormViewModel::class.java)
    }
}
