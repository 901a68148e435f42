package com.pridatec.im.widget.emojicon;

/**
 * 表情（大表情点击时交给输入菜单的监听）
 */
public class EaseEmojicon {
}
