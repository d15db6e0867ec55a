/*
 * Checks that mixing in TimeImport.ImportTrait gives an object the same builders, presets,
 * conversions and waits as importing TimeImport._ directly. Imported computes its values through
 * the trait. The test then compares them with values built through the import, so both routes must
 * agree.
 */
package usage

import norveza.cores.static.TimeImport
import org.junit.Assert._
import org.junit.Test
import scala.concurrent.duration.{Duration, FiniteDuration}

object Imported extends TimeImport.ImportTrait {
  val lunch: Time = 1.h(30).m
  /**
   * 0.5 * second is 500 ms, so sum is 2 h 3 min 500 ms.
   */
  val sum: Time = 2 * hour + 3L * minute + 0.5 * second
  val fromScala: Time = Duration(90, "min")
  val toScala: FiniteDuration = 1.5.s
  val fromDate: Time = new java.util.Date(1000L).toTime
  val sorted: List[Time] = List(hour, lunch, minute).sorted
  val presets: List[Time] = List(nanosecond, microsecond, millisecond, second, minute, hour, day, week, month, year)

  /**
   * Sleeps 5 ms, then waits up to 5 ms on a lock that is never notified, so the elapsed systemTime
   * is expected to reach 10 ms.
   */
  def nap(): Time = {
    val start = systemTime
    sleep(5.ms)
    val lock = new Object
    lock.synchronized { lock.wait(5.ms) }
    systemTime - start
  }
}

class ImportTraitTest {
  @Test def importsThroughTrait(): Unit = {
    import TimeImport._
    assertEquals(90 * minute, Imported.lunch)
    assertEquals(2 * hour + 3 * minute + 500 * millisecond, Imported.sum)
    assertEquals(Imported.lunch, Imported.fromScala)
    assertEquals(Duration.fromNanos(1500000000L), Imported.toScala)
    // Date(1000L) lies 1000 ms after the epoch, which is one second.
    assertEquals(second, Imported.fromDate)
    // Sorting is ascending, so the 90-minute lunch comes last.
    assertEquals(List(minute, hour, 90 * minute), Imported.sorted)
    assertEquals(List(nanosecond, microsecond, millisecond, second, minute, hour, day, week, month, year), Imported.presets)
    assertTrue(Imported.nap() >= 10.ms)
  }
}
