/*
 * Serializable record of one review, with its rating level and tag list.
 */
package com.brameria.oasismedical.myfuwu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes previously serialized instances unreadable.
 */
public class CommentBean implements Serializable {
    public String content;//": "评价内容",
    public String createtime;//": "<dateTime>评价时间",
    public String iconpath;//": "头像资源",
    public int leveltype;//": 评价等级 0未评价1不满意4满意5非常满意,
    public String name;//": "姓名"
    public List<String> tagArray;//:护士的评论标签

    /**
     * Strings are wrapped in single quotes, so a null content prints as content='null'.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", iconpath='" + iconpath + '\'' +
                ", leveltype=" + leveltype +
                ", name='" + name + '\'' +
                ", tagArray=" + tagArray +
                '}';
    }
}
