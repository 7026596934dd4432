/*
 * Casts the source to Throwable and returns its stack trace text from AlogHolder; any other type
 * fails the cast.
 */
package unnamed;

/**
 * 异常
 */
public class ThrowableFormatter implements Converter2<String, Object> {

    @Override
    public String convert(Object source) {
        return AlogHolder.getStackTrace((Throwable) source);
    }
}
