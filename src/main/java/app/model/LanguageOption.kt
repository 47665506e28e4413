package app.model

/** One row of the language screen: the name shown, the locale code stored, and the tick. */
data class LanguageOption(val displayName: String, val code: String, var selected: Boolean)
