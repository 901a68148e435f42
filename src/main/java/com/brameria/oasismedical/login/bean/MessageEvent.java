/*
 * Carries one text message, which is set through the constructor.
 */
package com.brameria.oasismedical.login.bean;

public class MessageEvent {
    public String message;
    public MessageEvent(String message){
        this.message=message;
    }

}
