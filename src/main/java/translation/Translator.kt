package translation

/**
 * One entry of a TranslatorList.
 */
interface Translator
