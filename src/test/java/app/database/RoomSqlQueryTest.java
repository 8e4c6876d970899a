/*
 * Tests the pooled Room query and the entity write adapter on an in-memory database. Released
 * queries are reused by argument capacity, the pool is trimmed once it grows large, and a row
 * inserted through the adapter with all five bind kinds is found again by a pooled query.
 */
package app.database;

import static org.junit.Assert.*;

import android.database.Cursor;
import androidx.room.*;
import androidx.sqlite.db.*;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoomSqlQueryTest {
    public static class Db extends RoomDatabase {
        @Override protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration c) {
            // A null name makes the database in-memory; the columns have no declared types, so
            // each bound value keeps its own storage class.
            return c.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(c.context).name(null)
                    .callback(new SupportSQLiteOpenHelper.Callback(1) {
                        @Override public void onCreate(SupportSQLiteDatabase d) { d.execSQL("CREATE TABLE t (id, name, score, data, note)"); }
                        @Override public void onUpgrade(SupportSQLiteDatabase d, int o, int n) {}
                    }).build());
        }
        @Override protected InvalidationTracker createInvalidationTracker() { return new InvalidationTracker(this, "t"); }
        @Override public void clearAllTables() {}
    }

    @Test // acquire takes the smallest released query that fits; above 15 pooled, the 10 smallest stay
    public void pools() {
        // The pool is static and shared by every test, so it is emptied first.
        RoomSqlQuery.QUERY_POOL.clear();
        RoomSqlQuery q3 = RoomSqlQuery.acquire("a", 3), q5 = RoomSqlQuery.acquire("b", 5), q8 = RoomSqlQuery.acquire("c", 8);
        q8.release(); q3.release(); q5.release();
        // The released capacities are 8, 3 and 5; a query for 4 arguments takes the smallest one
        // that fits, 5, and a query for 8 takes 8 exactly.
        assertSame(q5, RoomSqlQuery.acquire("x", 4));
        assertSame(q8, RoomSqlQuery.acquire("y", 8));
        RoomSqlQuery.QUERY_POOL.clear();
        List<RoomSqlQuery> l = new ArrayList<>();
        for (int i = 1; i <= 16; i++) l.add(RoomSqlQuery.acquire("q", i));
        l.forEach(RoomSqlQuery::release);
        // Sixteen released queries with capacities 1 to 16 pass 15, so the pool keeps the ten
        // smallest, listed in ascending key order.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), new ArrayList<>(RoomSqlQuery.QUERY_POOL.keySet()));
    }

    @Test // adapter inserts a row; a query binding all five kinds finds it; a reused larger query binds only its own args
    public void insertsAndQueries() {
        Db db = new Db();
        // Runnable::run as the executor runs queued work right away on the calling thread.
        db.init(new DatabaseConfiguration(RuntimeEnvironment.getApplication(), null, new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), null, true, RoomDatabase.JournalMode.TRUNCATE, Runnable::run, false, null));
        // bind receives the entity, here 7L, and fills the five placeholders with a long, text, a
        // double, a blob and a null.
        new EntityWriteAdapter(db) {
            @Override protected String createQuery() { return "INSERT INTO t VALUES (?, ?, ?, ?, ?)"; }
            @Override protected void bind(SupportSQLiteStatement s, Object e) {
                s.bindLong(1, (Long) e); s.bindString(2, "n"); s.bindDouble(3, 2.5); s.bindBlob(4, new byte[] {1}); s.bindNull(5);
            }
        }.execute(7L);
        RoomSqlQuery.QUERY_POOL.clear();
        // The row matches only if every bound kind round-trips; note IS ? matches the stored null.
        RoomSqlQuery q = RoomSqlQuery.acquire("SELECT data FROM t WHERE id = ? AND name = ? AND score = ? AND data = ? AND note IS ?", 5);
        q.bindLong(1, 7); q.bindString(2, "n"); q.bindDouble(3, 2.5); q.bindBlob(4, new byte[] {1}); q.bindNull(5);
        try (Cursor c = db.query(q)) {
            assertTrue(c.moveToFirst());
            assertArrayEquals(new byte[] {1}, c.getBlob(0));
        }
        q.release();
        // Only q, with capacity 5, is pooled, so this acquire gets q back; a count of 1 shows that
        // none of q's four other bindings reach the statement.
        RoomSqlQuery r = RoomSqlQuery.acquire("SELECT count(*) FROM t WHERE id = ?", 1);
        r.bindLong(1, 7);
        try (Cursor c = db.query(r)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        db.getOpenHelper().close();
    }
}
