/*
 * Persists one string setting in a PrefsStore that is created from the application when the
 * manager is constructed. saveSetting writes the value under one key and readSetting reads it back
 * from the same key.
 */
package unnamed;

public class SettingsManager {

    /**
     * Built at construction time, so AppSdk.getApplication() must already be available when a
     * SettingsManager is created.
     */
    private final PrefsStore store = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void saveSetting(String str) {
         long startTime = System.currentTimeMillis();




        // The key expression here and the one in readSetting must stay identical, or reads will
        // not see the writes.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732714L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String readSetting() {
         long startTime = System.currentTimeMillis();



        String str = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732714L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
