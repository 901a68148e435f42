// Stand-in for xUtils 2 (not served by any registry): a multipart/form-data request body, on
// top of Apache httpmime.
package com.lidroid.xutils.http.client.multipart;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
