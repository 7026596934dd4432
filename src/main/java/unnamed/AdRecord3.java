/*
 * Holds a flat record of mutable fields exposed through getters and setters, plus three derived
 * operations: getDuration and remainingTime compute spans from the start, end and deadline fields,
 * and codeText turns an integer into text with two sentinel cases. classifyStatus is the only
 * method that writes more than one field: it stores a raw status number in offset and then picks a
 * level from the private level constants. Every method wraps its body in the same wall-clock
 * timing check, reading System.currentTimeMillis before and after and printing the elapsed
 * milliseconds with a decoded suffix only when they exceed a fixed threshold. No method validates
 * its input and no state is shared beyond the instance fields, so callers decide the order in
 * which fields are filled.
 */
package unnamed;

/** 数据传输对象 */
public class AdRecord3 {
    /**
     * Level values for getLevel; the public LEVEL_ONE, LEVEL_TWO, LEVEL_THREE_ALIAS and LEVEL_FOUR
     * (and the other aliases) hold the same numbers as the private constants classifyStatus
     * writes, so outside code compares getLevel() against the public ones.
     */
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_TWO = 2;
    /**
     * Private, so code outside the class matches level 3 through LEVEL_THREE_ALIAS, which has the
     * same value.
     */
    private static final int LEVEL_THREE = 3;
    /**
     * Passed to codeText, this value selects the decoded-text branch instead of a number; it is
     * one below UNKNOWN_CODE.
     */
    public static final int NO_CODE_SENTINEL = -2;
    private static final int LEVEL_FOUR_BACKUP = 4;
    private static final int LEVEL_TWO_BACKUP = 2;
    public static final int LEVEL_FOUR_ALIAS = 4;
    public static final int LEVEL_THREE_ALIAS = 3;
    private static final int LEVEL_ONE_BACKUP = 1;
    public static final int LEVEL_TWO_ALIAS = 2;
    /**
     * codeText maps this value to the text "-1" by computing NO_CODE_SENTINEL + 1.
     */
    public static final int UNKNOWN_CODE = -1;
    public static final int LEVEL_ONE = 1;

    private String title;
    private boolean active;
    /**
     * Boxed and nullable; remainingTime returns -1 when it is null and otherwise subtracts start
     * from it.
     */
    private Long deadline;
    private double ratio;
    private String label;
    /**
     * Boxed, so it may be null; getFlag hands that null back, and unboxing it in a caller throws
     * NullPointerException.
     */
    private Boolean flag;
    /**
     * Lower end of both spans: getDuration and remainingTime each subtract it.
     */
    private long start;
    private String host;
    private String tag;
    /**
     * Held independently of codeText, which formats its argument rather than this field.
     */
    private int code;
    private String note;
    private String name;
    private int count;
    private int index;
    private double weight;
    private int size;
    private long timeout;
    private boolean ready;
    /**
     * Upper end of the span returned by getDuration.
     */
    private long end;
    private String key;
    private int width;
    /**
     * Written by classifyStatus with a value from 1 to 4, but setLevel accepts any int.
     */
    private int level;
    private int depth;
    private int limit;
    private String path;
    /**
     * classifyStatus overwrites this with the raw status it classifies.
     */
    private int offset;
    private String owner;
    private String url;
    private String source;
    private String prefix;
    private String suffix;
    private int rank;
    private String description;
    private double score;
    private String alias;

