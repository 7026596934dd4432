package unnamed;

public final class AppConstants5 {

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 3010103;

    public static final String CONFIG_KEY_A = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_B = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_C = EncryptUtils.desEncrypt(new byte[]{}, new byte[]{});
}
