/*
 * Declares one accessor that returns a Kotlin Function value.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface ConfigProvider {
    kotlin.Function<?> getConfig();
}
