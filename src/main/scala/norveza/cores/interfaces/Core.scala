package norveza.cores.interfaces

/**
 * The shared core that `norveza.core` holds. Nothing calls a member of it yet, so it has none.
 */
trait Core
