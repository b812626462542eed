/*
 * Renders the head part of a quiz bubble: question header, a single thumbnail, answer options, an
 * info text block and bottom buttons. buildLayout inflates these sections and appends them to the
 * given container in that order. updateLayout later finds the same views by id and binds the quiz
 * data to them, so it needs buildLayout to have run on that container first. The thumbnail and
 * option helpers are created once per item and shared by the build and update passes.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusQuiz
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnail
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailListItem
import com.kakao.rocket.bubble.plusleverage.model.content.PlusQuizContent
import com.kakao.rocket.bubble.plusleverage.model.content.interactive.InteractiveChild
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.bubble.plusleverage.view.component.PlusOptionItemLayout
import com.kakao.rocket.bubble.plusleverage.view.component.PlusThumbnailListLayout
import com.kakao.rocket.extension.Views

/**
 * Acts as an InteractiveChild, so a parent item can hand it a container and drive its build and
 * update passes.
 */
class PlusQuizHeadViewItem(context: Context, leverageAttachment: PlusLeverageAttachment) : PlusLeverageViewItem(context, leverageAttachment.leverageInfo), InteractiveChild {
    companion object {
        /**
         * The two limits apply when only one of title and description is present; setTextItemView
         * lowers them to 2 and 50 when both are present.
         */
        private const val TEXT_MAX_LINE_NORMAL_TEXT = 4
        private const val TEXT_MAX_LINE_FULL_TEXT = 100
    }

    /**
     * The cast throws if the attachment content is not a PlusQuizContent, so this item must only
     * be created for quiz content.
     */
    private val quizContent: PlusQuizContent = leverageAttachment.content as PlusQuizContent
    /**
     * Read again on each access; the non-null assertion already runs during construction because
     * optionItemLayout reads quiz, so content without a quiz fails when the item is created.
     */
    private val quiz: PlusQuiz
        get() = quizContent.quiz!!

    /**
     * Created on first use in buildThumbnailLayout and reused by updateThumbnailLayout, so both
     * passes work on one layout object. For example, a thumbnailCount of 3 becomes 1 with a
     * one-element list, while a count of 0 or 1 is passed through unchanged.
     */
    private val thumbnailListLayout: PlusThumbnailListLayout by lazy {
        // 썸네일이 여러 개여도 첫 번째 하나만 사용한다.
        val thumbnailCount: Int
        val thumbnailList: List<PlusThumbnailListItem>?
        if (quiz.thumbnailCount > 1) {
            thumbnailCount = 1
            thumbnailList = quiz.thumbnailList?.take(1)
        } else {
            thumbnailCount = quiz.thumbnailCount
            thumbnailList = quiz.thumbnailList
        }
        PlusThumbnailListLayout(thumbnailCount, thumbnailList)
    }
    /**
     * Built eagerly from the option layout, the option list and the content's answer.
     */
    private val optionItemLayout = PlusOptionItemLayout(quiz.optionLayout, quiz.optionList, quizContent.answer)

    /**
     * Sections appear in the container in call order. buildButtonLayout searches for
     * R.id.button_layout among the views present at that point, and skips the buttons if there is
     * none.
     */
    override fun buildLayout(layout: ViewGroup) {
        super.buildLayout(layout)
        buildQuestionLayout(layout) // 퀴즈 문제 레이아웃
        buildThumbnailLayout(layout) // 링크 이미지 레이아웃
        buildOptionListLayout(layout) // 옵션 리스트 레이아웃
        buildInfoLayout(layout) // 퀴즈 정보 레이아웃
        buildButtonLayout(layout, quiz.buttonList) // 하단 버튼 레이아웃
    }

    private fun buildQuestionLayout(baseLayout: ViewGroup) {
        val questionLayout = inflater.inflate(R.layout.item_bubble_plus_leverage_quiz_header, baseLayout, false)
        // Each margin is 11dp converted to pixels with the system density, e.g. 22px at density
        // 2.0.
        Views.setMargin(
            questionLayout,
            (11 * Resources.getSystem().displayMetrics.density).toInt(),
            (11 * Resources.getSystem().displayMetrics.density).toInt(),
            (11 * Resources.getSystem().displayMetrics.density).toInt()
        )

        baseLayout.addView(questionLayout)
    }

