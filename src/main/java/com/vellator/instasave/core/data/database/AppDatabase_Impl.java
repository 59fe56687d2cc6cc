/*
 * Implements the app's AppDatabase: it supplies the SQLite open helper, an invalidation tracker
 * over eight tables, a wipe of those same tables, the type-converter and auto-migration tables,
 * and one DAO per getter. The open helper is built from the caller's f_2 configuration, with an
 * AppDatabaseOpenCallback bound to this instance. Each DAO getter creates its DAO on first call
 * and caches it in a volatile field guarded by a lock on this. Most DAOs take the database in
 * their constructor, while PostDao is wired through its fields.
 */
package com.vellator.instasave.core.data.database;

import B0.b_2;
import B0.d_2;

import C0.c_2;

import Ff.e_2;

import android.content.Context;

import dao.DaoAdapter;
import dao.DaoStatement;
import app.download.dao.DownloadDao;
import dao.DownloadInfoDao;
import dao.DownloadPostInfoDao;
import dao.MediaDao;
import dao.PostDao;
import app.download.dao.PostInfoDao;
import app.download.dao.FavoriteProfileDao;
import app.download.dao.ImageBinding;
import app.download.dao.PostInfoStore;

import dbsetup.AppDatabaseAutoMigration;
import dbsetup.AppDatabaseOpenCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.f_2;
import x0.m_2;

