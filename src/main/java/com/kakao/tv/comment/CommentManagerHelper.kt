/*
 * Builds the default CommentManager by turning a phase code into a Phase and handing that Phase to
 * both providers.
 */
package com.kakao.tv.comment

import android.content.Context
import com.kakao.tv.comment.phase.Phase
import com.kakao.tv.comment.provider.CommentAuthProviderImpl
import com.kakao.tv.comment.provider.CommentProviderImpl
import java.util.Locale

object CommentManagerHelper {

    /**
     * Matches case-insensitively under the root locale, so "Beta" gives Phase.Beta, while any
     * unknown or empty code falls back to Phase.Real.
     */
    private fun convertPhaseString(phase: String): Phase {
        return when (phase.lowercase(Locale.ROOT)) {
            "cbt" -> Phase.Cbt
            "beta" -> Phase.Beta
            "alpha" -> Phase.Alpha
            "sandbox" -> Phase.Sandbox
            else -> Phase.Real
        }
    }

    fun createDefaultCommentManager(
        applicationContext: Context,
        code: String
    ): CommentManager {
        return CommentManagerImpl(
            applicationContext,
            CommentAuthProviderImpl(convertPhaseString(code)),
            CommentProviderImpl(convertPhaseString(code)),
        )
    }
}