    private fun buildThumbnailLayout(baseLayout: ViewGroup) {
        thumbnailListLayout.buildImageLayout(inflater, baseLayout)
        // Searches the whole base layout for the container the thumbnail layout just added; if it
        // is not found, no margins are applied.
        val thumbnailContainer = baseLayout.findViewById<ViewGroup>(R.id.thumb_container)
        if (null != thumbnailContainer) {
            Views.setMargin(
                thumbnailContainer,
                (11 * Resources.getSystem().displayMetrics.density).toInt(),
                (11 * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
    }

    private fun buildOptionListLayout(baseLayout: ViewGroup) {
        // The chat log id is handed over before the build and is null when no chat log is set.
        optionItemLayout.chatLogId = chatLog?.id
        optionItemLayout.buildOptionItemLayout(inflater, baseLayout)
    }

    private fun buildInfoLayout(baseLayout: ViewGroup) {
        val infoContentLayout = inflater.inflate(R.layout.item_bubble_plus_leverage_quiz_info, baseLayout, false)
        Views.setMargin(
            infoContentLayout,
            (11 * Resources.getSystem().displayMetrics.density).toInt(),
            (11 * Resources.getSystem().displayMetrics.density).toInt()
        )

        baseLayout.addView(infoContentLayout)
    }

    private fun buildButtonLayout(baseLayout: ViewGroup, buttonList: List<PlusButtonListItem>?) {
        // Returns silently when no view has this id or the view is not a ViewGroup.
        val buttonContainerLayout = baseLayout.findViewById<View>(R.id.button_layout) as? ViewGroup ?: return
        buildButtonView(buttonContainerLayout, buttonList, 0)
    }

    /**
     * Each step looks up views that buildLayout inflated, by id.
     */
    override fun updateLayout(layout: ViewGroup) {
        updateQuestionLayout(layout)
        updateThumbnailLayout(layout)
        updateOptionListLayout(layout)
        updateInfoLayoutLayout(layout)
    }

    private fun updateQuestionLayout(baseLayout: ViewGroup) {
        val topHeader: ViewGroup? = baseLayout.findViewById(R.id.leverage_item_top_header)
        val topHeaderTitle: TextView? = baseLayout.findViewById(R.id.leverage_item_quiz_header_title)
        val topHeaderIcon = baseLayout.findViewById<ImageView>(R.id.leverage_item_top_header_icon)

        // Nothing changes when the quiz has no header. Highlight is cleared after the title text
        // is set, and the header is shown only when header.isValid() returns true.
        quiz.quizHeader?.let { header ->
            topHeaderTitle?.text = header.title
            topHeaderTitle?.run { clearHighLight(this) }
            topHeader?.let {
                it.visibility = if (header.isValid()) View.VISIBLE else View.GONE
                setClickListener(it, header.link)
            }
        }
    }

    private fun updateThumbnailLayout(baseLayout: ViewGroup) {
        // The listener ignores its arguments and always returns 2, and it is registered before
        // setImageLayout so that it applies to this pass.
        thumbnailListLayout.setOnAspectRatioListener(object : PlusThumbnailListLayout.ThumbnailAspectRatioListener {
            override fun onCalculateAspectRatio(thumbnail: PlusThumbnail?, viewItem: Any?): Float {
                return 2f
            }
        })
        thumbnailListLayout.setImageLayout(baseLayout, this)
    }

    private fun updateOptionListLayout(baseLayout: ViewGroup) {
        optionItemLayout.updateOptionItemLayout(context, baseLayout)
    }

    private fun updateInfoLayoutLayout(container: ViewGroup) {
        setTextItemView(container, quiz.textItem)
        setButtonView(container, quiz.buttonList)
    }

    private fun setTextItemView(container: ViewGroup, info: PlusTextItem?) {
        // 퀴즈 정보 뷰
        val infoContentLayout = container.findViewById<View>(R.id.leverage_item_ti)
        // The whole info block is hidden when info is null or both its title and description are
        // null or blank; a block with only a description still shows.
        if (info == null || (info.title.isNullOrBlank() && info.description.isNullOrBlank())) {
            if (infoContentLayout != null) {
                Views.gone(infoContentLayout)
            }
            return
        }

        infoContentLayout.visibility = View.VISIBLE
        setClickListener(infoContentLayout, info.link)
        // 타이틀
        val quizTitle = infoContentLayout.findViewById<TextView>(R.id.leverage_item_quiz_ti_title)
        // 내용
        val quizDesc = infoContentLayout.findViewById<TextView>(R.id.leverage_item_quiz_ti_desc)
        quizDesc.setTextColor(ContextCompat.getColor(context, R.color.bubble_description))

        // Line limits: normal text with a title alone gets 4 lines, with both title and
        // description 2 each; full text gets 100, or 50 each when both are present.
        if (!info.isFullText) {
            quizTitle.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
            quizDesc.maxLines = TEXT_MAX_LINE_NORMAL_TEXT
            if (!info.title.isNullOrBlank() && !info.description.isNullOrBlank()) {
                quizTitle.maxLines = 2
                quizDesc.maxLines = 2
            }
        } else {
            quizTitle.maxLines = TEXT_MAX_LINE_FULL_TEXT
            quizDesc.maxLines = TEXT_MAX_LINE_FULL_TEXT
            if (!info.title.isNullOrBlank() && !info.description.isNullOrBlank()) {
                quizTitle.maxLines = 50
                quizDesc.maxLines = 50
            }
        }

        clearHighLight(quizTitle)
        clearHighLight(quizDesc)

        // Blank fields are set to gone rather than left empty, so they take no space.
        if (!info.title.isNullOrBlank()) {
            quizTitle.visibility = View.VISIBLE
            quizTitle.text = info.title
        } else {
            Views.gone(quizTitle)
        }
        if (!info.description.isNullOrBlank()) {
            // A 6dp top gap separates the description from a visible title; when the title is
            // gone, the description starts flush with no padding.
            quizDesc.setPadding(
                0,
                if (quizTitle.visibility == View.GONE) 0 else (6 * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                0
            )
            quizDesc.visibility = View.VISIBLE
            quizDesc.text = info.description
        } else {
            Views.gone(quizDesc)
        }

        // Title and description get the same link as the whole block, so a tap on any of the three
        // leads to one target.
        setClickListener(quizTitle, info.link)
        setClickListener(quizDesc, info.link)
    }

    private fun setButtonView(container: ViewGroup, buttonList: List<PlusButtonListItem>?) {
        // Button updating is skipped entirely when the layout has no bottom padding container.
        val bottomContainer = container.findViewById<View>(R.id.bottom_padding_container) ?: return

        val buttonListContainer = container.findViewById<View>(R.id.button_layout) as ViewGroup
        updateButtonViews(buttonListContainer, buttonList, 0)
        // Top and bottom padding are zeroed while left and right padding are kept.
        bottomContainer.setPadding(bottomContainer.paddingLeft, 0, bottomContainer.paddingRight, 0)
    }
}
