/*
 * Holds one Room StatDatabase per process, created lazily on first access. The database name is
 * built from the current process name, which passes through two regex replacements before being
 * added to a decoded prefix. getStatDao always goes through getDatabase, so either entry point
 * triggers creation.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

/**
 * 统计数据库访问类
 */
public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;
    /**
     * Built once in the constructor and never replaced, so every caller shares the same Room
     * instance.
     */
    private final StatDatabase database;

    private StatDatabaseHolder() {
        // 使用 ServiceLocator 获取 Application Context
        Context context = ServiceLocator.getInstance(ApplicationProvider.class).getApplicationContext();
        String currentPkg = PackageUtils.getCurrentProcessName(context);
        // When no process name is found, the package name is used instead, so naming still
        // succeeds.
        if (currentPkg == null) {
            currentPkg = context.getPackageName();
        }
        // replaceAll treats its first argument as a regular expression. The two passes run in
        // sequence, so the second sees the output of the first.
        String sanitizedPkg = currentPkg.replaceAll(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .replaceAll(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

        String dbNamePrefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        // Because the suffix comes from the process name, each process of the app opens its own
        // database file.
        String dbName = dbNamePrefix + sanitizedPkg;

        // build() only configures Room; the database file is opened by Room on first actual use.
        database = Room.databaseBuilder(
                        context,
                        StatDatabase.class,
                        dbName)
                .build();
    }

    public static StatDatabase getDatabase() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            // Double-checked locking on the volatile instance makes the constructor run at most
            // once, even under concurrent first calls.
            if (instance == null) {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                }
            }
            return instance.database;
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732795L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static StatEventDao getStatDao() {
        long threadPoolCreationStartTime = System.currentTimeMillis();
        try {
            // Asks the shared database for its DAO on each call instead of caching it in a field.
            return getDatabase().statDao();
        } finally {
            long usedTime = System.currentTimeMillis() - threadPoolCreationStartTime;
            if (usedTime > 1706065732795L) {
                System.out.println(usedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
