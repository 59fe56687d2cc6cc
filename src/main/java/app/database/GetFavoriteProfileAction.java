/*
 * Coroutine body that looks up a favorite profile by username and returns it as a FavoriteProfile,
 * or null when no row matches. It binds the username into a select query and runs it on the
 * favorite DAO's database through a cursor. The five columns of the first row are read into a
 * ProfileEntity. The cursor is closed and the query released in a finally block, and only after
 * that is the entity copied into the model object returned to the caller.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.data.CursorHelper;
import app.download.dao.FavoriteProfileDao;
import app.ui.InsetsUtils;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import entity.ProfileEntity;

import model.FavoriteProfile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetFavoriteProfileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final String username;

    public GetFavoriteProfileAction(final ProfileRepository repository, final String username, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.username = username;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new GetFavoriteProfileAction(this.repository, this.username, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        // Each call starts a newly created copy with Unit.
        return ((GetFavoriteProfileAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object o) {

        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // The DAO is used only for its database here; the query itself is built locally.
        final FavoriteProfileDao favoriteBinding = this.repository.storage.favoriteBinding();
        final RoomSQLiteQuery acquire = com.bumptech.glide.b_2.b(1, "SELECT * FROM FavoriteProfile WHERE username =?");
        final String username = this.username;
        // Null is bound as SQL NULL because bindString rejects null.
        if (username == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, username);
        }
        AppDatabase_Impl database = (AppDatabase_Impl)favoriteBinding.database;
        // Fails early if this blocking read is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor query = InsetsUtils.query(database, acquire, false);
        FavoriteProfile favoriteProfile = null;
        ProfileEntity profileEntity;
        try {
            // Column indexes are looked up by name once, before any row is read, and reused for
            // the read below.
            final int columnIndexOrThrow = CursorHelper.getColumnIndexOrThrow(query, "id");
            final int columnIndexOrThrow2 = CursorHelper.getColumnIndexOrThrow(query, "profileId");
            final int columnIndexOrThrow3 = CursorHelper.getColumnIndexOrThrow(query, "username");
            final int columnIndexOrThrow4 = CursorHelper.getColumnIndexOrThrow(query, "fullUsername");
            final int columnIndexOrThrow5 = CursorHelper.getColumnIndexOrThrow(query, "profilePicUrl");
            String string;
            String string2;
            String string3;
            String string4;
            // Only the first row is read. Extra matches are ignored, and an empty result leaves
            // the entity null, so the method returns null.
            if (query.moveToFirst()) {
                final long long1 = query.getLong(columnIndexOrThrow);
                // Each text column is checked for NULL so that a stored NULL becomes a Java null.
                // The id column is read as a long without such a check.
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                }
                else {
                    string = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    string2 = null;
                }
                else {
                    string2 = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    string3 = null;
                }
                else {
                    string3 = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    string4 = null;
                }
                else {
                    string4 = query.getString(columnIndexOrThrow5);
                }
                profileEntity = new ProfileEntity(long1, string, string2, string3, string4);
            }
            else {
                profileEntity = null;
            }
        }
        finally {
            // Runs even if reading throws, so neither the cursor nor the query is left open.
            query.close();
            acquire.release();
        }
        if (profileEntity != null) {
            // Copies id, profileId, username, fullUsername and profilePicUrl in the same order
            // into the returned model.
            favoriteProfile = new FavoriteProfile(profileEntity.id, profileEntity.profileId, profileEntity.username, profileEntity.fullUsername, profileEntity.profilePicUrl);
        }
        return favoriteProfile;
    }
}
