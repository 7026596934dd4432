/*
 * Keeps a static, process-wide map from name to Timer2 and offers static methods that look up a
 * timer by name and forward a single operation to it. create is the only method that adds entries:
 * it builds a Timer2, derives a millisecond time from a token inside the name and stores the timer
 * under the full name. Every other method does nothing for a name that was never created, and get
 * returns null for such a name. No method removes entries, so a timer stays reachable by name
 * after dispose, close or release.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Timer注册管理
 * 按名称保存定时器，并把操作转发给对应的定时器。
 */
public class TimerRegistry {
    /**
     * Keys are the exact strings passed to create, time token included, so later calls must pass
     * the same full string. A null name is looked up without error but can never be created.
     */
    private static Map<String, Timer2> timers = new HashMap<>();

    /**
     * Missing names are ignored silently here and in every forwarding method below, so a typo in a
     * name fails without any signal.
     */
    public static void pause(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.pause();
        }
        // 耗时日志
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resume(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.reset();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clear(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.clear();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to Timer2.begin; the registry's method name differs from the timer's.
     */
    public static void start(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.begin();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void activate(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.activate();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored timer or null; it does not create one on a miss.
     */
    public static Timer2 get(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    public static void flush(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.flush();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void lap(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.lap();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void mark(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.mark();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void rewind(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.rewind();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void snapshot(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.snapshot();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void commit(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.commit();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The entry stays in the map after dispose, so get still returns the same timer.
     */
    public static void dispose(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.dispose();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void lock(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.lock();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requires a non-null name: StringTokenizer throws NullPointerException for a null string
     * before anything is stored.
     */
    public static void create(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = new Timer2();

        // Stays 0 when no token carries the prefix or when the first such token fails to parse.
        long timeInMillis = 0; // 默认时间为0

        // 使用StringTokenizer来分解字符串
        StringTokenizer tokenizer = new StringTokenizer(name, StringDecoder.decode(new byte[]{},new byte[]{}) , false);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Only the first token that starts with the prefix is used; the loop stops there
            // whether or not it parses.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                try {
                    // 直接提取毫秒数值
                    timeInMillis = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{},new byte[]{}), ""));
                    // Stopping here means any later token with the prefix is never considered,
                    // even when this one held a valid number.
                    break; // 找到毫秒数后退出循环
                } catch (Exception e) {
                    // 解析失败，保持默认值并停止查找
                    break;
                }
            }
        }

        // 使用提取的时间创建定时器
        timer.setTimeMillis(timeInMillis);

        // 存储定时器
        timers.put(name, timer);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closing leaves the entry in place, so later calls with this name still reach the closed
     * timer.
     */
    public static void close(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.close();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void retry(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.retry();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like dispose and close, release leaves the map entry untouched.
     */
    public static void release(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        Timer2 timer = timers.get(name);
        if (timer != null) {
            timer.release();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1706065732859L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
