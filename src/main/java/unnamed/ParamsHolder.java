/*
 * Wraps one mutable params string set through the constructor.
 */
package unnamed;

public class ParamsHolder {
    public String params;

    public ParamsHolder(String params) {
        this.params = params;
    }
}
