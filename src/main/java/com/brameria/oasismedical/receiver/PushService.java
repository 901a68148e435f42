/*
 * Empty subclass of the JPush library's JCommonService, inheriting all its behaviour unchanged.
 */
package com.brameria.oasismedical.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
