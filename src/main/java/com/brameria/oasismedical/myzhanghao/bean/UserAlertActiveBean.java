/*
 * Serializable holder for an activity alert with a name, an image URL, a jump URL and a show time.
 * The fields are public and also have getters and setters. Binding code or callers may use either
 * path, and both reach the same storage. AlertActivePaser builds it from the response's data
 * object.
 */
package com.brameria.oasismedical.myzhanghao.bean;

import java.io.Serializable;

public class UserAlertActiveBean implements Serializable{
    public String activity_name ;
    public String image_url ;
    public String jump_url1 ;
    public String show_time ;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "UserAlertActiveBean{" +
                "activity_name='" + activity_name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", jump_url1='" + jump_url1 + '\'' +
                ", show_time='" + show_time + '\'' +
                '}';
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url1() {
        return jump_url1;
    }

    public void setJump_url1(String jump_url1) {
        this.jump_url1 = jump_url1;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }
}
