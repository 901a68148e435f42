/*
 * Defines a request type with no fields of its own beyond BaseRequest.
 */
package com.brameria.oasismedical.myhonghua.request;

import com.brameria.oasismedical.request.BaseRequest;

public class EventRequest extends BaseRequest {
}
