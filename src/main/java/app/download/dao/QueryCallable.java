/*
 * Runs a prepared query against the PostInfoDao's database when called, with kind choosing the
 * shape of the result. Kind 0 maps every row into a DownloadInfo list; any other value returns the
 * first column of the first row as an Integer or null. Each branch closes its cursor in a finally
 * block, so the cursor is closed even when reading throws. finalize releases the held query once
 * this callable is collected.
 */
package app.download.dao;

import persistence.SqlQuery;

import navigation.FragmentNavigator;

import ui.InsetsUtils;

import errors.ErrorType;

import entities.DownloadInfo;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * 0 selects the DownloadInfo list; every other value selects the single-integer result.
     */
    public final int kind;
    public final PostInfoDao dao;
    public final SqlQuery query;

    public QueryCallable(PostInfoDao postInfoDao, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.dao = postInfoDao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    PostInfoDao dao = this.dao;
                    Cursor queryCursor = InsetsUtils.queryCursor(dao.__db, query, false);
                    ArrayList list;
                    try {
                        // Column positions are looked up by name once, before the loop, and reused
                        // for each row.
                        int columnIndex = FragmentNavigator.columnIndex(queryCursor, "id");
                        int columnIndex2 = FragmentNavigator.columnIndex(queryCursor, "workerId");
                        int columnIndex3 = FragmentNavigator.columnIndex(queryCursor, "downloadId");
                        int columnIndex4 = FragmentNavigator.columnIndex(queryCursor, "error");
                        int columnIndex5 = FragmentNavigator.columnIndex(queryCursor, "throwable");
                        int columnIndex6 = FragmentNavigator.columnIndex(queryCursor, "isDownloading");
                        int columnIndex7 = FragmentNavigator.columnIndex(queryCursor, "isErrorShowed");
                        int columnIndex8 = FragmentNavigator.columnIndex(queryCursor, "isErrorViewed");
                        int columnIndex9 = FragmentNavigator.columnIndex(queryCursor, "isNeedAskOrChooseMedia");
                        int columnIndex10 = FragmentNavigator.columnIndex(queryCursor, "isAlreadyDownloadMedia");
                        // The list is sized to the cursor's row count, so an empty result gives an
                        // empty list, not null.
                        list = new ArrayList<>(queryCursor.getCount());
                        while (queryCursor.moveToNext()) {
                            long id = queryCursor.getLong(columnIndex);
                            String workerId = queryCursor.isNull(columnIndex2) ? null : queryCursor.getString(columnIndex2);
                            String downloadId = queryCursor.isNull(columnIndex3) ? null : queryCursor.getString(columnIndex3);
                            // The error column text is handed to PostInfoDao.convertErrorType
                            // without a null check here.
                            ErrorType error = PostInfoDao.convertErrorType(dao, queryCursor.getString(columnIndex4));
                            String throwable = queryCursor.isNull(columnIndex5) ? null : queryCursor.getString(columnIndex5);
                            // Flags are read as integers and any non-zero value counts as true,
                            // matching the 1/0 form written on insert.
                            boolean isDownloading = queryCursor.getInt(columnIndex6) != 0;
                            boolean isErrorShowed = queryCursor.getInt(columnIndex7) != 0;
                            boolean isErrorViewed = queryCursor.getInt(columnIndex8) != 0;
                            boolean isNeedAskOrChooseMedia = queryCursor.getInt(columnIndex9) != 0;
                            boolean isAlreadyDownloadMedia = queryCursor.getInt(columnIndex10) != 0;
                            list.add(new DownloadInfo(id, workerId, downloadId, error, throwable, isDownloading, isErrorShowed, isErrorViewed, isNeedAskOrChooseMedia, isAlreadyDownloadMedia));
                        }
                    } finally {
                        queryCursor.close();
                    }
                    return list;
                }
            default:
                {
                    Cursor queryCursor = InsetsUtils.queryCursor(this.dao.__db, query, false);
                    try {
                        // Returns null both when there is no row and when the first column is
                        // NULL; a result row holding 7 yields Integer 7.
                        return queryCursor.moveToFirst() && !queryCursor.isNull(0) ? Integer.valueOf(queryCursor.getInt(0)) : null;
                    } finally {
                        queryCursor.close();
                    }
                }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the same query in the same way.
        switch (kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
