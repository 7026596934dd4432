// Stand-in for com.bytedance.csj.apm.net.DefaultHttpServiceImpl (APM upload channel): sends nothing.
package com.bytedance.csj.apm.net;

import com.bytedance.services.apm.api.IHttpService;

public class DefaultHttpServiceImpl implements IHttpService {
}
