/*
 * Prints a tour of the TimeImport helpers to standard output and asserts nothing. It builds Time
 * values, runs arithmetic and ordering on them, converts them to and from Scala durations, JavaFX
 * durations and java.util.Date, and shows their string forms. It ends with a sleep and a timed
 * wait.
 */
package example

import norveza.cores.static.TimeImport._
import scala.concurrent.duration._

/** A user's tour of the library: run it with the command in README.md. */
object Example {
  def main(args: Array[String]): Unit = {
    // 1.h(30).m chains hours, then minutes, to give 90 minutes, the sample that the later lines
    // reuse.
    val lunch = 1.h(30).m
    val times = List(2 * hour, 3L * day, 1.5 * second, 1.5.s, 250.ms, lunch)
    println(s"times: ${times.mkString(", ")}")
    println(s"sorted: ${times.sorted.mkString(", ")}, max: ${times.max}, min: ${times.min}")
    println(s"lunch + 250 ms = ${lunch + 250.ms}, lunch - 2 h = ${lunch - 2 * hour}, lunch * 2 = ${lunch * 2}")
    // The tests show that Time / Time gives a Double ratio (1.5 here), div gives the whole count
    // 1, and % gives the 30-minute rest.
    println(s"lunch / 4 = ${lunch / 4}, lunch / hour = ${lunch / hour}, lunch div hour = ${lunch div hour}, lunch % hour = ${lunch % hour}")
    println(s"lunch > hour: ${lunch > hour}, -lunch: ${-lunch}")

    val scalaDuration: FiniteDuration = lunch
    val fromScala: Time = 90.seconds
    val fxDuration: javafx.util.Duration = lunch
    val fromFx: Time = javafx.util.Duration.seconds(2.5)
    println(s"to Scala: $scalaDuration, from Scala: $fromScala, to JavaFX: $fxDuration, from JavaFX: $fromFx")
    val date = new java.util.Date(0L)
    // Date(0L) is the epoch itself, so its toTime prints 0 ns.
    println(s"date.toTime: ${date.toTime.nanos} ns, (3 * year).toDate: ${(3 * year).toDate.getTime} ms")
    println(s"toTimeString: ${(3 * day + lunch).toTimeString}, toDateString of a year: ${year.toDateString}")

    // The 20 ms sleep plus up to 10 ms of waiting on an unnotified lock should make the check
    // print true.
    val before = systemTime
    sleep(20.ms)
    val lock = new Object
    lock.synchronized { lock.wait(10.ms) }
    println(s"slept and waited at least 30 ms: ${systemTime - before >= 30.ms}")
    println(s"core: ${norveza.core}")
  }
}
