/*
 * Supplies insert SQL and argument binding for two tables, chosen by the adapterKind given at
 * construction: 0 selects PostInfo and any other value selects DownloadPostInfo. c() returns the
 * statement text and n() binds one entity into it. Argument positions 1 to 6, or 1 to 11, follow
 * the column order written in that text. Nullable strings use s() when null and d() otherwise,
 * numbers and flags use g(), and enums are written as name strings that PostInfoStore's loaders
 * turn back into constants.
 */
package app.download.dao;

import errors.UnknownErrorType;
import entities.DownloadPostInfo;
import app.download.model.MediaType;
import entities.PostInfo2;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

public final class PostInfoInsertAdapter extends F1.h_2 {
  /**
   * c() and n() both branch on this value with the same test, so the SQL text and the bound entity
   * type always agree.
   */
  public final int adapterKind;

  public final PostInfoStore owner;

  public PostInfoInsertAdapter(final PostInfoStore owner, final AppDatabase_Impl database,
      final int adapterKind) {
    super(database);
    this.adapterKind = adapterKind;
    this.owner = owner;
  }

  @Override
  public final String c() {
    switch (adapterKind) {
      case 0:
        // nullif(?, 0) turns an id of 0 into NULL before it is inserted. INSERT OR ABORT makes a
        // constraint conflict abort the statement.
        return "INSERT OR ABORT INTO `PostInfo` (`id`,`url`,`username`,`caption`,`thumbnailPath`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      default:
        return "INSERT OR ABORT INTO `DownloadPostInfo` (`id`,`downloadId`,`workerId`,`countMedia`,`countDownloadedMedia`,`progress`,`isDownloading`,`isErrorShowed`,`isErrorViewed`,`error`,`throwable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }
  }

  @Override
  public final void n(final M1.i statement, final Object value) {
    switch (adapterKind) {
      case 0: {
        // The cast follows adapterKind. Passing a DownloadPostInfo to a kind-0 adapter throws
        // ClassCastException.
        final PostInfo2 entity = (PostInfo2) value;
        statement.g(1, entity.id);
        final String url = entity.url;
        if (url == null) {
          statement.s(2);
        } else {
          statement.d(2, url);
        }
        final String username = entity.username;
        if (username == null) {
          statement.s(3);
        } else {
          statement.d(3, username);
        }
        final String caption = entity.caption;
        if (caption == null) {
          statement.s(4);
        } else {
          statement.d(4, caption);
        }
        final String thumbnailPath = entity.thumbnailPath;
        if (thumbnailPath == null) {
          statement.s(5);
        } else {
          statement.d(5, thumbnailPath);
        }
        final MediaType type = entity.type;
        if (type == null) {
          statement.s(6);
        } else {
          final String typeName;
          // Maps by ordinal(), so the declaration order of MediaType decides the stored name. For
          // example, ordinal 2 is written as "CAROUSEL". These seven strings are the ones
          // loadPostInfos decodes, and an ordinal above 6 throws.
          switch (type.ordinal()) {
            case 0:
              typeName = "PHOTO";
              break;
            case 1:
              typeName = "VIDEO";
              break;
            case 2:
              typeName = "CAROUSEL";
              break;
            case 3:
              typeName = "STORIES";
              break;
            case 4:
              typeName = "AUDIO";
              break;
            case 5:
              typeName = "EFFECT";
              break;
            case 6:
              typeName = "UNKNOWN";
              break;
            default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                  + type);
          }
          statement.d(6, typeName);
        }
        return;
      }
      default: {
        final DownloadPostInfo entity = (DownloadPostInfo) value;
        statement.g(1, entity.id);
        final String downloadId = entity.downloadId;
        if (downloadId == null) {
          statement.s(2);
        } else {
          statement.d(2, downloadId);
        }
        final String workerId = entity.workerId;
        if (workerId == null) {
          statement.s(3);
        } else {
          statement.d(3, workerId);
        }
        statement.g(4, entity.countMedia);
        statement.g(5, entity.countDownloadedMedia);
        statement.g(6, entity.progress);
        // Flags are stored as 1 or 0, and loadDownloadPostInfos reads any nonzero value back as
        // true.
        statement.g(7, (long) (entity.isDownloading ? 1 : 0));
        statement.g(8, (long) (entity.isErrorShowed ? 1 : 0));
        statement.g(9, (long) (entity.isErrorViewed ? 1 : 0));
        final UnknownErrorType error = entity.error;
        if (error == null) {
          statement.s(10);
        } else {
          // Only UnknownErrorType ordinal 0 converts to a name. Any other constant throws while
          // binding.
          statement.d(10, PostInfoStore.unknownErrorTypeToName(error));
        }
        final String throwable = entity.throwable;
        if (throwable == null) {
          statement.s(11);
        } else {
          statement.d(11, throwable);
        }
        return;
      }
    }
  }
}
