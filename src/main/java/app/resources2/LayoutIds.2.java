/*
 * Holds a table of named int values grouped by letter, from the layoutIdZ group down to the
 * layoutIdLowerA group. Each group has a base entry and entries suffixed 0, 1 and 2, and from the
 * Q group onward also 3. The class has no behaviour; other code reads the fields directly. All
 * values are distinct and sorted: within any suffix they fall from the Z group to the LowerA
 * group, and every value with one suffix is below every value with the next suffix, so the columns
 * occupy ranges that never overlap.
 */
package app.resources2;

/**
 * Has only static members and is abstract, so it is never instantiated. Every field is public,
 * static and not final. As a result, each read goes to the field at run time, any code can
 * reassign a field for all readers, and no field can serve as a switch case label or annotation
 * argument, because none is a constant expression.
 */
public abstract class LayoutIds {

    /**
     * The Z group holds the top value of the base, 0, 1 and 2 columns. Within the group the values
     * rise base, then 0, then 1, then 2, an order every group keeps, including the suffix 3 entry
     * where a group has one.
     */
    public static int layoutIdZ = 2132083675;
    public static int layoutIdZ0 = 2132084401;
    public static int layoutIdZ1 = 2132084474;
    public static int layoutIdZ2 = 2132084638;

    /**
     * Differs from Z by 4 in the base column but by 1 in columns 0, 1 and 2, so the spacing
     * between neighbours is uneven and no entry can be derived from another by arithmetic.
     */
    public static int layoutIdY = 2132083671;
    public static int layoutIdY0 = 2132084400;
    public static int layoutIdY1 = 2132084473;
    public static int layoutIdY2 = 2132084637;

    public static int layoutIdX = 2132083622;
    public static int layoutIdX0 = 2132084395;
    public static int layoutIdX1 = 2132084472;
    public static int layoutIdX2 = 2132084636;

    /**
     * Column 2 jumps here: layoutIdX2 is 2132084636 but layoutIdW2 is 2132084555, 81 lower, while
     * columns 0 and 1 move by only 3 and 1. Gaps like this mean each entry must be edited on its
     * own.
     */
    public static int layoutIdW = 2132083616;
    public static int layoutIdW0 = 2132084392;
    public static int layoutIdW1 = 2132084471;
    public static int layoutIdW2 = 2132084555;

    public static int layoutIdV = 2132083615;
    public static int layoutIdV0 = 2132084390;
    public static int layoutIdV1 = 2132084470;
    public static int layoutIdV2 = 2132084554;

    public static int layoutIdU = 2132083614;
    public static int layoutIdU0 = 2132084389;
    public static int layoutIdU1 = 2132084469;
    public static int layoutIdU2 = 2132084553;

    public static int layoutIdT = 2132083613;
    public static int layoutIdT0 = 2132084386;
    public static int layoutIdT1 = 2132084468;
    public static int layoutIdT2 = 2132084544;

    public static int layoutIdS = 2132083612;
    public static int layoutIdS0 = 2132084383;
    public static int layoutIdS1 = 2132084467;
    public static int layoutIdS2 = 2132084542;

    public static int layoutIdR = 2132083605;
    public static int layoutIdR0 = 2132084382;
    public static int layoutIdR1 = 2132084466;
    public static int layoutIdR2 = 2132084519;

    /**
     * Q is the first group with a fifth entry, suffix 3. Every group from Q through LowerA has
     * one, while the groups Z through R stop at suffix 2, so a reference to a suffix 3 field for
     * those letters does not compile.
     */
    public static int layoutIdQ = 2132083604;
    public static int layoutIdQ0 = 2132084381;
    public static int layoutIdQ1 = 2132084465;
    public static int layoutIdQ2 = 2132084517;
    /**
     * Top of column 3; the lowest suffix 3 value, layoutIdLowerA3 at 2132084640, still lies above
     * the highest suffix 2 value, layoutIdZ2 at 2132084638.
     */
    public static int layoutIdQ3 = 2132084985;

