/*
 * Groups 121 public int constants whose values fill one unbroken block, 2131230926 through
 * 2131231046, with no gaps and no repeats. The fields fall into five naming series: drawableLower
 * plus a letter, drawable plus a letter, each of those with a 0 suffix, and drawableLower with a 1
 * suffix. Each series takes the run of integers directly after the one before it. Every field is a
 * constant variable whose value is compiled into its readers, so a changed number here reaches
 * another class only once that class is recompiled.
 */
package app.resources;

/**
 * Final, with only static members. Callers use the fields through the class name, and an instance
 * would hold nothing. Because the values are distinct constants, any of them can appear together
 * as case labels in one switch.
 */
public final class DrawableIds {

    /**
     * drawableLowerA to drawableLowerZ are 2131230926 to 2131230951, one apart in alphabetical
     * order. For example, drawableLowerR is 2131230926 + 17 = 2131230943.
     */
    public final static int drawableLowerA = 2131230926;
    /**
     * The drawableLower…0 series runs from 2131230978 to 2131231003 in the same order, starting
     * right after drawableZ at 2131230977.
     */
    public final static int drawableLowerA0 = 2131230978;
    /**
     * The drawableLower…1 series is the last block, 2131231030 to 2131231046. It has only 17
     * members, A through Q, so drawableLowerQ1 at 2131231046 holds the highest value in the class.
     */
    public final static int drawableLowerA1 = 2131231030;
    /**
     * drawableA to drawableZ take 2131230952 to 2131230977, the 26 values right after
     * drawableLowerZ. For example, drawableD is 2131230952 + 3 = 2131230955.
     */
    public final static int drawableA = 2131230952;
    /**
     * drawableA0 to drawableZ0 take 2131231004 to 2131231029, between the drawableLower…0 series
     * and the drawableLower…1 series.
     */
    public final static int drawableA0 = 2131231004;
    public final static int drawableLowerB = 2131230927;
    public final static int drawableLowerB0 = 2131230979;
    public final static int drawableLowerB1 = 2131231031;
    public final static int drawableB = 2131230953;
    public final static int drawableB0 = 2131231005;
    public final static int drawableLowerC = 2131230928;
    public final static int drawableLowerC0 = 2131230980;
    public final static int drawableLowerC1 = 2131231032;
    public final static int drawableC = 2131230954;
    public final static int drawableC0 = 2131231006;
    public final static int drawableLowerD = 2131230929;
    public final static int drawableLowerD0 = 2131230981;
    public final static int drawableLowerD1 = 2131231033;
    public final static int drawableD = 2131230955;
    public final static int drawableD0 = 2131231007;
    public final static int drawableLowerE = 2131230930;
    public final static int drawableLowerE0 = 2131230982;
    public final static int drawableLowerE1 = 2131231034;
    public final static int drawableE = 2131230956;
    public final static int drawableE0 = 2131231008;
    public final static int drawableLowerF = 2131230931;
    public final static int drawableLowerF0 = 2131230983;
    public final static int drawableLowerF1 = 2131231035;
    public final static int drawableF = 2131230957;
    public final static int drawableF0 = 2131231009;
    public final static int drawableLowerG = 2131230932;
    public final static int drawableLowerG0 = 2131230984;
    public final static int drawableLowerG1 = 2131231036;
    public final static int drawableG = 2131230958;
    public final static int drawableG0 = 2131231010;
    public final static int drawableLowerH = 2131230933;
    public final static int drawableLowerH0 = 2131230985;
    public final static int drawableLowerH1 = 2131231037;
    public final static int drawableH = 2131230959;
    public final static int drawableH0 = 2131231011;
    public final static int drawableLowerI = 2131230934;
    public final static int drawableLowerI0 = 2131230986;
    public final static int drawableLowerI1 = 2131231038;
    public final static int drawableI = 2131230960;
    public final static int drawableI0 = 2131231012;
    public final static int drawableLowerJ = 2131230935;
    public final static int drawableLowerJ0 = 2131230987;
    public final static int drawableLowerJ1 = 2131231039;
    public final static int drawableJ = 2131230961;
    public final static int drawableJ0 = 2131231013;
    public final static int drawableLowerK = 2131230936;
    public final static int drawableLowerK0 = 2131230988;
    public final static int drawableLowerK1 = 2131231040;
    public final static int drawableK = 2131230962;
    public final static int drawableK0 = 2131231014;
    public final static int drawableLowerL = 2131230937;
    public final static int drawableLowerL0 = 2131230989;
    public final static int drawableLowerL1 = 2131231041;
    public final static int drawableL = 2131230963;
    public final static int drawableL0 = 2131231015;
    public final static int drawableLowerM = 2131230938;
    public final static int drawableLowerM0 = 2131230990;
    public final static int drawableLowerM1 = 2131231042;
    public final static int drawableM = 2131230964;
    public final static int drawableM0 = 2131231016;
    public final static int drawableLowerN = 2131230939;
    public final static int drawableLowerN0 = 2131230991;
    public final static int drawableLowerN1 = 2131231043;
    public final static int drawableN = 2131230965;
    public final static int drawableN0 = 2131231017;
    public final static int drawableLowerO = 2131230940;
    public final static int drawableLowerO0 = 2131230992;
    public final static int drawableLowerO1 = 2131231044;
    public final static int drawableO = 2131230966;
    public final static int drawableO0 = 2131231018;
    public final static int drawableLowerP = 2131230941;
    public final static int drawableLowerP0 = 2131230993;
    public final static int drawableLowerP1 = 2131231045;
    public final static int drawableP = 2131230967;
    public final static int drawableP0 = 2131231019;
    public final static int drawableLowerQ = 2131230942;
    public final static int drawableLowerQ0 = 2131230994;
    public final static int drawableLowerQ1 = 2131231046;
    public final static int drawableQ = 2131230968;
    public final static int drawableQ0 = 2131231020;
    /**
     * From R onward each letter has four constants instead of five, since the drawableLower…1
     * series ends at drawableLowerQ1. Names such as drawableLowerR1 do not exist.
     */
    public final static int drawableLowerR = 2131230943;
    public final static int drawableLowerR0 = 2131230995;
    public final static int drawableR = 2131230969;
    public final static int drawableR0 = 2131231021;
    public final static int drawableLowerS = 2131230944;
    public final static int drawableLowerS0 = 2131230996;
    public final static int drawableS = 2131230970;
    public final static int drawableS0 = 2131231022;
    public final static int drawableLowerT = 2131230945;
    public final static int drawableLowerT0 = 2131230997;
    public final static int drawableT = 2131230971;
    public final static int drawableT0 = 2131231023;
    public final static int drawableLowerU = 2131230946;
    public final static int drawableLowerU0 = 2131230998;
    public final static int drawableU = 2131230972;
    public final static int drawableU0 = 2131231024;
    public final static int drawableLowerV = 2131230947;
    public final static int drawableLowerV0 = 2131230999;
    public final static int drawableV = 2131230973;
    public final static int drawableV0 = 2131231025;
    public final static int drawableLowerW = 2131230948;
    public final static int drawableLowerW0 = 2131231000;
    public final static int drawableW = 2131230974;
    public final static int drawableW0 = 2131231026;
    public final static int drawableLowerX = 2131230949;
    public final static int drawableLowerX0 = 2131231001;
    public final static int drawableX = 2131230975;
    public final static int drawableX0 = 2131231027;
    public final static int drawableLowerY = 2131230950;
    public final static int drawableLowerY0 = 2131231002;
    public final static int drawableY = 2131230976;
    public final static int drawableY0 = 2131231028;
    public final static int drawableLowerZ = 2131230951;
    public final static int drawableLowerZ0 = 2131231003;
    public final static int drawableZ = 2131230977;
    /**
     * drawableZ0 at 2131231029 closes the drawable…0 series. One higher, 2131231030, is
     * drawableLowerA1, which is why the block has no gap between these two series.
     */
    public final static int drawableZ0 = 2131231029;
}
