/*
 * Carries a response's content type and length from handleResponse to onHeaders as message 0.
 */
package com.ralvevan.jianyansdk.http;

public class ResponseInfo {
    // 响应的数据长度
    private int contentLength = -1;
    // 响应的数据类型
    private String contentType = null;

    public ResponseInfo() {
    }

    public ResponseInfo(String contentType, int contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;

    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
