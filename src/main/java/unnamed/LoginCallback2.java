/*
 * Callback pair for a login: user info on success, a description on error.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

// 登录回调
public interface LoginCallback2 {
    void onSuccess(UserInfo userInfo);

    void onError(String desc);
}
