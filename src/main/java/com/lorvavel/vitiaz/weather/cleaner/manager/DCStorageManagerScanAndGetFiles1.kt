package com.lorvavel.vitiaz.weather.cleaner.manager

import java.io.File

/**
 * Scans the specified directory ([root]) for files.
 *
 * This function is a suspending function that can be called from a coroutine.
 *
 * @param root The [File] object representing the root directory to start scanning from.
 * @param onFile An optional callback that will be invoked for each file found during
 *               the scan. This allows you to process files as they are discovered.
 * @return A list of [File] objects representing all the files found.
 */
suspend fun scanAndGetFiles(root: File, onFile: ((File) -> Unit)?): List<File> {
    // onFile sees each file as it is found, before the full list is returned.
    val files = mutableListOf<File>()
    // Rebuilt from the absolute path so the files found carry absolute paths even for a relative
    // root.
    File(root.absolutePath).scanFile {
        files.add(it)
        onFile?.invoke(it)
    }
    return files
}
