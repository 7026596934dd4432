/*
 * Holds a fixed set of options (five flags that default to true, a verbose flag that defaults to
 * false, an int limit, a label and four object references) that are built through a nested
 * Builder. Callers start with builder(label) and chain with* calls that each overwrite one builder
 * field and return the same builder. They then call build, which creates a fresh Settings2 and
 * copies every builder field into it through the public static setters. The instance getters read
 * those fields back. Each getter, setter, with* method, builder and build sits between two clock
 * readings and prints only when the gap exceeds a fixed threshold, which leaves its result
 * unchanged.
 */
package unnamed;

public final class Settings2 {
  /**
   * Written only through setActive, which build calls with the builder's value: true unless
   * withActive(false) was called.
   */
  private boolean active;

  private boolean verbose;

  private MediaCallback listener;

  /**
   * Comes from the argument to builder(label). Nothing checks it, so null is stored as given.
   */
  private String label;

  private boolean strict;

  private AdEventListener3 policy;

  private boolean pooled;

  private boolean lazy;

  private boolean cacheable;

  /**
   * Stays 0 when withLimit is never called. No range check is applied, so negative values are
   * stored unchanged.
   */
  private int limit;

  private AdListener3 filter;

  private ResultCallback12 sink;

  /**
   * Private, so instances can be created only by code inside this class, which in the shown code
   * is Builder.build. Fields keep Java defaults until build copies values in.
   */
  private Settings2() {
  }

