/*
 * Subclass of BaseResponse with no fields or methods of its own.
 */
package com.brameria.oasismedical.myshequ.response;

import com.brameria.oasismedical.framework.bean.BaseResponse;

public class UploadGroupJidResponse extends BaseResponse {
}
