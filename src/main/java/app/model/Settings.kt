package app.model

import app.session.SessionSettings

/** Parsed settings: when they expire (epoch millis), the app, session and features parts. */
class Settings(
    val expiresAtMillis: Long,
    val appSettings: AppSettings,
    val sessionSettings: SessionSettings,
    val featuresSettings: FeaturesSettings,
    val settingsVersion: Int,
    val cacheDuration: Int,
)
