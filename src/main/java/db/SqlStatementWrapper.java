/*
 * Adapts an Android SQLiteStatement to the SqlStatement interface, passing it to the program base
 * class and forwarding insert and update/delete calls straight to it.
 */
package db;

import android.database.sqlite.SQLiteStatement;

import sqlite.SqlStatement;

public final class SqlStatementWrapper extends SqlProgramWrapper implements SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final long insert() {
        // Per the Android API, this is the new row's ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    @Override
    public final int updateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
