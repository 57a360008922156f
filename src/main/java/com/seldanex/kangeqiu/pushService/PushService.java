/*
 * Empty subclass of JCommonService with no added behavior; all of its service logic comes from the
 * JPush base class.
 */
package com.seldanex.kangeqiu.pushService;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
