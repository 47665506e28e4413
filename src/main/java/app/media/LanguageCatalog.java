/*
 * Holds a fixed list of LanguageOption entries, built once when the class initializes and exposed
 * through a public static field. The Companion does the building: buildLanguages returns a new
 * ArrayList on each call, while the static field keeps the one built at class initialization.
 * Callers that change that shared list change it for every reader.
 */
package app.media;

import java.util.ArrayList;

import app.model.LanguageOption;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LanguageCatalog {

    /**
     * Declared before languages, so Companion is already set when the languages initializer calls
     * it; in the reverse order that initializer would see null.
     */
    public static final Companion Companion = new Companion(null);

    /** The list the language screen shows, built once. */
    public static final ArrayList<LanguageOption> languages = Companion.buildLanguages();

    /* ---------------- Companion Object ---------------- */

    public static final class Companion {

        /**
         * The marker is ignored; this constructor only forwards to the private one so the static
         * field above can create the instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<LanguageOption> buildLanguages() {

            ArrayList<LanguageOption> languages = new ArrayList<>();

            // Insertion order is the order the list keeps, and only English passes true as the
            // third argument.
            languages.add(new LanguageOption("English", "en", true));
            languages.add(new LanguageOption("Afrikaans (Afrikaans)", "af", false));
            languages.add(new LanguageOption("Arabic (العربية)", "ar", false));
            languages.add(new LanguageOption("Chinese (中国的)", "zh", false));
            languages.add(new LanguageOption("Czech (Čeština)", "cs", false));
            languages.add(new LanguageOption("Danish (Dansk)", "da", false));
            languages.add(new LanguageOption("French (Français)", "fr", false));
            languages.add(new LanguageOption("German (Deutsch)", "de", false));
            languages.add(new LanguageOption("Greek (Ελληνικά)", "el", false));
            languages.add(new LanguageOption("Hindi (हिंदी)", "hi", false));
            languages.add(new LanguageOption("Indonesian (Indonesia)", "id", false));
            languages.add(new LanguageOption("Italian (Italiano)", "it", false));
            languages.add(new LanguageOption("Japanese (日本)", "ja", false));
            languages.add(new LanguageOption("Korean (한국인)", "ko", false));
            languages.add(new LanguageOption("Malay (Melayu)", "ms", false));
            languages.add(new LanguageOption("Norwegian (norsk)", "no", false));
            languages.add(new LanguageOption("Persian (فارسی)", "fa", false));
            languages.add(new LanguageOption("Porteguese (Português)", "pt", false));
            languages.add(new LanguageOption("Spanish (Español)", "es", false));
            languages.add(new LanguageOption("Thai (ไทย)", "th", false));
            languages.add(new LanguageOption("Turkish (Türkçe)", "tr", false));
            languages.add(new LanguageOption("Vitnamese (Tiếng Việt)", "vi", false));
            languages.add(new LanguageOption("Russian Русский", "ru", false));

            // Twenty-three entries, each pairing a display label with a two-letter ISO 639-1 code.
            return languages;
        }

        private Companion() {}
    }
}
