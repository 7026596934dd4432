/*
 * Turns an argument, cast to a StackTraceElement array, into text, and returns null for a null or
 * empty array. A cast of any other type throws ClassCastException. A single element is rendered
 * alone. With several, the text starts with a newline and the elements are separated by newlines,
 * with none after the last.
 */
package unnamed;

public class StackTraceFormatter implements Converter2<String, Object> {
    @Override
    public String convert(Object throwable) {
        final String rayTrace;
        final StringBuilder builder;
        StackTraceElement[] stackTraceElements;
        int stackTraceElementsCount;
        builder = new StringBuilder(256);
        rayTrace = null;
        stackTraceElements = (StackTraceElement[]) throwable;
        if (stackTraceElements != null) {
            stackTraceElementsCount = stackTraceElements.length;
            if (stackTraceElementsCount != 0) {
                if (stackTraceElementsCount == 1) {
                    builder.append("");
                    builder.append(stackTraceElements[0].toString());
                } else {
                    // For two elements the result is a newline, the first element, a newline, then
                    // the second element.
                    for (int i = 0, n = stackTraceElements.length; i < n; i++) {
                        String message = "\n";
                        if (i == 0) builder.append(message);
                        if (i != n - 1) {
                            builder.append("");
                            builder.append(stackTraceElements[i].toString());
                        } else {
                            builder.append("");
                            // The last element replaces the newline, so it is appended with
                            // nothing after it.
                            message = stackTraceElements[i].toString();
                        }
                        builder.append(message);
                    }
                }
                return builder.toString();
            }
        }
        return rayTrace;
    }
}
