/*
 * Contract for a store of an enabled flag, tokens, a user value and a history set, with its
 * preference key names held as constants.
 */
package unnamed;

import java.util.Set;

public interface SettingsStore {
	/**
	 * Interface fields are implicitly public static final, so these decode calls run once, when
	 * the interface is first initialized.
	 */
	String PREF_KEY_ENABLED = StringDecoder.decode(
			new byte[] {},
			new byte[] {});
	String PREF_KEY_TOKEN = StringDecoder.decode(
			new byte[] {},
			new byte[] {});
	String PREF_KEY_HISTORY = StringDecoder.decode(
			new byte[] {},
			new byte[] {});
	String PREF_KEY_USER = StringDecoder.decode(
			new byte[] {},
			new byte[] {});

	boolean isEnabled();

	int removeTokens(Set<String> set);

	String getToken();

	void setUser(String str);

	void saveHistory(Set<String> set);

	void clearAll();

	boolean hasToken(String str);

	void setEnabled(boolean z);
}
