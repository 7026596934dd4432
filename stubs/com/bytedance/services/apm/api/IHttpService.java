// Stand-in for com.bytedance.services.apm.api.IHttpService (APM upload channel).
package com.bytedance.services.apm.api;

public interface IHttpService {
}
