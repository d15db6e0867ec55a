package norveza.cores.standard

import norveza.cores.interfaces

class Core extends interfaces.Core

object Core {
  /**
   * Makes a new core at each call; `norveza.core` holds the one that every caller shares.
   */
  def createNewCore: interfaces.Core = new Core
}
