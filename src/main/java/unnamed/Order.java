/*
 * Holds one order's label, description, code, quantity, status, total, item map and a
 * PositionConfigListener, and answers whether the order is confirmed with or without items. Orders
 * are assembled through newBuilder: the Builder collects values, and build copies each one into a
 * fresh Order through the static setters. Those setters take the target order as their first
 * argument and return the value written. Status 1, the STATUS_CONFIRMED constant, is the only
 * value the confirmation checks accept. statusName turns each of the four status constants into a
 * decoded text.
 */
package unnamed;

import java.util.Map;

// Every accessor measures its own duration and prints it when it exceeds a fixed threshold.
public class Order {

    /**
     * Stored as given; getDetails and getListener both return this same reference.
     */
    private PositionConfigListener details;
    private String label;
    private String description;
    private int quantity;
    /**
     * Compared only against 1 by isConfirmed; any int is accepted, and an order built without
     * setStatus keeps 0, which is STATUS_NEW.
     */
    private int status;
    /**
     * May be null or empty; the two confirmation checks treat both cases as having no items.
     */
    private Map<String, Double> items;
    private String code;
    /**
     * Boxed so it can stay null when the builder never set a total.
     */
    private Double total;

    /**
     * Leaves every field at its default, null or 0 for quantity and status; Builder.build fills
     * them afterwards through the static setters.
     */
    public Order(){
    }