    public static int layoutIdP = 2132083600;
    public static int layoutIdP0 = 2132084380;
    public static int layoutIdP1 = 2132084464;
    public static int layoutIdP2 = 2132084516;
    public static int layoutIdP3 = 2132084984;

    public static int layoutIdO = 2132083596;
    public static int layoutIdO0 = 2132084379;
    public static int layoutIdO1 = 2132084463;
    public static int layoutIdO2 = 2132084515;
    public static int layoutIdO3 = 2132084978;

    public static int layoutIdN = 2132083595;
    public static int layoutIdN0 = 2132084378;
    public static int layoutIdN1 = 2132084462;
    public static int layoutIdN2 = 2132084514;
    public static int layoutIdN3 = 2132084964;

    public static int layoutIdM = 2132083483;
    public static int layoutIdM0 = 2132084377;
    public static int layoutIdM1 = 2132084461;
    public static int layoutIdM2 = 2132084513;
    public static int layoutIdM3 = 2132084919;

    public static int layoutIdL = 2132083482;
    public static int layoutIdL0 = 2132084374;
    public static int layoutIdL1 = 2132084460;
    public static int layoutIdL2 = 2132084512;
    public static int layoutIdL3 = 2132084824;

    public static int layoutIdK = 2132083475;
    public static int layoutIdK0 = 2132084321;
    public static int layoutIdK1 = 2132084459;
    public static int layoutIdK2 = 2132084511;
    public static int layoutIdK3 = 2132084782;

    public static int layoutIdJ = 2132083474;
    public static int layoutIdJ0 = 2132084304;
    public static int layoutIdJ1 = 2132084458;
    public static int layoutIdJ2 = 2132084510;
    public static int layoutIdJ3 = 2132084759;

    public static int layoutIdI = 2132083463;
    public static int layoutIdI0 = 2132084269;
    public static int layoutIdI1 = 2132084457;
    public static int layoutIdI2 = 2132084509;
    public static int layoutIdI3 = 2132084755;

    public static int layoutIdH = 2132083456;
    public static int layoutIdH0 = 2132084268;
    public static int layoutIdH1 = 2132084456;
    public static int layoutIdH2 = 2132084508;
    public static int layoutIdH3 = 2132084754;

    public static int layoutIdG = 2132083445;
    public static int layoutIdG0 = 2132084200;
    public static int layoutIdG1 = 2132084455;
    public static int layoutIdG2 = 2132084507;
    public static int layoutIdG3 = 2132084753;

    public static int layoutIdF = 2132083444;
    public static int layoutIdF0 = 2132084198;
    public static int layoutIdF1 = 2132084454;
    public static int layoutIdF2 = 2132084506;
    public static int layoutIdF3 = 2132084752;

    public static int layoutIdE = 2132083443;
    public static int layoutIdE0 = 2132084194;
    public static int layoutIdE1 = 2132084453;
    public static int layoutIdE2 = 2132084505;
    public static int layoutIdE3 = 2132084748;

    public static int layoutIdD = 2132083442;
    public static int layoutIdD0 = 2132084186;
    public static int layoutIdD1 = 2132084452;
    public static int layoutIdD2 = 2132084504;
    public static int layoutIdD3 = 2132084735;

    public static int layoutIdC = 2132083441;
    public static int layoutIdC0 = 2132084185;
    public static int layoutIdC1 = 2132084451;
    public static int layoutIdC2 = 2132084503;
    public static int layoutIdC3 = 2132084725;

    public static int layoutIdB = 2132083440;
    public static int layoutIdB0 = 2132084150;
    public static int layoutIdB1 = 2132084448;
    public static int layoutIdB2 = 2132084502;
    public static int layoutIdB3 = 2132084724;

    /**
     * The A group is the last uppercase group, and the LowerZ group follows it directly in the
     * descending order of every column; for instance, layoutIdLowerZ at 2132083438 is one below
     * layoutIdA at 2132083439.
     */
    public static int layoutIdA = 2132083439;
    public static int layoutIdA0 = 2132084149;
    public static int layoutIdA1 = 2132084447;
    public static int layoutIdA2 = 2132084501;
    public static int layoutIdA3 = 2132084723;

