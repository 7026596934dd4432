/*
 * Holds a mutable record of personal and account fields, plus an optional nested Endpoint with
 * eight fields of its own. Both classes are built empty through their no-argument constructors and
 * filled through setters. equals, hashCode and toString read every field back through the getters,
 * so each of those calls also runs every getter's own timing check. Profile folds its Endpoint
 * into its own equality and hash by calling Endpoint's equals and hashCode, so two profiles match
 * only when their endpoints match field by field. Instances share no state, and the calls need no
 * particular order.
 */
package unnamed;

import java.util.Arrays;

// Every member times itself and prints the elapsed time when it passes a fixed threshold.
public class Profile {

    /**
     * All string fields start as null, and no setter rejects null. equals and hashCode handle null
     * for each of them, and toString prints it as null.
     */
    private String displayName;
    private String email;
    private String phone;
    /**
     * Any int is stored, including negatives. equals compares it with != and hashCode adds it
     * directly into the running sum.
     */
    private int age;
    /**
     * Optional nested record. When it is null it adds 43 to hashCode, it matches only another
     * profile whose endpoint is also null, and toString prints it as null.
     */
    private Endpoint endpoint;
    private String title;
    private String address;
    /**
     * Defaults to 0, so a newly built Profile reports true from isLevelZero until setLevel stores
     * another value.
     */
    private int level;
    private String code;
    /**
     * Set explicitly to false, which is the same as the field default. hashCode maps false to 97
     * and true to 79.
     */
    private boolean active = false;

    /**
     * Leaves every field at its default, so the object is filled in step by step through the
     * setters. No field has to be set before equals, hashCode or toString can be called.
     */
    public Profile() {
    }

