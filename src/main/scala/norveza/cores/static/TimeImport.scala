/*
 * Represents a span of time as a signed count of nanoseconds and gives it arithmetic, ordering,
 * formatting and conversions to and from Scala, JavaFX and `java.util.Date` values. Numbers turn
 * into times through implicit wrappers, so `3 * second` or chained unit syntax like `1 h 30 m`
 * yields a `Time` built from the preset units. The presets are derived from `nanosecond` in
 * declaration order. `ImportTrait` re-exports the same members so that an object extending it has
 * them in scope without importing `TimeImport`.
 */
package norveza.cores.static

/** TimeFX-Import
  * provides methods for convenient handle
  */
object TimeImport {
  // /////////
  // HELPERS //
  // /////////
  implicit class HelperToTime(x: Int) {
    /**
     * An `Int` on the left is handed to the `Long` overload of `Time.*`, so `5 * second` equals
     * `second * 5`.
     */
    def *(time: Time): Time = time * x
  }

  // ////////
  // TYPES //
  // ////////
  object Time {
      import scala.concurrent.duration.{Duration => ScalaDuration, FiniteDuration}

    /** converts scala-duration to time
      */
    implicit def scalaDurationToTime(duration: ScalaDuration): Time =
      // Null maps to null instead of throwing; otherwise the nanosecond count is kept exactly.
      if (duration == null) null else duration.toNanos * nanosecond

    /** converts time to scala-duration
      */
    implicit def timeToScalaDuration(time: Time): FiniteDuration =
      if (time == null) null else ScalaDuration.fromNanos(time.nanos)

    /** converts javafx-duration to time
      */
    implicit def javafxDurationToTime(duration: javafx.util.Duration): Time =
      if (duration == null) null else duration.toMillis * millisecond

    /** converts time to javafx-duration
      */
    implicit def timeToJavafxDuration(time: Time): javafx.util.Duration =
      // `time / millisecond` is a `Double`, so sub-millisecond parts survive: 1500000 ns becomes
      // 1.5 ms.
      if (time == null) null else new javafx.util.Duration(time / millisecond)

  }

  /**
    * Timeperiod
    *
    * @param nanos amount of nanoseconds
    */
  @SerialVersionUID(7227162613240923396L)
  case class Time private[cores] (val nanos: Long) extends Serializable
      with Ordered[Time] {
    // ///////
    // MATH //
    // ///////
    def *(x: Double) = Time((x * nanos).toLong)
    def *(x: Long) = Time(x * nanos)
    /**
     * The quotient is truncated toward zero, so 7 ns / 2.0 gives 3 ns.
     */
    def /(x: Double) = Time((nanos / x).toLong)
    def /(x: Long) = Time(nanos / x)
    /**
     * Time divided by time gives a plain ratio; a zero divisor yields Infinity or NaN here, but
     * `div` and `%` throw `ArithmeticException`.
     */
    def /(x: Time) = nanos.toDouble / x.nanos
    def div(x: Time) = nanos / x.nanos
    def %(x: Time) = Time(nanos % x.nanos)
    def +(x: Time) = Time(nanos + x.nanos)
    def -(x: Time) = Time(nanos - x.nanos)

    /** inverts time, in a way, that a timeperiod shall be subtracted instead of added
      * 
      * use case: offset to contrary direction
      */
    def unary_- : Time = this * -1

    // /////////
    // COMPARE //
    // /////////
    def compare(that: Time) = nanos.compare(that.nanos)

    // //////////
    // Convert //
    // //////////

    /** converts to java.util.Date
      * @note loss of precision (nanoseconds)
      */
     def toDate: java.util.Date = new java.util.Date(div(millisecond))

    /** builds a string in the format: [d ][hh:mm:ss.SSS]
      */
    def toTimeString: String = {
      // Each field takes the remainder below the next larger unit. For example, 1 day 1 h 1 min 1
      // s 1 ms gives "1 days 01:01:01.001".
      val days: Long = this.div(day)
      val hours: Long = (this % day).div(hour)
      val minutes: Long = (this % hour).div(minute)
      val seconds: Long = (this % minute).div(second)
      val milliseconds: Long = (this % second).div(millisecond)

      val stringHours: String = if (hours < 10) s"0$hours" else hours.toString

      val stringMinutes: String = if (minutes < 10) s"0$minutes" else minutes.toString

      val stringSeconds: String = if (seconds < 10) s"0$seconds" else seconds.toString

      val stringMilliseconds: String =
        // Milliseconds are padded to three digits: 7 gives "007" and 42 gives "042".
        if (milliseconds < 10) s"00$milliseconds"
        else if (milliseconds < 100) s"0$milliseconds"
        else milliseconds.toString

      // The day prefix appears only when at least one whole day is present; exactly one day prints
      // as "1 days 00:00:00.000".
      days != 0 match {
        case true => s"$days days $stringHours:$stringMinutes:$stringSeconds.$stringMilliseconds"
        case false => s"$stringHours:$stringMinutes:$stringSeconds.$stringMilliseconds"
      }
    }

    def toDateString: String = toDate.toString

    /** provides an readable string
      */
    override def toString: String =
      // Both bounds are inclusive. A negative span of up to one day prints as "-" followed by its
      // positive form. Anything else is read as milliseconds since the epoch and printed as a
      // date.
      if (this >= 0 * second && this <= day)
        toTimeString
      else if (this < 0 * second && this >= -day)
        "-" + (-this).toString
      else
        toDateString

  }

