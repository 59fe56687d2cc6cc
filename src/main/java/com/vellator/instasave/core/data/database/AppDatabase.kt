package com.vellator.instasave.core.data.database

import app.AppHolder
import dao.HistoryDao
import dao.DownloadDao
import dao.MediaDao
import dao.PostDao
import dao.SettingsDao
import dao.UserDao
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun postDao(): PostDao
    abstract fun mediaDao(): MediaDao
    abstract fun userDao(): UserDao
    abstract fun settingsDao(): SettingsDao
    abstract fun historyDao(): HistoryDao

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
    }
}
