package app.parser

/** The one registry of settings parsers. */
class ParserRegistry private constructor() {
    companion object {
        @JvmStatic
        val instance = ParserRegistry()
    }
}
