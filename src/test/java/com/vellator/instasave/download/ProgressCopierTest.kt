package com.vellator.instasave.download

import app.download.transfer.ProgressCopier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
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

    // A body that ends before its length fails the copy, so the download doesn't keep the part.
    @Test
    fun aTruncatedBodyFailsTheCopy() {
        val file = File.createTempFile("copy", ".bin")
        val truncated = object : java.io.InputStream() {
            var left = 1500
            override fun read(): Int = if (left-- > 0) 7 else throw EOFException()
        }
        assertThrows(EOFException::class.java) {
            runBlocking { ProgressCopier(truncated, FileOutputStream(file), 3000) {}.copy() }
        }
    }
}
