/*
 * Supplies the SQL text for one of a set of fixed DELETE or UPDATE statements, chosen by kind, for
 * a shared statement bound to the given database. Kinds 0 to 7 act on DownloadInfo, 8 to 10 on
 * FavoriteProfile, 11 and 12 on LastDownloadProfile, 13 on Media, 18 on Post and 19 on PostInfo.
 * Kinds 14 to 17 and 20 onward act on DownloadPostInfo. Callers must bind arguments in the order
 * the placeholders appear in the chosen text.
 */
package app.download.dao;

import persistence.DatabaseRef;
import persistence.SharedSqlStatement;

public class SqlStatementQuery extends SharedSqlStatement {
    /**
     * Fixed at construction; createQuery reads it to pick the SQL.
     */
    public final int kind;

    public SqlStatementQuery(DatabaseRef database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM DownloadInfo WHERE downloadId = ?";
            case 1:
                // Placeholders run isDownloading, error, throwable, then the row id, so binding
                // must follow that order.
                return "UPDATE DownloadInfo SET isDownloading = ?, error = ?, throwable = ? WHERE id = ?";
            case 2:
                return "UPDATE DownloadInfo SET isDownloading = ?, error = ?, throwable = ? WHERE downloadId = ?";
            case 3:
                return "UPDATE DownloadInfo SET isErrorShowed = ? WHERE id = ?";
            case 4:
                return "UPDATE DownloadInfo SET isErrorViewed = ? WHERE id = ?";
            case 5:
                return "UPDATE DownloadInfo SET isNeedAskOrChooseMedia = ? WHERE downloadId = ?";
            case 6:
                return "UPDATE DownloadInfo SET isAlreadyDownloadMedia = ? WHERE downloadId = ?";
            case 7:
                // Takes no arguments: in one statement it marks as viewed every row that has
                // finished downloading, has an error and is not yet viewed. Kind 17 does the same
                // for DownloadPostInfo.
                return "UPDATE DownloadInfo SET isErrorViewed = 1 WHERE isDownloading = 0 AND error IS NOT NULL AND isErrorViewed = 0";
            case 8:
                return "DELETE FROM FavoriteProfile WHERE id = ?";
            case 9:
                return "DELETE FROM FavoriteProfile WHERE username = ?";
            case 10:
                return "UPDATE FavoriteProfile SET profilePicUrl = ? WHERE id = ?";
            case 11:
                return "DELETE FROM LastDownloadProfile WHERE id = ?";
            case 12:
                return "UPDATE LastDownloadProfile SET profilePicUrl = ? WHERE id = ?";
            case 13:
                return "DELETE FROM Media WHERE id = ?";
            case 14:
                return "UPDATE DownloadPostInfo SET isDownloading = ?, error = ?, throwable = ? WHERE downloadId = ?";
            case 15:
                return "UPDATE DownloadPostInfo SET isErrorShowed = ? WHERE id = ?";
            case 16:
                return "UPDATE DownloadPostInfo SET isErrorViewed = ? WHERE id = ?";
            case 17:
                return "UPDATE DownloadPostInfo SET isErrorViewed = 1 WHERE isDownloading = 0 AND error IS NOT NULL AND isErrorViewed = 0";
            case 18:
                return "DELETE FROM Post WHERE id = ?";
            case 19:
                return "UPDATE PostInfo SET thumbnailPath = ? WHERE id = ?";
            case 20:
                return "UPDATE DownloadPostInfo SET countDownloadedMedia = ? WHERE id = ?";
            case 21:
                return "UPDATE DownloadPostInfo SET countMedia = ?, isDownloading = ? WHERE id = ?";
            case 22:
                return "UPDATE DownloadPostInfo SET isDownloading = ? WHERE id = ?";
            // Any kind not listed above, whether 23 or higher or negative, falls to this progress
            // update.
            default:
                return "UPDATE DownloadPostInfo SET progress = ? WHERE id = ?";
        }
    }
}
