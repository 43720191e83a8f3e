package uk.co.alviro.creditcard.feature_statements;

/**
 * The fields are non-final ints, read at run time; they are not compile-time constants usable in
 * switch labels.
 */
public abstract class StatementsIds {
    public static int id1 = 2131165897;
    public static int id2 = 2131165904;
    public static int id3 = 2131166288;
    public static int id4 = 2131166291;
    public static int id5 = 2131166292;
    public static int id6 = 2131166293;
}
