/*
 * Declares a public class with no members.
 */
package unnamed;

public class EmptyStub {

}
