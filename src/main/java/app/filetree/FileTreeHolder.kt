/*
 * Exposes one untyped file tree value, which may be null.
 */
package app.filetree

/**
 * The shape that SuspendMapper's file tree labels read.
 */
interface FileTreeHolder {
    val fileTree: Any?
}
