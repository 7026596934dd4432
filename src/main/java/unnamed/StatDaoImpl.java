/*
 * Stores and reads Stat rows through Room. The constructor builds one insertion adapter and two
 * reusable shared statements, and their SQL text, like every query string and column name here, is
 * produced at runtime by StringDecoder. Each write (insert, insertAll, markUploading,
 * markUploaded, resetUnuploaded, deleteUploaded) runs in its own transaction, which commits only
 * if execution finishes without throwing. Reads build a pooled RoomSQLiteQuery, walk the cursor
 * and release both in a finally block. Each method except the constructor is wrapped in a
 * wall-clock timing check whose only shown effect is printing the elapsed milliseconds with a
 * decoded message when a fixed threshold is exceeded.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// Room DAO implementation for cached statistics events.
public final class StatDaoImpl implements StatEventDao {
   /**
    * Used by every DAO operation for transactions, statement compilation and queries.
    */
   private final RoomDatabase database;
   /**
    * Binds one Stat into the seven placeholders of the decoded insert SQL; both insert and
    * insertAll go through it.
    */
   private final EntityInsertionAdapter<Stat> insertionAdapter;
   /**
    * Parameterless cached statement executed only by deleteUploaded.
    */
   private final SharedSQLiteStatement deleteAllStatement;
   /**
    * Parameterless cached statement executed only by resetUnuploaded.
    */
   private final SharedSQLiteStatement truncateStatement;

   /**
    * Only builds the helpers and compiles no SQL; Room calls each createQuery when a statement is
    * first acquired and then reuses the compiled statement while it is not in use.
    */
   public StatDaoImpl(RoomDatabase db) {
      this.database = db;
      this.insertionAdapter = new EntityInsertionAdapter<Stat>(db) {
         @Override
         public String createQuery() {
            long startTime = System.currentTimeMillis();
            String sql = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The timing check around the decode only prints and does not change the SQL returned.
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732794L) {
               String message = StringDecoder.decode(new byte[]{}, new byte[]{});
               System.out.println(duration + message);
            }
            return sql;
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Stat value) {
            long startTime = System.currentTimeMillis();
            // Room calls bind once per entity before executing the insert; the real work is in
            // bindEntity.
            this.bindEntity(statement, value);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732794L) {
               String message = StringDecoder.decode(new byte[]{}, new byte[]{});
               System.out.println(duration + message);
            }
         }

         public void bindEntity(SupportSQLiteStatement statement, Stat value) {
            long startTime = System.currentTimeMillis();
            // Positions 1 to 7 must match the placeholder order in the decoded SQL, so reordering
            // these binds would write values into the wrong columns without any error.
            statement.bindLong(1, (long) value.id);
            // Null strings are bound as SQL NULL because Android's bindString rejects a null
            // value.
            if (value.sessionId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.sessionId);
            }

            if (value.eventName == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value.eventName);
            }

            if (value.content == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.content);
            }

            statement.bindLong(5, value.statCacheTime);
            // Booleans are stored as integers. For a Stat with uploadEnable true and uploadSuccess
            // false, position 6 gets 1 and position 7 gets 0, and getPendingStats maps any nonzero
            // value back to true.
            long uploadEnableValue = value.uploadEnable ? 1L : 0L;
            statement.bindLong(6, uploadEnableValue);
            long uploadSuccessValue = value.uploadSuccess ? 1L : 0L;
            statement.bindLong(7, uploadSuccessValue);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732794L) {
               String message = StringDecoder.decode(new byte[]{}, new byte[]{});
               System.out.println(duration + message);
            }
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            long startTime = System.currentTimeMillis();
            // The first decode result is discarded; only the second string becomes the query.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732794L) {
               String message = StringDecoder.decode(new byte[]{}, new byte[]{});
               System.out.println(duration + message);
            }
            return query;
         }
      };
      this.truncateStatement = new SharedSQLiteStatement(db) {
         @Override
         public String createQuery() {
            long startTime = System.currentTimeMillis();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String query = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1706065732794L) {
               String message = StringDecoder.decode(new byte[]{}, new byte[]{});
               System.out.println(duration + message);
            }
            return query;
         }
      };
   }

   /**
    * Returns the immutable shared empty list, so callers must not try to add to it.
    */
   public static List<Class<?>> emptyClasses() {
      long startTime = System.currentTimeMillis();
      List<Class<?>> result = Collections.emptyList();
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if (duration > 1706065732794L) {
         String message = StringDecoder.decode(new byte[]{}, new byte[]{});
         System.out.println(duration + message);
      }
      return result;
   }

   @Override
   public void resetUnuploaded() {
      long startTime = System.currentTimeMillis();
      // Throws if a suspending transaction is active on a thread where this blocking call is not
      // allowed, before any statement is touched.
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released in finally after it ends, so
      // it is handed back to the shared slot even when execution throws.
      SupportSQLiteStatement stmt = this.truncateStatement.acquire();
      this.database.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         // Reached only when execution did not throw; without it, endTransaction rolls the change
         // back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.truncateStatement.release(stmt);
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }

   @Override
   public void markUploading(List<String> sessionIds) {
      long startTime = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // The SQL is rebuilt on every call: decoded prefix, then one placeholder per session id
      // joined by commas, then decoded suffix. Three ids produce three placeholders, bound at
      // positions 1, 2 and 3. A null list throws NullPointerException at size() before any SQL
      // runs.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      // SQLite parameters are 1-based, and each list element, including a null one, takes exactly
      // one position, so the bound count always matches the placeholder count.
      int _item = 1;
      Iterator iterator = sessionIds.iterator();

      while (iterator.hasNext()) {
         String sessionId = (String) iterator.next();
         if (sessionId == null) {
            _stmt.bindNull(_item);
         } else {
            _stmt.bindString(_item, sessionId);
         }

         ++_item;
      }

      // The statement is compiled and bound outside the transaction; only the execution is
      // transactional.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }

   @Override
   public void markUploaded(List<String> sessionIds) {
      long startTime = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      // Built exactly as in markUploading but with its own decoded prefix and suffix; the list
      // size again fixes the number of placeholders and bound positions.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      StringUtil.appendPlaceholders(_stringBuilder, sessionIds.size());
      _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _item = 1;
      Iterator iterator = sessionIds.iterator();

      while (iterator.hasNext()) {
         String sessionId = (String) iterator.next();
         if (sessionId == null) {
            _stmt.bindNull(_item);
         } else {
            _stmt.bindString(_item, sessionId);
         }

         ++_item;
      }

      // Commits only if the update finishes without throwing; otherwise endTransaction discards
      // it.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }

   @Override
   public void insertAll(List<Stat> stats) {
      // All rows are inserted in one transaction, so a failure on any row rolls back the rows
      // written before it in the same call.
      long startTime = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }

   @Override
   public void insert(Stat model) {
      // Single-row variant of insertAll, with the same transaction and binding path through the
      // insertion adapter.
      long startTime = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertionAdapter.insert(model);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }

   @Override
   public List<Stat> getPendingStats() {
      long startTime = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      // The query is acquired with zero bound arguments and must be released in finally so it
      // returns to Room's pool.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      // The false flag asks for the cursor as returned rather than a copied in-memory one, and
      // null means no cancellation signal.
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      List<Stat> result;
      try {
         // Column indices are looked up once by decoded name; a missing column throws
         // IllegalArgumentException before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Presized to the row count; the list is empty, not null, when the query returns no rows.
         ArrayList<Stat> _result = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            Stat _item = new Stat();
            _item.id = cursor.getInt(_cursorIndexOfId);
            // An explicit isNull check keeps SQL NULL as Java null rather than relying on
            // getString for null columns.
            if (cursor.isNull(_cursorIndexOfSessionId)) {
               _item.sessionId = null;
            } else {
               _item.sessionId = cursor.getString(_cursorIndexOfSessionId);
            }

            if (cursor.isNull(_cursorIndexOfEventName)) {
               _item.eventName = null;
            } else {
               _item.eventName = cursor.getString(_cursorIndexOfEventName);
            }

            if (cursor.isNull(_cursorIndexOfContent)) {
               _item.content = null;
            } else {
               _item.content = cursor.getString(_cursorIndexOfContent);
            }

            _item.statCacheTime = cursor.getLong(_cursorIndexOfStatCacheTime);
            // Any nonzero stored value reads back as true, mirroring the 1 or 0 written by
            // bindEntity.
            int _tmp = cursor.getInt(_cursorIndexOfUploadEnable);
            _item.uploadEnable = _tmp != 0;
            _tmp = cursor.getInt(_cursorIndexOfUploadSuccess);
            _item.uploadSuccess = _tmp != 0;
            _result.add(_item);
         }

         result = _result;
      } finally {
         // The cursor is closed before the query is released, and both happen even if a column
         // lookup throws.
         cursor.close();
         _statement.release();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }

      return result;
   }

   @Override
   public int countPending() {
      long startTime = System.currentTimeMillis();
      StringDecoder.decode(new byte[]{}, new byte[]{});
      // Like getPendingStats, this decoded query takes no bound arguments.
      String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, _statement, false, null);

      int result;
      try {
         int _result;
         // Reads the first column of the first row; if the cursor has no rows the count is 0.
         if (cursor.moveToFirst()) {
            int count = cursor.getInt(0);
            _result = count;
         } else {
            _result = 0;
         }

         result = _result;
      } finally {
         cursor.close();
         _statement.release();
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }

      return result;
   }

   @Override
   public void deleteUploaded() {
      // Follows the same pattern as resetUnuploaded but executes deleteAllStatement, with acquire
      // before the transaction and release in finally.
      long startTime = System.currentTimeMillis();
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         // Reached only if execution did not throw; otherwise the deletion is rolled back when the
         // transaction ends.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteAllStatement.release(_stmt);
         long endTime = System.currentTimeMillis();
         long duration = endTime - startTime;
         if (duration > 1706065732794L) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + message);
         }
      }
   }
}
