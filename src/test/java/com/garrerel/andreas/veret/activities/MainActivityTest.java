/*
 * Robolectric tests for the main screen. Most of them seed the default SharedPreferences, directly
 * or through TinyDB, then start MainActivity and compare view texts. One launches with a location
 * through VeretLauncher and expects values matching StandInServer's weather answers. Another
 * shifts the default time zone and posts UpdateUIEvent to walk the background through the day. The
 * helpers text and rows flatten views to strings for the asserts.
 */
package com.garrerel.andreas.veret.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.events.UpdateUIEvent;
import com.garrerel.andreas.veret.utilities.DatoUtility;
import com.garrerel.andreas.veret.utilities.TinyDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.VeretLauncher;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected opaque ARGB colours of the background's top-left pixel at night, morning and day.
     */
    private static final int NATT = 0xFF1B2444;
    private static final int MORGEN = 0xFF8A4B2A;
    private static final int DAG = 0xFF2F6FB0;

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Same default preferences the activity reads, so lists put here before start() are what it
     * finds.
     */
    private final TinyDB tinyDB = new TinyDB(application);

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row of a list as its visible texts joined by '|'. */
    private static List<String> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (TextView text : VeretLauncher.visibleTexts(list.getChildAt(i))) {
                row.append(row.length() == 0 ? "" : "|").append(text.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static MainActivity start() {
        // setupActivity runs create, start and resume, so views are drawn before the asserts.
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void startShowsWhatIsStoredWithTidesInOrderWhenNoLocationIsKnown() {
        // No location is given to the test, so no request can replace these stored values; the
        // tide keys check that flo and fjære fields keep this order.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("plass", "Bergen").putString("temp", "4°")
                .putString("highTide1", "06:10").putString("highTide2", "18:40")
                .putString("lowTide1", "00:05").putString("lowTide2", "12:20").apply();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        MainActivity activity = start();

        assertEquals("Bergen", text(activity, R.id.txtPlass));
        assertEquals("4°", text(activity, R.id.txtGrader));
        assertEquals("06:10 18:40 00:05 12:20", text(activity, R.id.txtFlo1) + " " + text(activity, R.id.txtFlo2)
                + " " + text(activity, R.id.txtFjaere1) + " " + text(activity, R.id.txtFjaere2));
        // No tekstligForecasts are stored here; textForecastsStartWithTodayAndTomorrow stores some
        // and expects VISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.txtTekstlig).getVisibility());
    }

    @Test
    public void fetchedWeatherIsStoredAndDrawnThroughUpdateUIEvent() {
        MainActivity activity = VeretLauncher.launch(59.91, 10.75).get();

        assertEquals("Sted 59.91 10.75", text(activity, R.id.txtPlass));
        assertTrue(text(activity, R.id.txtGrader).matches("-?\\d+°"));
        // For lat+lon = 70.66 the server picks index floorMod(70, 8) = 6, weather id 211, shown as
        // "{wic_owm_211}".
        assertTrue(text(activity, R.id.txtIkon).matches("\\{wic_owm_\\d{3}\\}"));
        assertTrue(text(activity, R.id.txtSoloppgang).matches("\\d\\d:\\d\\d"));
        assertTrue(text(activity, R.id.txtSolnedgang).matches("\\d\\d:\\d\\d"));
        assertTrue(text(activity, R.id.txtVind).matches("[\\d.]+ m/s"));
        // StandInServer computes floorMod((int)(59.91*7 + 10.75*3), 360) = floorMod(451, 360) =
        // 91, so the arrow is rotated by the stored windDeg.
        assertEquals(91f, activity.findViewById(R.id.txtVindretning).getRotation(), 0.01f);
        assertTrue(text(activity, R.id.txtLuftfuktighet).matches("\\d+%"));
        assertTrue(text(activity, R.id.txtSynlighet).matches("\\d+%"));
        List<String> hourly = rows(activity, R.id.rvSenere);
        // Eight rows because StandInServer's forecast sends eight entries.
        assertEquals(8, hourly.size());
        for (String row : hourly) {
            assertTrue(row, row.matches("\\d\\d:\\d\\d\\|\\{wic_owm_\\d{3}\\}\\|-?\\d+°"));
        }
    }

    @Test
    public void backgroundFollowsTheHour() {
        MainActivity activity = start();
        ImageView background = activity.findViewById(R.id.imgBg);
        // Pairs on each side of the boundaries: 4 and 5, 9 and 10, 22 and 23.
        int[][] hourAndColour = {{4, NATT}, {5, MORGEN}, {9, MORGEN}, {10, DAG}, {22, DAG}, {23, NATT}};
        for (int[] expected : hourAndColour) {
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // A time zone that makes it that hour here now.
            int offset = Math.floorMod(expected[0] - utcHour + 12, 24) - 12;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
            EventBus.getDefault().post(new UpdateUIEvent("test"));
            VeretLauncher.runUntil(() -> colour(background) == expected[1]);
            // Hex strings make a mismatch readable in the failure message.
            assertEquals("hour " + expected[0], Integer.toHexString(expected[1]), Integer.toHexString(colour(background)));
        }
    }

    private static int colour(ImageView image) {
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        // No drawable gives 0, which matches none of the opaque colours, so runUntil keeps
        // waiting.
        return drawable == null ? 0 : drawable.getBitmap().getPixel(0, 0);
    }

    @Test
    public void dailyForecastRowsStartWithTomorrow() {
        tinyDB.putListInt("forecastCode", list(32, 11));
        tinyDB.putListString("forecastDate", list("12 Mar 2016", "13 Dec 2016"));
        tinyDB.putListString("forecastDay", list("Sat", "Sun"));
        tinyDB.putListString("forecastHigh", list("8°", "9°"));
        tinyDB.putListString("forecastLow", list("1°", "-2°"));

        assertEquals(list("I morgen|12 Mars|{wic_yahoo_32}|8°|1°", "Søndag|13 Desember|{wic_yahoo_11}|9°|-2°"),
                rows(start(), R.id.rvFremover));
    }

    @Test
    public void textForecastsStartWithTodayAndTomorrow() {
        tinyDB.putListString("tekstligForecasts", list("Sol", "Regn", "Snø"));
        tinyDB.putListString("forecastDay", list("Sat", "Sun", "Mon"));

        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtTekstlig).getVisibility());
        assertEquals(list("I dag|Sol", "I morgen|Regn", "Søndag|Snø"), rows(activity, R.id.rvTekstlig));
    }

    @Test
    public void unknownDayOrMonthGivesEmptyText() {
        // Expects lowercase "sun" and the full "March" to be unknown, unlike "Sun" and "12 Mar
        // 2016" above.
        assertEquals("", DatoUtility.getDag("sun"));
        assertEquals("", DatoUtility.getMaaned("March"));
    }

    @Test
    public void grafikkOpensTheGraphicsScreen() {
        MainActivity activity = start();
        for (TextView text : VeretLauncher.visibleTexts(activity.getWindow().getDecorView())) {
            // Clicks the action bar text of the grafikk item; if no such text is visible,
            // getNextStartedActivity returns null and the test fails.
            if (text.getText().toString().equalsIgnoreCase("Grafikk")) {
                text.performClick();
            }
        }
        assertEquals(SateliteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
