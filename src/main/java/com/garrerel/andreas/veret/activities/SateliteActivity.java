/*
 * Hosts a frame that onCreate fills with a tab fragment, and tracks when the graphics were last
 * refreshed. saveTimestamp writes the current time in seconds through TinyDB under
 * "timestampGrafikk". autoUpdate reads that key from the default shared preferences and reports
 * whether more than fifteen minutes have passed since then.
 */
package com.garrerel.andreas.veret.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.fragments.VeretTabsFragment;
import com.garrerel.andreas.veret.utilities.TinyDB;

public class SateliteActivity extends AppCompatActivity {

    @BindView(R.id.content_satelite)
    FrameLayout content_satelite;

    private TinyDB tinyDB;
    private SharedPreferences preferences;
    private static final int ANT_MIN_FOR_AUTO_OPPDATERING = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_satelite);

        // Binding must follow setContentView, because the frame only exists once the layout has
        // been inflated.
        ButterKnife.bind(this);

        //Prøv å fjerne den lille skyggen under Actionbaren
        try {
            getSupportActionBar().setElevation(0);
        }
        catch(NullPointerException e) {

        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        tinyDB = new TinyDB(this);

        getSupportActionBar().setTitle("Veret - Grafikk");

        // The tab fragment is placed into the bound frame by its layout id, replacing whatever the
        // frame already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_satelite, new VeretTabsFragment()).commit();

    }

    public FrameLayout getContentSatelite() {
        return content_satelite;
    }

    public void saveTimestamp() {
        long timestamp = System.currentTimeMillis() / 1000L;
        tinyDB.putLong("timestampGrafikk", timestamp);
    }

    public boolean autoUpdate() {
        long timestampNow = System.currentTimeMillis() / 1000L;
        long timestamp = preferences.getLong("timestampGrafikk", 0);

        // Integer division truncates to whole minutes. A gap of 1000 seconds gives 16 minutes,
        // which is above 15, so the method returns true. A gap of 959 seconds gives 15 minutes, so
        // it returns false. With no saved value the default 0 makes the gap enormous, so it
        // returns true.
        long minutesSinceLastUpdate = (timestampNow - timestamp) / 60;
        return minutesSinceLastUpdate > ANT_MIN_FOR_AUTO_OPPDATERING;
    }
}
