/*
 * Exposes one package-wide core, built from the standard implementation when the package object is
 * first initialized.
 */
import norveza.cores.interfaces.Core
import norveza.cores.standard.{Core => StandardCore}

package object norveza {
  /**
   * Declared with the interface type, so callers see only Core's members.
   */
  val core: Core = StandardCore.createNewCore
}
