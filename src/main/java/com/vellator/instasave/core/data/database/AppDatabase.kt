package com.vellator.instasave.core.data.database

import app.AppHolder
import app.download.dao.FavoriteProfileDao
import app.download.dao.ImageBinding
import app.download.dao.PostInfoDao
import app.download.dao.PostInfoStore
import dao.DownloadInfoDao
import dao.DownloadPostInfoDao
import app.download.dao.DownloadDao
import dao.MediaDao
import dao.PostDao
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import persistence.DatabaseRef

abstract class AppDatabase : DatabaseRef() {
    abstract fun downloadDao(): DownloadDao
    abstract fun postDao(): PostDao
    abstract fun mediaDao(): MediaDao
    abstract fun downloadInfoDao(): DownloadInfoDao
    abstract fun postInfoDao(): PostInfoDao
    abstract fun downloadPostInfoDao(): DownloadPostInfoDao
    abstract fun postInfoStore(): PostInfoStore
    abstract fun favoriteProfileDao(): FavoriteProfileDao
    abstract fun lastDownloadProfileDao(): ImageBinding

    // The profile repository's actions name the two profile DAOs so.
    fun favoriteBinding() = favoriteProfileDao()
    fun imageBinding() = lastDownloadProfileDao()

    // The open callback hands the opened file back, so Room's invalidation tracker watches it.
    fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        val instance: AppDatabase

        /**
         * Runs on first access to instance, so AppHolder must already hold the app. Renaming the
         * database file leaves existing data behind.
         */
        init {
            instance = Room.databaseBuilder(
                AppHolder.getApp().applicationContext,
                AppDatabase::class.java,
                "insget_database"
            ).build()
        }

        // The app's containers reach two DAOs through the class.
        fun mediaDao() = instance.mediaDao()
        fun postDao() = instance.postDao()
    }
}
