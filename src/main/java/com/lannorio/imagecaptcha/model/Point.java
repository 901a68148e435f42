/*
 * Serializable pair of public double coordinates, set through the constructor and freely
 * changeable afterwards.
 */
package com.lannorio.imagecaptcha.model;

import java.io.Serializable;

/**
 * 用户点击的位置，坐标为验证码原图上的像素坐标
 */
public class Point implements Serializable {

    private static final long serialVersionUID = 3504523186232355913L;

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
