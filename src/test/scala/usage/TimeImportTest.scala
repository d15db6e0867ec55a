/*
 * Unit tests for the TimeImport helpers, one test per area: building, arithmetic and ordering,
 * zero divisors, conversions, null handling, string forms and waiting. Expected values are built
 * from the preset units, whose nanosecond lengths the first test fixes.
 */
package usage

import norveza.cores.static.TimeImport._
import org.junit.Assert._
import org.junit.Test
import scala.concurrent.duration.{Duration, FiniteDuration}

class TimeImportTest {
  @Test def makesTimes(): Unit = {
    // Pins each preset's length in nanoseconds; the other expectations rest on these.
    assertEquals(List(1L, 1000L, 1000000L, 1000000000L, 60000000000L, 3600000000000L, 86400000000000L),
      List(nanosecond, microsecond, millisecond, second, minute, hour, day).map(_.nanos))
    // week, month and year are fixed counts of 7, 30 and 365 days, not calendar lengths.
    assertEquals(List(7 * day, 30 * day, 365 * day), List(week, month, year))
    assertEquals(120 * minute, 2 * hour)
    assertEquals(72 * hour, 3L * day)
    assertEquals(1500 * millisecond, 1.5 * second)
    assertEquals(90 * minute, 1.h(30).m)
    assertEquals(1500 * millisecond, 1.5.s)
    assertEquals(250 * millisecond, 250.ms)
  }

  @Test def calculatesAndCompares(): Unit = {
    val lunch = 90 * minute
    assertEquals(100 * minute, lunch + 10 * minute)
    // Results may go below zero: 90 min - 120 min = -30 min.
    assertEquals(-30 * minute, lunch - 2 * hour)
    assertEquals(3 * hour, lunch * 2L)
    assertEquals(45 * minute, lunch * 0.5)
    assertEquals(30 * minute, lunch / 3L)
    assertEquals(60 * minute, lunch / 1.5)
    // Time / Time yields the Double 90/60 = 1.5, while div yields the whole count and % the
    // remainder.
    assertEquals(1.5, lunch / hour, 0.0)
    assertEquals(1L, lunch div hour)
    assertEquals(30 * minute, lunch % hour)
    assertEquals(-90 * minute, -lunch)
    assertTrue(hour < lunch && lunch >= lunch && lunch > -lunch && !(lunch <= hour))
    // 200 years is about 6.3e18 ns, still within Long range, so the order holds.
    assertTrue(200 * year > -200 * year)
    val times = List(lunch, -lunch, hour)
    assertEquals(List(-lunch, hour, lunch), times.sorted)
    assertEquals((lunch, -lunch), (times.max, times.min))
  }

  @Test def zeroDivisorThrows(): Unit = {
    // div is alphanumeric and binds looser than *, so this divides hour by a zero Time.
    assertThrows(classOf[ArithmeticException], () => hour div 0 * second)
    assertThrows(classOf[ArithmeticException], () => hour % (0 * second))
  }

  @Test def converts(): Unit = {
    val toScala: FiniteDuration = 1500 * microsecond
    assertEquals(Duration.fromNanos(1500000L), toScala)
    val fromScala: Time = Duration(90, "min")
    assertEquals(90 * minute, fromScala)
    // JavaFX measures in Double milliseconds, so 1500 ns becomes 0.0015 ms.
    val toFx: javafx.util.Duration = 1500 * nanosecond
    assertEquals(0.0015, toFx.toMillis, 1e-12)
    val fromFx: Time = javafx.util.Duration.seconds(2.5)
    assertEquals(2500 * millisecond, fromFx)
    assertEquals(86400000L, day.toDate.getTime)
    assertEquals(1500 * millisecond, new java.util.Date(1500L).toTime)
  }

  @Test def nullDurationStaysNull(): Unit = {
    // Each implicit conversion is asserted to map null to null instead of throwing.
    val fromScala: Time = (null: Duration)
    val toScala: FiniteDuration = (null: Time)
    val fromFx: Time = (null: javafx.util.Duration)
    val toFx: javafx.util.Duration = (null: Time)
    assertEquals(List(null, null, null, null), List(fromScala, toScala, fromFx, toFx))
  }

  @Test def prints(): Unit = {
    // 90,061,001 ms is 1 day, 1 h, 1 min, 1 s and 1 ms.
    val time = 90061001 * millisecond
    assertEquals("01:30:00.250", 1.h(30).m(250).ms.toString)
    assertEquals("1 days 01:01:01.001", time.toTimeString)
    assertEquals(new java.util.Date(90061001L).toString, time.toDateString)
  }

  /**
   * Per the asserts, whole days print with a signed day count and a negative sub-day time gets a
   * leading minus. 24 h + 1 ns and -25 h print the same as toDateString.
   */
  @Test def toStringPicksClockNegativeOrDate(): Unit = {
    assertEquals("00:00:00.000", (0 * second).toString)
    assertEquals("1 days 00:00:00.000", (24 * hour).toString)
    assertEquals("-1 days 00:00:00.000", (-24 * hour).toString)
    assertEquals("-00:00:00.001", (-1 * millisecond).toString)
    assertEquals((24 * hour + nanosecond).toDateString, (24 * hour + nanosecond).toString)
    assertEquals((-25 * hour).toDateString, (-25 * hour).toString)
  }

  @Test def waits(): Unit = {
    val start = systemTime
    // Compares systemTime with the wall clock in milliseconds, allowing one second of drift.
    assertEquals(System.currentTimeMillis.toDouble, (start / millisecond), 1000.0)
    sleep(20.ms)
    val lock = new Object
    lock.synchronized { lock.wait(10.ms) }
    assertTrue(systemTime - start >= 30.ms)
  }

  @Test def negativeWaitIsRefused(): Unit = {
    val lock = new Object
    // Sleep and wait both refuse negative durations, including the sub-millisecond -1500 ns.
    assertThrows(classOf[IllegalArgumentException], () => sleep(-1 * millisecond))
    assertThrows(classOf[IllegalArgumentException], () => lock.synchronized { lock.wait(-1500 * nanosecond) })
  }
}
