/*
 * Mutable holder for one video's title, file path, duration, id and size.
 */
package com.brameria.oasismedical.im.domain;

public class VideoEntity {
    public String title;
    public String filePath;
    public int duration;
    public int ID;
    public int size;//kb
}
