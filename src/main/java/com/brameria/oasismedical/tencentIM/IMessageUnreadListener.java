/*
 * Callback that reports whether unread messages exist, as a boxed Boolean.
 */
package com.brameria.oasismedical.tencentIM;

public interface IMessageUnreadListener {
    void callBack(Boolean isHasUnraedMessage);
}
