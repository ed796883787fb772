/*
 * Holds the parsed session part of the settings as three read-only integers.
 */
package app.session

class SessionSettings(
    val maxCustomExceptionEvents: Int,
    val maxCompleteSessionsCount: Int,
    val identifierMask: Int,
)
