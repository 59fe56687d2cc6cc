/*
 * Converts ErrorType values to and from stored name strings, and runs two statement-based
 * operations through SqlStatementQuery objects built once in the constructor. Each operation calls
 * database.b(), takes a statement with a(), binds arguments by 1-based index, then calls
 * database.c(), n() and o() in that order. In a finally block it calls database.k() and passes the
 * statement back to its SqlStatementQuery with k(). updateDownloadState stores its ErrorType
 * through errorTypeToName, and errorTypeFromName accepts the same sixteen strings.
 */
package app.download.dao;

import errors.ErrorType;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

public final class PostInfoDao {
  /**
   * Shared by the adapter and by every statement object below, and called directly by both
   * operation methods.
   */
  public final AppDatabase_Impl database;

  public final InsertStatementAdapter postInfoDeleteAdapter;

  public final SqlStatementQuery deleteStatement;

  public final SqlStatementQuery updateStatement;

  public final SqlStatementQuery clearStatement;

  public final SqlStatementQuery insertStatement;

  public final SqlStatementQuery selectStatement;

  public final SqlStatementQuery countStatement;

  public final SqlStatementQuery resetStatement;

  public final SqlStatementQuery markStatement;

  public PostInfoDao(final AppDatabase_Impl database) {
    this.database = database;
    // Built with this DAO, the shared database and kind 0.
    this.postInfoDeleteAdapter = new InsertStatementAdapter(this, database, 0);
    // Each statement object gets the same database and its own kind number, from 0 to 7.
    this.deleteStatement = new SqlStatementQuery(database, 0);
    this.updateStatement = new SqlStatementQuery(database, 1);
    this.clearStatement = new SqlStatementQuery(database, 2);
    this.insertStatement = new SqlStatementQuery(database, 3);
    this.selectStatement = new SqlStatementQuery(database, 4);
    this.countStatement = new SqlStatementQuery(database, 5);
    this.resetStatement = new SqlStatementQuery(database, 6);
    this.markStatement = new SqlStatementQuery(database, 7);
  }

  /**
   * Matches the whole name with case-sensitive string comparison. A null name gives null rather
   * than an exception. Any other string not in the list throws IllegalArgumentException. The
   * sixteen strings accepted here are exactly the sixteen that errorTypeToName can return.
   */
  public static ErrorType errorTypeFromName(final PostInfoDao dao, final String name) {
    if (name == null) {
      return null;
    }
    switch (name) {
      case "RESTRICTED_MEDIA_NEED_LOGIN_ERROR":
        return ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR;
      case "NOT_FOUND_ERROR":
        return ErrorType.NOT_FOUND_ERROR;
      case "UNSUPPORTED_URL_ERROR":
        return ErrorType.UNSUPPORTED_URL_ERROR;
      case "NO_MEDIA_ERROR":
        return ErrorType.NO_MEDIA_ERROR;
      case "INVALIDATE_SESSION_ERROR":
        return ErrorType.INVALIDATE_SESSION_ERROR;
      case "NEED_LOGIN_FOR_STORIES_ERROR":
        return ErrorType.NEED_LOGIN_FOR_STORIES_ERROR;
      case "TOO_MANY_REQUESTS_ERROR":
        return ErrorType.TOO_MANY_REQUESTS_ERROR;
      case "NEED_LOGIN_ERROR":
        return ErrorType.NEED_LOGIN_ERROR;
      case "PRIVATE_ACCOUNT_ERROR":
        return ErrorType.PRIVATE_ACCOUNT_ERROR;
      case "CAPTCHA_ERROR":
        return ErrorType.CAPTCHA_ERROR;
      case "RESTRICTED_MEDIA_COUNTRY_ERROR":
        return ErrorType.RESTRICTED_MEDIA_COUNTRY_ERROR;
      case "NEED_SUBSCRIBED_ACCOUNT_ERROR":
        return ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR;
      case "SERVER_ERROR":
        return ErrorType.SERVER_ERROR;
      case "INVALID_URL_ERROR":
        return ErrorType.INVALID_URL_ERROR;
      case "UNKNOWN_ERROR":
        return ErrorType.UNKNOWN_ERROR;
      case "RESTRICTED_MEDIA_AGE_ERROR":
        return ErrorType.RESTRICTED_MEDIA_AGE_ERROR;
      default:
        // For an input of "FOO" the message ends with "unknown value: FOO".
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(name));
    }
  }

  /**
   * Picks the name by ordinal(), not by constant identity, so the declaration order of ErrorType
   * decides which string is written. Inserting or reordering constants changes the name stored for
   * an existing value. An ordinal above 15 throws IllegalArgumentException, and null gives null.
   */
  public static String errorTypeToName(final ErrorType error) {
    if (error == null) {
      return null;
    }
    switch (error.ordinal()) {
      case 0:
        return "UNKNOWN_ERROR";
      case 1:
        return "INVALID_URL_ERROR";
      case 2:
        return "UNSUPPORTED_URL_ERROR";
      case 3:
        return "PRIVATE_ACCOUNT_ERROR";
      case 4:
        return "NEED_LOGIN_ERROR";
      case 5:
        return "NEED_SUBSCRIBED_ACCOUNT_ERROR";
      case 6:
        return "NEED_LOGIN_FOR_STORIES_ERROR";
      case 7:
        return "NOT_FOUND_ERROR";
      case 8:
        return "NO_MEDIA_ERROR";
      case 9:
        return "RESTRICTED_MEDIA_AGE_ERROR";
      case 10:
        return "RESTRICTED_MEDIA_COUNTRY_ERROR";
      case 11:
        return "RESTRICTED_MEDIA_NEED_LOGIN_ERROR";
      case 12:
        return "SERVER_ERROR";
      case 13:
        return "CAPTCHA_ERROR";
      case 14:
        return "TOO_MANY_REQUESTS_ERROR";
      case 15:
        return "INVALIDATE_SESSION_ERROR";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + error);
    }
  }

  /**
   * The url is the only argument and is bound at index 1.
   */
  public final void deleteByUrl(final String url) {
    this.database.b();
    final M1.i _stmt = this.deleteStatement.a();
    int _argIndex = 1;
    _stmt.d(_argIndex, url);
    this.database.c();
    try {
      // o() is reached only if n() returns normally. If n() throws, control goes straight to the
      // finally block.
      _stmt.n();
      this.database.o();
    } finally {
      // Runs on success and on exception, so k() and the hand-back of _stmt always follow c().
      this.database.k();
      deleteStatement.k(_stmt);
    }
  }

  /**
   * Binds four arguments: the flag as 1 or 0, the error name, the throwable text, and the id last.
   * For example, (42, true, null, null) binds 1 at index 1, s() at indexes 2 and 3, and 42 at
   * index 4.
   */
  public final void updateDownloadState(final long id, final boolean isDownload,
      final ErrorType error, final String throwable) {
    this.database.b();
    final M1.i _stmt = this.updateStatement.a();
    int _argIndex = 1;
    final int _tmp = isDownload ? 1 : 0;
    _stmt.g(_argIndex, _tmp);
    _argIndex = 2;
    // A null error is bound with s() and never passed to errorTypeToName. A non-null error goes
    // through errorTypeToName, which can throw here, before database.c() has been called.
    if (error == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.d(_argIndex, errorTypeToName(error));
    }
    _argIndex = 3;
    if (throwable == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.d(_argIndex, throwable);
    }
    _argIndex = 4;
    _stmt.g(_argIndex, id);
    this.database.c();
    try {
      _stmt.n();
      this.database.o();
    } finally {
      this.database.k();
      updateStatement.k(_stmt);
    }
  }
}
