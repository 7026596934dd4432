/*
 * Groups constants into nested interfaces: three integer status codes and string keys built by
 * StringDecoder.decode.
 */
package unnamed;

public interface StringConstants5 {
    interface TextKeys {
        /**
         * Each key is computed once, when its nested interface is initialized.
         */
        String PREFIX_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface StatusCodes {
        int STATUS_LOADING = 1;
        int STATUS_DONE = 2;
        /**
         * Zero is the status for no activity, next to 1 for loading and 2 for done.
         */
        int STATUS_NONE = 0;
    }

    interface LookupKeys {
        String NAME_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String SUFFIX_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String MIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PATH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ID_KEY = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String SEPARATOR_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