    /**
     * Column 0 drops sharply here, from layoutIdA0 at 2132084149 to layoutIdLowerZ0 at 2132083837,
     * while columns 1 and 2 move by only one across the same boundary.
     */
    public static int layoutIdLowerZ = 2132083438;
    public static int layoutIdLowerZ0 = 2132083837;
    public static int layoutIdLowerZ1 = 2132084446;
    public static int layoutIdLowerZ2 = 2132084500;
    public static int layoutIdLowerZ3 = 2132084722;

    public static int layoutIdLowerY = 2132083431;
    public static int layoutIdLowerY0 = 2132083833;
    public static int layoutIdLowerY1 = 2132084444;
    public static int layoutIdLowerY2 = 2132084499;
    public static int layoutIdLowerY3 = 2132084721;

    public static int layoutIdLowerX = 2132083423;
    public static int layoutIdLowerX0 = 2132083822;
    public static int layoutIdLowerX1 = 2132084443;
    public static int layoutIdLowerX2 = 2132084498;
    public static int layoutIdLowerX3 = 2132084720;

    public static int layoutIdLowerW = 2132083422;
    public static int layoutIdLowerW0 = 2132083819;
    public static int layoutIdLowerW1 = 2132084442;
    public static int layoutIdLowerW2 = 2132084497;
    public static int layoutIdLowerW3 = 2132084719;

    public static int layoutIdLowerV = 2132083421;
    public static int layoutIdLowerV0 = 2132083815;
    public static int layoutIdLowerV1 = 2132084440;
    public static int layoutIdLowerV2 = 2132084496;
    public static int layoutIdLowerV3 = 2132084718;

    public static int layoutIdLowerU = 2132083420;
    public static int layoutIdLowerU0 = 2132083788;
    public static int layoutIdLowerU1 = 2132084439;
    public static int layoutIdLowerU2 = 2132084495;
    public static int layoutIdLowerU3 = 2132084717;

    public static int layoutIdLowerT = 2132083419;
    public static int layoutIdLowerT0 = 2132083785;
    public static int layoutIdLowerT1 = 2132084438;
    public static int layoutIdLowerT2 = 2132084494;
    public static int layoutIdLowerT3 = 2132084699;

    public static int layoutIdLowerS = 2132083418;
    public static int layoutIdLowerS0 = 2132083784;
    public static int layoutIdLowerS1 = 2132084435;
    public static int layoutIdLowerS2 = 2132084493;
    public static int layoutIdLowerS3 = 2132084698;

    public static int layoutIdLowerR = 2132083417;
    public static int layoutIdLowerR0 = 2132083782;
    public static int layoutIdLowerR1 = 2132084434;
    public static int layoutIdLowerR2 = 2132084492;
    public static int layoutIdLowerR3 = 2132084697;

    public static int layoutIdLowerQ = 2132083416;
    public static int layoutIdLowerQ0 = 2132083780;
    public static int layoutIdLowerQ1 = 2132084433;
    public static int layoutIdLowerQ2 = 2132084491;
    public static int layoutIdLowerQ3 = 2132084696;

    public static int layoutIdLowerP = 2132083415;
    public static int layoutIdLowerP0 = 2132083777;
    public static int layoutIdLowerP1 = 2132084432;
    public static int layoutIdLowerP2 = 2132084490;
    public static int layoutIdLowerP3 = 2132084691;

    public static int layoutIdLowerO = 2132083408;
    public static int layoutIdLowerO0 = 2132083776;
    public static int layoutIdLowerO1 = 2132084431;
    public static int layoutIdLowerO2 = 2132084489;
    public static int layoutIdLowerO3 = 2132084656;

    public static int layoutIdLowerN = 2132083401;
    public static int layoutIdLowerN0 = 2132083775;
    public static int layoutIdLowerN1 = 2132084430;
    public static int layoutIdLowerN2 = 2132084488;
    public static int layoutIdLowerN3 = 2132084655;

