/*
 * Builds, at class load, the Apollo GraphQL selection tree for a fuller account query. It reads
 * the account's org, logo and idiq flag and, for each card, several status flags, the expiry date
 * and an embossed name options object. That object holds a list of name entries, the selected key,
 * a title with its show flag, and a customer service address. The static block builds the nested
 * lists from the leaves upward, assigning each one before the parent field that references it
 * through selections. Only the outermost list is exposed, through the singleton INSTANCE and
 * getSelections.
 */
package app.graphql.card;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.schema.AccountType;
import app.network.schema.BooleanType;
import app.network.schema.CardType2;
import app.network.schema.CustomerServiceAddressType;
import app.network.schema.DateType;
import app.network.schema.EmbossedNameOptionsType;
import app.network.schema.NameOptionType;
import app.network.schema.StringType;

import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey;

public final class AccountDetailsSelections {

    /**
     * Leaf selection for one name entry: a non-null key and a non-null name string.
     */
    private static final List nameOptionFields;

    /**
     * Leaf selection for the customer service address, all four of whose lines are non-null
     * strings.
     */
    private static final List addressFields;

    /**
     * Selection for the embossed name options object; it nests both leaf lists above.
     */
    private static final List nameOptionsFields;

    /**
     * Per-card selection; it nests nameOptionsFields, so it must be built after that list.
     */
    private static final List cardFields;

    private static final List orgFields;

    private static final List accountSelections;

    public static final AccountDetailsSelections INSTANCE = new AccountDetailsSelections();

    public static final int VERSION = 8;

    static {
        // id is typed with NameOptionKey rather than StringType, the same type used for
        // selectedOption below, so an entry's id and the selected key share one type.
        List list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id",
                new CompiledNotNullType(NameOptionKey.Companion.getType()))).build(), (new CompiledField.Builder(
                "name",
                new CompiledNotNullType(StringType.Companion.getType()))).build()});
        nameOptionFields = list;
        list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("line1", new CompiledNotNullType(StringType.Companion.getType())))
                .build(), (new CompiledField.Builder("line2", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("city",
                new CompiledNotNullType(
                        StringType.Companion.getType()))).build(), (new CompiledField.Builder("postCode", new CompiledNotNullType(StringType.Companion
                .getType()))).build()});
        addressFields = list;
        // options is a non-null list of non-null entries, so neither the list nor any element may
        // be null; this field and customerServiceAddress reuse the two leaf lists built just
        // above.
        list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("options", new CompiledNotNullType(
                new CompiledListType(new CompiledNotNullType(NameOptionType.Companion.getType())))))
                .selections(nameOptionFields).build(), (new CompiledField.Builder("selectedOption", new CompiledNotNullType(NameOptionKey.Companion.getType())))
                .build(), (new CompiledField.Builder("shouldShowTitle", new CompiledNotNullType(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder(
                        "title",
                        new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder(
                        "customerServiceAddress",
                        new CompiledNotNullType(CustomerServiceAddressType.Companion.getType())))
                        .selections(addressFields).build()});
        nameOptionsFields = list;
        // The first three fields match the card selection in AccountCardsSelections; isFrozen,
        // canShowCardDetails, expiryDate and the nullable nameOptions object are added here.
        list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("cardNumber", StringType.Companion.getType()))
                .build(), (new CompiledField.Builder("isPendingActivation", BooleanType.Companion.getType()))
                .build(), (new CompiledField.Builder("isPrimary", BooleanType.Companion.getType())).build(), (new CompiledField.Builder(
                        "isFrozen",
                        BooleanType.Companion.getType())).build(), (new CompiledField.Builder(
                        "canShowCardDetails",
                        BooleanType.Companion.getType())).build(), (new CompiledField.Builder(
                        "expiryDate",
                        DateType.Companion.getType())).build(), (new CompiledField.Builder(
                        "nameOptions",
                        EmbossedNameOptionsType.Companion.getType())).selections(nameOptionsFields).build()});
        cardFields = list;
        // org, logo and idiq sit beside cards on the account; only account itself is non-null,
        // while these children are all nullable.
        list = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("org", StringType.Companion.getType())).build(),
                (new CompiledField.Builder("logo", StringType.Companion.getType())).build(), (new CompiledField.Builder(
                        "idiq",
                        BooleanType.Companion.getType())).build(), (new CompiledField.Builder(
                        "cards",
                        new CompiledListType(CardType2.Companion.getType())))
                        .selections(cardFields).build()});
        orgFields = list;
        CompiledField[] fields = new CompiledField[]{(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())))
                .selections(orgFields).build()};
        list = CollectionsKt.listOf(fields);
        accountSelections = list;
    }

    private AccountDetailsSelections() {}

    /**
     * Returns the same outermost list on every call, not a copy.
     */
    public final List<CompiledField> getSelections() {
        return accountSelections;
    }

}
