/*
 * Lists five prompt kinds: text input, single select, multi select, out-of-band and HTML UI.
 */
package c.o.prompt;

public enum PromptType {
    SINGLE_TEXT_INPUT,
    SINGLE_SELECT,
    MULTI_SELECT,
    OUT_OF_BAND,
    HTML_UI
}
