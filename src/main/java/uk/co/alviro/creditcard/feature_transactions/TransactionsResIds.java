/*
 * Static int resource ids: four hold integer literals, and three take layout ids from this
 * package's R when the class initializes.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsResIds {
  public static int resIdA = 2131624110;

  public static int resIdB = 2131624349;

  public static int resIdC = 2131624351;

  public static int resIdD = 2131624352;

  public static int groupTitleLayout = R.layout.tx_group_title_layout;

  public static int textItemLayout = R.layout.tx_text_item_layout;

  public static int transactionItemLayout = R.layout.tx_transaction_item_layout;
}
