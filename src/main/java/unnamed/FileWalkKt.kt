package unnamed

import java.io.File
import kotlin.io.walk as kotlinWalk

/**
 * Creates a [FileTreeWalk] that traverses the directory tree in top-down order.
 */
fun File.walkTopDown(): FileTreeWalk = walk(FileWalkDirection.TOP_DOWN)

/**
 * Creates a [FileTreeWalk] starting from this [File] in the given [direction],
 * which is [FileWalkDirection.TOP_DOWN] by default.
 */
fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk =
    this.kotlinWalk(direction)

/**
 * Creates a [FileTreeWalk] that traverses the directory tree in bottom-up order.
 */
fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)