    public Map<String, Double> getItems() {
        // Takes the wall-clock milliseconds before and after the read; the same measurement wraps
        // the body of nearly every method below.
        long startTime = System.currentTimeMillis();

        // Returns the stored map itself, so changes a caller makes through it show up in this
        // order.
        Map<String, Double> result = this.items;

        long endTime = System.currentTimeMillis();
        // Only when the elapsed time exceeds this fixed constant is the difference printed,
        // followed by the text StringDecoder.decode returns.
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public boolean isConfirmedWithoutItems() {
        long startTime = System.currentTimeMillis();

        // Example: status 1 with a null or empty map gives true, status 1 with one entry gives
        // false, and any status other than 1 gives false whatever the map holds. The null test
        // must come before size() so that size() is never called on null.
        boolean result = this.isConfirmed() && (this.getItems() == null || this.getItems().size() == 0);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    public int getStatus() {
        long startTime = System.currentTimeMillis();

        int result = status;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
    /**
     * Returns null when no total was set.
     */
    public Double getTotal() {
        long startTime = System.currentTimeMillis();

        Double result = total;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    public boolean isConfirmedWithItems() {
        long startTime = System.currentTimeMillis();

        // For confirmed orders this is the exact opposite of isConfirmedWithoutItems: status 1 and
        // at least one entry. The null check before size() relies on && short-circuiting, and
        // getItems runs twice, each call timed separately.
        boolean result = isConfirmed() && getItems() != null && getItems().size() != 0;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public PositionConfigListener getDetails() {
        long startTime = System.currentTimeMillis();

        PositionConfigListener result = details;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getCode() {
        long startTime = System.currentTimeMillis();

        String result = code;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public int getQuantity() {
        long startTime = System.currentTimeMillis();

        int result = quantity;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public String getDescription() {
        long startTime = System.currentTimeMillis();

        String result = description;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Another name for getDetails, returning the same stored listener.
     */
    public PositionConfigListener getListener() {
        return getDetails();
    }

    /**
     * Delegates to isConfirmedWithItems, so the two always give the same answer.
     */
    public boolean isReadyWithItems() {
        return isConfirmedWithItems();
    }

    public boolean isConfirmed() {
        long startTime = System.currentTimeMillis();

        // Reads the field directly rather than through getStatus; 1 matches STATUS_CONFIRMED, and
        // isConfirmedStatus applies the same test to a bare int.
        boolean result = this.status == 1;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * The static setters take the target order first and return the value written rather than the
     * order, so they cannot be chained; a null refContainer makes the assignment throw
     * NullPointerException.
     */
    public static String setDescription(Order refContainer, String value) {
        long startTime = System.currentTimeMillis();

        refContainer.description = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static String setCode(Order refContainer, String value) {
        long startTime = System.currentTimeMillis();

        refContainer.code = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static int setQuantity(Order refContainer, int value) {
        long startTime = System.currentTimeMillis();

        refContainer.quantity = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Takes a raw Map, so the compiler does not check its key and value types; callers must pass
     * String keys and Double values for getItems to be read as declared. The reference is stored,
     * not copied.
     */
    public static Map setItems(Order refContainer, Map value) {
        long startTime = System.currentTimeMillis();

        refContainer.items = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * A null total is stored as is, and getTotal then returns null.
     */
    public static Double setTotal(Order refContainer, Double value) {
        long startTime = System.currentTimeMillis();

        refContainer.total = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static String setLabel(Order refContainer, String value) {
        long startTime = System.currentTimeMillis();

        refContainer.label = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static PositionConfigListener setDetails(Order refContainer, PositionConfigListener value) {
        long startTime = System.currentTimeMillis();

        refContainer.details = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Accepts any int; nothing here limits it to the four STATUS constants.
     */
    public static int setStatus(Order refContainer, int value) {
        long startTime = System.currentTimeMillis();

        refContainer.status = value;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Same test as isConfirmed but applied to a passed value, so a status can be checked before
     * any order exists.
     */
    public static boolean isConfirmedStatus(int status) {
        long startTime = System.currentTimeMillis();

        boolean result = status == 1;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns whatever setLabel last wrote, which includes values given through the builder's
     * setAdUnit or setPlatformName.
     */
    public String getLabel() {
        long startTime = System.currentTimeMillis();

        String result = label;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Mutable collector of order values; its fields keep their defaults until set, and each setter
     * returns this so calls can be chained.
     */
    public static final class Builder {
        private PositionConfigListener details;
        private int status;
        private Map<String, Double> items;
        private Double total;
        private int quantity;

        private String code;
        private String label;
        private String description;

        /**
         * Private, so newBuilder is the only way to obtain a builder.
         */
        private Builder() {
        }

        public Builder setDetails(PositionConfigListener details) {
            long startTime = System.currentTimeMillis();
            this.details = details;
            long endTime = System.currentTimeMillis();
            // The builder setters compare against a constant one smaller than the one the Order
            // methods use.
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setQuantity(int quantity) {
            long startTime = System.currentTimeMillis();
            this.quantity = quantity;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTotal(Double total) {
            long startTime = System.currentTimeMillis();
            this.total = total;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLabel(String label) {
            long startTime = System.currentTimeMillis();
            this.label = label;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setCode(String code) {
            long startTime = System.currentTimeMillis();
            this.code = code;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setStatus(int status) {
            long startTime = System.currentTimeMillis();
            this.status = status;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setDescription(String description) {
            long startTime = System.currentTimeMillis();
            this.description = description;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new Order on every call, so one builder can produce several orders, which then
         * share the same details and items references. Status and quantity left unset come out as
         * 0, so a bare build gives a STATUS_NEW order with null strings, total and items.
         */
        public Order build() {
            long startTime = System.currentTimeMillis();
            Order order = new Order();
            Order.setDetails(order, this.details);
            // The order of these calls does not matter, since each one writes a different field.
            Order.setTotal(order, this.total);
            Order.setItems(order, this.items);
            Order.setQuantity(order, this.quantity);
            Order.setDescription(order, this.description);
            Order.setLabel(order, this.label);
            Order.setCode(order, this.code);
            Order.setStatus(order, this.status);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732425L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return order;
        }

        // The forms the position-config callers write (AdLoadManager3, WaterfallStrategy).
        public Builder setAdUnit(String label) { return setLabel(label); }
        /**
         * Each alias pair writes the same field: setAdUnit and setPlatformName both set label, so
         * a later call overwrites an earlier one; the description and code pairs behave the same
         * way.
         */
        public Builder setPlatformName(String label) { return setLabel(label); }
        public Builder setPositionKey(String description) { return setDescription(description); }
        public Builder setAdKey(String description) { return setDescription(description); }
        public Builder setRequestId(String code) { return setCode(code); }
        public Builder setUnitKey(String code) { return setCode(code); }
        public Builder setPrice(Double total) { return setTotal(total); }
        /**
         * setFlags and setFailureReason share quantity, and setBidStrategy and setRequestType
         * share status; only the last value set reaches build.
         */
        public Builder setFlags(int quantity) { return setQuantity(quantity); }
        public Builder setFailureReason(int quantity) { return setQuantity(quantity); }
        public Builder setBidStrategy(int status) { return setStatus(status); }
        public Builder setRequestType(int status) { return setStatus(status); }
        public Builder setPriceMap(Map<String, Double> items) { return setItems(items); }
        public Builder setCallback(PositionConfigListener details) { return setDetails(details); }

        /**
         * Stores the caller's map reference, so later changes to that map appear in every order
         * built from this builder.
         */
        public Builder setItems(Map<String, Double> items) {
            long startTime = System.currentTimeMillis();
            this.items = items;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1706065732424L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }



    }

    /**
     * Each of the four STATUS constants gets its own decoded text; any other value, for example 4
     * or -1, falls through to the empty string.
     */
    public static String statusName(int status) {
        long startTime = System.currentTimeMillis();

        String result;
        if (status == STATUS_NEW) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (status == STATUS_CONFIRMED) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (status == STATUS_SHIPPED) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (status == STATUS_CANCELLED) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = "";
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
    /**
     * Each call returns a fresh builder with all values at their defaults.
     */
    public static Builder newBuilder() {
        long startTime = System.currentTimeMillis();

        Builder builder = new Builder();

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1706065732425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }


    /**
     * Only STATUS_CONFIRMED has behaviour attached, since isConfirmed and isConfirmedStatus test
     * for 1 directly; the other three values matter only to statusName.
     */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_CONFIRMED = 1;
    public static final int STATUS_SHIPPED = 2;
    public static final int STATUS_CANCELLED = 3;
}
