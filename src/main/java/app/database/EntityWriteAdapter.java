package app.database;

import androidx.room.h_2;

import sqlite.SqlStatement;

public abstract class EntityWriteAdapter extends SharedStatement {
    public EntityWriteAdapter(h_2 database) {
        super(database);
    }

    protected abstract void bind(SqlStatement statement, Object entity);

    public final void execute(Object entity) {
        SqlStatement statement = this.acquire();

        try {
            this.bind(statement, entity);
            // The statement is returned to the shared pool even if binding or the insert throws.
            statement.executeInsert();
        } finally {
            this.release(statement);
        }

    }
}
