/*
 * Shows an exit screen: a prompt with rate, yes and no buttons above a three-column grid of other
 * apps built from a fixed static list. Yes, whether tapped on screen or in the back-press dialog,
 * broadcasts the "ACTION_CLOSE" action and finishes. No brings Start_Activity to the front with
 * CLEAR_TOP and then finishes. Rate and the menu open store pages through view intents, and share
 * sends plain text built from Helper strings. onCreate also writes the shared Helper.txtface, so
 * other code that reads that field sees null until this activity has been created.
 */
package com.velvebex.cricketphotosuit;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Every exit path offered here (yes, no, dialog choices) ends with finish(), so this activity
 * never stays under another one it starts from these controls.
 */
public class Exit_Activity extends AppCompatActivity {

    /**
     * Builds a new ArrayList on each call, so callers may change it freely. Each entry pairs a
     * mipmap icon id, a display title and a store URL, and the grid shows entries in exactly this
     * insertion order. The list holds 74 entries, so three columns give 24 full rows and a last
     * row of two. The method is static, so it can be called without an activity instance.
     */
    public static List<MoreApp_Item_Object> getAllItemList() {

        // The element type is spelled out rather than using the diamond, which works the same way.
        List<MoreApp_Item_Object> allItems = new ArrayList<MoreApp_Item_Object>();
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_3dcubephotolivewallpaper, "3D Cube Photo Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.photomulticubelivewall"));
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_womanpolicesuit, "Woman Police Suit", "https://play.google.com/store/apps/details?id=com.example.policedressphotosuit"));
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_dualphotoframes, "Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.example.dualphotoframe"));
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_intenetspeedtest, "Internet Speed Test", "https://play.google.com/store/apps/details?id=com.example.internetspeedtest"));
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_indiansareephotosuit, "Indian Saree Photo Suit", "https://play.google.com/store/apps/details?id=com.example.patiyaldressphotosuit"));
        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_lightleakphotoeffect, "Light leak Photo Editor", "https://play.google.com/store/apps/details?id=com.example.lightleakphotoeffect"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_duplicatephotoremover, "Duplicate Photo Remover", "https://play.google.com/store/apps/details?id=com.example.photoduplicateremover"));


        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_tictactoe, "Tic Tac Toe King", "https://play.google.com/store/apps/details?id=com.example.loveemojistictac"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_gujratidictionary, "Gujarati Dictionary", "https://play.google.com/store/apps/details?id=com.example.gujaratidictionarytranslator"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_shimerphotoeffct, "Shimmer Photo Effect", "https://play.google.com/store/apps/details?id=com.example.shimmerphotoeffect"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_crazysnapphotoeffect, "Magic Snap Photo Editor", "https://play.google.com/store/apps/details?id=com.example.magicsnapphotoeffect"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_nameonphoto, "Name On Photo", "https://play.google.com/store/apps/details?id=com.example.nameonphotoeditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_aquiriumlivewallpaper, "Aquirium Photo Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.aquariumphotolivewallpaper"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_realpiapo, "Classical Real Piano", "https://play.google.com/store/apps/details?id=com.example.classicalrealpiano"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_realtabla, "Classical Real Tabla", "https://play.google.com/store/apps/details?id=com.example.newtablamusic"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_4dloadshivaliwallpaper, "4D Shiva Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.shiva4dlivewallpaper"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_coffeedualphotoframe, "Coffe Cup Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.dualcoffeephotoframe"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_4dkrishanalivewllpaper, "4D Load Krishna Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.loadkrishna5dlivewallpaper"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_familydualphotoframe, "Family Dual Photo Frame", "https://play.google.com/store/apps/details?id=com.example.dualfamilyphotoframe"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_4dloadshivaliwallpaper, "4D Shiva Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.loadshiva5dlivewallpaper"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_lovenamelivewallpaper, "Love Name Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.latestlovenamelivewallpaper"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_dailyupdate, "Daily Update", "https://play.google.com/store/apps/details?id=com.example.dailyupdatecollection"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_firetextphoto, "Fire Text Photo Frame", "https://play.google.com/store/apps/details?id=com.example.firetextphotoframe"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_bahuballiphoto, "King bahubali Photo Suit", "https://play.google.com/store/apps/details?id=com.example.bahubaliphotoframe"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_gifcollections, "GIF Collection", "https://play.google.com/store/apps/details?id=com.example.gifcollections"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_missyouphoto, "Miss You Photo Frame", "https://play.google.com/store/apps/details?id=com.example.missyouphoto"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_totalvideoconverter, "Total Video Converter", "https://play.google.com/store/apps/details?id=com.example.totalvideoconverter"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videovoicedubbing, "Dubbing Video Voice", "https://play.google.com/store/apps/details?id=com.example.videovoicedubbing"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videoeditor, "Video Editor With Music", "https://play.google.com/store/apps/details?id=com.example.videoeditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_holiphotohd, "Anniversary Photo Frame", "https://play.google.com/store/apps/details?id=com.example.festivalphotoframe"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_marriagevideomaker, "Marriage Video Maker", "https://play.google.com/store/apps/details?id=com.example.marriagevideomaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_flashoncall, "Automatic Flash On Call & SMS", "https://play.google.com/store/apps/details?id=com.example.flashoncallsms"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_callernameann, "Caller Name Announcer", "https://play.google.com/store/apps/details?id=com.example.callernamespeker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_fullscreencallerid, "Full Screen Caller ID", "https://play.google.com/store/apps/details?id=com.example.fullscreencallerid"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videotomp3converter, "Video to MP3 Converter", "https://play.google.com/store/apps/details?id=com.example.videotomp3converter"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_morninggif, "Good Morning GIF", "https://play.google.com/store/apps/details?id=com.example.gmgif"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_photosketch, "Pencil Sketch Photo Effect", "https://play.google.com/store/apps/details?id=com.example.pencilesketchphotomagic"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_photocollage, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=com.example.photocollagemixer"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_indiandress, "Indian Dress Photo Suit", "https://play.google.com/store/apps/details?id=com.example.indiandressphoto"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_photopixel, "Pixel Photo Editor", "https://play.google.com/store/apps/details?id=com.example.photopixeleffect"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_aniversaryvideomaker, "Anniversary Video Maker", "https://play.google.com/store/apps/details?id=com.example.anniversaryvideomaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_multiwindow, "Multi Window", "https://play.google.com/store/apps/details?id=com.example.multitasking"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_pipcamera, "PIP Camera Effect", "https://play.google.com/store/apps/details?id=com.example.instapipeffecteditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_birthdayvideomaker, "Birthday Video Maker", "https://play.google.com/store/apps/details?id=com.example.birthdayvideomaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_facemorph, "Face Morph", "https://play.google.com/store/apps/details?id=com.example.facemorphmaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_ultimatephoto, "Ultimate Photo Blender Mixer", "https://play.google.com/store/apps/details?id=com.example.ultimatephotomixer"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_mynamelivewall, "My Name Live Wallpaper", "https://play.google.com/store/apps/details?id=com.example.namethreedlivewall"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videocuttermarger, "Video Cutter Marger", "https://play.google.com/store/apps/details?id=com.example.videocuttermerger"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_audiovideomixer, "Audio Video Mixer", "https://play.google.com/store/apps/details?id=com.example.audiovideomixer"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_stylishmaker, "Stylish Name Maker", "https://play.google.com/store/apps/details?id=com.example.stylishnameart"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_bestlifestatus, "2017-2018 Best Life Status", "https://play.google.com/store/apps/details?id=com.example.bestlifestatus"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_blurbackground, "DSLR Blur Background Photo", "https://play.google.com/store/apps/details?id=com.example.imageblur"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_blendmephoto, "Blend Me Photo Editor", "https://play.google.com/store/apps/details?id=com.example.allinonephotoeditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videolocker, "Calculator- Video Locker", "https://play.google.com/store/apps/details?id=com.example.videolockerpro"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_jesusgif, "God Jesus GIF", "https://play.google.com/store/apps/details?id=com.example.godjesusgif"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_phototovideomaker, "Photo to Video Maker", "https://play.google.com/store/apps/details?id=com.example.phototovideomaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_logo3dmirror, "3D Mirror Photo Editor", "https://play.google.com/store/apps/details?id=com.example.threedmirrorimage"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_selfipipcamera, "Selfi PIP Camera", "https://play.google.com/store/apps/details?id=com.example.selfipipcamera"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_eyecolorchanger, "Eye Color Changer", "https://play.google.com/store/apps/details?id=com.example.eyecolorchanger"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_rainphotoframe, "Rainy Photo Frame", "https://play.google.com/store/apps/details?id=com.example.scheduleipl"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_logomaker, "Logo Maker & Logo Ganerator", "https://play.google.com/store/apps/details?id=com.example.logomaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_mirrorphotoeffect, "Mirror Photo Editor", "https://play.google.com/store/apps/details?id=com.example.mirrorphotoeditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_lovephotocollagemaker,"Love Photo Collage Maker", "https://play.google.com/store/apps/details?id=com.example.lovephotocollagemaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_instamagpipcamera, "InstaMug : PIP Camera", "https://play.google.com/store/apps/details?id=com.example.instamagpipcamera"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videomute,"Video Mute : Slient Video", "https://play.google.com/store/apps/details?id=com.example.videomuteandslient"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_dualexposer, "Dual Exposer Photo Editor", "https://play.google.com/store/apps/details?id=com.example.dualexposurephotoblender"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_movieeffect, "Movie FX Photo Editor", "https://play.google.com/store/apps/details?id=com.example.moviefxphotoeditor"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_waterfallzipper, "Valentine 's Day Collections", "https://play.google.com/store/apps/details?id=com.example.waterfallzipperlock"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_posterphotocollage, "Poster Photo Collage Maker", "https://play.google.com/store/apps/details?id=com.example.posterphotocollagemaker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_videospeed, "Fast : Slow Motion Video Maker", "https://play.google.com/store/apps/details?id=com.example.fastslowvideospeed"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_goldenapplocker, "App Locker", "https://play.google.com/store/apps/details?id=com.example.applocker"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_funnycamera, "Funny Camera Expert", "https://play.google.com/store/apps/details?id=com.example.funnycamera"));

        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_holivideomaker, "Holi Video Maker", "https://play.google.com/store/apps/details?id=com.example.happyholivideomaker"));



        allItems.add(new MoreApp_Item_Object(R.mipmap.logo_photocollage, "Photo Collage Grid Mixer", "https://play.google.com/store/apps/details?id=com.example.photocollagegridmixer"));

        // The caller owns the returned list; nothing else keeps a reference to it.
        return allItems;
    }


    /**
     * Assigned in onCreate with a span count of 3 and handed to the RecyclerView.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * All three are null until onCreate binds them with findViewById, so they must not be touched
     * before then.
     */
    Button rateButton,yesButton,noButton;

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null. A network that is still connecting also counts as online, so true does not promise
     * that traffic can flow yet.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }



    /**
     * Does not call super, so pressing back never closes the activity directly; it only opens the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog keeps the default cancelable setting, so back or an outside touch just
        // dismisses it and leaves this activity open.
        builder.setMessage("Do You Want to Exit ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Sent before finish(); only components registered for this exact action string
                // receive it.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
                // Dismisses the dialog so its window does not outlive the finishing activity.
                dialog.cancel();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Same path as the on-screen No button: go back to the start screen instead of
                // leaving the app.
                Intent intent = new Intent(Exit_Activity.this, Start_Activity.class);
                // CLEAR_TOP removes the activities stacked above an existing Start_Activity in the
                // task and brings it forward. If none exists, a new one is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                dialogInterface.cancel();
            }
        });

        // Returns at once; the choice is handled later in the listeners above.
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, or the lookups below return null.
        setContentView(R.layout.exit_activity);

        // Publishes the font to the shared static field. createFromAsset throws if no asset has
        // the name in Helper.FontStyle, which would abort onCreate.
        Helper.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(), Helper.FontStyle);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // The title goes into the toolbar first; setSupportActionBar then takes it into the action
        // bar.
        toolbar.setTitle(R.string.app_name);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // The custom title view inside the toolbar gets the font loaded from the same asset name.
        title.setTypeface(Typeface.createFromAsset(getAssets(), Helper.FontStyle));
        setSupportActionBar(toolbar);
        // Clearing the action bar title keeps the default title from being drawn next to the
        // custom toolbar_title view.
        getSupportActionBar().setTitle(null);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Hide the Up button
        assert ab != null;
        // Because Up is hidden, the android.R.id.home branch in onOptionsItemSelected is not
        // reached through a visible Up arrow.
        ab.setDisplayHomeAsUpEnabled(false);

        // Elevation needs API 21 or later. The value is in pixels, so the visible shadow depth
        // changes with screen density.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            ab.setElevation(25);
        }

        rateButton = findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer catch handles anything besides a missing handler, for example
                // Uri.parse throwing when the public static store_url has been set to null.
                try
                {
                    Uri uri = Uri.parse(Helper.store_url);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // Throws ActivityNotFoundException when no installed app can view the URL;
                        // the inner catch shows a toast instead of crashing.
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        yesButton = findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same effect as the dialog's YES button, except there is no dialog to dismiss.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });

        noButton = findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the dialog's NO button: CLEAR_TOP return to Start_Activity, then finish
                // this screen.
                Intent intent = new Intent(Exit_Activity.this, Start_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });


        // A fresh list is built on each onCreate, for example after a configuration change
        // recreates the activity.
        List<MoreApp_Item_Object> allItem = getAllItemList();

        // The default vertical orientation fills rows left to right: entries 0–2 form row one, 3–5
        // row two, and so on.
        gridLayoutManager = new GridLayoutManager(Exit_Activity.this,3);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Declares that adapter content changes do not resize the RecyclerView itself, so it can
        // skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives this activity as its context along with the list in insertion
        // order.
        recyclerView.setAdapter(new MoreAppViewAdapter(Exit_Activity.this, allItem));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true is what makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Sends home to the same confirmation dialog as the back key. Any exception is printed,
        // and the item is still reported as handled.
        if (item.getItemId() == android.R.id.home) {


            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        // The message is share_string followed directly by store_url with no separator, so the URL
        // runs on from the last character of the text.
        if(item.getItemId() == R.id.share_app){

            // Both pieces come from Helper's public static strings, so the text reflects whatever
            // values they hold when the item is chosen.
            String msg = Helper.share_string + Helper.store_url;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // Plain-text ACTION_SEND lets any app that accepts shared text receive it.
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(i);
        }else if (item.getItemId() == R.id.moreapp) {

            // Opens the developer's store listing rather than this app's page.
            Uri uri = Uri.parse(Helper.account_string);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }else if (item.getItemId() == R.id.rate_us) {

            // Same store page as the Rate button in onCreate, with the same toast when no app can
            // open it.
            Uri uri = Uri.parse(Helper.store_url);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try
            {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more-apps and rate all fall through to here, so their return value comes from the
        // base class, as it does for any other item.
        return super.onOptionsItemSelected(item);
    }
}
