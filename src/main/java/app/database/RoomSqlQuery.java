/*
 * Records query arguments by 1-based index in typed arrays and replays them onto a
 * SupportSQLiteProgram in bindTo, with instances pooled for reuse. acquire removes the smallest
 * pooled instance whose capacity covers the argument count, or makes a new one. release puts an
 * instance back, keyed by capacity, and trims the pool. All pool access synchronizes on
 * QUERY_POOL.
 */
package app.database;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSqlQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    // Released queries, keyed by capacity, kept for reuse.
    static final TreeMap<Integer, RoomSqlQuery> QUERY_POOL = new TreeMap();
    // Per argument: 1 null, 2 long, 3 double, 4 string, 5 blob.
    private final int[] bindingTypes;
    final long[] longValues;
    final double[] doubleValues;
    final String[] stringValues;
    final byte[][] blobValues;
    private volatile String sql;
    final int capacity;
    int argCount;

    /**
     * The arrays get capacity + 1 slots because indices are 1-based; e.g. capacity 2 gives length
     * 3, and slot 0 is never used.
     */
    private RoomSqlQuery(int capacity) {
        this.capacity = capacity;
        ++capacity;
        this.bindingTypes = new int[capacity];
        this.longValues = new long[capacity];
        this.doubleValues = new double[capacity];
        this.stringValues = new String[capacity];
        this.blobValues = new byte[capacity][];
    }

    public static RoomSqlQuery acquire(String sql, int argCount) {
        TreeMap pool = QUERY_POOL;
        synchronized(QUERY_POOL) {
            // ceilingEntry picks the smallest capacity at or above argCount; e.g. with 1, 4 and 8
            // pooled, a request for 3 takes 4. Slots the caller does not rebind keep their values
            // from earlier use.
            Map.Entry entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                RoomSqlQuery query = (RoomSqlQuery)entry.getValue();
                query.init(sql, argCount);
                return query;
            }
        }

        // No pooled instance is big enough, so one with exactly argCount capacity is made.
        RoomSqlQuery query = new RoomSqlQuery(argCount);
        query.init(sql, argCount);
        return query;
    }

    private static void trimPool() {
        TreeMap pool = QUERY_POOL;
        // Past 15 entries, drops the largest capacities until 10 remain; e.g. 17 entries lose 7.
        if (pool.size() > 15) {
            int toRemove = pool.size() - 10;

            Iterator iterator;
            for(iterator = pool.descendingKeySet().iterator(); toRemove-- > 0; iterator.remove()) {
                iterator.next();
            }
        }

    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for(int index = 1; index <= this.argCount; ++index) {
            // A slot still at 0, as in a new instance that was never bound, matches no case and
            // binds nothing.
            switch(this.bindingTypes[index]) {
                case 1:
                    program.bindNull(index);
                    break;
                case 2:
                    program.bindLong(index, this.longValues[index]);
                    break;
                case 3:
                    program.bindDouble(index, this.doubleValues[index]);
                    break;
                case 4:
                    program.bindString(index, this.stringValues[index]);
                    break;
                case 5:
                    program.bindBlob(index, this.blobValues[index]);
            }
        }

    }

    @Override
    public void close() {
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public int getArgCount() {
        return this.argCount;
    }

    @Override
    public void clearBindings() {
        // Every argument falls back to null.
        Arrays.fill(this.bindingTypes, 1);
    }

    @Override
    public void bindLong(int index, long value) {
        // The index must lie in 1 to capacity, or the array write throws.
        this.bindingTypes[index] = 2;
        this.longValues[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.bindingTypes[index] = 5;
        this.blobValues[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        this.bindingTypes[index] = 4;
        this.stringValues[index] = value;
    }

    void init(String sql, int argCount) {
        this.sql = sql;
        this.argCount = argCount;
    }

    @Override
    public void bindNull(int index) {
        this.bindingTypes[index] = 1;
    }

    @Override
    public void bindDouble(int index, double value) {
        this.bindingTypes[index] = 3;
        this.doubleValues[index] = value;
    }

    public void release() {
        synchronized(QUERY_POOL) {
            // put replaces any pooled instance with the same capacity, so at most one per capacity
            // is kept.
            QUERY_POOL.put(this.capacity, this);
            trimPool();
        }
    }
}
