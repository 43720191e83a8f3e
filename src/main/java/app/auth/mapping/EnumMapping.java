package app.auth.mapping;

import app.auth.model.MessageType;

// Switch table for MessageType used by when-expressions
public final class EnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MessageType.values().length];
        mapping[0] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
