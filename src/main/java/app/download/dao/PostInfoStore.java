/*
 * Holds the insert adapters and update statements for PostInfo and DownloadPostInfo, plus the two
 * batch loaders that PostInfoQuery calls to fill its relation collections. Each loader receives a
 * collection keyed by row id, splits it into batches of at most 999 keys, selects the matching
 * rows with an IN list, and stores one decoded entity per returned key through o(). String columns
 * are decoded with the same names PostInfoInsertAdapter writes, and an unrecognised string throws
 * IllegalArgumentException. Each update method binds its arguments before calling database.c(),
 * n() and o() in order, with k() in a finally block.
 */
package app.download.dao;

import F1.y_2;

import androidx.room.RoomSQLiteQuery;

import W5.u0_2;

import Yg.H_2;

import Z6.m_2;

import android.database.Cursor;

import app.database.IndexedStatement;
import errors.UnknownErrorType;
import entities.DownloadPostInfo;
import app.download.model.MediaType;
import entities.PostInfo2;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import java.util.TreeMap;

public final class PostInfoStore {
  public final AppDatabase_Impl database;

  /**
   * Built with kind 0, so it inserts PostInfo2 rows into PostInfo.
   */
  public final PostInfoInsertAdapter postInfoInsertAdapter;

  /**
   * Built with kind 1, so it inserts DownloadPostInfo rows.
   */
  public final PostInfoInsertAdapter downloadPostInfoInsertAdapter;

  public final IndexedStatement postInfoIdStatement;

  public final SqlStatementQuery downloadStatement;

  public final SqlStatementQuery updateWorkerIdStatement;

  public final SqlStatementQuery deleteStatement;

  public final SqlStatementQuery clearStatement;

  public final SqlStatementQuery updateDownloadingStatement;

  public final SqlStatementQuery updateProgressStatement;

  public final SqlStatementQuery updateErrorStatement;

  public final SqlStatementQuery updateErrorShowedStatement;

  public final SqlStatementQuery updateErrorViewedStatement;

  public final SqlStatementQuery updateCountStatement;

  public PostInfoStore(final AppDatabase_Impl database) {
    this.database = database;
    this.postInfoInsertAdapter = new PostInfoInsertAdapter(this, database, 0);
    this.downloadPostInfoInsertAdapter = new PostInfoInsertAdapter(this, database, 1);
    // The kind numbers are 10, then 18 to 23, then 14 to 17, in the order these fields are
    // assigned.
    this.postInfoIdStatement = new IndexedStatement(database, 10);
    this.downloadStatement = new SqlStatementQuery(database, 18);
    this.updateWorkerIdStatement = new SqlStatementQuery(database, 19);
    this.deleteStatement = new SqlStatementQuery(database, 20);
    this.clearStatement = new SqlStatementQuery(database, 21);
    this.updateDownloadingStatement = new SqlStatementQuery(database, 22);
    this.updateProgressStatement = new SqlStatementQuery(database, 23);
    this.updateErrorStatement = new SqlStatementQuery(database, 14);
    this.updateErrorShowedStatement = new SqlStatementQuery(database, 15);
    this.updateErrorViewedStatement = new SqlStatementQuery(database, 16);
    this.updateCountStatement = new SqlStatementQuery(database, 17);
  }

