/*
 * Holds an optional enabled flag and a token, reading an unset flag as false and matching tokens
 * only against non-empty input.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 管理启用状态和token
 */
public class AuthState {
    public Boolean enabled;
    public String token;

    
    public boolean isEnabled() {
        // An unset flag (null) reads as false; isEnabledSet tells the two apart.
        return enabled != null ? enabled : false;
    }
    public boolean isEnabledSet() {
        return enabled != null;
    }
    
    
    public void setToken(String newToken) {
        this.token = newToken;
    }
    
    public boolean matchesToken(String inputToken) {
        if (TextUtils.isEmpty(inputToken)) {
            return false;
        }
        return TextUtils.equals(token, inputToken);
    }
    
    public void setEnabled(boolean newEnabled) {
        this.enabled = newEnabled;
    }
}
