/*
 * Runs a prepared query in call() and builds the result selected by queryKind. Kind 0 returns a
 * list of FullPost, each joining a Post row with the PostInfo2 and DownloadPostInfo that
 * PostInfoStore's batch loaders fetch for it. Any other kind returns the first column of the first
 * row as an Integer, or null. The cursor is closed in a finally block on every path. The statement
 * is released only in finalize(), so call() itself leaves it unreleased.
 */
package app.download.dao;

import F1.y_2;

import W5.u0_2;

import Yg.H_2;

import android.database.Cursor;

import app.download.model.DownloadPostInfo;
import app.download.model.Post;
import app.download.model.PostInfo2;
import app.download.model.FullPost;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.bidon.sdk.ads.banner.render.Uyc.mXGkTTVWMqiD;

public final class PostInfoQuery implements Callable {
  public final int queryKind;

  public final PostInfoStore owner;

  public final y_2 statement;

  public PostInfoQuery(final PostInfoStore owner, final y_2 statement, final int queryKind) {
    this.queryKind = queryKind;
    this.owner = owner;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    switch (queryKind) {
      case 0: {
        // Kind 0 reads the cursor twice. The first pass registers each row's two keys with null
        // values so the owner can load all relations in batches. The second pass builds the result
        // from those collections.
        final Cursor cursor = H_2.A0(owner.database, this.statement, true);
        final ArrayList<FullPost> result;
        try {
          final int cursorIndexOfId = u0_2.z(cursor, "id");
          final int cursorIndexOfPostInfoId = u0_2.z(cursor, "postInfoId");
          final int cursorIndexOfDownloadKey = u0_2.z(cursor, mXGkTTVWMqiD.zYNLYRYwNUlEcE);
          final s.h_2 collectionPostInfo = new s.h_2();
          final s.h_2 collectionDownloadPostInfo = new s.h_2();
          while (cursor.moveToNext()) {
            collectionPostInfo.o(cursor.getLong(cursorIndexOfPostInfoId), null);
            collectionDownloadPostInfo.o(cursor.getLong(cursorIndexOfDownloadKey), null);
          }
          // Moves the cursor back to before the first row. Without this, the second loop would
          // start past the last row and add nothing.
          cursor.moveToPosition(-1);
          // Both loaders must finish before the second pass, because the relations are read from
          // these collections.
          owner.loadPostInfos(collectionPostInfo);
          owner.loadDownloadPostInfos(collectionDownloadPostInfo);
          result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final long tmpId = cursor.getLong(cursorIndexOfId);
            final long tmpPostInfoId = cursor.getLong(cursorIndexOfPostInfoId);
            final long tmpDownloadKey = cursor.getLong(cursorIndexOfDownloadKey);
            final Post tmpPost = new Post(tmpId, tmpPostInfoId, tmpDownloadKey);
            // Each lookup uses the same column value the first pass registered, with null as the
            // second argument.
            final PostInfo2 tmpPostInfoRelation =
                (PostInfo2) collectionPostInfo.l(cursor.getLong(cursorIndexOfPostInfoId), null);
            final DownloadPostInfo tmpDownloadPostInfoRelation =
                (DownloadPostInfo) collectionDownloadPostInfo.l(cursor.getLong(cursorIndexOfDownloadKey), null);
            result.add(new FullPost(tmpPost, tmpPostInfoRelation, tmpDownloadPostInfoRelation));
          }
        } finally {
          cursor.close();
        }
        return result;
      }
      default: {
        final Cursor cursor = H_2.A0(this.owner.database, this.statement, false);
        try {
          // No rows gives null, and a NULL in column 0 gives null. A stored 5 gives Integer 5.
          return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
          cursor.close();
        }
      }
    }
  }

  @Override
  public final void finalize() {
    switch (queryKind) {
      case 0:
        statement.release();
        return;
      default:
        statement.release();
        return;
    }
  }
}
