package files

import java.io.File

object FileUtils {

    /** Deletes everything inside dir; the folder itself stays. */
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
