/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.brameria.oasismedical.im.bean;

public class UpdateVideoRecordBean {

}
