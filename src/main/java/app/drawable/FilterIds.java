/*
 * Holds 84 int constants in seven name groups (classic, fade, film, lomo, season, sweet, vintage),
 * each member marked by a number suffix. The values form one unbroken run from 2131755008 to
 * 2131755091. They are assigned in plain string order of the names, so a group's members are
 * consecutive but suffix 10 comes before suffix 2. Callers refer to a field by name and read its
 * value.
 */
package app.drawable;

/**
 * Every member is a static constant, so code uses this class only for its fields and never needs
 * an instance.
 */
public final class FilterIds {

  /**
   * This is the lowest value in the run, and each field below is one greater than the field above
   * it. For example, classic10 is classic1 + 1, because "classic10" sorts before "classic2".
   */
  public static final int classic1 = 2131755008;

  public static final int classic10 = 2131755009;

  public static final int classic11 = 2131755010;

  public static final int classic12 = 2131755011;

  /**
   * classic2 comes after classic12 because "classic12" sorts before "classic2", so classic2 is
   * 2131755012, four past classic1.
   */
  public static final int classic2 = 2131755012;

  public static final int classic3 = 2131755013;

  public static final int classic4 = 2131755014;

  public static final int classic5 = 2131755015;

  public static final int classic6 = 2131755016;

  public static final int classic7 = 2131755017;

  public static final int classic8 = 2131755018;

  public static final int classic9 = 2131755019;

  /**
   * The fade group has 11 constants, from 2131755020 to 2131755030, and follows directly after
   * classic9.
   */
  public static final int fade1 = 2131755020;

  public static final int fade10 = 2131755021;

  public static final int fade11 = 2131755022;

  public static final int fade2 = 2131755023;

  public static final int fade3 = 2131755024;

  public static final int fade4 = 2131755025;

  public static final int fade5 = 2131755026;

  public static final int fade6 = 2131755027;

  public static final int fade7 = 2131755028;

  public static final int fade8 = 2131755029;

  public static final int fade9 = 2131755030;

  /**
   * The film group has 10 constants, from 2131755031 to 2131755040.
   */
  public static final int film1 = 2131755031;

  public static final int film10 = 2131755032;

  public static final int film2 = 2131755033;

  public static final int film3 = 2131755034;

  public static final int film4 = 2131755035;

  public static final int film5 = 2131755036;

  public static final int film6 = 2131755037;

  public static final int film7 = 2131755038;

  public static final int film8 = 2131755039;

  public static final int film9 = 2131755040;

  /**
   * The lomo group is the largest, with 17 constants from 2131755041 to 2131755057. lomo2 comes
   * after lomo17 for the same string-order reason as classic2.
   */
  public static final int lomo1 = 2131755041;

  public static final int lomo10 = 2131755042;

  public static final int lomo11 = 2131755043;

  public static final int lomo12 = 2131755044;

  public static final int lomo13 = 2131755045;

  public static final int lomo14 = 2131755046;

  public static final int lomo15 = 2131755047;

  public static final int lomo16 = 2131755048;

  public static final int lomo17 = 2131755049;

  public static final int lomo2 = 2131755050;

  public static final int lomo3 = 2131755051;

  public static final int lomo4 = 2131755052;

  public static final int lomo5 = 2131755053;

  public static final int lomo6 = 2131755054;

  public static final int lomo7 = 2131755055;

  public static final int lomo8 = 2131755056;

  public static final int lomo9 = 2131755057;

  /**
   * The season group has 11 constants, from 2131755058 to 2131755068.
   */
  public static final int season1 = 2131755058;

  public static final int season10 = 2131755059;

  public static final int season11 = 2131755060;

  public static final int season2 = 2131755061;

  public static final int season3 = 2131755062;

  public static final int season4 = 2131755063;

  public static final int season5 = 2131755064;

  public static final int season6 = 2131755065;

  public static final int season7 = 2131755066;

  public static final int season8 = 2131755067;

  public static final int season9 = 2131755068;

  /**
   * The sweet group has 12 constants, from 2131755069 to 2131755080.
   */
  public static final int sweet1 = 2131755069;

  public static final int sweet10 = 2131755070;

  public static final int sweet11 = 2131755071;

  public static final int sweet12 = 2131755072;

  public static final int sweet2 = 2131755073;

  public static final int sweet3 = 2131755074;

  public static final int sweet4 = 2131755075;

  public static final int sweet5 = 2131755076;

  public static final int sweet6 = 2131755077;

  public static final int sweet7 = 2131755078;

  public static final int sweet8 = 2131755079;

  public static final int sweet9 = 2131755080;

  /**
   * The vintage group has 11 constants, from 2131755081 to 2131755091.
   */
  public static final int vintage1 = 2131755081;

  public static final int vintage10 = 2131755082;

  public static final int vintage11 = 2131755083;

  public static final int vintage2 = 2131755084;

  public static final int vintage3 = 2131755085;

  public static final int vintage4 = 2131755086;

  public static final int vintage5 = 2131755087;

  public static final int vintage6 = 2131755088;

  public static final int vintage7 = 2131755089;

  public static final int vintage8 = 2131755090;

  /**
   * This is the highest value in the run, 2131755008 + 83, the 84th constant.
   */
  public static final int vintage9 = 2131755091;
}
