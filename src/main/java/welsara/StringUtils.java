package welsara;

/**
 * Adds nothing to IntParserBase; TemplateLoader reaches equals through this name.
 */
final class StringUtils extends IntParserBase {
}
