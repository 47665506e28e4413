package ads

/** The preview screen's ad settings holder; it carries no settings of its own. */
class AdConfig
