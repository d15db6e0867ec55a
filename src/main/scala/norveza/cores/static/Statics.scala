/*
 * Declares a member-less marker trait, IsCoreImported, nested in a singleton object.
 */
package norveza.cores.static

object Statics {
  trait IsCoreImported
}
