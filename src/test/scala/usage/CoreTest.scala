/*
 * Checks that norveza.core is a standard Core, is the same object on each read, and differs from a
 * fresh createNewCore result.
 */
package usage

import org.junit.Assert._
import org.junit.Test

class CoreTest {
  @Test def sharesOneCore(): Unit = {
    val core: norveza.cores.interfaces.Core = norveza.core
    assertTrue(core.isInstanceOf[norveza.cores.standard.Core])
    assertSame(core, norveza.core)
    assertNotSame(core, norveza.cores.standard.Core.createNewCore)
  }
}