  /**
   * Accepts only ordinal 0 and returns "UNKNOWN_ERROR" for it, and null gives null. Any other
   * ordinal throws. loadDownloadPostInfos reverses this by accepting only "UNKNOWN_ERROR".
   */
  public static String unknownErrorTypeToName(final UnknownErrorType value) {
    if (value == null) {
      return null;
    }
    if (value.ordinal() != 0) {
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
    return "UNKNOWN_ERROR";
  }

  /**
   * PostInfoQuery registers each key with a null value. This method replaces that value with a
   * decoded DownloadPostInfo for every key whose row is found. A key with no row is never passed
   * to _map.o here, so it keeps its null.
   */
  public final void loadDownloadPostInfos(final s.h_2 _map) {
    // When m() reports true, the method returns before building any SQL.
    if (_map.m()) {
      return;
    }
    // Load in chunks of at most 999 keys
    if (_map.r() > 999) {
      // Entries taken with n(index) are added to a fresh 999-sized inner map. Each full batch is
      // loaded recursively and then passed to _map.p.
      s.h_2 _tmpInnerMap = new s.h_2(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.r();
      // For r() of 2100, the loop flushes inner batches of 999 and 999. The remaining 102 are
      // handled after the loop.
      while (_mapIndex < _limit) {
        _tmpInnerMap.o(_map.n(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadDownloadPostInfos(_tmpInnerMap);
          _map.p(_tmpInnerMap);
          _tmpInnerMap = new s.h_2(999);
          _tmpIndex = 0;
        }
      }
      // A final partial batch, from 1 to 998 keys, still has to be loaded.
      if (_tmpIndex > 0) {
        loadDownloadPostInfos(_tmpInnerMap);
        _map.p(_tmpInnerMap);
      }
      // Returning here keeps the oversized map itself from ever being bound into one query.
      return;
    }
    // The column order in this SELECT is what the fixed indexes 0 to 10 below rely on. Adding or
    // reordering columns here requires updating them.
    final StringBuilder _stringBuilder = u.e_2.b("SELECT `id`,`downloadId`,`workerId`,`countMedia`,`countDownloadedMedia`,`progress`,`isDownloading`,`isErrorShowed`,`isErrorViewed`,`error`,`throwable` FROM `DownloadPostInfo` WHERE `id` IN (");
    final int _inputSize = _map.r();
    // m_2.J gets _inputSize, and the loop below binds indexes 1 through r(). The SQL must
    // therefore hold exactly that many parameters.
    m_2.J(_inputSize, _stringBuilder);
    final String _sql = _stringBuilder.append(")").toString();
    final TreeMap _pool = y_2.k;
    final RoomSQLiteQuery _stmt = com.bumptech.glide.b_2.b(_inputSize, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.n(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = H_2.A0(database, _stmt, false);
    try {
      final int _itemKeyIndex = u0_2.y(_cursor, "id");
      // If u0_2.y returns -1, the method returns without storing anything, and the finally block
      // still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDownloadId = 1;
      final int _cursorIndexOfWorkerId = 2;
      final int _cursorIndexOfCountMedia = 3;
      final int _cursorIndexOfCountDownloadedMedia = 4;
      final int _cursorIndexOfProgress = 5;
      final int _cursorIndexOfIsDownloading = 6;
      final int _cursorIndexOfIsErrorShowed = 7;
      final int _cursorIndexOfIsErrorViewed = 8;
      final int _cursorIndexOfDownloadError = 9;
      final int _cursorIndexOfThrowable = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for which _map.j(key) is false are skipped rather than decoded.
        if (!_map.j(_tmpKey)) {
          continue;
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final String _tmpWorkerId;
        if (_cursor.isNull(_cursorIndexOfWorkerId)) {
          _tmpWorkerId = null;
        } else {
          _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
        }
        int _cursorIndexOfCountMedia2;
        // These three locals hold the column values read with getInt, not indexes. They become the
        // fourth to sixth constructor arguments.
        _cursorIndexOfCountMedia2 = _cursor.getInt(_cursorIndexOfCountMedia);
        int _cursorIndexOfCountDownloadedMedia2;
        _cursorIndexOfCountDownloadedMedia2 = _cursor.getInt(_cursorIndexOfCountDownloadedMedia);
        int _cursorIndexOfProgress2;
        _cursorIndexOfProgress2 = _cursor.getInt(_cursorIndexOfProgress);
        final boolean _tmpIsDownloading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloading);
        // A stored 1 becomes true and 0 becomes false, matching the 1/0 that PostInfoInsertAdapter
        // writes.
        _tmpIsDownloading = _tmp != 0;
        boolean _tmpIsDownloading2;
        _tmpIsDownloading2 = _tmpIsDownloading;
        final boolean _tmpIsErrorShowed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsErrorShowed);
        _tmpIsErrorShowed = _tmp_1 != 0;
        boolean _tmpIsErrorShowed2;
        _tmpIsErrorShowed2 = _tmpIsErrorShowed;
        final boolean _tmpIsErrorViewed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsErrorViewed);
        _tmpIsErrorViewed = _tmp_2 != 0;
        boolean _tmpIsErrorViewed2;
        _tmpIsErrorViewed2 = _tmpIsErrorViewed;
        final UnknownErrorType _tmpDownloadError;
        final String _tmp_3;
        // Read without an isNull check. A null result leaves the error null, and any string other
        // than "UNKNOWN_ERROR" throws, stopping the whole load.
        _tmp_3 = _cursor.getString(_cursorIndexOfDownloadError);
        if (_tmp_3 == null) {
          _tmpDownloadError = null;
        } else if (_tmp_3.equals("UNKNOWN_ERROR")) {
          _tmpDownloadError = UnknownErrorType.UNKNOWN_ERROR;
        } else {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
              .concat(_tmp_3));
        }
        UnknownErrorType _tmpDownloadError2;
        _tmpDownloadError2 = _tmpDownloadError;
        final String _tmpThrowable;
        if (_cursor.isNull(_cursorIndexOfThrowable)) {
          _tmpThrowable = null;
        } else {
          _tmpThrowable = _cursor.getString(_cursorIndexOfThrowable);
        }
        // Constructor order mirrors the SELECT column order, with the decoded error and the
        // throwable last.
        _map.o(_tmpKey, new DownloadPostInfo(_tmpId, _tmpDownloadId, _tmpWorkerId, _cursorIndexOfCountMedia2,_cursorIndexOfCountDownloadedMedia2,_cursorIndexOfProgress2,_tmpIsDownloading2,_tmpIsErrorShowed2,_tmpIsErrorViewed2,_tmpDownloadError2,_tmpThrowable));
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Follows the same batching, binding and key-filtering steps as loadDownloadPostInfos. The
   * difference is that it reads the six PostInfo columns and stores a PostInfo2 for each found
   * key.
   */
  public final void loadPostInfos(final s.h_2 _map) {
    if (_map.m()) {
      return;
    }
    // Load in chunks of at most 999 keys
    if (_map.r() > 999) {
      s.h_2 _tmpInnerMap = new s.h_2(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.r();
      while (_mapIndex < _limit) {
        _tmpInnerMap.o(_map.n(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // At 999 keys the inner batch is loaded recursively, passed to _map.p and replaced with a
        // fresh map.
        if (_tmpIndex == 999) {
          loadPostInfos(_tmpInnerMap);
          _map.p(_tmpInnerMap);
          _tmpInnerMap = new s.h_2(999);
          _tmpIndex = 0;
        }
      }
      // The last partial batch, if any, is loaded here. For 1500 keys that is 501 after one full
      // batch of 999.
      if (_tmpIndex > 0) {
        loadPostInfos(_tmpInnerMap);
        _map.p(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = u.e_2.b("SELECT `id`,`url`,`username`,`caption`,`thumbnailPath`,`type` FROM `PostInfo` WHERE `id` IN (");
    final int _inputSize = _map.r();
    m_2.J(_inputSize, _stringBuilder);
    final String _sql = _stringBuilder.append(")").toString();
    final TreeMap _pool = y_2.k;
    final RoomSQLiteQuery _stmt = com.bumptech.glide.b_2.b(_inputSize, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.r(); i++) {
      final long _item = _map.n(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = H_2.A0(database, _stmt, false);
    try {
      final int _itemKeyIndex = u0_2.y(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes match the order of the SELECT above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUrl = 1;
      final int _cursorIndexOfUsername = 2;
      final int _cursorIndexOfCaption = 3;
      final int _cursorIndexOfThumbnailPath = 4;
      final int _cursorIndexOfType = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (!_map.j(_tmpKey)) {
          continue;
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        final MediaType _tmpType;
        final String _tmp;
        // A null type string gives a null type. The seven accepted strings are those
        // PostInfoInsertAdapter writes, and any other string throws IllegalArgumentException.
        _tmp = _cursor.getString(_cursorIndexOfType);
        if (_tmp == null) {
          _tmpType = null;
        } else {
          switch (_tmp) {
            case "STORIES":
              _tmpType = MediaType.STORIES;
              break;
            case "AUDIO":
              _tmpType = MediaType.AUDIO;
              break;
            case "PHOTO":
              _tmpType = MediaType.PHOTO;
              break;
            case "VIDEO":
              _tmpType = MediaType.VIDEO;
              break;
            case "UNKNOWN":
              _tmpType = MediaType.UNKNOWN;
              break;
            case "CAROUSEL":
              _tmpType = MediaType.CAROUSEL;
              break;
            case "EFFECT":
              _tmpType = MediaType.EFFECT;
              break;
            default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                  .concat(_tmp));
          }
        }
        _map.o(_tmpKey, new PostInfo2(_tmpId, _tmpUrl, _tmpUsername, _tmpCaption, _tmpThumbnailPath, _tmpType));
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Binds the flag as 1 or 0 at index 1 and the id at index 2.
   */
  public final void updateDownloading(final long id, final boolean value) {
    this.database.b();
    final M1.i _stmt = this.updateDownloadingStatement.a();
    int _argIndex = 1;
    final int _tmp = value ? 1 : 0;
    _stmt.g(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.g(_argIndex, id);
    this.database.c();
    try {
      _stmt.n();
      this.database.o();
    } finally {
      this.database.k();
      updateDownloadingStatement.k(_stmt);
    }
  }

  /**
   * Always binds 1 as the first parameter and the id second, through updateErrorViewedStatement;
   * no path here binds 0.
   */
  public final void markErrorViewed(final long id) {
    this.database.b();
    final M1.i _stmt = this.updateErrorViewedStatement.a();
    int _argIndex = 1;
    _stmt.g(_argIndex, 1);
    _argIndex = 2;
    _stmt.g(_argIndex, id);
    this.database.c();
    // The finally block calls k() and hands the statement back even when n() throws.
    try {
      _stmt.n();
      this.database.o();
    } finally {
      this.database.k();
      updateErrorViewedStatement.k(_stmt);
    }
  }

  /**
   * A null workerId is bound with s(1) instead of d(). The id always goes at index 2.
   */
  public final void updateWorkerId(final long id, final String workerId) {
    this.database.b();
    final M1.i _stmt = this.updateWorkerIdStatement.a();
    int _argIndex = 1;
    if (workerId == null) {
      _stmt.s(_argIndex);
    } else {
      _stmt.d(_argIndex, workerId);
    }
    _argIndex = 2;
    _stmt.g(_argIndex, id);
    this.database.c();
    try {
      _stmt.n();
      this.database.o();
    } finally {
      this.database.k();
      updateWorkerIdStatement.k(_stmt);
    }
  }
}
