/*
 * Static settings and entry lists kept on an Application subclass, shared across the app.
 */
package dn.whstjw.quenglishkannada.Util;

import android.app.Application;

import java.util.ArrayList;

public class Language_values extends Application {

    /**
     * Source and target language codes for the pair.
     */
    public static String lan1 = "en";
    public static String lan2 = "kn_IN";
    /**
     * The translation server's address; the source language code follows it.
     */
    public static String translate_url = "https://translate.google.com/translate_a/t?client=at&sc=1&v=2.0&sl=";
    /**
     * Starts null, unlike favoritelist, so it must be assigned before use.
     */
    public static ArrayList<GetSetValue> historylist;
    public static ArrayList<GetSetValue> favoritelist = new ArrayList<GetSetValue>();

}
