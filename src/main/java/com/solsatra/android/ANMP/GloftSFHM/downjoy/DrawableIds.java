/*
 * Holds 255 int constants that other code reads by name, with no methods and no state that changes
 * at run time. Each field is public static final with a literal initializer, so it is a
 * compile-time constant that Java copies into every class that reads it. A changed value therefore
 * reaches those classes only after they are recompiled too. Each name ends in the hex form of its
 * own value, and all values share the high 16 bits 0x7f02, so only the low 16 bits tell them
 * apart.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

/**
 * Declared final so no subclass can extend the list. The fields are listed in interleaved blocks
 * rather than in numeric order; since each initializer is a literal, declaration order has no
 * effect on any value. Taken together, the low parts run from 0x00 to 0xfe with each one used
 * once, so the values fill 2130837504 through 2130837758 without gaps or repeats. Because the top
 * byte is 0x7f, below 0x80, every value is a positive int.
 */
public final class DrawableIds {
    /**
     * Base of the range: 0x7f020000 in decimal is 2130837504. Every other value in the class is
     * this number plus the low 16 bits spelled in its name.
     */
    public static final int drawableId_7f020000 = 2130837504;
    /**
     * Low part 0x1a is 26, so the value is 2130837504 + 26 = 2130837530. It sits beside the 0x00
     * entry and is 26 higher, the same gap found in each later pair, such as 0x01 with 0x1b.
     */
    public static final int drawableId_7f02001a = 2130837530;
    /**
     * Starts a run of 26 consecutive values with low parts 0x4e to 0x67 (78 to 103). This line is
     * 2130837504 + 78 = 2130837582, and each following line adds one, ending at 2130837607.
     */
    public static final int drawableId_7f02004e = 2130837582;
    public static final int drawableId_7f02004f = 2130837583;
    public static final int drawableId_7f020050 = 2130837584;
    public static final int drawableId_7f020051 = 2130837585;
    public static final int drawableId_7f020052 = 2130837586;
    public static final int drawableId_7f020053 = 2130837587;
    public static final int drawableId_7f020054 = 2130837588;
    public static final int drawableId_7f020055 = 2130837589;
    public static final int drawableId_7f020056 = 2130837590;
    public static final int drawableId_7f020057 = 2130837591;
    public static final int drawableId_7f020058 = 2130837592;
    public static final int drawableId_7f020059 = 2130837593;
    public static final int drawableId_7f02005a = 2130837594;
    public static final int drawableId_7f02005b = 2130837595;
    public static final int drawableId_7f02005c = 2130837596;
    public static final int drawableId_7f02005d = 2130837597;
    public static final int drawableId_7f02005e = 2130837598;
    public static final int drawableId_7f02005f = 2130837599;
    public static final int drawableId_7f020060 = 2130837600;
    public static final int drawableId_7f020061 = 2130837601;
    public static final int drawableId_7f020062 = 2130837602;
    public static final int drawableId_7f020063 = 2130837603;
    public static final int drawableId_7f020064 = 2130837604;
    public static final int drawableId_7f020065 = 2130837605;
    public static final int drawableId_7f020066 = 2130837606;
    public static final int drawableId_7f020067 = 2130837607;
    /**
     * A second run of 26 begins here, with low parts 0x34 to 0x4d (52 to 77), numerically below
     * the run just before it. Its values go from 2130837556 up to 2130837581, closing the space up
     * to 0x4e.
     */
    public static final int drawableId_7f020034 = 2130837556;
    public static final int drawableId_7f020035 = 2130837557;
    public static final int drawableId_7f020036 = 2130837558;
    public static final int drawableId_7f020037 = 2130837559;
    public static final int drawableId_7f020038 = 2130837560;
    public static final int drawableId_7f020039 = 2130837561;
    public static final int drawableId_7f02003a = 2130837562;
    public static final int drawableId_7f02003b = 2130837563;
    public static final int drawableId_7f02003c = 2130837564;
    public static final int drawableId_7f02003d = 2130837565;
    public static final int drawableId_7f02003e = 2130837566;
    public static final int drawableId_7f02003f = 2130837567;
    public static final int drawableId_7f020040 = 2130837568;
    public static final int drawableId_7f020041 = 2130837569;
    public static final int drawableId_7f020042 = 2130837570;
    public static final int drawableId_7f020043 = 2130837571;
    public static final int drawableId_7f020044 = 2130837572;
    public static final int drawableId_7f020045 = 2130837573;
    public static final int drawableId_7f020046 = 2130837574;
    public static final int drawableId_7f020047 = 2130837575;
    public static final int drawableId_7f020048 = 2130837576;
    public static final int drawableId_7f020049 = 2130837577;
    public static final int drawableId_7f02004a = 2130837578;
    public static final int drawableId_7f02004b = 2130837579;
    public static final int drawableId_7f02004c = 2130837580;
    public static final int drawableId_7f02004d = 2130837581;
    /**
     * Another pair 26 apart: 0x01 gives 2130837505 and 0x1b on the next line gives 2130837531. The
     * same layout of two single entries followed by two runs repeats from here. The pair moves up
     * by one and each run moves up by 52, so 0x4e becomes 0x82 and 0x34 becomes 0x68.
     */
    public static final int drawableId_7f020001 = 2130837505;
    public static final int drawableId_7f02001b = 2130837531;
    /**
     * Run of 26 from 0x82 to 0x9b (130 to 155), covering 2130837634 up to 2130837659, each line
     * one more than the line above.
     */
    public static final int drawableId_7f020082 = 2130837634;
    public static final int drawableId_7f020083 = 2130837635;
    public static final int drawableId_7f020084 = 2130837636;
    public static final int drawableId_7f020085 = 2130837637;
    public static final int drawableId_7f020086 = 2130837638;
    public static final int drawableId_7f020087 = 2130837639;
    public static final int drawableId_7f020088 = 2130837640;
    public static final int drawableId_7f020089 = 2130837641;
    public static final int drawableId_7f02008a = 2130837642;
    public static final int drawableId_7f02008b = 2130837643;
    public static final int drawableId_7f02008c = 2130837644;
    public static final int drawableId_7f02008d = 2130837645;
    public static final int drawableId_7f02008e = 2130837646;
    public static final int drawableId_7f02008f = 2130837647;
    public static final int drawableId_7f020090 = 2130837648;
    public static final int drawableId_7f020091 = 2130837649;
    public static final int drawableId_7f020092 = 2130837650;
    public static final int drawableId_7f020093 = 2130837651;
    public static final int drawableId_7f020094 = 2130837652;
    public static final int drawableId_7f020095 = 2130837653;
    public static final int drawableId_7f020096 = 2130837654;
    public static final int drawableId_7f020097 = 2130837655;
    public static final int drawableId_7f020098 = 2130837656;
    public static final int drawableId_7f020099 = 2130837657;
    public static final int drawableId_7f02009a = 2130837658;
    public static final int drawableId_7f02009b = 2130837659;
    /**
     * Run of 26 from 0x68 to 0x81 (104 to 129), covering 2130837608 to 2130837633. With it, the
     * runs so far cover 0x34 to 0x9b without a hole.
     */
    public static final int drawableId_7f020068 = 2130837608;
    public static final int drawableId_7f020069 = 2130837609;
    public static final int drawableId_7f02006a = 2130837610;
    public static final int drawableId_7f02006b = 2130837611;
    public static final int drawableId_7f02006c = 2130837612;
    public static final int drawableId_7f02006d = 2130837613;
    public static final int drawableId_7f02006e = 2130837614;
    public static final int drawableId_7f02006f = 2130837615;
    public static final int drawableId_7f020070 = 2130837616;
    public static final int drawableId_7f020071 = 2130837617;
    public static final int drawableId_7f020072 = 2130837618;
    public static final int drawableId_7f020073 = 2130837619;
    public static final int drawableId_7f020074 = 2130837620;
    public static final int drawableId_7f020075 = 2130837621;
    public static final int drawableId_7f020076 = 2130837622;
    public static final int drawableId_7f020077 = 2130837623;
    public static final int drawableId_7f020078 = 2130837624;
    public static final int drawableId_7f020079 = 2130837625;
    public static final int drawableId_7f02007a = 2130837626;
    public static final int drawableId_7f02007b = 2130837627;
    public static final int drawableId_7f02007c = 2130837628;
    public static final int drawableId_7f02007d = 2130837629;
    public static final int drawableId_7f02007e = 2130837630;
    public static final int drawableId_7f02007f = 2130837631;
    public static final int drawableId_7f020080 = 2130837632;
    public static final int drawableId_7f020081 = 2130837633;
    /**
     * Third pair: 0x02 is 2130837506 and 0x1c is 2130837532, again 26 apart.
     */
    public static final int drawableId_7f020002 = 2130837506;
    public static final int drawableId_7f02001c = 2130837532;
    /**
     * Run of 26 from 0xb6 to 0xcf (182 to 207), giving 2130837686 through 2130837711.
     */
    public static final int drawableId_7f0200b6 = 2130837686;
    public static final int drawableId_7f0200b7 = 2130837687;
    public static final int drawableId_7f0200b8 = 2130837688;
    public static final int drawableId_7f0200b9 = 2130837689;
    public static final int drawableId_7f0200ba = 2130837690;
    public static final int drawableId_7f0200bb = 2130837691;
    public static final int drawableId_7f0200bc = 2130837692;
    public static final int drawableId_7f0200bd = 2130837693;
    public static final int drawableId_7f0200be = 2130837694;
    public static final int drawableId_7f0200bf = 2130837695;
    public static final int drawableId_7f0200c0 = 2130837696;
    public static final int drawableId_7f0200c1 = 2130837697;
    public static final int drawableId_7f0200c2 = 2130837698;
    public static final int drawableId_7f0200c3 = 2130837699;
    public static final int drawableId_7f0200c4 = 2130837700;
    public static final int drawableId_7f0200c5 = 2130837701;
    public static final int drawableId_7f0200c6 = 2130837702;
    public static final int drawableId_7f0200c7 = 2130837703;
    public static final int drawableId_7f0200c8 = 2130837704;
    public static final int drawableId_7f0200c9 = 2130837705;
    public static final int drawableId_7f0200ca = 2130837706;
    public static final int drawableId_7f0200cb = 2130837707;
    public static final int drawableId_7f0200cc = 2130837708;
    public static final int drawableId_7f0200cd = 2130837709;
    public static final int drawableId_7f0200ce = 2130837710;
    public static final int drawableId_7f0200cf = 2130837711;
    /**
     * Run of 26 from 0x9c to 0xb5 (156 to 181), giving 2130837660 through 2130837685 and joining
     * the 0x9b and 0xb6 ends of the runs around it.
     */
    public static final int drawableId_7f02009c = 2130837660;
    public static final int drawableId_7f02009d = 2130837661;
    public static final int drawableId_7f02009e = 2130837662;
    public static final int drawableId_7f02009f = 2130837663;
    public static final int drawableId_7f0200a0 = 2130837664;
    public static final int drawableId_7f0200a1 = 2130837665;
    public static final int drawableId_7f0200a2 = 2130837666;
    public static final int drawableId_7f0200a3 = 2130837667;
    public static final int drawableId_7f0200a4 = 2130837668;
    public static final int drawableId_7f0200a5 = 2130837669;
    public static final int drawableId_7f0200a6 = 2130837670;
    public static final int drawableId_7f0200a7 = 2130837671;
    public static final int drawableId_7f0200a8 = 2130837672;
    public static final int drawableId_7f0200a9 = 2130837673;
    public static final int drawableId_7f0200aa = 2130837674;
    public static final int drawableId_7f0200ab = 2130837675;
    public static final int drawableId_7f0200ac = 2130837676;
    public static final int drawableId_7f0200ad = 2130837677;
    public static final int drawableId_7f0200ae = 2130837678;
    public static final int drawableId_7f0200af = 2130837679;
    public static final int drawableId_7f0200b0 = 2130837680;
    public static final int drawableId_7f0200b1 = 2130837681;
    public static final int drawableId_7f0200b2 = 2130837682;
    public static final int drawableId_7f0200b3 = 2130837683;
    public static final int drawableId_7f0200b4 = 2130837684;
    public static final int drawableId_7f0200b5 = 2130837685;
    /**
     * Fourth pair: 0x03 is 2130837507 and 0x1d is 2130837533.
     */
    public static final int drawableId_7f020003 = 2130837507;
    public static final int drawableId_7f02001d = 2130837533;
    /**
     * This run holds only 21 entries, 0xea to 0xfe (234 to 254), and ends at 2130837758, the
     * largest value in the class. It stops at 0xfe, so 0xff is the only one-byte low part that no
     * name uses.
     */
    public static final int drawableId_7f0200ea = 2130837738;
    public static final int drawableId_7f0200eb = 2130837739;
    public static final int drawableId_7f0200ec = 2130837740;
    public static final int drawableId_7f0200ed = 2130837741;
    public static final int drawableId_7f0200ee = 2130837742;
    public static final int drawableId_7f0200ef = 2130837743;
    public static final int drawableId_7f0200f0 = 2130837744;
    public static final int drawableId_7f0200f1 = 2130837745;
    public static final int drawableId_7f0200f2 = 2130837746;
    public static final int drawableId_7f0200f3 = 2130837747;
    public static final int drawableId_7f0200f4 = 2130837748;
    public static final int drawableId_7f0200f5 = 2130837749;
    public static final int drawableId_7f0200f6 = 2130837750;
    public static final int drawableId_7f0200f7 = 2130837751;
    public static final int drawableId_7f0200f8 = 2130837752;
    public static final int drawableId_7f0200f9 = 2130837753;
    public static final int drawableId_7f0200fa = 2130837754;
    public static final int drawableId_7f0200fb = 2130837755;
    public static final int drawableId_7f0200fc = 2130837756;
    public static final int drawableId_7f0200fd = 2130837757;
    public static final int drawableId_7f0200fe = 2130837758;
    /**
     * Run of 26 from 0xd0 to 0xe9 (208 to 233), covering 2130837712 to 2130837737 and bridging the
     * 0xcf and 0xea ends of the neighbouring runs.
     */
    public static final int drawableId_7f0200d0 = 2130837712;
    public static final int drawableId_7f0200d1 = 2130837713;
    public static final int drawableId_7f0200d2 = 2130837714;
    public static final int drawableId_7f0200d3 = 2130837715;
    public static final int drawableId_7f0200d4 = 2130837716;
    public static final int drawableId_7f0200d5 = 2130837717;
    public static final int drawableId_7f0200d6 = 2130837718;
    public static final int drawableId_7f0200d7 = 2130837719;
    public static final int drawableId_7f0200d8 = 2130837720;
    public static final int drawableId_7f0200d9 = 2130837721;
    public static final int drawableId_7f0200da = 2130837722;
    public static final int drawableId_7f0200db = 2130837723;
    public static final int drawableId_7f0200dc = 2130837724;
    public static final int drawableId_7f0200dd = 2130837725;
    public static final int drawableId_7f0200de = 2130837726;
    public static final int drawableId_7f0200df = 2130837727;
    public static final int drawableId_7f0200e0 = 2130837728;
    public static final int drawableId_7f0200e1 = 2130837729;
    public static final int drawableId_7f0200e2 = 2130837730;
    public static final int drawableId_7f0200e3 = 2130837731;
    public static final int drawableId_7f0200e4 = 2130837732;
    public static final int drawableId_7f0200e5 = 2130837733;
    public static final int drawableId_7f0200e6 = 2130837734;
    public static final int drawableId_7f0200e7 = 2130837735;
    public static final int drawableId_7f0200e8 = 2130837736;
    public static final int drawableId_7f0200e9 = 2130837737;
    /**
     * From here to the end, the lines alternate between a low part from 0x04 up to 0x19 and that
     * low part plus 26, from 0x1e up to 0x33. This line is 0x04, or 2130837508, and the next is
     * 0x1e, or 2130837534.
     */
    public static final int drawableId_7f020004 = 2130837508;
    public static final int drawableId_7f02001e = 2130837534;
    public static final int drawableId_7f020005 = 2130837509;
    public static final int drawableId_7f02001f = 2130837535;
    public static final int drawableId_7f020006 = 2130837510;
    public static final int drawableId_7f020020 = 2130837536;
    public static final int drawableId_7f020007 = 2130837511;
    public static final int drawableId_7f020021 = 2130837537;
    public static final int drawableId_7f020008 = 2130837512;
    public static final int drawableId_7f020022 = 2130837538;
    public static final int drawableId_7f020009 = 2130837513;
    public static final int drawableId_7f020023 = 2130837539;
    public static final int drawableId_7f02000a = 2130837514;
    public static final int drawableId_7f020024 = 2130837540;
    public static final int drawableId_7f02000b = 2130837515;
    public static final int drawableId_7f020025 = 2130837541;
    public static final int drawableId_7f02000c = 2130837516;
    public static final int drawableId_7f020026 = 2130837542;
    public static final int drawableId_7f02000d = 2130837517;
    public static final int drawableId_7f020027 = 2130837543;
    /**
     * Midway example: 0x0e is 14, so 2130837504 + 14 = 2130837518. Its partner 0x28 on the next
     * line is 14 + 26 = 40, giving 2130837544.
     */
    public static final int drawableId_7f02000e = 2130837518;
    public static final int drawableId_7f020028 = 2130837544;
    public static final int drawableId_7f02000f = 2130837519;
    public static final int drawableId_7f020029 = 2130837545;
    public static final int drawableId_7f020010 = 2130837520;
    public static final int drawableId_7f02002a = 2130837546;
    public static final int drawableId_7f020011 = 2130837521;
    public static final int drawableId_7f02002b = 2130837547;
    public static final int drawableId_7f020012 = 2130837522;
    public static final int drawableId_7f02002c = 2130837548;
    public static final int drawableId_7f020013 = 2130837523;
    public static final int drawableId_7f02002d = 2130837549;
    public static final int drawableId_7f020014 = 2130837524;
    public static final int drawableId_7f02002e = 2130837550;
    public static final int drawableId_7f020015 = 2130837525;
    public static final int drawableId_7f02002f = 2130837551;
    public static final int drawableId_7f020016 = 2130837526;
    public static final int drawableId_7f020030 = 2130837552;
    public static final int drawableId_7f020017 = 2130837527;
    public static final int drawableId_7f020031 = 2130837553;
    public static final int drawableId_7f020018 = 2130837528;
    public static final int drawableId_7f020032 = 2130837554;
    /**
     * Last pair: 0x19 (25) gives 2130837529 and 0x33 (51) gives 2130837555. That is one below the
     * 0x34 run starting at 2130837556, so every low part from 0x00 to 0xfe is taken.
     */
    public static final int drawableId_7f020019 = 2130837529;
    public static final int drawableId_7f020033 = 2130837555;
}