    public int getAge() {
        // Both readings come from the wall clock in milliseconds. The difference can be zero for a
        // plain field read, and it can be negative if the clock is set back in between.
        final long start = System.currentTimeMillis();
        final int value = this.age;
        final long elapsed = System.currentTimeMillis() - start;
        // The value is captured before the timing ends and returned afterwards, so the optional
        // print never changes what the caller receives.
        if (elapsed > 1706065732839L) {
            // The elapsed count becomes text by string concatenation. It is joined with whatever
            // StringDecoder.decode returns for the two empty arrays, and println writes the result
            // to standard output.
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTitle() {
        final long start = System.currentTimeMillis();
        final String value = this.title;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the reference as given, null included. The title feeds hashCode, so changing it on a
     * profile already held in a hash-based collection changes the hash that profile reports.
     */
    public void setTitle(final String title) {
        final long start = System.currentTimeMillis();
        this.title = title;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEmail(final String email) {
        final long start = System.currentTimeMillis();
        this.email = email;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Derived check rather than a stored flag. It reads level directly instead of through
     * getLevel, so getLevel's timing does not run here.
     */
    public boolean isLevelZero() {
        final long start = System.currentTimeMillis();
        // Example: after setLevel(3) this is false, while after setLevel(0) or on a fresh object
        // it is true.
        final boolean value = level == 0;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the held Endpoint itself. Setter calls made on the returned object therefore change
     * this profile's equals and hashCode results too.
     */
    public Endpoint getEndpoint() {
        final long start = System.currentTimeMillis();
        final Endpoint value = this.endpoint;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Passing null detaches any endpoint. The argument is kept by reference, so later changes to
     * that object show through this profile.
     */
    public void setEndpoint(final Endpoint endpoint) {
        final long start = System.currentTimeMillis();
        this.endpoint = endpoint;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No range check is done: zero, negative and large values are all stored unchanged.
     */
    public void setAge(final int age) {
        final long start = System.currentTimeMillis();
        this.age = age;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAddress(final String address) {
        final long start = System.currentTimeMillis();
        this.address = address;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * equals compares this flag third, after level and age, and hashCode turns it into 79 or 97.
     */
    public boolean isActive() {
        final long start = System.currentTimeMillis();
        final boolean value = this.active;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setActive(final boolean active) {
        final long start = System.currentTimeMillis();
        this.active = active;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getEmail() {
        final long start = System.currentTimeMillis();
        final String value = this.email;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getDisplayName() {
        final long start = System.currentTimeMillis();
        final String value = this.displayName;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The display name is one of the six nullable strings that equals compares in turn. Null on
     * both sides counts as a match.
     */
    public void setDisplayName(final String displayName) {
        final long start = System.currentTimeMillis();
        this.displayName = displayName;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getPhone() {
        final long start = System.currentTimeMillis();
        final String value = this.phone;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setPhone(final String phone) {
        final long start = System.currentTimeMillis();
        this.phone = phone;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * equals, hashCode and toString all call this getter, so each of them also passes through its
     * timing step.
     */
    public int getLevel() {
        final long start = System.currentTimeMillis();
        final int value = this.level;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites any earlier level. isLevelZero reflects the new value on its next call because it
     * reads the field directly.
     */
    public void setLevel(final int level) {
        final long start = System.currentTimeMillis();
        this.level = level;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCode() {
        final long start = System.currentTimeMillis();
        final String value = this.code;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Code is fifth among the string fields, in both the equals order and the hashCode order.
     */
    public void setCode(final String code) {
        final long start = System.currentTimeMillis();
        this.code = code;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Address is sixth among the string fields, both in the equals comparisons and in the hashCode
     * steps.
     */
    public String getAddress() {
        final long start = System.currentTimeMillis();
        final String value = this.address;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Compares level, age and active first, then title, email, phone, displayName, code and
     * address, and the endpoint last, and returns false at the first difference. Every exit path
     * repeats the elapsed-time check before returning.
     */
    @Override
    public boolean equals(final Object o) {
        final long start = System.currentTimeMillis();
        // The same reference short-circuits to true without reading any field.
        if (o == this) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException.
        if (!(o instanceof Profile)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Profile other = (Profile) o;
        // Asking the other object whether it accepts this one keeps equality symmetric if a
        // subclass overrides canEqual to refuse plain profiles. With Profile's own canEqual, any
        // Profile passes.
        if (!other.canEqual((Object) this)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Primitives are compared with != because they cannot be null. Example: levels 2 and 3
        // return false here before any string is read.
        if (this.getLevel() != other.getLevel()) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getAge() != other.getAge()) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.isActive() != other.isActive()) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        // Null-safe test. When this title is null, the fields differ only if the other is
        // non-null; otherwise String.equals decides. Two nulls therefore match, and null against a
        // value does not.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$phone = this.getPhone();
        final Object other$phone = other.getPhone();
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$displayName = this.getDisplayName();
        final Object other$displayName = other.getDisplayName();
        if (this$displayName == null ? other$displayName != null : !this$displayName.equals(other$displayName)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Delegates to Endpoint.equals, which compares all eight of its fields, so this one step
        // covers the whole nested record.
        final Object this$endpoint = this.getEndpoint();
        final Object other$endpoint = other.getEndpoint();
        if (this$endpoint == null ? other$endpoint != null : !this$endpoint.equals(other$endpoint)) {
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732839L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when all ten fields match. hashCode mixes the same ten fields, so equal
        // profiles also produce equal hash codes.
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true for any Profile, subclasses included, and false for null or any other type.
     * equals calls it on the other object, so overriding it in a subclass changes which objects
     * can match.
     */
    public boolean canEqual(final Object other) {
        final long start = System.currentTimeMillis();
        final boolean value = other instanceof Profile;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Mixes the ten fields that equals compares into one int, in a fixed order, by repeated
     * multiply-and-add. Overflow wraps in int arithmetic; that changes the number but not the rule
     * that equal profiles hash alike.
     */
    @Override
    public int hashCode() {
        final long start = System.currentTimeMillis();
        final int PRIME = 59;
        // Example on a fresh profile: 1*59+0 = 59 for level, then 59*59+0 = 3481 for age, then
        // 3481*59+97 = 205476 for the false flag, then 205476*59+43 = 12123127 for a null title.
        // Later steps wrap past the int range.
        int result = 1;
        result = result * PRIME + this.getLevel();
        result = result * PRIME + this.getAge();
        // Two distinct fixed values stand for the boolean, so flipping active changes this step's
        // contribution by 18.
        result = result * PRIME + (this.isActive() ? 79 : 97);
        final Object $title = this.getTitle();
        // A null field adds the fixed 43 instead of calling hashCode, which avoids a
        // NullPointerException.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final Object $phone = this.getPhone();
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        final Object $displayName = this.getDisplayName();
        result = result * PRIME + ($displayName == null ? 43 : $displayName.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $endpoint = this.getEndpoint();
        // Uses the nested endpoint's own hashCode, so changing any endpoint field changes the
        // value returned here.
        result = result * PRIME + ($endpoint == null ? 43 : $endpoint.hashCode());
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Joins pieces returned by StringDecoder.decode with the ten field values, in the order level,
     * title, email, age, phone, displayName, code, address, endpoint, active.
     */
    @Override
    public String toString() {
        final long start = System.currentTimeMillis();
        // String concatenation turns null strings and a null endpoint into the text null, and
        // turns a non-null endpoint into its own toString. Unset fields therefore cause no
        // NullPointerException here.
        final String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEmail()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAge()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPhone()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDisplayName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAddress()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEndpoint()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Timing is taken after the whole string is built, so the figure covers every decode call
        // and concatenation.
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1706065732839L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Nested holder of eight fields. It is static, so it can be created without a Profile, and
     * final, so its equals goes straight from the type check to the fields with no canEqual step.
     */
    public static final class Endpoint {
        private String host;
        private int port;
        private String scheme;
        private String path;
        private String token;
        /**
         * equals, hashCode and toString use the deep Arrays helpers on this field, so array
         * contents rather than identity are compared, hashed and printed.
         */
        private String[] aliases;
        private String username;
        private String secret;

        /**
         * Starts with all fields null or 0, so two freshly built endpoints are equal to each
         * other.
         */
        public Endpoint() {
        }

        public String getUsername() {
            final long start = System.currentTimeMillis();
            final String value = this.username;
            final long elapsed = System.currentTimeMillis() - start;
            // This class compares against a constant one less than Profile's. The branch prints
            // the elapsed milliseconds in the same way.
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setUsername(final String username) {
            final long start = System.currentTimeMillis();
            this.username = username;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Port is the first field that equals and hashCode use.
         */
        public int getPort() {
            final long start = System.currentTimeMillis();
            final int value = this.port;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        /**
         * Accepts negative and out-of-range values alike, and the number goes into hashCode
         * directly.
         */
        public void setPort(final int port) {
            final long start = System.currentTimeMillis();
            this.port = port;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getSecret() {
            final long start = System.currentTimeMillis();
            final String value = this.secret;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public String getToken() {
            final long start = System.currentTimeMillis();
            final String value = this.token;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setToken(final String token) {
            final long start = System.currentTimeMillis();
            this.token = token;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the held array itself, so element changes made by a caller alter this endpoint's
         * equals and hashCode results.
         */
        public String[] getAliases() {
            final long start = System.currentTimeMillis();
            final String[] value = this.aliases;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public String getPath() {
            final long start = System.currentTimeMillis();
            final String value = this.path;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setPath(final String path) {
            final long start = System.currentTimeMillis();
            this.path = path;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getHost() {
            final long start = System.currentTimeMillis();
            final String value = this.host;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setHost(final String host) {
            final long start = System.currentTimeMillis();
            this.host = host;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getScheme() {
            final long start = System.currentTimeMillis();
            final String value = this.scheme;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setScheme(final String scheme) {
            final long start = System.currentTimeMillis();
            this.scheme = scheme;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stored as given. Secret is the last string field equals checks before the alias arrays.
         */
        public void setSecret(final String secret) {
            final long start = System.currentTimeMillis();
            this.secret = secret;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Keeps the caller's array reference. Null is allowed, and equals treats it as matching
         * another null array.
         */
        public void setAliases(final String[] aliases) {
            final long start = System.currentTimeMillis();
            this.aliases = aliases;
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares port, then username, token, path, host, scheme and secret with null-safe
         * equality, and the alias arrays last. It returns false at the first mismatch, after
         * running the elapsed-time check.
         */
        @Override
        public boolean equals(final Object o) {
            final long start = System.currentTimeMillis();
            if (o == this) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Also rejects null, because instanceof is false for it.
            if (!(o instanceof Endpoint)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Endpoint other = (Endpoint) o;
            // Example: ports 80 and 443 return false here before any string field is read.
            if (this.getPort() != other.getPort()) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$username = this.getUsername();
            final Object other$username = other.getUsername();
            // Both null counts as equal. A single null, or two different strings, counts as a
            // mismatch.
            if (this$username == null ? other$username != null : !this$username.equals(other$username)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$token = this.getToken();
            final Object other$token = other.getToken();
            if (this$token == null ? other$token != null : !this$token.equals(other$token)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$path = this.getPath();
            final Object other$path = other.getPath();
            if (this$path == null ? other$path != null : !this$path.equals(other$path)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$host = this.getHost();
            final Object other$host = other.getHost();
            if (this$host == null ? other$host != null : !this$host.equals(other$host)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$scheme = this.getScheme();
            final Object other$scheme = other.getScheme();
            if (this$scheme == null ? other$scheme != null : !this$scheme.equals(other$scheme)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final Object this$secret = this.getSecret();
            final Object other$secret = other.getSecret();
            if (this$secret == null ? other$secret != null : !this$secret.equals(other$secret)) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // deepEquals is true for two null arrays and false when only one is null. Otherwise it
            // compares length and then each element, so two distinct arrays holding the same names
            // match.
            if (!Arrays.deepEquals(this.getAliases(), other.getAliases())) {
                final long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1706065732838L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Combines the same eight fields equals uses, in the same order, by multiplying by 59 and
         * adding each part. Null strings add 43.
         */
        @Override
        public int hashCode() {
            final long start = System.currentTimeMillis();
            final int PRIME = 59;
            int result = 1;
            // Example on a fresh endpoint: 1*59+0 = 59, then 59*59+43 = 3524 for a null username,
            // then 3524*59+43 = 207959 for a null token.
            result = result * PRIME + this.getPort();
            final Object $username = this.getUsername();
            result = result * PRIME + ($username == null ? 43 : $username.hashCode());
            final Object $token = this.getToken();
            result = result * PRIME + ($token == null ? 43 : $token.hashCode());
            final Object $path = this.getPath();
            result = result * PRIME + ($path == null ? 43 : $path.hashCode());
            final Object $host = this.getHost();
            result = result * PRIME + ($host == null ? 43 : $host.hashCode());
            final Object $scheme = this.getScheme();
            result = result * PRIME + ($scheme == null ? 43 : $scheme.hashCode());
            final Object $secret = this.getSecret();
            result = result * PRIME + ($secret == null ? 43 : $secret.hashCode());
            // deepHashCode returns 0 for a null array and otherwise hashes each element's content,
            // which keeps this step consistent with the deepEquals test in equals.
            result = result * PRIME + Arrays.deepHashCode(this.getAliases());
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Joins decoded separators with all eight fields, in the order username, port, token,
         * path, host, scheme, secret, aliases.
         */
        @Override
        public String toString() {
            final long start = System.currentTimeMillis();
            // deepToString prints the aliases as a bracketed element list, or as the text null
            // when the array is null.
            final String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getUsername()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPort()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getToken()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHost()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getScheme()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSecret()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(this.getAliases())
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            final long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1706065732838L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }
}
