/*
 * Runs one insert for an entity on Room's shared compiled statement. execute acquires the
 * statement, lets the subclass bind the entity's values and calls executeInsert. It releases the
 * statement in finally, even when binding or inserting throws.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityWriteAdapter extends SharedSQLiteStatement {
    public EntityWriteAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, Object entity);

    public final void execute(Object entity) {
        SupportSQLiteStatement statement = this.acquire();

        try {
            this.bind(statement, entity);
            statement.executeInsert();
        } finally {
            this.release(statement);
        }

    }
}
