/*
 * Holds the composable lambdas that draw the labels and icons of the pin, unpin, delete, block and
 * unblock menu entries. Each lambda sits in its own private field, and a matching getter returns
 * it. Because the fields live on an object, each getter hands back the same lambda instance on
 * every call instead of building a new one. Labels are read from string resources when composed,
 * so they follow the current locale. Every icon passes null as its content description, which
 * leaves the paired label as the only text for that entry.
 */
package com.kakao.rocket.comment.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.kakao.rocket.R

// Labels and icons of the items in the comment "more" menu.
object ComposableSingletonsCommentMoreContainerFragment {

    private val unpinText: @Composable () -> Unit = {
        Text(stringResource(R.string.comment_more_unpin))
    }

    private val unpinIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.social_more_ico_pin_off), null)
    }

    private val pinText: @Composable () -> Unit = {
        Text(stringResource(R.string.comment_more_pin))
    }

    private val pinIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.social_more_ico_pin), null)
    }

    private val deleteText: @Composable () -> Unit = {
        Text(stringResource(R.string.comment_more_delete))
    }

    private val deleteIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.social_more_ico_delete), null)
    }

    private val unblockText: @Composable () -> Unit = {
        Text(stringResource(R.string.comment_more_unblock))
    }

    /**
     * Unblock uses the off variant of the drawable that blockIcon uses, just as unpinIcon uses the
     * off variant of the pin drawable.
     */
    private val unblockIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ch_img_reply_more_off), null)
    }

    private val blockText: @Composable () -> Unit = {
        Text(stringResource(R.string.comment_more_block))
    }

    private val blockIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ch_img_reply_more), null)
    }

    /**
     * Each getter below returns its field directly, so repeated calls yield the same lambda.
     */
    fun `getLambda$_540708334$app_prodRelease`(): @Composable () -> Unit {
        return unpinText
    }

    fun `getLambda$_564399183$app_prodRelease`(): @Composable () -> Unit {
        return unpinIcon
    }

    fun `getLambda$_1854193591$app_prodRelease`(): @Composable () -> Unit {
        return pinText
    }

    fun `getLambda$1148704296$app_prodRelease`(): @Composable () -> Unit {
        return pinIcon
    }

    fun `getLambda$1119501901$app_prodRelease`(): @Composable () -> Unit {
        return deleteText
    }

    fun `getLambda$_1803982164$app_prodRelease`(): @Composable () -> Unit {
        return deleteIcon
    }

    fun `getLambda$_1710855846$app_prodRelease`(): @Composable () -> Unit {
        return unblockText
    }

    fun `getLambda$1292042041$app_prodRelease`(): @Composable () -> Unit {
        return unblockIcon
    }

    fun `getLambda$_1249802799$app_prodRelease`(): @Composable () -> Unit {
        return blockText
    }

    fun `getLambda$_1682956304$app_prodRelease`(): @Composable () -> Unit {
        return blockIcon
    }
}
