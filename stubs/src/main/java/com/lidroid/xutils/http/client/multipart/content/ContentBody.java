// Stand-in for xUtils 2 (not served by any registry): one part of a multipart body. xUtils
// carries its own copy of Apache httpmime; the stand-in reuses httpmime from the class path.
package com.lidroid.xutils.http.client.multipart.content;

public interface ContentBody extends org.apache.http.entity.mime.content.ContentBody {
}
