/*
 * Display and input modes a password grid view can switch between.
 */
package com.pridatec.oasismedical.widget.gridpasswordview;

public enum PasswordType {

    NUMBER,     //界面只显示数字
    TEXT,      //界面显示明文，密码显示密文。
    TEXTVISIBLE,   //界面和密码全部用明文显示
    TEXTWEB;  //只有一个框,支持tab换行输入，密码显示前面`后面.
}
