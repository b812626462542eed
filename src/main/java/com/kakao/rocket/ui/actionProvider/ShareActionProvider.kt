/*
 * Provides a toolbar share button that opens a dialog listing share targets. The list is filtered
 * at construction to installed apps, plus a catch-all entry. Tapping a row closes the dialog. A
 * row whose package equals IntentUtils.PACKAGE_NAME_TALK is shared through the Kakao SDK custom
 * template call, using the app key from this app's manifest meta-data. Any other row gets a share
 * intent from IntentUtils carrying the post's permalink. setPostInfo must be called before the
 * user picks a target; while post is null, a tap only dismisses the dialog.
 */
package com.kakao.rocket.ui.actionProvider

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.ActionProvider

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.KakaoTalkShareUtils
import com.kakao.rocket.util.Metrics
import com.kakao.sdk.partner.share.shareCustomForPartner
import com.kakao.sdk.share.ShareClient

import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.lang3.tuple.ImmutableTriple

class ShareActionProvider(context: Context) : ActionProvider(context) {

    /**
     * Each triple holds a label string id, an icon drawable id and a target package. This order is
     * the order the dialog shows.
     */
    var items: Array<ImmutableTriple<Int, Int, String>> = arrayOf(
        ImmutableTriple.of(R.string.share_to_kakaotalk, R.drawable.icon_post_share_talk, "com.kakao.talk"),
        ImmutableTriple.of(R.string.share_to_kakaostory, R.drawable.icon_post_share_story, "com.kakao.story"),
        ImmutableTriple.of(R.string.share_to_facebook, R.drawable.icon_post_share_fb, "com.facebook.katana"),
        ImmutableTriple.of(R.string.share_to_etc, R.drawable.icon_post_share_more, "")
    )
    /**
     * Filled once in init, so later changes to items do not change the dialog's list.
     */
    var availables: MutableList<ImmutableTriple<Int, Int, String>> = ArrayList(items.size)
    var permalink: String? = null
    var post: PublishedPost? = null

    private var shareActionDialog: Dialog? = null

    init {
        items.forEach {
            val id = it.left
            // The "etc" entry is kept by its label id with no install check. Every other entry
            // appears only if its package is installed.
            if ((id != null && id == R.string.share_to_etc) || IntentUtils.isAppicationInstalled(it.right)) {
                availables.add(it)
            }
        }

        val listView = ListView(context)
        // The adapter reads availables on every call, so positions index the filtered list, not
        // items.
        listView.adapter = object : BaseAdapter() {
            override fun getCount(): Int = availables.size

            override fun getItem(position: Int): Any = availables[position]

            // The label resource id doubles as the row id.
            override fun getItemId(position: Int): Long = availables[position].left.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val item = getItem(position) as (ImmutableTriple<Int, Int, String>)
                val textView = LayoutInflater.from(context).inflate(R.layout.simple_dialog_item_layout, null) as TextView
                textView.setText(item.left)
                textView.setCompoundDrawablesWithIntrinsicBounds(item.middle, 0, 0, 0)
                // A tap passes that row's package name to sendShareIntent.
                textView.setOnClickListener { sendShareIntent(item.right) }
                return textView
            }
        }

        // The dialog is built once during construction with the list as its content, and the same
        // dialog is reused on every button tap.
        shareActionDialog = AlertDialog.Builder(context, R.style.Theme_Rocket_Dialog_Custom)
            .setView(listView)
            .create()
    }

    /**
     * This is declared after init, so it is still null during construction; callers assign it
     * afterwards.
     */
    var onClickAction: (() -> Unit)? = null

    private fun sendShareIntent(pkgName: String?) {
        // Dismissing first closes the dialog even when the share below fails or does nothing.
        shareActionDialog?.dismiss()
        if (pkgName == IntentUtils.PACKAGE_NAME_TALK) {
            // kakaotalk 인 경우
            try {
                // Any exception from this lookup or from the calls below, for example missing
                // meta-data, is caught and logged.
                val appInfo = GlobalApplication.getInstance()
                    .packageManager.getApplicationInfo(GlobalApplication.getInstance().packageName, PackageManager.GET_META_DATA)
                // If the app key entry is absent, nothing is shared and nothing is logged.
                appInfo.metaData.getString("com.kakao.sdk.AppKey")?.let { appkey ->
                    val templateId = KakaoTalkShareUtils.getTemplateId(post)
                    post?.let { post ->
                        val parameters = HashMap<String, String>()
                        // Template arguments use the permalink field rather than post.permalink.
                        // Entries with null values are dropped, so parameters holds only non-null
                        // strings.
                        KakaoTalkShareUtils.getTemplateArgs(permalink, post, templateId).forEach { (key, value) ->
                            value?.let { parameters[key] = value }
                        }
                        // The result arrives in a callback: an error is logged; otherwise the
                        // returned intent is started.
                        ShareClient.instance.shareCustomForPartner(context, appkey, templateId, parameters) { result, error ->
                            if (error != null) {
                                Logger.e(error)
                            } else if (result != null) {
                                context.startActivity(result.intent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        } else {
            // This branch uses the post's own permalink. With no post set, a tap does nothing
            // beyond closing the dialog.
            post?.let {
                val intent = IntentUtils.getShareIntent(pkgName, it.permalink)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateActionView(): View {
        val actionButton = ImageView(context)
        actionButton.setImageResource(R.drawable.ico_navigator_share)
        // The same converted padding is applied to all four sides.
        val sizePadding = Metrics.toPx(8.0f)
        Views.padding(actionButton, sizePadding, sizePadding, sizePadding, sizePadding)
        // onClickAction runs before the dialog appears, so a callback that calls setPostInfo takes
        // effect before the user picks a target.
        actionButton.setOnClickListener {
            onClickAction?.invoke()
            shareActionDialog?.show()
        }
        return actionButton
    }
    
    /**
     * Sets both fields that sendShareIntent reads; call this before the user taps a share target.
     */
    fun setPostInfo(permalink: String?, post: PublishedPost?) {
        this.permalink = permalink
        this.post = post
    }
}
