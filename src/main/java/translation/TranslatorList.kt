/*
 * Holds a list of Translator objects as a single value.
 */
package translation

class TranslatorList(val translators: List<Translator>)
