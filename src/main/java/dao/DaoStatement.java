package dao;

import app.download.dao.SqlStatementQuery;

import persistence.DatabaseRef;

/** A shared statement of SqlStatementQuery's numbering, under the name the database uses. */
public final class DaoStatement extends SqlStatementQuery {

    public DaoStatement(DatabaseRef database, int kind) {
        super(database, kind);
    }
}
