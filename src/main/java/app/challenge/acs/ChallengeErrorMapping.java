/*
 * Switch table for ChallengeErrorMessageType: the array is indexed by a constant's ordinal and
 * holds the 1-based case number a switch jumps to.
 */
package app.challenge.acs;

import com.garvatro.threeds.domain.model.ChallengeErrorMessageType;

/**
 * Switch table over the constants of {@link ChallengeErrorMessageType}.
 */
public final class ChallengeErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's constant count; ordinal 3, for example, maps to case 4,
        // and any slot past index 8 stays 0.
        int[] mapping = new int[ChallengeErrorMessageType.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        mapping[4] = 5;
        mapping[5] = 6;
        mapping[6] = 7;
        mapping[7] = 8;
        mapping[8] = 9;
        $EnumSwitchMapping$0 = mapping;
    }
}
