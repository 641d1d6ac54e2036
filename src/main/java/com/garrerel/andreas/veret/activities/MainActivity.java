/*
 * Once coarse location permission is held, either at start or after the request dialog, reads the
 * network provider's last known location and asks OpenWeatherMap for the current weather and the
 * hourly forecast. Each answer goes through fetch to a Lagring method, which parses the JSON into
 * the default SharedPreferences. Current values are stored as single keys and the forecast as
 * TinyDB lists. Only after storing is an UpdateUIEvent posted on EventBus, so whoever draws reads
 * fresh values. The options menu's action_grafikk item starts SateliteActivity.
 */
package com.garrerel.andreas.veret.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.api.OpenWeatherMapApi;
import com.garrerel.andreas.veret.events.UpdateUIEvent;
import com.garrerel.andreas.veret.utilities.TinyDB;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The launcher. Holds VeretFragment, fetches the weather for the device's last known location and
 * opens the graphics screen from the action bar.
 */
public class MainActivity extends AppCompatActivity {

    private static final int LOCATION_REQUEST = 1;
    /**
     * The trailing slash is required because Retrofit's baseUrl rejects a URL with path segments
     * that does not end in '/'.
     */
    private static final String OWM_URL = "http://api.openweathermap.org/data/2.5/";

    /**
     * Stores one parsed answer from OpenWeatherMap.
     */
    private interface Lagring {
        /**
         * Implementations may throw JSONException on a missing or mistyped key; fetch catches it
         * and then posts no event.
         */
        void lagre(JSONObject json) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // With the permission already granted the fetch starts at once; otherwise the answer
        // returns through onRequestPermissionsResult, and a denial means no fetch at all.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fetchWeather();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the dialog is dismissed, hence the length check; only
        // index 0 matters because one permission was requested.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchWeather();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_grafikk) {
            startActivity(new Intent(this, SateliteActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Kalles bare når posisjonstillatelsen er gitt.
    @SuppressLint("MissingPermission")
    private void fetchWeather() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only a cached fix is read and no new one is requested, so without an earlier network fix
        // this is null.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Uten kjent posisjon blir det lagrede været stående.
        if (location == null) {
            return;
        }

        // No converter is added, so each call yields a raw ResponseBody that fetch parses by hand.
        OpenWeatherMapApi api = new Retrofit.Builder().baseUrl(OWM_URL).build()
                .create(OpenWeatherMapApi.class);
        String key = getString(R.string.owm_api_key);
        double lat = location.getLatitude();
        double lon = location.getLongitude();

        // The two calls run independently and each posts its own event, so the screen may redraw
        // twice in either order, or once if one call fails.
        fetch(api.getCurrentWeather(lat, lon, key), this::storeCurrentWeather);
        fetch(api.getHourWeather(lat, lon, key), this::storeHourWeather);
    }

    /**
     * Retrofit hands the answer over on the main thread; a stored answer is drawn by VeretFragment
     * through UpdateUIEvent.
     */
    private void fetch(Call<ResponseBody> call, final Lagring lagring) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx answer, such as 401 without an API key, stores nothing and posts no
                // event.
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so it can be read only this
                    // once.
                    lagring.lagre(new JSONObject(response.body().string()));
                } catch (JSONException | IOException e) {
                    return;
                }
                EventBus.getDefault().post(new UpdateUIEvent("Været er oppdatert"));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }

    /**
     * Every value is read inside the editor chain before apply, so a JSONException from any
     * missing field leaves all stored current-weather keys untouched.
     */
    private void storeCurrentWeather(JSONObject json) throws JSONException {
        JSONObject main = json.getJSONObject("main");
        JSONObject wind = json.getJSONObject("wind");
        JSONObject sys = json.getJSONObject("sys");

        // apply updates the in-memory preferences at once and writes to disk later, so a reader
        // reacting to the event posted right after already sees these values.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("temp", Math.round(main.getDouble("temp")) + "°")
                .putString("plass", json.getString("name"))
                .putInt("idOWM", json.getJSONArray("weather").getJSONObject(0).getInt("id"))
                .putString("sunrise", klokkeslett(sys.getLong("sunrise")))
                .putString("sunset", klokkeslett(sys.getLong("sunset")))
                .putString("wind", wind.getString("speed") + " m/s")
                .putLong("windDeg", wind.getLong("deg"))
                .putString("humidity", main.getString("humidity"))
                .putString("visibility", json.getString("visibility"))
                .apply();
    }

    private void storeHourWeather(JSONObject json) throws JSONException {
        JSONArray list = json.getJSONArray("list");
        ArrayList<String> timestamp = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<>();
        ArrayList<Integer> id = new ArrayList<>();

        // One entry per forecast row, in order, so the three lists stay index-aligned; a row
        // missing any key aborts before the TinyDB writes, leaving the old lists.
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            timestamp.add(klokkeslett(entry.getLong("dt")));
            temp.add(Math.round(entry.getJSONObject("main").getDouble("temp")) + "°");
            id.add(entry.getJSONArray("weather").getJSONObject(0).getInt("id"));
        }

        TinyDB tinyDB = new TinyDB(this);
        tinyDB.putListString("hourlyTimestamp", timestamp);
        tinyDB.putListString("hourlyTemp", temp);
        tinyDB.putListInt("hourlyId", id);
    }

    // Unix-tid i sekunder til lokal tid, HH:mm.
    private static String klokkeslett(long unixTime) {
        // Seconds are scaled to milliseconds and shown in the device's default time zone: 3600
        // gives "01:00" when that zone is UTC.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(unixTime * 1000L));
    }
}
