/*
 * Contract for a password grid view: read, set or clear the password, switch visibility or input
 * type, and register a change listener. It is package-private, so only classes in this package
 * implement it.
 */
package com.pridatec.oasismedical.widget.gridpasswordview;

interface PasswordView {
    /**
     * 获取密码
     */
    String getPassWord();

    /**
     * 设置密码显示方式
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 切换密码显示
     */
    void togglePasswordVisibility();

    //清除密码
    void clearPassword();

    /**
     * 设置密码
     */
    void setPassword(String password);

    /**
     * 设置输入框类型
     *
     * @param passwordType 参见PasswordType
     */
    void setPasswordType(PasswordType passwordType);

    /**
     * 设置密码变化回调函数
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);
}
