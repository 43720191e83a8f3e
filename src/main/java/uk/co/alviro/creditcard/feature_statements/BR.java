/*
 * Fixed int ids for bindable properties; the upper-case and camel-case names share the ids 6 to 9,
 * so either spelling refers to the same property.
 */
package uk.co.alviro.creditcard.feature_statements;

/** Ids of the bindable properties that this module's bindings and models share. */
public class BR {
  /**
   * 0 is the id that data binding uses to signal that every property changed.
   */
  public static final int _all = 0;

  public static final int CHECKBOX_DIGITAL_STATEMENT = 6;

  public static final int CHECKBOX_PHYSICAL_STATEMENT = 7;

  public static final int IS_LOADING_STATEMENTS = 8;

  public static final int MAIN_BUTTON_STATEMENTS = 9;

  public static final int VIEW_MODEL = 5;

  public static final int checkboxDigitalStatement = 6;

  public static final int checkboxPhysicalStatement = 7;

  public static final int isLoadingStatements = 8;

  public static final int mainButtonStatements = 9;
}
