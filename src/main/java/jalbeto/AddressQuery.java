/*
 * A singleton holding a precompiled Apollo selection tree that reads a user's stored address. The
 * path runs from account through opc and androidOPC. At that level it asks for the opc string,
 * lastFourDigits and a userAddress object with eight string fields. The static initializer builds
 * the lists from the innermost outward, because each list is passed to the builder of its parent.
 */
package jalbeto;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.AndroidOPCType;
import app.schema.OPCContactDetailsType;
import app.schema.OPCType;
import app.schema.StringType;

public final class AddressQuery {
    public static final AddressQuery INSTANCE = new AddressQuery();
    private static final List opcDetailSelections;
    private static final List androidOpcSelections;
    private static final List opcSelections;
    private static final List accountSelections;
    private static final List addressSelections;

    static {
        // The local holds StringType.Companion. It is assigned inside the first builder call and
        // reused for every later string field.
        StringType.Companion stringType;
        // All eight address fields are nullable, because none is wrapped in CompiledNotNullType.
        addressSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("address1", (stringType = StringType.Companion).getType()).build(), new CompiledField.Builder("address2", stringType.getType()).build(), new CompiledField.Builder("countryCode", stringType.getType()).build(), new CompiledField.Builder("locality", stringType.getType()).build(), new CompiledField.Builder("administrativeArea", stringType.getType()).build(), new CompiledField.Builder("name", stringType.getType()).build(), new CompiledField.Builder("phoneNumber", stringType.getType()).build(), new CompiledField.Builder("postalCode", stringType.getType()).build()});
        // The field named opc appears twice in the tree. Here it is a string, while one level
        // above it is the OPC object.
        opcDetailSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("opc", stringType.getType()).build(), new CompiledField.Builder("lastFourDigits", stringType.getType()).build(), new CompiledField.Builder("userAddress", OPCContactDetailsType.Companion.getType()).selections(addressSelections).build()});
        androidOpcSelections = CollectionsKt.listOf(new CompiledField.Builder("androidOPC", AndroidOPCType.Companion.getType()).selections(opcDetailSelections).build());
        opcSelections = CollectionsKt.listOf(new CompiledField.Builder("opc", OPCType.Companion.getType()).selections(androidOpcSelections).build());
        // Account is the only non-null field in this tree, so any nested level may come back as
        // null.
        accountSelections = CollectionsKt.listOf(new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType())).selections(opcSelections).build());
    }

    private AddressQuery() {}

    public List<CompiledField> getAccountSelections() {
        return accountSelections;
    }
}