  // /////////////////////////////
  // IMPLICITS FOR MORE METHODS //
  // /////////////////////////////
  implicit class addToTimeToDate(date: java.util.Date) {
     def toTime: Time = date.getTime * millisecond
  }
  implicit class HelperToTimeLong(x: Long) {
    def *(time: Time): Time = time * x
  }
  implicit class HelperToTimeDouble(x: Double) {
    def *(time: Time): Time = Time((x * time.nanos).toLong)
  }
  /**
   * `last` holds the number not yet given a unit, and `acc` holds the sum so far. In `1 h 30 m`,
   * `h(30)` gives `(30, 1 h)` and `m` returns 1 h 30 min.
   */
  private[cores] case class TimeSyntaxSugar(last: Double, acc: Time) {
    def h: Time = acc + last * hour
    def h(x: Double) = TimeSyntaxSugar(x, acc + last * hour)
    def m: Time = acc + last * minute
    def m(x: Double) = TimeSyntaxSugar(x, acc + last * minute)
    def s: Time = acc + last * second
    def s(x: Double) = TimeSyntaxSugar(x, acc + last * second)
    def ms: Time = acc + last * millisecond
    def ms(x: Double) = TimeSyntaxSugar(x, acc + last * millisecond)
  }
  implicit class ExtendAnyRefWait(ref:Object) {
    /** @see Object.wait()
      */
    def wait(time: Time): Unit = {
      // `Object.wait(long, int)` needs whole milliseconds plus leftover nanoseconds. 2500123 ns
      // splits into 2 ms and 500123 ns.
      val ms = time.div(millisecond)
      val ns = (time % millisecond).div(nanosecond).toInt
      ref.wait(ms, ns)
    }
  }

  /**
   * Orders times by nanosecond count, which lets sorting, `min` and `max` work on collections of
   * `Time`.
   */
  implicit val timeOrdering: Ordering[Time] = Ordering.by(time => time.nanos)
  implicit def toTimeSugarInt(x:Int): TimeSyntaxSugar = new TimeSyntaxSugar(x, Time(0))
  implicit def toTimeSugarDouble(x: Double) = new TimeSyntaxSugar(x, Time(0))
  /** @see java.lang.Thread.sleep   
    */
  def sleep(time: Time) { Thread.sleep( time.div(millisecond),(time % millisecond).div(nanosecond).toInt) }
  /** current system-time   
    */
  def systemTime = System.currentTimeMillis * millisecond

  // //////////
  // PRESETS //
  // //////////
  val nanosecond  = new Time(1)
  /**
   * Each preset is defined from the one above it, so they must stay in this order; otherwise a
   * later val reads an uninitialized earlier one.
   */
  val microsecond = 1000 * nanosecond
  val millisecond = 1000 * microsecond
  val second      = 1000 * millisecond
  val minute      = 60 * second
  val hour        = 60 * minute
  val day         = 24 * hour
  val week        = 7 * day
  /**
   * Months are a fixed 30 days and years a fixed 365 days, with no calendar rules applied.
   */
  val month       = 30 * day
  val year        = 365 * day

  /** trait to import pseudo-statics
    *   
    * use as follows: '''object myObject extends TimeImport.ImportTrait'''
    */
  trait ImportTrait {
    type HelperToTime = TimeImport.HelperToTime
    /**
     * Each conversion is wrapped in a named implicit def so that it becomes visible wherever the
     * trait is mixed in.
     */
    implicit def HelperToTime(x: Int) : HelperToTime = new HelperToTime(x)

    lazy val Time = TimeImport.Time
    type Time = TimeImport.Time

    type TimeSyntaxSugar = TimeImport.TimeSyntaxSugar

    type HelperToTimeDouble = TimeImport.HelperToTimeDouble
    implicit def HelperToTimeDouble(x: Double): HelperToTimeDouble = new HelperToTimeDouble(x)

    type addToTimeToDate = TimeImport.addToTimeToDate
    implicit def addToTimeToDate(date: java.util.Date): TimeImport.addToTimeToDate = new addToTimeToDate(date)

    type HelperToTimeLong = TimeImport.HelperToTimeLong
    implicit def HelperToTimeLong(x: Long): HelperToTimeLong = new HelperToTimeLong(x)

    type ExtendAnyRefWait = TimeImport.ExtendAnyRefWait
    implicit def ExtendAnyRefWait(ref:Object): TimeImport.ExtendAnyRefWait = new ExtendAnyRefWait(ref)

    /**
     * The type is inferred from `TimeImport.timeOrdering`, so it is `Ordering[Time]`.
     */
    implicit val timeOrdering = TimeImport.timeOrdering
    val nanosecond  = TimeImport.nanosecond
    val microsecond = TimeImport.microsecond
    val millisecond = TimeImport.millisecond
    val second      = TimeImport.second
    val minute      = TimeImport.minute
    val hour        = TimeImport.hour
    val day         = TimeImport.day
    val week        = TimeImport.week
    val month       = TimeImport.month
    val year        = TimeImport.year

    implicit def toTimeSugarInt(x:Int) = TimeImport.toTimeSugarInt(x)
    implicit def toTimeSugarDouble(x:Double) = TimeImport.toTimeSugarDouble(x)
    def sleep(time: Time) = TimeImport.sleep(time)
    def systemTime = TimeImport.systemTime

  }

}
