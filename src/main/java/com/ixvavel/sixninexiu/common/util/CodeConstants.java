/*
 * Holds a flat set of int constants, each named after its own value, with negative values spelled
 * codeMinus. As static final primitives they are compile-time constants that callers inline and
 * may use as switch labels, so changing a value requires every user to be recompiled.
 */
package com.ixvavel.sixninexiu.common.util;

public class CodeConstants {
	/**
	 * Every name matches its value, so changing a value without renaming the constant would leave
	 * a misleading name.
	 */
	public static final int code1 = 1;
	public static final int code2 = 2;
	public static final int code3 = 3;
	/**
	 * The list is not sorted: 4001, 3001 and 4310 sit among the single-digit codes, so look a code
	 * up by name rather than scanning in order.
	 */
	public static final int code4001 = 4001;
	public static final int code3001 = 3001;
	public static final int code4310 = 4310;
	public static final int code4 = 4;
	public static final int code5 = 5;
	public static final int code6 = 6;
	public static final int code7 = 7;
	public static final int code8 = 8;
	public static final int code9 = 9;
	public static final int code10 = 10;
	public static final int code11 = 11;
	public static final int code12 = 12;
	public static final int code13 = 13;
	public static final int code14 = 14;
	public static final int code15 = 15;
	public static final int code16 = 16;
	public static final int code17 = 17;
	public static final int code18 = 18;
	public static final int code19 = 19;
	public static final int code20 = 20;
	public static final int code21 = 21;
	public static final int code22 = 22;
	public static final int code23 = 23;
	public static final int code24 = 24;
	public static final int code25 = 25;
	public static final int code26 = 26;
	public static final int code27 = 27;
	/**
	 * Values skip numbers, for example 28 to 30, and a value with no entry here has no named
	 * constant.
	 */
	public static final int code31 = 31;
	public static final int code34 = 34;
	public static final int code35 = 35;
	public static final int code36 = 36;
	public static final int code38 = 38;
	public static final int code39 = 39;
	public static final int code40 = 40;
	public static final int code41 = 41;
	public static final int code42 = 42;
	public static final int code45 = 45;
	public static final int code46 = 46;
	public static final int code47 = 47;
	public static final int code48 = 48;
	public static final int code49 = 49;
	public static final int code50 = 50;
	public static final int code51 = 51;
	public static final int code56 = 56;
	public static final int code57 = 57;
	public static final int code59 = 59;
	public static final int code61 = 61;
	public static final int code62 = 62;
	public static final int code63 = 63;
	public static final int code71 = 71;
	public static final int code74 = 74;
	public static final int code78 = 78;
	public static final int code79 = 79;
	public static final int code80 = 80;
	public static final int code81 = 81;
	public static final int code82 = 82;
	public static final int code83 = 83;
	public static final int code86 = 86;
	public static final int code90 = 90;
	public static final int code92 = 92;
	public static final int code93 = 93;
	public static final int code94 = 94;
	public static final int code95 = 95;
	public static final int code96 = 96;
	public static final int code97 = 97;
	public static final int code98 = 98;
	public static final int code99 = 99;
	public static final int code132 = 132;
	public static final int code135 = 135;
	public static final int code200 = 200;
	public static final int code201 = 201;
	/**
	 * 212 is listed before 210.
	 */
	public static final int code212 = 212;
	public static final int code210 = 210;
	public static final int code219 = 219;
	public static final int code221 = 221;
	public static final int code222 = 222;
	public static final int code223 = 223;
	public static final int code225 = 225;
	public static final int code240 = 240;
	public static final int code335 = 335;
	public static final int code336 = 336;
	public static final int code405 = 405;
	public static final int code406 = 406;
	public static final int code407 = 407;
	public static final int code408 = 408;
	public static final int code410 = 410;
	public static final int code413 = 413;
	public static final int code421 = 421;
	public static final int code431 = 431;
	public static final int code432 = 432;
	public static final int code433 = 433;
	public static final int code450 = 450;
	public static final int code451 = 451;
	public static final int code452 = 452;
	/**
	 * 1018 precedes 1000 and 1001.
	 */
	public static final int code1018 = 1018;
	public static final int code1000 = 1000;
	public static final int code1001 = 1001;
	public static final int code1002 = 1002;
	public static final int code1006 = 1006;
	public static final int code1007 = 1007;
	public static final int code1008 = 1008;
	public static final int code1009 = 1009;
	public static final int code1010 = 1010;
	public static final int code1011 = 1011;
	public static final int code1013 = 1013;
	public static final int code1014 = 1014;
	public static final int code1015 = 1015;
	public static final int code1016 = 1016;
	public static final int code1017 = 1017;
	public static final int code1100 = 1100;
	public static final int code1101 = 1101;
	/**
	 * The 500 range follows the 1100 range rather than the 400 range.
	 */
	public static final int code500 = 500;
	public static final int code501 = 501;
	public static final int code505 = 505;
	public static final int code510 = 510;
	public static final int code511 = 511;
	public static final int code515 = 515;
	public static final int code516 = 516;
	public static final int code518 = 518;
	public static final int code520 = 520;
	public static final int code521 = 521;
	public static final int code523 = 523;
	public static final int code526 = 526;
	public static final int code527 = 527;
	public static final int code529 = 529;
	public static final int code530 = 530;
	public static final int code531 = 531;
	public static final int code532 = 532;
	public static final int code533 = 533;
	public static final int code534 = 534;
	public static final int code535 = 535;
	public static final int code536 = 536;
	public static final int code537 = 537;
	public static final int code538 = 538;
	public static final int code539 = 539;
	/**
	 * Negative codes are grouped at the end of the class.
	 */
	public static final int codeMinus33 = -33;
	public static final int codeMinus34 = -34;
	public static final int codeMinus35 = -35;
	public static final int codeMinus36 = -36;
}
