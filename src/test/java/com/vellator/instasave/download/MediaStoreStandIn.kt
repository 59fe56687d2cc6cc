package com.vellator.instasave.download

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.nio.file.Files

/** The device's MediaStore for the tests: each inserted entry is a file of a temporary folder. */
class MediaStoreStandIn : ContentProvider() {
    val folder: File = Files.createTempDirectory("media").toFile()
    val names: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())
    private var lastId = 0

    override fun onCreate() = true

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // No id is given twice: parallel saves, deleted entries and a test's own entries keep theirs
        do lastId++ while (names.containsKey("$lastId"))
        val id = "$lastId"
        names[id] = values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        return Uri.withAppendedPath(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(folder, names.getValue(uri.lastPathSegment!!)), ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
        if (names.remove(uri.lastPathSegment ?: "")?.let { File(folder, it).delete() } == true) 1 else 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null
}
