package app.time

/** Whether assertions are on for Duration; Duration's companion reads it when it starts. */
object DurationSupport {
    val flag: Boolean = Duration::class.java.desiredAssertionStatus()
}
