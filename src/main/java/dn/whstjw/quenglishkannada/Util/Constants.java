/*
 * Display names for the two languages, the second in Kannada script.
 */
package dn.whstjw.quenglishkannada.Util;

public class Constants {
    public static final String LANGUAGE_1 = "English";
    public static final String LANGUAGE_2 = "ಕನ್ನಡ";
}