  /**
   * Creates a builder whose label is fixed for its lifetime. The timing check runs after
   * construction, so the returned builder is the same whether or not anything prints.
   */
  public static Builder builder(final String label) {
    long current = System.currentTimeMillis();
    Builder result = new Builder(label);
    long elapsed = System.currentTimeMillis() - current;
    // Prints only when the gap between the two clock readings exceeds the constant. If the clock
    // steps backwards the gap is negative, so nothing prints.
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the flag that build copied in: true unless withCacheable(false) was called on the
   * builder, or setCacheable changed it later.
   */
  public boolean getCacheable() {
    long current = System.currentTimeMillis();
    boolean result = this.cacheable;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Defaults to true through the builder's constructor, like pooled, active, cacheable and lazy.
   */
  public boolean getStrict() {
    long current = System.currentTimeMillis();
    boolean result = this.strict;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public AdEventListener3 getPolicy() {
    long current = System.currentTimeMillis();
    AdEventListener3 result = this.policy;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public String getLabel() {
    long current = System.currentTimeMillis();
    String result = this.label;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Static and public, so any caller holding an instance can change it after build. It returns the
   * value of the assignment expression, which is the argument itself.
   */
  public static boolean setActive(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.active = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public AdListener3 getFilter() {
    long current = System.currentTimeMillis();
    AdListener3 result = this.filter;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Reads the current field, so it reflects any later setPooled call and not just the builder
   * value.
   */
  public boolean getPooled() {
    long current = System.currentTimeMillis();
    boolean result = this.pooled;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public MediaCallback getListener() {
    long current = System.currentTimeMillis();
    MediaCallback result = this.listener;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public boolean getLazy() {
    long current = System.currentTimeMillis();
    boolean result = this.lazy;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The only flag whose builder default is false, so it stays off unless withVerbose(true) was
   * called.
   */
  public boolean getVerbose() {
    long current = System.currentTimeMillis();
    boolean result = this.verbose;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Returns whatever int was stored, with no clamping. Example: withLimit(-5) then build gives -5
   * here, and skipping withLimit gives 0.
   */
  public int getLimit() {
    long current = System.currentTimeMillis();
    int result = this.limit;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Stores the reference as given, so the built instance and the builder point at the same
   * listener object. Passing null clears it.
   */
  public static MediaCallback setListener(final Settings2 instance, final MediaCallback set) {
    long current = System.currentTimeMillis();
    MediaCallback result = instance.listener = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Can replace the label on a built instance even though the builder holds its copy in a final
   * field.
   */
  public static String setLabel(final Settings2 instance, final String set) {
    long current = System.currentTimeMillis();
    String result = instance.label = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public boolean getActive() {
    long current = System.currentTimeMillis();
    boolean result = this.active;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static boolean setPooled(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.pooled = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Like the other static setters, it takes the target instance as its first argument. A null
   * instance fails with NullPointerException at the assignment, before the clock is read a second
   * time.
   */
  public static ResultCallback12 setSink(final Settings2 instance,
      final ResultCallback12 set) {
    long current = System.currentTimeMillis();
    ResultCallback12 result = instance.sink = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static AdListener3 setFilter(final Settings2 instance, final AdListener3 set) {
    long current = System.currentTimeMillis();
    AdListener3 result = instance.filter = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static AdEventListener3 setPolicy(final Settings2 instance,
      final AdEventListener3 set) {
    long current = System.currentTimeMillis();
    AdEventListener3 result = instance.policy = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Returns null when withSink was never called on the builder and setSink was not used
   * afterwards.
   */
  public ResultCallback12 getSink() {
    long current = System.currentTimeMillis();
    ResultCallback12 result = this.sink;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static boolean setCacheable(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.cacheable = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static boolean setStrict(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.strict = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Stores the int directly and returns it, so the caller sees exactly the value written.
   */
  public static int setLimit(final Settings2 instance, final int set) {
    long current = System.currentTimeMillis();
    int result = instance.limit = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static boolean setVerbose(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.verbose = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Last of the static setters that build uses; like the rest, it does no validation and has no
   * side effect beyond the one field and the timing print.
   */
  public static boolean setLazy(final Settings2 instance, final boolean set) {
    long current = System.currentTimeMillis();
    boolean result = instance.lazy = set;
    long elapsed = System.currentTimeMillis() - current;
    if (elapsed > 1706065737763L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Gathers option values before any Settings2 exists. Options not set through a with* method keep
   * the constructor defaults, and limit and the four reference fields stay at 0 and null.
   */
  public static class Builder {
    private AdEventListener3 policy;

    private boolean pooled;

    private boolean lazy;

    private boolean cacheable;

    private boolean verbose;

    private MediaCallback listener;

    private int limit;

    private AdListener3 filter;

    private boolean strict;

    private boolean active;

    /**
     * Final, so the label chosen in builder(label) cannot change on this builder; only setLabel on
     * a built instance can alter it.
     */
    private final String label;

    private ResultCallback12 sink;

    /**
     * Reachable only through Settings2.builder, which supplies the label. These assignments set
     * the defaults that build later copies when no with* call overrides them.
     */
    private Builder(final String label) {
      this.pooled = true;
      this.strict = true;
      this.active = true;
      this.cacheable = true;
      this.verbose = false;
      this.lazy = true;

      this.label = label;
    }

    /**
     * Each with* method overwrites one field and returns this, so calls chain. A repeated call for
     * the same option keeps only the last value, and no argument is checked.
     */
    public Builder withVerbose(final boolean verbose) {
      long current = System.currentTimeMillis();
      this.verbose = verbose;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withSink(final ResultCallback12 sink) {
      long current = System.currentTimeMillis();
      this.sink = sink;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Accepts any int, including zero and negatives, which build copies unchanged.
     */
    public Builder withLimit(final int limit) {
      long current = System.currentTimeMillis();
      this.limit = limit;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withStrict(final boolean strict) {
      long current = System.currentTimeMillis();
      this.strict = strict;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Keeps the given reference, and build shares that same object with the built instance.
     */
    public Builder withListener(final MediaCallback listener) {
      long current = System.currentTimeMillis();
      this.listener = listener;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withFilter(final AdListener3 filter) {
      long current = System.currentTimeMillis();
      this.filter = filter;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withLazy(final boolean lazy) {
      long current = System.currentTimeMillis();
      this.lazy = lazy;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withPooled(final boolean pooled) {
      long current = System.currentTimeMillis();
      this.pooled = pooled;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withCacheable(final boolean cacheable) {
      long current = System.currentTimeMillis();
      this.cacheable = cacheable;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Replaces any earlier policy; passing null resets it to the state of a fresh builder.
     */
    public Builder withPolicy(final AdEventListener3 policy) {
      long current = System.currentTimeMillis();
      this.policy = policy;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder withActive(final boolean active) {
      long current = System.currentTimeMillis();
      this.active = active;
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Creates a new Settings2 on every call and copies all twelve builder fields into it. The
     * builder can therefore be reused, and later with* calls do not change instances already
     * built, though the reference fields point at the same objects.
     */
    public Settings2 build() {
      long current = System.currentTimeMillis();
      Settings2 result = new Settings2();
      // Each setter writes a separate field, so the order of these calls does not change the
      // resulting instance.
      setSink(result, this.sink);
      setFilter(result, this.filter);
      setCacheable(result, this.cacheable);
      setPooled(result, this.pooled);
      setLazy(result, this.lazy);
      setActive(result, this.active);
      setStrict(result, this.strict);
      setLimit(result, this.limit);
      setVerbose(result, this.verbose);
      // Copies the label that was fixed when the builder was created; it is the only field the
      // with* methods cannot change.
      setLabel(result, this.label);
      setPolicy(result, this.policy);
      setListener(result, this.listener);
      long elapsed = System.currentTimeMillis() - current;
      if (elapsed > 1706065737763L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // Returned once all fields are filled, so callers never see a partially copied instance from
      // this method.
      return result;
    }
  }
}
