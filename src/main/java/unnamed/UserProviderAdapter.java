package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;

/**
 * The hub's user role over the user service (ServiceLocator's UserService, UserSessionDelegate): a refresh asks it for
 * the user; until it answers the user is empty. No class of the tree holds a Huanxin id: none.
 */
public class UserProviderAdapter implements ComponentManager.UserProvider {

    private final UserService service = ServiceLocator.getInstance(UserService.class);

    @Override
    public void refreshUserInfo() {
        service.fetchUserInfo(null, null);
    }

    @Override
    public String getToken() {
        return getUserInfo().getAccessToken() == null ? "" : getUserInfo().getAccessToken();
    }

    @Override
    public String getUserId() {
        return getUserInfo().getUserId() == null ? "" : getUserInfo().getUserId();
    }

    @Override
    public String getHuanxinId() {
        return "";
    }

    @Override
    public UserInfo getUserInfo() {
        UserInfo info = service.getUserInfo();
        return info == null ? new UserInfo() : info;
    }
}
