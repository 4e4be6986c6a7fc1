package com.velvebex.cricketphotosuit;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Process-wide mutable settings. store_url is this app's store page, opened by rate and sent by
 * share. txtface stays null until Exit_Activity.onCreate sets it.
 */
public class Helper {

    public static String store_url = "https://play.google.com/store/apps/details?id=com.example.cricketphotosuit";
    public static String account_string = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String share_string = "Hey! Check Out Cricketer Photo Suit;Make your DP or profile picture with this app and support your favorite team of this cricket league..";
    public static String Appname="Cricketer Photo Suit";
    public static Typeface txtface;
    public static  String FontStyle = "font3.ttf";

    public static Bitmap bitmap;

}
