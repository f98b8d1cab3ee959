/*
 * Groups 196 public int constants in eight naming series: stringLower and string plus a letter,
 * each alone or with a 0, 1 or 2 suffix. Except for the start of the plain stringLower series,
 * each series rises by one per letter and begins right after the previous one ends. As a result,
 * the values from 2131296487 at stringLowerD up to 2131296679 at stringN2 form one unbroken block.
 * No two fields share a value, so all of them can be case labels in one switch. The values are
 * inlined into readers at compile time, so an edit here needs those readers recompiled.
 */
package app.resources;

/**
 * Final and holding only static fields, so the class is used purely through its name and cannot be
 * extended.
 */
public final class StringIds {

    /**
     * The plain stringLower series breaks the one-per-letter pattern only at its start. A is
     * 2131296424, B is 2131296430 and C is 2131296431. From D at 2131296487 it rises by one per
     * letter, ending at Z with 2131296509.
     */
    public final static int stringLowerA = 2131296424;
    /**
     * stringLowerA0 to stringLowerZ0 run from 2131296536 to 2131296561, directly after stringZ at
     * 2131296535.
     */
    public final static int stringLowerA0 = 2131296536;
    /**
     * stringLowerA1 to stringLowerZ1 run from 2131296588 to 2131296613, directly after stringZ0 at
     * 2131296587.
     */
    public final static int stringLowerA1 = 2131296588;
    /**
     * stringLowerA2 to stringLowerZ2 run from 2131296640 to 2131296665, directly after stringZ1 at
     * 2131296639, and sit just below the string…2 block.
     */
    public final static int stringLowerA2 = 2131296640;
    /**
     * stringA to stringZ run from 2131296510 to 2131296535, starting one past stringLowerZ. For
     * example, stringK is 2131296510 + 10 = 2131296520.
     */
    public final static int stringA = 2131296510;
    /**
     * stringA0 to stringZ0 run from 2131296562 to 2131296587 in steps of one.
     */
    public final static int stringA0 = 2131296562;
    /**
     * stringA1 to stringZ1 run from 2131296614 to 2131296639 in steps of one.
     */
    public final static int stringA1 = 2131296614;
    /**
     * The string…2 series is the last and shortest, 2131296666 at A up to 2131296679 at N. With
     * only 14 members, stringN2 holds the largest value in the class.
     */
    public final static int stringA2 = 2131296666;
    /**
     * stringLowerB at 2131296430 is six above stringLowerA at 2131296424, so the five values
     * between them are not used by any field here.
     */
    public final static int stringLowerB = 2131296430;
    public final static int stringLowerB0 = 2131296537;
    public final static int stringLowerB1 = 2131296589;
    public final static int stringLowerB2 = 2131296641;
    public final static int stringB = 2131296511;
    public final static int stringB0 = 2131296563;
    public final static int stringB1 = 2131296615;
    public final static int stringB2 = 2131296667;
    public final static int stringLowerC = 2131296431;
    public final static int stringLowerC0 = 2131296538;
    public final static int stringLowerC1 = 2131296590;
    public final static int stringLowerC2 = 2131296642;
    public final static int stringC = 2131296512;
    public final static int stringC0 = 2131296564;
    public final static int stringC1 = 2131296616;
    public final static int stringC2 = 2131296668;
    /**
     * The jump from stringLowerC at 2131296431 to stringLowerD at 2131296487 leaves the 55 values
     * 2131296432 to 2131296486 unused by this class. From here on the plain stringLower values
     * climb by one per letter.
     */
    public final static int stringLowerD = 2131296487;
    public final static int stringLowerD0 = 2131296539;
    public final static int stringLowerD1 = 2131296591;
    public final static int stringLowerD2 = 2131296643;
    public final static int stringD = 2131296513;
    public final static int stringD0 = 2131296565;
    public final static int stringD1 = 2131296617;
    public final static int stringD2 = 2131296669;
    public final static int stringLowerE = 2131296488;
    public final static int stringLowerE0 = 2131296540;
    public final static int stringLowerE1 = 2131296592;
    public final static int stringLowerE2 = 2131296644;
    public final static int stringE = 2131296514;
    public final static int stringE0 = 2131296566;
    public final static int stringE1 = 2131296618;
    public final static int stringE2 = 2131296670;
    public final static int stringLowerF = 2131296489;
    public final static int stringLowerF0 = 2131296541;
    public final static int stringLowerF1 = 2131296593;
    public final static int stringLowerF2 = 2131296645;
    public final static int stringF = 2131296515;
    public final static int stringF0 = 2131296567;
    public final static int stringF1 = 2131296619;
    public final static int stringF2 = 2131296671;
    public final static int stringLowerG = 2131296490;
    public final static int stringLowerG0 = 2131296542;
    public final static int stringLowerG1 = 2131296594;
    public final static int stringLowerG2 = 2131296646;
    public final static int stringG = 2131296516;
    public final static int stringG0 = 2131296568;
    public final static int stringG1 = 2131296620;
    public final static int stringG2 = 2131296672;
    public final static int stringLowerH = 2131296491;
    public final static int stringLowerH0 = 2131296543;
    public final static int stringLowerH1 = 2131296595;
    public final static int stringLowerH2 = 2131296647;
    public final static int stringH = 2131296517;
    public final static int stringH0 = 2131296569;
    public final static int stringH1 = 2131296621;
    public final static int stringH2 = 2131296673;
    public final static int stringLowerI = 2131296492;
    public final static int stringLowerI0 = 2131296544;
    public final static int stringLowerI1 = 2131296596;
    public final static int stringLowerI2 = 2131296648;
    public final static int stringI = 2131296518;
    public final static int stringI0 = 2131296570;
    public final static int stringI1 = 2131296622;
    public final static int stringI2 = 2131296674;
    public final static int stringLowerJ = 2131296493;
    public final static int stringLowerJ0 = 2131296545;
    public final static int stringLowerJ1 = 2131296597;
    public final static int stringLowerJ2 = 2131296649;
    public final static int stringJ = 2131296519;
    public final static int stringJ0 = 2131296571;
    public final static int stringJ1 = 2131296623;
    public final static int stringJ2 = 2131296675;
    public final static int stringLowerK = 2131296494;
    public final static int stringLowerK0 = 2131296546;
    public final static int stringLowerK1 = 2131296598;
    public final static int stringLowerK2 = 2131296650;
    public final static int stringK = 2131296520;
    public final static int stringK0 = 2131296572;
    public final static int stringK1 = 2131296624;
    public final static int stringK2 = 2131296676;
    public final static int stringLowerL = 2131296495;
    public final static int stringLowerL0 = 2131296547;
    public final static int stringLowerL1 = 2131296599;
    public final static int stringLowerL2 = 2131296651;
    public final static int stringL = 2131296521;
    public final static int stringL0 = 2131296573;
    public final static int stringL1 = 2131296625;
    public final static int stringL2 = 2131296677;
    public final static int stringLowerM = 2131296496;
    public final static int stringLowerM0 = 2131296548;
    public final static int stringLowerM1 = 2131296600;
    public final static int stringLowerM2 = 2131296652;
    public final static int stringM = 2131296522;
    public final static int stringM0 = 2131296574;
    public final static int stringM1 = 2131296626;
    public final static int stringM2 = 2131296678;
    public final static int stringLowerN = 2131296497;
    public final static int stringLowerN0 = 2131296549;
    public final static int stringLowerN1 = 2131296601;
    public final static int stringLowerN2 = 2131296653;
    public final static int stringN = 2131296523;
    public final static int stringN0 = 2131296575;
    public final static int stringN1 = 2131296627;
    public final static int stringN2 = 2131296679;
    /**
     * From O onward each letter has seven constants instead of eight. The string…2 series stopped
     * at stringN2, so names such as stringO2 do not exist, while stringLowerO2 does.
     */
    public final static int stringLowerO = 2131296498;
    public final static int stringLowerO0 = 2131296550;
    public final static int stringLowerO1 = 2131296602;
    public final static int stringLowerO2 = 2131296654;
    public final static int stringO = 2131296524;
    public final static int stringO0 = 2131296576;
    public final static int stringO1 = 2131296628;
    /**
     * stringLowerP is 2131296487 + 12 = 2131296499, twelve letters after stringLowerD. The other
     * series follow the same step, so stringP is 2131296510 + 15 = 2131296525.
     */
    public final static int stringLowerP = 2131296499;
    public final static int stringLowerP0 = 2131296551;
    public final static int stringLowerP1 = 2131296603;
    public final static int stringLowerP2 = 2131296655;
    public final static int stringP = 2131296525;
    public final static int stringP0 = 2131296577;
    public final static int stringP1 = 2131296629;
    public final static int stringLowerQ = 2131296500;
    public final static int stringLowerQ0 = 2131296552;
    public final static int stringLowerQ1 = 2131296604;
    public final static int stringLowerQ2 = 2131296656;
    public final static int stringQ = 2131296526;
    public final static int stringQ0 = 2131296578;
    public final static int stringQ1 = 2131296630;
    public final static int stringLowerR = 2131296501;
    public final static int stringLowerR0 = 2131296553;
    public final static int stringLowerR1 = 2131296605;
    public final static int stringLowerR2 = 2131296657;
    public final static int stringR = 2131296527;
    public final static int stringR0 = 2131296579;
    public final static int stringR1 = 2131296631;
    public final static int stringLowerS = 2131296502;
    public final static int stringLowerS0 = 2131296554;
    public final static int stringLowerS1 = 2131296606;
    public final static int stringLowerS2 = 2131296658;
    public final static int stringS = 2131296528;
    public final static int stringS0 = 2131296580;
    public final static int stringS1 = 2131296632;
    public final static int stringLowerT = 2131296503;
    public final static int stringLowerT0 = 2131296555;
    public final static int stringLowerT1 = 2131296607;
    public final static int stringLowerT2 = 2131296659;
    public final static int stringT = 2131296529;
    public final static int stringT0 = 2131296581;
    public final static int stringT1 = 2131296633;
    public final static int stringLowerU = 2131296504;
    public final static int stringLowerU0 = 2131296556;
    public final static int stringLowerU1 = 2131296608;
    public final static int stringLowerU2 = 2131296660;
    public final static int stringU = 2131296530;
    public final static int stringU0 = 2131296582;
    public final static int stringU1 = 2131296634;
    public final static int stringLowerV = 2131296505;
    public final static int stringLowerV0 = 2131296557;
    public final static int stringLowerV1 = 2131296609;
    public final static int stringLowerV2 = 2131296661;
    public final static int stringV = 2131296531;
    public final static int stringV0 = 2131296583;
    public final static int stringV1 = 2131296635;
    public final static int stringLowerW = 2131296506;
    public final static int stringLowerW0 = 2131296558;
    public final static int stringLowerW1 = 2131296610;
    public final static int stringLowerW2 = 2131296662;
    public final static int stringW = 2131296532;
    public final static int stringW0 = 2131296584;
    public final static int stringW1 = 2131296636;
    public final static int stringLowerX = 2131296507;
    public final static int stringLowerX0 = 2131296559;
    public final static int stringLowerX1 = 2131296611;
    public final static int stringLowerX2 = 2131296663;
    public final static int stringX = 2131296533;
    public final static int stringX0 = 2131296585;
    public final static int stringX1 = 2131296637;
    public final static int stringLowerY = 2131296508;
    public final static int stringLowerY0 = 2131296560;
    public final static int stringLowerY1 = 2131296612;
    public final static int stringLowerY2 = 2131296664;
    public final static int stringY = 2131296534;
    public final static int stringY0 = 2131296586;
    public final static int stringY1 = 2131296638;
    public final static int stringLowerZ = 2131296509;
    public final static int stringLowerZ0 = 2131296561;
    public final static int stringLowerZ1 = 2131296613;
    public final static int stringLowerZ2 = 2131296665;
    public final static int stringZ = 2131296535;
    public final static int stringZ0 = 2131296587;
    /**
     * stringZ1 at 2131296639 is one below stringLowerA2 at 2131296640. This link keeps the block
     * from 2131296487 to 2131296679 free of gaps, and 2131296679 is still far below
     * Integer.MAX_VALUE, so the int literals cannot overflow.
     */
    public final static int stringZ1 = 2131296639;
}
