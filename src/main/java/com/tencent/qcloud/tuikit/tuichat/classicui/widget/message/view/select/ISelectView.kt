/*
 * A contract for grid children: a selection flag plus a payload that selection queries read.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.select

interface ISelectView {
    fun setSelect(isSelect: Boolean)
    fun isSelect(): Boolean
    fun setAny(any: Any?)
    fun getAny(): Any?
}
