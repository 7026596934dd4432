/*
 * Converts an object to the text "Thread: " followed by its name; input that is not a Thread
 * throws ClassCastException.
 */
package unnamed;

public class ThreadDescriber implements Converter2<String, Object> {
    public ThreadDescriber() {
    }

    @Override
    public String convert(Object o) {
        Thread t = (Thread)o;
        return (new StringBuffer()).append("Thread: ").append(t.getName()).toString();
    }
}
