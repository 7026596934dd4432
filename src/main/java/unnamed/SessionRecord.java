/*
 * Holds one session's sequence, token, app ID, channel and amount as a plain mutable value. equals
 * and hashCode both use all five fields; amounts are matched with Double.compare and hashed
 * through their bit pattern, so equal records hash alike. A second set of getters exposes the same
 * fields under other names and turns the amount into a whole number. Those aliases, equals,
 * hashCode and toString all read through the timed getters. Each method times its own body and
 * prints only when the elapsed milliseconds exceed its threshold.
 */
package unnamed;

public class SessionRecord {
    /**
     * Also read as getStartElapsed; equals compares it exactly.
     */
    private long sequence;
    /**
     * Also read as getTag; null is allowed and equals handles it.
     */
    private String token;
    /**
     * Also read as getPlacementKey.
     */
    private String appId;
    /**
     * Also read as getSubtitleUrl.
     */
    private String channel;
    /**
     * Also read, truncated, as getDurationSeconds; equals compares it with Double.compare.
     */
    private double amount;

    // AdLoadManager3 以这些名字读会话信息
    public long getStartElapsed() { return getSequence(); }
    public String getSubtitleUrl() { return getChannel(); }
    public String getPlacementKey() { return getAppId(); }
    /**
     * The cast truncates toward zero: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
     */
    public long getDurationSeconds() { return (long) getAmount(); }
    public String getTag() { return getToken(); }

    public void setAppId(String appId) {
        long start = System.currentTimeMillis();
        // No validation; a null app ID is accepted and handled by equals, hashCode and toString.
        this.appId = appId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        // A record always equals itself, so identity returns before any field is compared.
        if (o == this) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732615L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return true;
        } else if (!(o instanceof SessionRecord)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1706065732615L) {
                // 构建包含耗时信息的字符串
                String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(logMsg);
            }
            return false;
        } else {
            SessionRecord other = (SessionRecord)o;
            // The other object is asked whether it accepts this one, so a subclass that overrides
            // canEqual can refuse equality in both directions.
            if (!other.canEqual(this)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732615L) {
                    // 构建包含耗时信息的字符串
                    String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(logMsg);
                }
                return false;
            } else if (Double.compare(this.getAmount(), other.getAmount()) != 0) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732615L) {
                    // 构建包含耗时信息的字符串
                    String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(logMsg);
                }
                return false;
            } else if (this.getSequence() != other.getSequence()) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732615L) {
                    // 构建包含耗时信息的字符串
                    String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(logMsg);
                }
                return false;
            } else {
                String this$token = this.getToken();
                String other$token = other.getToken();
                // Two null tokens count as equal, while a null set against a value does not.
                if (this$token == null) {
                    if (other$token != null) {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732615L) {
                            // 构建包含耗时信息的字符串
                            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(logMsg);
                        }
                        return false;
                    }
                } else if (!this$token.equals(other$token)) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732615L) {
                        // 构建包含耗时信息的字符串
                        String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(logMsg);
                    }
                    return false;
                }

                String this$appId = this.getAppId();
                String other$appId = other.getAppId();
                // Same null rule as for token: both null matches, one null does not.
                if (this$appId == null) {
                    if (other$appId != null) {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732615L) {
                            // 构建包含耗时信息的字符串
                            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(logMsg);
                        }
                        return false;
                    }
                } else if (!this$appId.equals(other$appId)) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732615L) {
                        // 构建包含耗时信息的字符串
                        String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(logMsg);
                    }
                    return false;
                }

                String this$channel = this.getChannel();
                String other$channel = other.getChannel();
                // Same null rule for channel; passing this last check means all five fields
                // matched.
                if (this$channel == null) {
                    if (other$channel != null) {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1706065732615L) {
                            // 构建包含耗时信息的字符串
                            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                            System.out.println(logMsg);
                        }
                        return false;
                    }
                } else if (!this$channel.equals(other$channel)) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1706065732615L) {
                        // 构建包含耗时信息的字符串
                        String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(logMsg);
                    }
                    return false;
                }

                long cost = System.currentTimeMillis() - start;
                if (cost > 1706065732615L) {
                    // 构建包含耗时信息的字符串
                    String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(logMsg);
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        // Starts at 1, and each field multiplies by 59 and adds its part. With every field at its
        // default (0.0, 0, three nulls) the steps give 59, 3481, 205422, 12119941, then 715076562.
        // Larger values wrap on int overflow instead of failing.
        int result = 1;
        long $amount = Double.doubleToLongBits(this.getAmount());
        // Folds the 64-bit pattern into 32 bits by xoring the high half onto the low half; for 1.0
        // the bits 0x3FF0000000000000 give 1072693248.
        result = result * 59 + (int)($amount >>> 32 ^ $amount);
        long $sequence = this.getSequence();
        // Same fold for the sequence; small non-negative values add themselves, for example 5 adds
        // 5.
        result = result * 59 + (int)($sequence >>> 32 ^ $sequence);
        String $token = this.getToken();
        // A null string adds 43 while an empty string adds 0, so the two hash differently, just as
        // equals tells them apart.
        result = result * 59 + ($token == null ? 43 : $token.hashCode());
        String $appId = this.getAppId();
        result = result * 59 + ($appId == null ? 43 : $appId.hashCode());
        String $channel = this.getChannel();
        result = result * 59 + ($channel == null ? 43 : $channel.hashCode());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    public void setSequence(long sequence) {
        long start = System.currentTimeMillis();
        // Any long is accepted, including negatives; getStartElapsed returns the same value.
        this.sequence = sequence;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    /**
     * Reads appId directly; equals, hashCode, toString and getPlacementKey all go through here.
     */
    public String getAppId() {
        long start = System.currentTimeMillis();
        String result = this.appId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    /**
     * Every reader of the amount goes through this getter, including getDurationSeconds.
     */
    public double getAmount() {
        long start = System.currentTimeMillis();
        double result = this.amount;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    /**
     * Reads sequence directly; getStartElapsed, equals and hashCode go through here.
     */
    public long getSequence() {
        long start = System.currentTimeMillis();
        long result = this.sequence;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    /**
     * Reads channel directly; getSubtitleUrl returns this same value.
     */
    public String getChannel() {
        long start = System.currentTimeMillis();
        String result = this.channel;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    public void setChannel(String channel) {
        long start = System.currentTimeMillis();
        // Null is allowed; equals treats two null channels as equal.
        this.channel = channel;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    /**
     * Reads token directly; getTag returns this same value.
     */
    public String getToken() {
        long start = System.currentTimeMillis();
        String result = this.token;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    public void setToken(String token) {
        long start = System.currentTimeMillis();
        // Null is allowed; hashCode then adds 43 for this field.
        this.token = token;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        // True for any SessionRecord, including subclasses; equals calls it on the other object,
        // not on this one.
        boolean result = other instanceof SessionRecord;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }

    public void setAmount(double amount) {
        long start = System.currentTimeMillis();
        // Any double is accepted, including NaN and infinities; equals and hashCode still agree
        // for them.
        this.amount = amount;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Joins token, appId, amount, channel and sequence in that order between decoded
        // separators; null fields print as null, and the amount prints through Double's string
        // form, such as 2.0.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                this.getAmount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getChannel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSequence() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1706065732615L) {
            // 构建包含耗时信息的字符串
            String logMsg = cost + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(logMsg);
        }
        return result;
    }
}
