/*
 * Copies a folder of bundled resources out to a directory on disk, but only when that directory
 * does not exist yet. generateItEmpty resolves the folder through the class loader. It then passes
 * the folder either to copyFromJar, when the URL points inside a jar, or to copyFromFilesystem
 * otherwise. Both copiers keep each file's path relative to the resource folder and create parent
 * directories before writing.
 */
package ru.fenrador.misc

import java.io.File
import java.nio.file.Files
import java.util.jar.JarFile
import java.net.URI
import java.net.URL

class SimpleDocsGenerator(
    /** Path to docs folder within resources */
    val resourcePath: String,
    val targetDocsDir: File
) {
    fun generateItEmpty(): Boolean {

        // An existing target directory makes this return false before anything is copied, so
        // earlier output is left untouched.
        if (targetDocsDir.exists()) return false

        targetDocsDir.mkdirs()

        // The target directory is already created here, so a missing resource leaves an empty
        // folder. Any later call then stops at the exists check.
        val resourceUrl = javaClass.classLoader.getResource(resourcePath) ?: return false
        if (resourceUrl.protocol == "jar") {
            copyFromJar(targetDocsDir, resourceUrl)
        } else {
            copyFromFilesystem(targetDocsDir, resourceUrl)
        }
        return true
    }

    private fun copyFromJar(docsDir: File, resourceUrl: URL) {
        // For "jar:file:/my%20app.jar!/docs" the path is "file:/my%20app.jar!/docs", which gives
        // "/my app.jar".
        val jarPath = File(URI(resourceUrl.path.substringBefore("!"))).path
        JarFile(jarPath).use { jarFile ->
            jarFile.entries().asSequence()
                .filter { it.name.startsWith("$resourcePath/") && !it.isDirectory }
                .forEach { entry ->
                    val relativePath = entry.name.substringAfter("$resourcePath/")
                    val targetFile = File(docsDir, relativePath)
                    targetFile.parentFile?.mkdirs()
                    jarFile.getInputStream(entry).use { input ->
                        targetFile.outputStream().use { output -> input.copyTo(output) }
                    }
                }
        }
    }

    private fun copyFromFilesystem(docsDir: File, resourceUrl: URL) {
        val sourceDir = File(resourceUrl.toURI())
        sourceDir.walkTopDown()
            .filter { it.isFile }
            .forEach { sourceFile ->
                val relativePath = sourceDir.toPath().relativize(sourceFile.toPath()).toString()
                val targetFile = File(docsDir, relativePath)
                targetFile.parentFile?.mkdirs()
                // Files.copy without options throws if the target file already exists.
                sourceFile.toPath().let { Files.copy(it, targetFile.toPath()) }
            }
    }
}
