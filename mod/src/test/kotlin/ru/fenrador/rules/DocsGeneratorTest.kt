/*
 * Builds a jar in a temp folder whose name has a space. The jar holds docs/en/a.md and
 * docs/ru/b.md with their folder entries. SimpleDocsGenerator is loaded from the jar through a
 * separate class loader, and generateItEmpty must copy only the files under docs/en into the
 * target folder.
 */
package ru.fenrador.rules

import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.misc.SimpleDocsGenerator

class DocsGeneratorTest {
    @Test
    fun docsAreCopiedFromAJarInAFolderWithASpaceAndOnlyTheirFolder() {
        val dir = Files.createTempDirectory("mod jar").toFile()
        val jar = File(dir, "mod.jar")
        JarOutputStream(jar.outputStream()).use { out ->
            for ((name, text) in listOf("docs/" to "", "docs/en/" to "", "docs/en/a.md" to "en", "docs/ru/" to "", "docs/ru/b.md" to "ru")) {
                out.putNextEntry(JarEntry(name))
                out.write(text.toByteArray())
            }
        }
        // The generator reads its docs through its own class loader, as the mod does from its jar.
        val classes = listOf(jar, File(SimpleDocsGenerator::class.java.protectionDomain.codeSource.location.toURI()),
            File(Unit::class.java.protectionDomain.codeSource.location.toURI()))
        // The null parent keeps the loader from delegating to the test's class path, so resources
        // come from the listed jars; the Kotlin standard library, found through Unit, is listed
        // because the generator's Kotlin class needs it.
        val loader = URLClassLoader(classes.map { it.toURI().toURL() }.toTypedArray(), null)
        val target = File(dir, "docs")
        // Reflection is used because this class comes from another loader and is a different class
        // from the test's own SimpleDocsGenerator, so a cast would fail.
        val generator = loader.loadClass(SimpleDocsGenerator::class.java.name)
            .getConstructor(String::class.java, File::class.java).newInstance("docs/en", target)
        generator.javaClass.getMethod("generateItEmpty").invoke(generator)

        // a.md lands directly in target without the docs/en prefix, and b.md from docs/ru must not
        // be copied.
        assertEquals(listOf("a.md"), target.walk().filter { it.isFile }.map { it.relativeTo(target).path }.toList())
        assertEquals("en", File(target, "a.md").readText())
    }
}
