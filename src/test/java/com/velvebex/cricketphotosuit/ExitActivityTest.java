/*
 * Runs Exit_Activity under Robolectric and checks its grid, store and share intents, and exit
 * choices. It reads back the intents, toasts and broadcasts the activity produces instead of
 * launching anything. Menu items are driven by calling onOptionsItemSelected with items from the
 * toolbar's own menu.
 */
package com.velvebex.cricketphotosuit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private Exit_Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // Lets posted layout work finish so the grid has laid out its children.
        shadowOf(getMainLooper()).idle();
    }

    private Intent next() {
        // Each call takes the next intent this activity started, in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Calls the handler directly with the real menu item, so the id has to exist in the
        // inflated toolbar menu.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
    }

    private void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void titleInFontAndGridOfAllEntriesInThreeColumns() {
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Cricketer Photo Suit", title.getText().toString());
        assertNotNull(Helper.txtface);
        // The title uses the typeface Helper loaded, which differs from the default one.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<MoreApp_Item_Object> items = Exit_Activity.getAllItemList();
        assertEquals(74, items.size());
        assertEquals(74, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.getChildAt(0);
        // With three columns, children 0 and 2 share a row and child 3 begins the next one.
        assertEquals(first.getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > first.getTop());
        assertTrue(grid.getChildAt(1).getLeft() > first.getLeft());
        assertEquals(items.get(0).getName(), ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.app_icon)).getDrawable());

        // Tapping the fifth cell views the fifth entry's own address.
        grid.getChildAt(4).performClick();
        assertView(items.get(4).getUrl(), next());
    }

    @Test
    public void rateAndMoreAppsOpenStorePagesOrSayNoAppCan() {
        activity.findViewById(R.id.rate).performClick();
        assertView(Helper.store_url, next());
        menu(R.id.rate_us);
        assertView(Helper.store_url, next());
        menu(R.id.moreapp);
        assertView(Helper.account_string, next());

        // From here Robolectric throws ActivityNotFoundException when no activity matches, so each
        // handler's fallback toast is checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast());
        menu(R.id.moreapp);
        // This message is matched exactly, leading space included.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStorePageAsPlainText() {
        menu(R.id.share_app);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the share message followed directly by the store address.
        assertEquals(Helper.share_string + Helper.store_url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dialogAndButtonsAnswerYesAndNo() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do You Want to Exit ?", shadowOf(dialog).getMessage().toString());
        // The negative answer and the No button both lead back to the start screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertBackToStart();

        // A fresh activity is built because the previous one is finishing.
        setUp();
        activity.findViewById(R.id.no).performClick();
        assertBackToStart();

        setUp();
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the broadcast is recorded before it is read.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be ACTION_CLOSE, which Start_Activity listens for to finish
        // itself.
        assertEquals("ACTION_CLOSE", sent.get(sent.size() - 1).getAction());
    }

    private void assertBackToStart() {
        shadowOf(getMainLooper()).idle();
        Intent start = next();
        assertEquals(Start_Activity.class.getName(), start.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
        // Start_Activity are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags());
        assertTrue(activity.isFinishing());
    }
}
