/*
 * An image view that flips between selected and unselected border backgrounds on each click and
 * carries an arbitrary payload for ISelectView callers. The background always follows the
 * selection flag through its setter.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.select

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.R

class SelectImageView : AppCompatImageView, ISelectView {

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
        // Adds 2dp padding on every side and starts with the unselected background.
        this.setPadding(ScreenUtil.dip2px(2f), ScreenUtil.dip2px(2f), ScreenUtil.dip2px(2f), ScreenUtil.dip2px(2f))
        this.setBackgroundResource(mUnselectedBgRes)

        // A click negates mSelect; its setter swaps the background.
        this.setOnClickListener {
            setSelect(!mSelect)
        }
    }

    /**
     * These initializers run right after the super constructor, before any constructor body, so
     * initView can already read them.
     */
    private val mSelectedBgRes = R.drawable.shape_corner4_stroke_e1f6ff
    private val mUnselectedBgRes = R.drawable.shape_corner4_stroke_white

    private var mAny: Any? = null
    /**
     * The initializer bypasses the setter, which is why initView sets the first background itself.
     * Each later assignment reapplies a background, even when the value is unchanged.
     */
    private var mSelect: Boolean = false
        set(value) {
            field = value
            if (value) {
                this.setBackgroundResource(mSelectedBgRes)
            } else {
                this.setBackgroundResource(mUnselectedBgRes)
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