    /**
     * Returns end minus start with no ordering check, so the result is negative when end precedes
     * start; for example start 1000 and end 4500 give 3500, while start 4500 and end 1000 give
     * -3500.
     */
    public long getDuration() {
        // Each method in this class times its own body this way: both readings come from
        // System.currentTimeMillis, so the difference is wall-clock milliseconds and can shift if
        // the system clock is adjusted.
        long before = System.currentTimeMillis();
        long result = end - start;
        long __elapsed = System.currentTimeMillis() - before;
        // The print runs only when the elapsed milliseconds exceed the fixed threshold; the result
        // is returned afterward either way, so the check never changes what the method returns.
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setSource(String source) {
        long before = System.currentTimeMillis();
        this.source = source;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setLevel or classifyStatus has run, since int fields default to zero and no
     * level constant uses 0.
     */
    public int getLevel() {
        long before = System.currentTimeMillis();
        int result = level;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setFlag(Boolean flag) {
        long before = System.currentTimeMillis();
        this.flag = flag;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getIndex() {
        long before = System.currentTimeMillis();
        int result = index;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public double getWeight() {
        long before = System.currentTimeMillis();
        double result = weight;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * May return null, either before setDeadline is called or after setDeadline(null).
     */
    public Long getDeadline() {
        long before = System.currentTimeMillis();
        Long result = deadline;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setCount(int count) {
        long before = System.currentTimeMillis();
        this.count = count;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getDescription() {
        long before = System.currentTimeMillis();
        String result = description;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * size and count are stored separately; no method here keeps them consistent with each other
     * or with limit.
     */
    public void setSize(int size) {
        long before = System.currentTimeMillis();
        this.size = size;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLabel(String label) {
        long before = System.currentTimeMillis();
        this.label = label;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Formats the argument c, not the code field: -2 returns decoded text, -1 returns "-1", and
     * anything else returns its decimal form, so 42 gives "42".
     */
    public String codeText(int c) {
        long before = System.currentTimeMillis();
        // Checked first so the sentinel never reaches String.valueOf.
        if (c == NO_CODE_SENTINEL) {
            String __r = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Each return path takes its own elapsed reading because the method exits early;
            // without it the timing check would be skipped on that path.
            long __elapsed = System.currentTimeMillis() - before;
            if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }
        if (c == UNKNOWN_CODE) {
            // NO_CODE_SENTINEL + 1 is -2 + 1 = -1, so this branch returns "-1", the same text
            // String.valueOf(UNKNOWN_CODE) gives.
            String __r = String.valueOf(NO_CODE_SENTINEL + 1);
            long __elapsed = System.currentTimeMillis() - before;
            if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }

        // Any other value, including 0 and numbers below -2, is rendered as its decimal string;
        // for example -7 gives "-7".
        String __r = String.valueOf(c);
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __r;
    }

    public String getSource() {
        long before = System.currentTimeMillis();
        String result = source;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setUrl(String url) {
        long before = System.currentTimeMillis();
        this.url = url;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getStart() {
        long before = System.currentTimeMillis();
        long result = start;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Stored independently of url and path; no method here combines them.
     */
    public void setHost(String host) {
        long before = System.currentTimeMillis();
        this.host = host;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getWidth() {
        long before = System.currentTimeMillis();
        int result = width;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setActive(boolean active) {
        long before = System.currentTimeMillis();
        this.active = active;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setScore(double score) {
        long before = System.currentTimeMillis();
        this.score = score;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTitle(String title) {
        long before = System.currentTimeMillis();
        this.title = title;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Together with setStart this determines getDuration; the two can be set in either order
     * because nothing is computed until a getter runs.
     */
    public void setEnd(long end) {
        long before = System.currentTimeMillis();
        this.end = end;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Measures from start, not from the current time: deadline 9000 and start 1000 give 8000 no
     * matter when it is called.
     */
    public long remainingTime() {
        long before = System.currentTimeMillis();
        // Copied into a local so the null test and the subtraction read the same value; unboxing
        // happens only after the test, so a null deadline does not throw.
        Long d = deadline;
        if (d != null) {
            // d is unboxed here; the result is negative when the deadline lies before start, for
            // example deadline 500 and start 1000 give -500.
            long __r = d - start;
            long __elapsed = System.currentTimeMillis() - before;
            if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return __r;
        }
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returned only when no deadline is set.
        return -1L;
    }

    public String getNote() {
        long before = System.currentTimeMillis();
        String result = note;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setTag(String tag) {
        long before = System.currentTimeMillis();
        this.tag = tag;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stored as given; NaN and infinities pass through unchanged.
     */
    public void setWeight(double weight) {
        long before = System.currentTimeMillis();
        this.weight = weight;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getLimit() {
        long before = System.currentTimeMillis();
        int result = limit;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Not read by remainingTime, which uses deadline instead.
     */
    public void setTimeout(long timeout) {
        long before = System.currentTimeMillis();
        this.timeout = timeout;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setOwner(String owner) {
        long before = System.currentTimeMillis();
        this.owner = owner;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setName(String name) {
        long before = System.currentTimeMillis();
        this.name = name;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Primitive field, so false until setReady(true) and never null.
     */
    public boolean isReady() {
        long before = System.currentTimeMillis();
        boolean result = ready;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setNote(String note) {
        long before = System.currentTimeMillis();
        this.note = note;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setKey(String key) {
        long before = System.currentTimeMillis();
        this.key = key;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passing null makes remainingTime return -1.
     */
    public void setDeadline(Long deadline) {
        long before = System.currentTimeMillis();
        this.deadline = deadline;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPath(String path) {
        long before = System.currentTimeMillis();
        this.path = path;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setCode is called, so codeText(getCode()) then yields "0".
     */
    public int getCode() {
        long before = System.currentTimeMillis();
        int result = code;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getEnd() {
        long before = System.currentTimeMillis();
        long result = end;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Changes both getDuration and remainingTime, which read start each time they run.
     */
    public void setStart(long start) {
        long before = System.currentTimeMillis();
        this.start = start;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setDescription(String description) {
        long before = System.currentTimeMillis();
        this.description = description;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * classifyStatus calls this with the status it receives, replacing any earlier offset.
     */
    public void setOffset(int offset) {
        long before = System.currentTimeMillis();
        this.offset = offset;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getAlias() {
        long before = System.currentTimeMillis();
        String result = alias;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getOwner() {
        long before = System.currentTimeMillis();
        String result = owner;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Records status in offset, then sets level from it: 501 to 504, 506 and 507 give 1; 500, 505
     * and 509 give 2; other values of 1000 and above give 3; everything else gives 4. For example
     * 503 gives level 1, 505 gives 2, 1200 gives 3, and 404 or 508 give 4.
     */
    public void classifyStatus(int status) {
        long before = System.currentTimeMillis();
        // Stored before the switch so offset holds the raw status whatever branch is taken; both
        // writes go through setters, each with its own timing check.
        setOffset(status);
        switch (status) {
            case 503:
            case 501:
            case 502:
            case 504:
            case 507:
            case 506:
                // Value 1, equal to the public LEVEL_ONE.
                setLevel(LEVEL_ONE_BACKUP);
                break;
            case 500:
            case 509:
            case 505:
                // Value 2, equal to LEVEL_TWO and LEVEL_TWO_ALIAS.
                setLevel(LEVEL_TWO_BACKUP);
                break;
            default:
                // Reached only for statuses not listed above; the case labels all lie between 500
                // and 509, so every value of 1000 or more lands here.
                if (status >= 1000) {
                    // Value 3, matched outside the class by LEVEL_THREE_ALIAS.
                    setLevel(LEVEL_THREE);
                } else {
                    // Catches all remaining values below 1000, including 508, zero and negative
                    // numbers; for example 200 gives level 4.
                    setLevel(LEVEL_FOUR_BACKUP);
                }
                break;
        }

        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getHost() {
        long before = System.currentTimeMillis();
        String result = host;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setSuffix(String suffix) {
        long before = System.currentTimeMillis();
        this.suffix = suffix;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setIndex(int index) {
        long before = System.currentTimeMillis();
        this.index = index;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No method here compares count, size or offset against limit.
     */
    public void setLimit(int limit) {
        long before = System.currentTimeMillis();
        this.limit = limit;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getSize() {
        long before = System.currentTimeMillis();
        int result = size;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public double getScore() {
        long before = System.currentTimeMillis();
        double result = score;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Stores any int without a range check; a later classifyStatus call overwrites a value set
     * here.
     */
    public void setLevel(int level) {
        long before = System.currentTimeMillis();
        this.level = level;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getPrefix() {
        long before = System.currentTimeMillis();
        String result = prefix;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getUrl() {
        long before = System.currentTimeMillis();
        String result = url;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setRank(int rank) {
        long before = System.currentTimeMillis();
        this.rank = rank;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getTitle() {
        long before = System.currentTimeMillis();
        String result = title;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setReady(boolean ready) {
        long before = System.currentTimeMillis();
        this.ready = ready;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getLabel() {
        long before = System.currentTimeMillis();
        String result = label;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Stored separately from start, end and deadline; neither getDuration nor remainingTime reads
     * it.
     */
    public long getTimeout() {
        long before = System.currentTimeMillis();
        long result = timeout;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Does not affect codeText, which formats only the value passed to it; text for this field
     * comes from passing getCode() to codeText.
     */
    public void setCode(int code) {
        long before = System.currentTimeMillis();
        this.code = code;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * After classifyStatus, returns the last status passed to it unless setOffset was called
     * since.
     */
    public int getOffset() {
        long before = System.currentTimeMillis();
        int result = offset;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getSuffix() {
        long before = System.currentTimeMillis();
        String result = suffix;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns 0 until setDepth is called; classifyStatus leaves depth untouched.
     */
    public int getDepth() {
        long before = System.currentTimeMillis();
        int result = depth;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getName() {
        long before = System.currentTimeMillis();
        String result = name;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public int getCount() {
        long before = System.currentTimeMillis();
        int result = count;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getPath() {
        long before = System.currentTimeMillis();
        String result = path;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setRatio(double ratio) {
        long before = System.currentTimeMillis();
        this.ratio = ratio;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setWidth(int width) {
        long before = System.currentTimeMillis();
        this.width = width;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getTag() {
        long before = System.currentTimeMillis();
        String result = tag;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns 0.0 until setRatio is called; no method here links ratio to weight or score.
     */
    public double getRatio() {
        long before = System.currentTimeMillis();
        double result = ratio;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setAlias(String alias) {
        long before = System.currentTimeMillis();
        this.alias = alias;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setDepth(int depth) {
        long before = System.currentTimeMillis();
        this.depth = depth;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Not applied by any method here: prefix and suffix are stored and returned exactly as given.
     */
    public void setPrefix(String prefix) {
        long before = System.currentTimeMillis();
        this.prefix = prefix;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike isActive and isReady, this can return null, because flag is boxed and starts unset.
     */
    public Boolean getFlag() {
        long before = System.currentTimeMillis();
        Boolean result = flag;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Primitive field, so false until setActive(true) and never null.
     */
    public boolean isActive() {
        long before = System.currentTimeMillis();
        boolean result = active;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getKey() {
        long before = System.currentTimeMillis();
        String result = key;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns 0 until setRank is called; no method here derives rank from level or score.
     */
    public int getRank() {
        long before = System.currentTimeMillis();
        int result = rank;
        long __elapsed = System.currentTimeMillis() - before;
        if (__elapsed > 1706065732592L) System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