import y0.a_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int DEFAULT_VALUE;

  // Each DAO field starts null and is written once by its getter, inside synchronized(this);
  // volatile lets the getter's unlocked first read see a fully built object.
  public volatile DownloadPostInfoDao _downloadPostInfoDao;

  public volatile PostInfoDao _postInfoDao;

  public volatile MediaDao _mediaDao;

  public volatile DownloadDao _downloadDao;

  public volatile PostDao _postDao;

  public volatile DownloadInfoDao _downloadInfoDao;

  public volatile PostInfoStore _postInfoStore;

  public volatile FavoriteProfileDao _favoriteProfileDao;

  public volatile ImageBinding _lastDownloadProfileDao;

  static {
    DEFAULT_VALUE = 0;
  }

  // Builds the SQLite open helper from the database configuration.
  @Override
  public final d_2 f(final f_2 config) {
    // The callback combines the configuration, an AppDatabaseOpenCallback holding this database
    // and two fixed hex strings, which are passed as they stand.
    final e_2 _openCallback = new e_2(config, new AppDatabaseOpenCallback(this), "72470b6259da9a7c1c813bbf1c21fe71", "76c28a6badffb960f7374a78b5adf688");
    final Context _context = config.a;
    // The context and config.b come straight from config, and both boolean flags are false here.
    final b_2 _sqliteConfig = new b_2(_context, config.b, _openCallback, false, false);
    // config.c builds the helper from b_2, and the helper is returned without further setup.
    final d_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  // Invalidation tracker over all entity tables.
  @Override
  public final m_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eight names match, one for one, the tables cleared in d(). The two empty maps register
    // no shadow-table or view entries.
    return new m_2(this, _shadowTablesMap, _viewTables, "Post","Media","Download","DownloadInfo","DownloadPostInfo","PostInfo","LastDownloadProfile","FavoriteProfile");
  }

  // Deletes all rows from every table.
  @Override
  public final void d() {
    // super.a() runs before the writable database is fetched. The deletes run between super.c()
    // and super.o(), and super.k() in the finally block runs even when a delete throws.
    super.a();
    final c_2 _db = super.h().getWritableDatabase();
    try {
      super.c();
      // Deferring foreign-key checks to the end of the transaction lets the tables be emptied in
      // this fixed order, even when a row is referenced from a table cleared later.
      _db.f("PRAGMA defer_foreign_keys = TRUE");
      _db.f("DELETE FROM `Post`");
      _db.f("DELETE FROM `Media`");
      _db.f("DELETE FROM `Download`");
      _db.f("DELETE FROM `DownloadInfo`");
      _db.f("DELETE FROM `DownloadPostInfo`");
      _db.f("DELETE FROM `PostInfo`");
      _db.f("DELETE FROM `LastDownloadProfile`");
      _db.f("DELETE FROM `FavoriteProfile`");
      super.o();
    } finally {
      super.k();
      // The checkpoint's result cursor is closed at once; only its side effect of copying the
      // write-ahead log into the main file is wanted.
      _db.o("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.i() returns false, after the rows are gone, so the file is
      // rebuilt without the freed pages.
      if (!_db.i()) {
        _db.f("VACUUM");
      }
    }
  }

  // No DAO requires type converters.
  @Override
  public final Map j() {
    // The keys are six DAO classes, each mapped to an empty list of converter classes.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadPostInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(PostInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(MediaDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(PostDao.class, Collections.emptyList());
    _typeConvertersMap.put(DownloadInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // No auto migration specs.
  @Override
  public final Set i() {
    // A new empty set is returned on each call.
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  // Auto migrations from version 1 up to version 5.
  @Override
  public final List<a_2> g(final LinkedHashMap autoMigrationSpecsMap) {
    // There are four steps, each raising the version by one, so a database at version 2 needs the
    // last three (2 to 3, 3 to 4, 4 to 5) to reach 5. The third argument counts up from 0.
    return Arrays.asList(new a_2[]{new AppDatabaseAutoMigration(1, 2, 0), new AppDatabaseAutoMigration(2, 3, 1),
        new AppDatabaseAutoMigration(3, 4, 2), new AppDatabaseAutoMigration(4, 5, 3)});
  }

  @Override
  public final MediaDao mediaDao() {
    // The unlocked fast path applies once the field is set. The second null check inside the lock
    // stops two threads that both saw null from creating two MediaDao objects, and every getter
    // below follows this same pattern.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public final DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public final DownloadInfoDao downloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  @Override
  public final PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          // The DAO is fully wired in a local before the single volatile write to _postDao. A
          // thread taking the unlocked path therefore never sees a PostDao whose database, adapter
          // or statements are still null.
          final PostDao _dao = new PostDao();
          _dao.database = this;
          _dao.entityAdapter = new DaoAdapter(this, 2);
          _dao.firstStatement = new DaoStatement(this, 19);
          _dao.secondStatement = new DaoStatement(this, 20);
          _postDao = _dao;
        }
        return _postDao;
      }
    }
  }

  @Override
  public final PostInfoDao postInfoDao() {
    if (_postInfoDao != null) {
      return _postInfoDao;
    } else {
      synchronized(this) {
        if(_postInfoDao == null) {
          _postInfoDao = new PostInfoDao(this);
        }
        return _postInfoDao;
      }
    }
  }

  @Override
  public final DownloadPostInfoDao downloadPostInfoDao() {
    if (_downloadPostInfoDao != null) {
      return _downloadPostInfoDao;
    } else {
      synchronized(this) {
        if(_downloadPostInfoDao == null) {
          _downloadPostInfoDao = new DownloadPostInfoDao(this);
        }
        return _downloadPostInfoDao;
      }
    }
  }

  @Override
  public final PostInfoStore postInfoStore() {
    if (_postInfoStore != null) {
      return _postInfoStore;
    } else {
      synchronized(this) {
        if(_postInfoStore == null) {
          _postInfoStore = new PostInfoStore(this);
        }
        return _postInfoStore;
      }
    }
  }

  @Override
  public final FavoriteProfileDao favoriteProfileDao() {
    if (_favoriteProfileDao != null) {
      return _favoriteProfileDao;
    } else {
      synchronized(this) {
        if(_favoriteProfileDao == null) {
          _favoriteProfileDao = new FavoriteProfileDao(this);
        }
        return _favoriteProfileDao;
      }
    }
  }

  @Override
  public final ImageBinding lastDownloadProfileDao() {
    if (_lastDownloadProfileDao != null) {
      return _lastDownloadProfileDao;
    } else {
      synchronized(this) {
        if(_lastDownloadProfileDao == null) {
          // The object behind lastDownloadProfileDao() is an ImageBinding built on this database
          // and cached in _lastDownloadProfileDao.
          _lastDownloadProfileDao = new ImageBinding(this);
        }
        return _lastDownloadProfileDao;
      }
    }
  }
}
