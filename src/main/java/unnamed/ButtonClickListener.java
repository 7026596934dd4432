/*
 * Declares one callback method, onButtonClick, which receives a row number as an int.
 */
package unnamed;

public interface ButtonClickListener {
    void onButtonClick(int rowNumber);
}
