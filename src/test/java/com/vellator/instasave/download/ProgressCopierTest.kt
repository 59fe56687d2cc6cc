package com.vellator.instasave.download

import app.download.transfer.ProgressCopier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.io.FileOutputStream

class ProgressCopierTest {

    // A body of unknown length (0) is copied whole, with no progress to report.
    @Test
    fun copiesABodyOfUnknownLength() {
        val file = File.createTempFile("copy", ".bin")
        val reported = ArrayList<Int>()
        runBlocking { ProgressCopier(ByteArray(3000) { 7 }.inputStream(), FileOutputStream(file), 0) { reported.add(it) }.copy() }

        assertArrayEquals(ByteArray(3000) { 7 }, file.readBytes())
        assertEquals(emptyList<Int>(), reported)
    }
}
