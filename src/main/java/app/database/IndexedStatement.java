package app.database;

import app.download.dao.SqlStatementQuery;

import persistence.DatabaseRef;

/** A shared statement of SqlStatementQuery's numbering, under the name PostInfoStore uses. */
public final class IndexedStatement extends SqlStatementQuery {

    public IndexedStatement(DatabaseRef database, int kind) {
        super(database, kind);
    }
}
