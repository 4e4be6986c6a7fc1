package com.velvebex.cricketphotosuit;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Process-wide mutable settings. package_name is this app's full store URL, used by rate and
 * share. txtface stays null until Exit_Activity.onCreate sets it.
 */
public class Helper {

    public static String package_name = "https://play.google.com/store/apps/details?id=com.example.cricketphotosuit";
    public static String account_string = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String share_string = "Hey! Check Out Cricketer Photo Suit;Make your DP or profile picture with this app and support your favorite team of this cricket league..";
    public static String Appname="Cricketer Photo Suit";
    public static Typeface txtface;
    public static  String FontStyle = "font3.ttf";

    public static Bitmap bitmap;

}
