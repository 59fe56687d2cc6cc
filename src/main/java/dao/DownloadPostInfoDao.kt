package dao

import com.vellator.instasave.core.data.database.AppDatabase_Impl

/** The DownloadPostInfo DAO the database hands out; PostInfoStore runs that table's statements. */
class DownloadPostInfoDao(@JvmField val database: AppDatabase_Impl)
