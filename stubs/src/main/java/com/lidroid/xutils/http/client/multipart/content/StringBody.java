// Stand-in for xUtils 2 (not served by any registry): a text part of a multipart body, on top of
// Apache httpmime.
package com.lidroid.xutils.http.client.multipart.content;

import java.nio.charset.Charset;

import org.apache.http.entity.ContentType;

public class StringBody extends org.apache.http.entity.mime.content.StringBody implements ContentBody {

    public StringBody(String text, String mimeType, Charset charset) {
        super(text, ContentType.create(mimeType, charset));
    }
}
