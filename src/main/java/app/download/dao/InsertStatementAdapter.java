/*
 * Builds and fills parameterized INSERT statements for two tables, chosen by kind: 0 targets
 * DownloadInfo rows and any other value targets Media rows. createQuery supplies the SQL text, and
 * bind copies one entity's fields into the statement's numbered placeholders in the same column
 * order the SQL lists them. bind must receive the entity type that matches kind, since it casts
 * without checking. Nullable text fields become SQL NULL, booleans become 1 or 0, and enum fields
 * are stored as name strings.
 */
package app.download.dao;

import persistence.EntityInsertion;

import androidx.sqlite.db.SupportSQLiteStatement;

import errors.DownloadError;
import errors.ErrorType;

import entities.DownloadInfo;
import entities.Media;
import entities.MediaType;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

public final class InsertStatementAdapter extends EntityInsertion {
    /**
     * Selects both the SQL and the binding branch: 0 means DownloadInfo, every other value means
     * Media.
     */
    public final int kind;
    public final Object dao;

    /**
     * The database object goes to the superclass; the dao argument is only kept in a field.
     */
    public InsertStatementAdapter(Object dao, AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // In both statements nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with
        // id 0 is inserted with a NULL key, which for an integer primary key lets SQLite choose
        // the value. INSERT OR ABORT makes a constraint clash fail the statement rather than
        // replace the row.
        switch (kind) {
            case 0:
                return "INSERT OR ABORT INTO `DownloadInfo` (`id`,`workerId`,`downloadId`,`error`,`throwable`,`isDownloading`,`isErrorShowed`,`isErrorViewed`,`isNeedAskOrChooseMedia`,`isAlreadyDownloadMedia`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `Media` (`id`,`postId`,`instagramId`,`url`,`uri`,`path`,`type`,`width`,`height`,`downloadError`,`throwable`,`position`,`previewUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (kind) {
            case 0:
                {
                    DownloadInfo downloadInfo = (DownloadInfo) obj;
                    // Placeholder 1 is the nullif argument, so an id of 0 here ends up as NULL in
                    // the row.
                    statement.bindLong(1, downloadInfo.id);
                    String str = downloadInfo.workerId;
                    if (str == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, str);
                    }
                    String str2 = downloadInfo.downloadId;
                    if (str2 == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, str2);
                    }
                    ErrorType errorType = downloadInfo.error;
                    if (errorType == null) {
                        statement.bindNull(4);
                    } else {
                        // The error enum is stored as the string that PostInfoDao.errorTypeToName
                        // returns for it.
                        statement.bindString(4, PostInfoDao.errorTypeToName(errorType));
                    }
                    String str3 = downloadInfo.throwable;
                    if (str3 == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, str3);
                    }
                    // SQLite has no boolean type, so the flags in placeholders 6 to 10 are stored
                    // as integers: true is 1 and false is 0.
                    statement.bindLong(6, downloadInfo.isDownloading ? 1L : 0L);
                    statement.bindLong(7, downloadInfo.isErrorShowed ? 1L : 0L);
                    statement.bindLong(8, downloadInfo.isErrorViewed ? 1L : 0L);
                    statement.bindLong(9, downloadInfo.isNeedAskOrChooseMedia ? 1L : 0L);
                    statement.bindLong(10, downloadInfo.isAlreadyDownloadMedia ? 1L : 0L);
                    return;
                }
            default:
                {
                    // Any kind other than 0 lands here, so the object must be a Media; 13
                    // placeholders are bound in the column order of the Media INSERT.
                    Media media = (Media) obj;
                    statement.bindLong(1, media.id);
                    // postId is a primitive and is bound directly, with no null branch.
                    statement.bindLong(2, media.postId);
                    String instagramId = media.instagramId;
                    if (instagramId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, instagramId);
                    }
                    String url = media.url;
                    if (url == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, url);
                    }
                    String uri = media.uri;
                    if (uri == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, uri);
                    }
                    String path = media.path;
                    if (path == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, path);
                    }
                    MediaType type = media.type;
                    if (type == null) {
                        statement.bindNull(7);
                    } else {
                        // The stored name depends on the enum's declaration position, not its
                        // name: ordinal 0 is written as PHOTO, 1 as VIDEO and 2 as AUDIO.
                        // Reordering the MediaType constants would change which string is saved,
                        // and any ordinal of 3 or more throws IllegalArgumentException, aborting
                        // the bind.
                        int ordinal = type.ordinal();
                        String typeName;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                            + type);
                                }
                                typeName = "AUDIO";
                            } else {
                                typeName = "VIDEO";
                            }
                        } else {
                            typeName = "PHOTO";
                        }
                        statement.bindString(7, typeName);
                    }
                    statement.bindLong(8, media.width);
                    statement.bindLong(9, media.height);
                    DownloadError downloadError = media.downloadError;
                    if (downloadError == null) {
                        statement.bindNull(10);
                    } else {
                        String errorName;
                        // The download error uses the same ordinal scheme: ordinals 0 to 7 map to
                        // fixed strings, so ordinal 4 is stored as SERVER_ERROR, and a value past
                        // 7 throws instead of binding.
                        switch (downloadError.ordinal()) {
                            case 0:
                                errorName = "UNKNOWN_ERROR";
                                break;
                            case 1:
                                errorName = "OUT_OF_MEMORY_ERROR";
                                break;
                            case 2:
                                errorName = "NO_MEDIA_ERROR";
                                break;
                            case 3:
                                errorName = "NO_DISC_SPACE_ERROR";
                                break;
                            case 4:
                                errorName = "SERVER_ERROR";
                                break;
                            case 5:
                                errorName = "DOWNLOAD_LOCATION_NOT_FOUND_ERROR";
                                break;
                            case 6:
                                errorName = "TOO_MANY_REQUESTS_ERROR";
                                break;
                            case 7:
                                errorName = "NOT_ACCESS_ERROR";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                                        + downloadError);
                        }
                        statement.bindString(10, errorName);
                    }
                    String throwable = media.throwable;
                    if (throwable == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, throwable);
                    }
                    // position is bound as a plain number, and column 13 follows as nullable text.
                    statement.bindLong(12, media.position);
                    String previewUri = media.previewUri;
                    if (previewUri == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, previewUri);
                    }
                    return;
                }
        }
    }
}
