/*
 * Holds the parsed app part of the settings as read-only values.
 */
package app.model

class AppSettings(
    val status: String,
    val url: String,
    val reportsUrl: String,
    val ndkReportsUrl: String,
    val updateRequired: Boolean,
)