    public static int layoutIdLowerM = 2132083347;
    public static int layoutIdLowerM0 = 2132083772;
    public static int layoutIdLowerM1 = 2132084429;
    public static int layoutIdLowerM2 = 2132084487;
    public static int layoutIdLowerM3 = 2132084654;

    public static int layoutIdLowerL = 2132083251;
    public static int layoutIdLowerL0 = 2132083770;
    public static int layoutIdLowerL1 = 2132084428;
    public static int layoutIdLowerL2 = 2132084486;
    public static int layoutIdLowerL3 = 2132084653;

    public static int layoutIdLowerK = 2132083117;
    public static int layoutIdLowerK0 = 2132083766;
    public static int layoutIdLowerK1 = 2132084427;
    public static int layoutIdLowerK2 = 2132084485;
    public static int layoutIdLowerK3 = 2132084652;

    public static int layoutIdLowerJ = 2132083000;
    public static int layoutIdLowerJ0 = 2132083765;
    public static int layoutIdLowerJ1 = 2132084426;
    public static int layoutIdLowerJ2 = 2132084484;
    public static int layoutIdLowerJ3 = 2132084651;

    public static int layoutIdLowerI = 2132082987;
    public static int layoutIdLowerI0 = 2132083763;
    public static int layoutIdLowerI1 = 2132084424;
    public static int layoutIdLowerI2 = 2132084483;
    public static int layoutIdLowerI3 = 2132084648;

    public static int layoutIdLowerH = 2132082985;
    public static int layoutIdLowerH0 = 2132083751;
    public static int layoutIdLowerH1 = 2132084423;
    public static int layoutIdLowerH2 = 2132084482;
    public static int layoutIdLowerH3 = 2132084647;

    public static int layoutIdLowerG = 2132082879;
    public static int layoutIdLowerG0 = 2132083745;
    public static int layoutIdLowerG1 = 2132084422;
    public static int layoutIdLowerG2 = 2132084481;
    public static int layoutIdLowerG3 = 2132084646;

    public static int layoutIdLowerF = 2132082864;
    public static int layoutIdLowerF0 = 2132083744;
    public static int layoutIdLowerF1 = 2132084421;
    public static int layoutIdLowerF2 = 2132084480;
    public static int layoutIdLowerF3 = 2132084645;

    public static int layoutIdLowerE = 2132082810;
    public static int layoutIdLowerE0 = 2132083710;
    public static int layoutIdLowerE1 = 2132084414;
    public static int layoutIdLowerE2 = 2132084479;
    public static int layoutIdLowerE3 = 2132084644;

    public static int layoutIdLowerD = 2132082806;
    public static int layoutIdLowerD0 = 2132083704;
    public static int layoutIdLowerD1 = 2132084413;
    public static int layoutIdLowerD2 = 2132084478;
    public static int layoutIdLowerD3 = 2132084643;

    public static int layoutIdLowerC = 2132082787;
    public static int layoutIdLowerC0 = 2132083695;
    public static int layoutIdLowerC1 = 2132084411;
    public static int layoutIdLowerC2 = 2132084477;
    public static int layoutIdLowerC3 = 2132084642;

    public static int layoutIdLowerB = 2132082735;
    public static int layoutIdLowerB0 = 2132083692;
    public static int layoutIdLowerB1 = 2132084409;
    public static int layoutIdLowerB2 = 2132084476;
    public static int layoutIdLowerB3 = 2132084641;

    /**
     * The LowerA group closes the table and holds the smallest value of every column. Each of its
     * entries sits just above the largest value of the previous suffix: 2132083682 against
     * 2132083675 for the base column, 2132084405 against 2132084401, 2132084475 against
     * 2132084474, and 2132084640 against 2132084638.
     */
    public static int layoutIdLowerA = 2132082734;
    public static int layoutIdLowerA0 = 2132083682;
    public static int layoutIdLowerA1 = 2132084405;
    public static int layoutIdLowerA2 = 2132084475;
    public static int layoutIdLowerA3 = 2132084640;
}
