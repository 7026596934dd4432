/*
 * Plain holder pairing an AuthSession with a list of ShareContent items; each setter stores the
 * given reference and each getter returns it, null until set.
 */
package unnamed;

import java.util.ArrayList;

public class AuthResult {

    private AuthSession authSession;
    private ArrayList<ShareContent> items;

    public ArrayList<ShareContent> getItems() {
        return items;
    }

    public void setItems(ArrayList<ShareContent> items) {
        this.items = items;
    }

    public void setAuthSession(AuthSession authSession) {
        this.authSession = authSession;
    }

    public AuthSession getAuthSession() {
        return authSession;
    }
}
