/*
 * Names Universal Image Loader cache files by the decimal hashCode of the key, so "a" becomes
 * "97".
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashKeyGenerator implements FileNameGenerator {

    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }
}
