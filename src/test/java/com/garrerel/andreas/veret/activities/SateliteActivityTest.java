/*
 * Robolectric tests of the graphics screen, each run against StandInServer, which is started
 * before every test. They drive tabs and spinners and then wait, through waitFor and
 * VeretLauncher.runUntil, until the chosen radar site, satellite area or image shows up in
 * preferences. One test steps autoUpdate against hand-set timestamps, and another checks that a
 * refresh on resume stores the current spinner choices.
 */
package com.garrerel.andreas.veret.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.utilities.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.droidsonroids.gif.GifDrawable;
import standin.StandInServer;
import standin.VeretLauncher;

@RunWith(RobolectricTestRunner.class)
public class SateliteActivityTest {

    /**
     * Raw preferences for the long timestamp, since TinyDB offers no getLong; both read the same
     * default file.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());

    @Before
    public void startServer() {
        // StandInServer.start returns at once when already running, so calling it before every
        // test is fine.
        StandInServer.start();
    }

    private static ActivityController<SateliteActivity> open() {
        // Returning the controller lets tests pause, stop, destroy or resume the activity later.
        return Robolectric.buildActivity(SateliteActivity.class).setup();
    }

    /**
     * Only an exact, whole-text match counts.
     */
    private static boolean shows(SateliteActivity activity, String text) {
        for (TextView view : VeretLauncher.visibleTexts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    private void waitFor(String key, String value) {
        VeretLauncher.runUntil(() -> tinyDB.getString(key).equals(value));
        // If the wait ends without the value, this assert reports what was stored instead.
        assertEquals(value, tinyDB.getString(key));
    }

    @Test
    public void opensWithTitleAndThreeTabs() {
        SateliteActivity activity = open().get();

        assertEquals("Veret - Grafikk", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Prognose Radar Satelitt",
                tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
    }

    @Test
    public void prognoseMapIsDownloadedShownAndCached() {
        SateliteActivity activity = open().get();
        // The "Oppdaterer.." text must show right after opening, before the map arrives.
        assertTrue(shows(activity, "Oppdaterer.."));

        VeretLauncher.runUntil(() -> !tinyDB.getString("prognoseBitmap").isEmpty());
        assertNotNull(((ImageView) activity.findViewById(R.id.imgPrognose)).getDrawable());
        // The map is stored as Base64 text; decoding it back to a bitmap proves a whole PNG was
        // kept.
        byte[] png = Base64.decode(tinyDB.getString("prognoseBitmap"), Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Test
    public void radarShowsMidtNorgeThenAPickAndReopensFromTheCache() {
        ActivityController<SateliteActivity> controller = open();
        Spinner sites = controller.get().findViewById(R.id.spRadarsite);
        // Eleven sites, matching StandInServer's list; the default "Midt-Norge" is stored as
        // "central_norway".
        assertEquals(11, sites.getCount());
        assertEquals("Midt-Norge", sites.getSelectedItem());
        waitFor("radarPlass", "central_norway");
        // The first load must also store a refresh time in seconds.
        assertTrue(preferences.getLong("timestampGrafikk", 0) > 0);

        // Index 4 is "Norge", stored as "norway".
        sites.setSelection(4);
        waitFor("radarPlass", "norway");
        assertTrue(((ImageView) controller.get().findViewById(R.id.gifRadar)).getDrawable() instanceof GifDrawable);
        // After destroy, a new activity must restore "Norge" and a GIF.
        controller.pause().stop().destroy();

        SateliteActivity reopened = open().get();
        assertEquals("Norge", ((Spinner) reopened.findViewById(R.id.spRadarsite)).getSelectedItem());
        assertTrue(((ImageView) reopened.findViewById(R.id.gifRadar)).getDrawable() instanceof GifDrawable);
    }

    @Test
    public void satelittShowsEuropaThenAPick() {
        SateliteActivity activity = open().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        // The satellite page is built only after its tab is selected, so the spinner appears
        // later.
        VeretLauncher.runUntil(() -> activity.findViewById(R.id.spAreas) != null);
        Spinner areas = activity.findViewById(R.id.spAreas);
        // Five areas; the default "Europa" is stored as "europe", and index 0 as "africa".
        assertEquals(5, areas.getCount());
        assertEquals("Europa", areas.getSelectedItem());
        waitFor("sateliteArea", "europe");
        ImageView image = activity.findViewById(R.id.imgSatelitt);
        VeretLauncher.runUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        areas.setSelection(0);
        waitFor("sateliteArea", "africa");
    }

    @Test
    public void autoUpdateAfterMoreThanFifteenWholeMinutesOrWithNoRefreshStored() {
        // Only create runs here, so the test calls autoUpdate and saveTimestamp itself; with
        // nothing stored, autoUpdate is true.
        SateliteActivity activity = Robolectric.buildActivity(SateliteActivity.class).create().get();
        assertTrue(activity.autoUpdate());

        activity.saveTimestamp();
        long saved = preferences.getLong("timestampGrafikk", 0);
        // 15.5 minutes: whole minutes, not seconds, count, and a slow second here changes nothing.
        preferences.edit().putLong("timestampGrafikk", saved - 930).apply();
        assertFalse(activity.autoUpdate());
        // 930 s is 15 whole minutes, not more than 15, so the answer is false; 960 s is 16, so it
        // is true.
        preferences.edit().putLong("timestampGrafikk", saved - 960).apply();
        assertTrue(activity.autoUpdate());
    }

    @Test
    public void refreshFetchesTheSiteAndAreaNowChosen() {
        tinyDB.putString("radarPlass", "finnmark");
        tinyDB.putString("sateliteArea", "global");
        // A timestamp of now, in seconds, so opening counts as freshly refreshed.
        tinyDB.putLong("timestampGrafikk", System.currentTimeMillis() / 1000L);
        ActivityController<SateliteActivity> controller = open();
        SateliteActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        VeretLauncher.runUntil(() -> activity.findViewById(R.id.spAreas) != null);

        ((Spinner) activity.findViewById(R.id.spRadarsite)).setSelection(4);
        ((Spinner) activity.findViewById(R.id.spAreas)).setSelection(0);
        waitFor("radarPlass", "norway");
        waitFor("sateliteArea", "africa");

        // Forget the stored choices and the refresh time; the refresh on resume stores them anew.
        tinyDB.putString("radarPlass", "");
        tinyDB.putString("sateliteArea", "");
        preferences.edit().remove("timestampGrafikk").apply();
        // With no timestamp, autoUpdate is true on resume; the refresh must store the spinners'
        // current choices, not the seeded ones.
        controller.pause().resume();
        VeretLauncher.runUntil(() -> !tinyDB.getString("radarPlass").isEmpty()
                && !tinyDB.getString("sateliteArea").isEmpty());
        assertEquals("norway africa", tinyDB.getString("radarPlass") + " " + tinyDB.getString("sateliteArea"));
    }
}
