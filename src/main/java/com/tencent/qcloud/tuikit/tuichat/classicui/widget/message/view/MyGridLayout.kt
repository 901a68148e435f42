/*
 * Lays out children in a GridLayout with equal-width cells, using left and top margins as spacing,
 * and can collapse selectable children to a default number of rows. addSelectView records every
 * ISelectView in a master list but attaches only the first defaultSize of them unless allShow is
 * set. showAllChildView and showDefaultChildView then expand or collapse the grid. Selection state
 * lives in each child: the getSelected* methods scan the master list and rebuild the saved list of
 * selected positions, which restoreSelected and clearSelectedChildList later use. Adds that need
 * the grid's own width are deferred with post until the view has been measured.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.select.ISelectView
import org.json.JSONArray

class MyGridLayout : GridLayout {
    /**
     * Cell width in pixels; 0 until the first add computes it, then reused for every later child.
     * clear() does not reset it.
     */
    private var mChildWidth = 0
    /**
     * Rows shown while collapsed; defaultSize is columnCount * mDefaultRow.
     */
    private var mDefaultRow = 1
    /**
     * Fallback of 8 raw pixels is used as given when the attribute is absent; it is not converted
     * from dp.
     */
    private var mDefaultSpace = 8
    private var mChildHeight = 40
    /**
     * Every ISelectView passed to addSelectView, in add order; its indices are the positions that
     * the selection methods store.
     */
    private val mAllChildList = ArrayList<ISelectView>()
    /**
     * Children attached in the collapsed state, which showDefaultChildView re-adds.
     */
    private val mDefaultChildList = ArrayList<ISelectView>()
    /**
     * Positions in mAllChildList that the last getSelected* call found selected.
     */
    private val mSelectedChildList = ArrayList<Int>()
    /**
     * When true, defaultSize is 0, every select view is attached, and both show methods do
     * nothing.
     */
    private var mAllShow = false

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Each getter falls back to the field's current value when the attribute is missing.
        // context!! throws if the context is null.
        val ta: TypedArray = context!!.theme.obtainStyledAttributes(attrs, R.styleable.AiQinGridLayout, defStyleAttr, 0)
        mDefaultRow = ta.getInt(R.styleable.AiQinGridLayout_defaultRow, mDefaultRow)
        mDefaultSpace = ta.getDimensionPixelSize(R.styleable.AiQinGridLayout_defaultSpace, mDefaultSpace)
        mChildHeight = ta.getDimensionPixelSize(R.styleable.AiQinGridLayout_childHeight, mChildHeight)
        mAllShow = ta.getBoolean(R.styleable.AiQinGridLayout_allShow, mAllShow)
        ta.recycle()
    }

    /**
     * 空实现，不改变间距
     * @param space 间距大小
     */
    fun setDefalutSpace(space: Float) {
    }

    /**
     * 在布局中添加一个子View
     * @param child 子View
     */
    fun addSelectView(child: View) {
        // Views that are not ISelectView are ignored silently; addCommonView handles plain views.
        if (child !is ISelectView) {
            return
        }
        // Posted so that width is known. For example, width 320, spacing 8 and 4 columns give (320
        // - 24) / 4 = 74.
        post {
            if (mChildWidth == 0) {
                mChildWidth = (width - mDefaultSpace * (columnCount - 1)) / columnCount
            }
            val marginLayout = LayoutParams()
            marginLayout.width = mChildWidth
            marginLayout.height = mChildHeight
            //设置边距
            if (mAllChildList.size % columnCount != 0) {
                marginLayout.leftMargin = mDefaultSpace
            }
            if (mAllChildList.size >= columnCount) {
                marginLayout.topMargin = mDefaultSpace
            }
            child.setLayoutParams(marginLayout)
            mAllChildList.add(child)
            // 只到默认行数就不添加了
            if (mAllChildList.size <= defaultSize || mAllShow) {
                mDefaultChildList.add(child)
                super.addView(child)
            }
        }
    }

    /**
     * 在布局中添加一个子View
     * @param child 子View
     */
    fun addCommonView(child: View, parentWidth: Int = 0, factor: Float = 0f) {
        // A parentWidth of 0 means the grid's own width, read after layout; any other value adds
        // the child synchronously.
        if (parentWidth == 0) {
            post { addChildView(child, width, factor) }
        } else {
            addChildView(child, parentWidth, factor)
        }
    }

    /**
     * 在布局中添加一个子View(异步)
     * @param child 子View
     * @param parentWidth 父布局宽度
     * @param factor 宽高比例，height/width
     */
    fun asynchronousAddCommonView(child: View, parentWidth: Int, factor: Float = 0f) {
        // Always deferred, even when an explicit width is given.
        post { addChildView(child, parentWidth, factor) }
    }

    /**
     * Margins come from childCount, the attached children, and the view is not recorded in any
     * list, so it is outside selection and collapse handling. Whichever add runs first fixes
     * mChildWidth for both kinds of child.
     */
    private fun addChildView(child: View, parentWidth: Int, factor: Float) {
        if (mChildWidth == 0) {
            mChildWidth = (parentWidth - mDefaultSpace * (columnCount - 1)) / columnCount
        }
        val marginLayout = LayoutParams()
        marginLayout.width = mChildWidth
        // factor is height/width; for example, a width of 74 and a factor of 1.5 give a height of
        // 111.
        if (factor == 0f) {
            marginLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            marginLayout.height = (mChildWidth * factor).toInt()
        }
        if (childCount % columnCount != 0) {
            marginLayout.leftMargin = mDefaultSpace
        }
        if (childCount >= columnCount) {
            marginLayout.topMargin = mDefaultSpace
        }
        child.setLayoutParams(marginLayout)
        super.addView(child)
    }

    /**
     * 显示被隐藏的子View
     */
    fun showAllChildView() {
        // In all-show mode nothing is hidden.
        if (mAllShow) {
            return
        }
        // Appends hidden views after the default ones; views that already have a parent are
        // skipped.
        if (mAllChildList.size > defaultSize) {
            for (i in defaultSize until mAllChildList.size) {
                if ((mAllChildList[i] as View).parent == null) {
                    super.addView(mAllChildList[i] as View?)
                }
            }
        }
    }

    /**
     * 重置只显示默认行数的子View
     */
    fun showDefaultChildView() {
        if (mAllShow) {
            return
        }
        // Removes every child, including those from addCommonView, and re-attaches only the
        // default select views.
        super.removeAllViews()
        for (child in mDefaultChildList) {
            super.addView(child as View?)
        }
    }

    /**
     * 获取默认显示子View的个数
     */
    val defaultSize: Int
        get() = if (mAllShow) 0 else columnCount * mDefaultRow

    /**
     * 清空数据
     */
    fun clear() {
        // mChildWidth is kept, so the next adds reuse the old cell width.
        mAllChildList.clear()
        mDefaultChildList.clear()
        mSelectedChildList.clear()
        super.removeAllViews()
    }

    /**
     * 清空选择列表
     */
    fun clearSelectedChildList() {
        // Positions refer to mAllChildList as it was when a getSelected* call saved them.
        for (position in mSelectedChildList) {
            mAllChildList[position].setSelect(false)
        }
        mSelectedChildList.clear()
    }

    /**
     * 重置
     */
    fun reset() {
        // Unlike clearSelectedChildList, this keeps the saved positions so that restoreSelected
        // can reapply them.
        for (child in mAllChildList) {
            if (child.isSelect()) {
                child.setSelect(false)
            }
        }
    }

    /**
     * 恢复选中状态
     */
    fun restoreSelected() {
        // Every child is deselected first, then saved positions are reselected. For example, saved
        // [0, 2] with 4 children leaves only 0 and 2 selected.
        for (position in 0..mAllChildList.size - 1) {
            mAllChildList[position].setSelect(false)
            if (mSelectedChildList.contains(position)) {
                mAllChildList[position].setSelect(true)
            }
        }
    }

    /**
     * 获取选择的列表，以逗号分隔
     */
    fun getSelectedAny(): String {
        val stringBuilder = StringBuilder()
        // Rebuilding the saved selection is a side effect that restoreSelected depends on. Values
        // "a", "b" and "c" with a and c selected return "a,c"; none selected returns "". A null or
        // non-String value makes the cast throw.
        mSelectedChildList.clear()
        for (position in 0..mAllChildList.size - 1) {
            val selectText = mAllChildList[position]
            if (selectText.isSelect()) {
                mSelectedChildList.add(position)
                if (stringBuilder.length > 0) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(selectText.getAny() as String)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 获取选择的列表，JSON数组格式
     */
    fun getSelectedArray(): String {
        // Same scan as getSelectedAny; the example above gives ["a","c"], and no selection gives
        // [].
        val jsonArray = JSONArray()
        mSelectedChildList.clear()
        for (position in 0..mAllChildList.size - 1) {
            val selectText = mAllChildList[position]
            if (selectText.isSelect()) {
                mSelectedChildList.add(position)
                jsonArray.put(selectText.getAny() as String)
            }
        }
        return jsonArray.toString()
    }

    /**
     * 获取选中的单个值（有多个时取最后一个）
     */
    fun getSignleSelectedId(): String {
        // Later positions overwrite earlier ones, and "" is returned when nothing is selected.
        var selectId = ""
        mSelectedChildList.clear()
        for (position in 0..mAllChildList.size - 1) {
            val selectText = mAllChildList[position]
            if (selectText.isSelect()) {
                mSelectedChildList.add(position)
                selectId = selectText.getAny() as String
            }
        }
        return selectId
    }

    /**
     * 设置全选或者全不选
     * @param isAllSelected 是否全选
     */
    fun setIsAllSelect(isAllSelected: Boolean) {
        // The saved position list is not changed.
        for (child in mAllChildList) {
            child.setSelect(isAllSelected)
        }
    }

    /**
     * 移除子View
     */
    fun removeViewAtIndex(position: Int) {
        // Any Exception from removal is caught and printed. The child stays in mAllChildList and
        // mDefaultChildList.
        try {
            removeViewAt(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除子View
     */
    fun removeChileView(view: View) {
        // Same as removeViewAtIndex: Exceptions are printed, and the internal lists are unchanged.
        try {
            removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
