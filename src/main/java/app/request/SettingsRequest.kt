package app.request

/** The request a settings answer was fetched for. */
class SettingsRequest
