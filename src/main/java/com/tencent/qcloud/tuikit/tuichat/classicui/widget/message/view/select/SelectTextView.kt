/*
 * A single-line text chip that flips its background and text color on each click and carries a
 * payload for ISelectView callers. The selection flag's setter keeps the background and color in
 * step.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.select

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.qcloud.tuikit.tuichat.R

class SelectTextView : AppCompatTextView, ISelectView {

    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        // 12sp centered text on one line. The marquee repeats forever (-1) and only scrolls while
        // the view's selected state is set.
        this.textSize = 12f
        this.gravity = Gravity.CENTER
        this.setSingleLine()
        this.ellipsize = TextUtils.TruncateAt.MARQUEE
        this.marqueeRepeatLimit = -1
        this.setBackgroundResource(mUnselectedBgRes)
        this.setTextColor(resources.getColor(mUnselectedFontColor))

        this.setOnClickListener {
            // isSelected is the View's own selected state, which drives the marquee, and is
            // separate from mSelect. setSelect calls from the grid change only mSelect, so the two
            // can differ.
            isSelected = !isSelected
            setSelect(!mSelect)
        }
    }

    /**
     * Initialized after the super constructor and before initView runs.
     */
    private val mSelectedBgRes = R.drawable.shape_corner4_solid_e1f6ff
    private val mUnselectedBgRes = R.drawable.shape_corner4_solid_f5f5f5
    private val mSelectFontColor = R.color.colorAccent
    private val mUnselectedFontColor = R.color.tv_text_6

    private var mAny: Any? = null
    /**
     * The setter updates both the background and the text color on every assignment; the
     * initializer bypasses it.
     */
    private var mSelect: Boolean = false
        set(value) {
            field = value
            if (value) {
                setBackgroundResource(mSelectedBgRes)
                setTextColor(this.resources.getColor(mSelectFontColor))
            } else {
                setBackgroundResource(mUnselectedBgRes)
                setTextColor(this.resources.getColor(mUnselectedFontColor))
            }
        }

    override fun setSelect(isSelect: Boolean) {
        this.mSelect = isSelect
    }

    override fun isSelect(): Boolean {
        return mSelect
    }

    override fun setAny(any: Any?) {
        mAny = any
    }

    override fun getAny(): Any? = mAny
}
