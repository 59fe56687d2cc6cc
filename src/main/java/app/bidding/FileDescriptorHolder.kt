package app.bidding

import java.io.FileDescriptor
import java.io.RandomAccessFile

/**
 * Keeps a [RandomAccessFile] together with its [FileDescriptor] so both stay referenced while in use.
 */
class FileDescriptorHolder(val file: RandomAccessFile) {

    /**
     * Read once at construction. It is valid only while the file remains open.
     */
    val fileDescriptor: FileDescriptor = file.fd
}
