/*
 * Groups 127 public int constants in five naming series: colorLower plus a letter, color plus a
 * letter, each of those with a 0 suffix, and colorLower with a 1 suffix. Every field is a constant
 * variable with a literal initializer. The compiler therefore copies its value into each class
 * that reads it, and such a read does not initialize this class. Each series occupies its own
 * block of integers and the blocks do not overlap, so no two fields share a value and any of them
 * can serve together as case labels in one switch.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed. It has only static members, so an instance would carry no
 * state, and callers read the fields through the class name.
 */
public final class ColorIds {

    /**
     * The plain colorLower series is the only irregular one. A through E are 2131623975,
     * 2131623992, 2131624004, 2131624028 and 2131624040, and from F it rises by one per letter to
     * 2131624061 at Z. All 26 values sit below 2131624062, where colorA begins.
     */
    public final static int colorLowerA = 2131623975;
    /**
     * colorLowerA0 to colorLowerZ0 rise by exactly one per letter, from 2131624088 to 2131624113.
     * They fill the 26 values between colorZ at 2131624087 and colorA0 at 2131624114.
     */
    public final static int colorLowerA0 = 2131624088;
    /**
     * The colorLower…1 series also rises by one per letter, from 2131624143 here to 2131624165 at
     * W. It stops at W, so there are no colorLowerX1, colorLowerY1 or colorLowerZ1.
     */
    public final static int colorLowerA1 = 2131624143;
    /**
     * colorA to colorZ run from 2131624062 to 2131624087 in steps of one, so a letter's value is
     * colorA plus its position; for example colorD is 2131624062 + 3 = 2131624065.
     */
    public final static int colorA = 2131624062;
    /**
     * The color…0 series starts here at 2131624114 and rises by one per letter through colorM0 at
     * 2131624126.
     */
    public final static int colorA0 = 2131624114;
    public final static int colorLowerB = 2131623992;
    public final static int colorLowerB0 = 2131624089;
    public final static int colorLowerB1 = 2131624144;
    public final static int colorB = 2131624063;
    public final static int colorB0 = 2131624115;
    public final static int colorLowerC = 2131624004;
    public final static int colorLowerC0 = 2131624090;
    public final static int colorLowerC1 = 2131624145;
    public final static int colorC = 2131624064;
    public final static int colorC0 = 2131624116;
    public final static int colorLowerD = 2131624028;
    public final static int colorLowerD0 = 2131624091;
    public final static int colorLowerD1 = 2131624146;
    public final static int colorD = 2131624065;
    public final static int colorD0 = 2131624117;
    public final static int colorLowerE = 2131624040;
    public final static int colorLowerE0 = 2131624092;
    public final static int colorLowerE1 = 2131624147;
    public final static int colorE = 2131624066;
    public final static int colorE0 = 2131624118;
    public final static int colorLowerF = 2131624041;
    public final static int colorLowerF0 = 2131624093;
    public final static int colorLowerF1 = 2131624148;
    public final static int colorF = 2131624067;
    public final static int colorF0 = 2131624119;
    public final static int colorLowerG = 2131624042;
    public final static int colorLowerG0 = 2131624094;
    public final static int colorLowerG1 = 2131624149;
    public final static int colorG = 2131624068;
    public final static int colorG0 = 2131624120;
    public final static int colorLowerH = 2131624043;
    public final static int colorLowerH0 = 2131624095;
    public final static int colorLowerH1 = 2131624150;
    public final static int colorH = 2131624069;
    public final static int colorH0 = 2131624121;
    public final static int colorLowerI = 2131624044;
    public final static int colorLowerI0 = 2131624096;
    public final static int colorLowerI1 = 2131624151;
    public final static int colorI = 2131624070;
    public final static int colorI0 = 2131624122;
    public final static int colorLowerJ = 2131624045;
    public final static int colorLowerJ0 = 2131624097;
    public final static int colorLowerJ1 = 2131624152;
    public final static int colorJ = 2131624071;
    public final static int colorJ0 = 2131624123;
    public final static int colorLowerK = 2131624046;
    public final static int colorLowerK0 = 2131624098;
    public final static int colorLowerK1 = 2131624153;
    public final static int colorK = 2131624072;
    public final static int colorK0 = 2131624124;
    public final static int colorLowerL = 2131624047;
    public final static int colorLowerL0 = 2131624099;
    public final static int colorLowerL1 = 2131624154;
    public final static int colorL = 2131624073;
    public final static int colorL0 = 2131624125;
    public final static int colorLowerM = 2131624048;
    public final static int colorLowerM0 = 2131624100;
    public final static int colorLowerM1 = 2131624155;
    public final static int colorM = 2131624074;
    public final static int colorM0 = 2131624126;
    public final static int colorLowerN = 2131624049;
    public final static int colorLowerN0 = 2131624101;
    public final static int colorLowerN1 = 2131624156;
    public final static int colorN = 2131624075;
    /**
     * colorN0 is 2131624130, not 2131624127: after colorM0 the series leaves 2131624127 to
     * 2131624129 unused, and from here rises by one again to colorZ0 at 2131624142.
     */
    public final static int colorN0 = 2131624130;
    public final static int colorLowerO = 2131624050;
    public final static int colorLowerO0 = 2131624102;
    public final static int colorLowerO1 = 2131624157;
    public final static int colorO = 2131624076;
    public final static int colorO0 = 2131624131;
    public final static int colorLowerP = 2131624051;
    public final static int colorLowerP0 = 2131624103;
    public final static int colorLowerP1 = 2131624158;
    public final static int colorP = 2131624077;
    public final static int colorP0 = 2131624132;
    public final static int colorLowerQ = 2131624052;
    public final static int colorLowerQ0 = 2131624104;
    public final static int colorLowerQ1 = 2131624159;
    public final static int colorQ = 2131624078;
    public final static int colorQ0 = 2131624133;
    public final static int colorLowerR = 2131624053;
    public final static int colorLowerR0 = 2131624105;
    public final static int colorLowerR1 = 2131624160;
    public final static int colorR = 2131624079;
    public final static int colorR0 = 2131624134;
    public final static int colorLowerS = 2131624054;
    public final static int colorLowerS0 = 2131624106;
    public final static int colorLowerS1 = 2131624161;
    public final static int colorS = 2131624080;
    public final static int colorS0 = 2131624135;
    public final static int colorLowerT = 2131624055;
    public final static int colorLowerT0 = 2131624107;
    public final static int colorLowerT1 = 2131624162;
    public final static int colorT = 2131624081;
    public final static int colorT0 = 2131624136;
    public final static int colorLowerU = 2131624056;
    public final static int colorLowerU0 = 2131624108;
    public final static int colorLowerU1 = 2131624163;
    public final static int colorU = 2131624082;
    public final static int colorU0 = 2131624137;
    public final static int colorLowerV = 2131624057;
    public final static int colorLowerV0 = 2131624109;
    public final static int colorLowerV1 = 2131624164;
    public final static int colorV = 2131624083;
    public final static int colorV0 = 2131624138;
    public final static int colorLowerW = 2131624058;
    public final static int colorLowerW0 = 2131624110;
    public final static int colorLowerW1 = 2131624165;
    public final static int colorW = 2131624084;
    public final static int colorW0 = 2131624139;
    /**
     * The X, Y and Z groups have four members instead of five, because the colorLower…1 series
     * ends at colorLowerW1.
     */
    public final static int colorLowerX = 2131624059;
    public final static int colorLowerX0 = 2131624111;
    public final static int colorX = 2131624085;
    public final static int colorX0 = 2131624140;
    public final static int colorLowerY = 2131624060;
    public final static int colorLowerY0 = 2131624112;
    public final static int colorY = 2131624086;
    public final static int colorY0 = 2131624141;
    public final static int colorLowerZ = 2131624061;
    public final static int colorLowerZ0 = 2131624113;
    public final static int colorZ = 2131624087;
    /**
     * colorZ0 at 2131624142 ends the last series in the listing. The class's largest value,
     * colorLowerW1 at 2131624165, is still below Integer.MAX_VALUE (2147483647), so every literal
     * here fits in an int.
     */
    public final static int colorZ0 = 2131624142;
}
