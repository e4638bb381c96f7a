package com.lorvavel.vitiaz.weather.cleaner.manager

import java.io.File

/**
 * Walks this directory and its subdirectories, handing each file (not directory) to [onFile].
 */
fun File.scanFile(onFile: (File) -> Unit) {
    listFiles()?.forEach { if (it.isDirectory) it.scanFile(onFile) else onFile(it) }
}
