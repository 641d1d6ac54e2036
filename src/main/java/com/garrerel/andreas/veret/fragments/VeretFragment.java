/*
 * Shows the latest stored weather for one place: temperature, place name, condition icon, sun
 * times, wind, tides, humidity, visibility, an hourly list, a daily list and optional text
 * forecasts. Single values are read from the default SharedPreferences and list data from TinyDB;
 * nothing is fetched here, so the screen only shows what other code has already stored.
 * onCreateView binds the views and creates both stores before the first showData call. Each
 * UpdateUIEvent posted while the fragment is between onStart and onStop runs showData again on the
 * main thread, rebuilding texts, fonts and adapters from scratch.
 */
package com.garrerel.andreas.veret.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.adapters.FremoverAdapter;
import com.garrerel.andreas.veret.adapters.SenereAdapter;
import com.garrerel.andreas.veret.adapters.TekstligAdapter;
import com.garrerel.andreas.veret.events.UpdateUIEvent;
import com.garrerel.andreas.veret.utilities.TinyDB;
import com.squareup.picasso.Picasso;
import com.vstechlab.easyfonts.EasyFonts;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VeretFragment extends Fragment {

    // Deklarerer alle variabler.
    // GUI-elementer
    @BindView(R.id.txtGrader)
    TextView txtGrader;
    @BindView(R.id.txtPlass)
    TextView txtPlass;
    @BindView(R.id.txtIkon)
    TextView txtIkon;
    @BindView(R.id.txtSoloppgang)
    TextView txtSoloppgang;
    @BindView(R.id.txtSolnedgang)
    TextView txtSolnedgang;
    @BindView(R.id.txtVind)
    TextView txtVind;
    @BindView(R.id.txtVindretning)
    TextView txtVindretning;
    @BindView(R.id.txtFlo1)
    TextView txtFlo1;
    @BindView(R.id.txtFlo2)
    TextView txtFlo2;
    @BindView(R.id.txtFjaere1)
    TextView txtFjaere1;
    @BindView(R.id.txtFjaere2)
    TextView txtFjaere2;
    @BindView(R.id.txtLuftfuktighet)
    TextView txtLuftfuktighet;
    @BindView(R.id.txtSynlighet)
    TextView txtSynlighet;
    @BindView(R.id.rvSenere)
    RecyclerView rvSenere;
    @BindView(R.id.rvFremover)
    RecyclerView rvFremover;
    @BindView(R.id.rvTekstlig)
    RecyclerView rvTekstlig;
    @BindView(R.id.txtSenere)
    TextView txtSenere;
    @BindView(R.id.txtFremover)
    TextView txtFremover;
    @BindView(R.id.txtTekstlig)
    TextView txtTekstlig;
    @BindView(R.id.txtLbl1)
    TextView txtLabel1;
    @BindView(R.id.txtLbl2)
    TextView txtLabel2;
    @BindView(R.id.txtLbl3)
    TextView txtLabel3;
    @BindView(R.id.txtLbl4)
    TextView txtLabel4;
    @BindView(R.id.txtLbl5)
    TextView txtLabel5;
    @BindView(R.id.txtLbl6)
    TextView txtLabel6;
    @BindView(R.id.txtLbl7)
    TextView txtLabel7;
    @BindView(R.id.txtLbl8)
    TextView txtLabel8;
    /**
     * Background image, chosen from the hour of day in showData.
     */
    @BindView(R.id.imgBg)
    ImageView imgBg;
    // Klasser
    // SharedPreferences
    private SharedPreferences preferences;
    /**
     * Source of the list-valued data (hourly, daily and text forecasts); it is created in
     * onCreateView, so showData must not run before that.
     */
    private TinyDB tinyDB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the view and
        // the framework adds it.
        View rootView = inflater.inflate(R.layout.fragment_veret, container, false);
        // Binding has to happen before showData, which dereferences every bound field.
        ButterKnife.bind(this, rootView);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        tinyDB = new TinyDB(getActivity());
        // Fyller feltene med data.
        showData();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so UpdateUIEvents posted while the fragment is stopped
        // are not delivered, and the screen refreshes only on a later event or when the view is
        // created again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop mirrors the registration in onStart and keeps a
        // stopped fragment from receiving events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Metoden for å fylle feltene med data.
    private void showData() {

        // Deklarerer en kalenderinstans.
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23, so the branches below give night for 23 and 0–4, morning
        // for 5–9 and day for 10–22; for example, hour 9 loads the morning image and hour 10 the
        // day image.
        int hour = c.get(Calendar.HOUR_OF_DAY);

        // Velger bakgrunnsbilde ut ifra timen.
        if ((hour >= 23 && hour <= 24) || (hour >= 0 && hour <= 4)) {
            // Laster bakgrunnsbildet.
            Picasso.with(getActivity())
                    .load(R.mipmap.veret_natt)
                    .into(imgBg);
        } else if (hour >= 5 && hour <= 9) {
            Picasso.with(getActivity())
                    .load(R.mipmap.veret_morgen)
                    .into(imgBg);
        } else {
            Picasso.with(getActivity())
                    .load(R.mipmap.veret_dag)
                    .into(imgBg);
        }

        // Justerer skriftene.
        txtGrader.setTypeface(EasyFonts.robotoBold(getActivity()));
        txtPlass.setTypeface(EasyFonts.caviarDreams(getActivity()));

        // Setter verdiene fra SharedPreferences.
        txtGrader.setText(preferences.getString("temp", ""));
        // As with every string read here, a missing key yields an empty string, so the view is
        // left blank rather than failing.
        txtPlass.setText(preferences.getString("plass", ""));

        // Setter ikonene.
        String ikonTekst = "{wic_owm_" + String.valueOf(preferences.getInt("idOWM", 0)) + "}";
        // The icon is written as a text token built from the stored condition id, e.g. a stored id
        // of 500 gives {wic_owm_500}, and a missing id gives {wic_owm_0}.
        txtIkon.setText(ikonTekst);

        // Setter skriftene.
        txtSoloppgang.setTypeface(EasyFonts.robotoRegular(getActivity()));
        txtSolnedgang.setTypeface(EasyFonts.robotoRegular(getActivity()));

        // Setter tekstene.
        txtSoloppgang.setText(preferences.getString("sunrise", ""));
        txtSolnedgang.setText(preferences.getString("sunset", ""));

        // Justerer skriften.
        txtVind.setTypeface(EasyFonts.robotoRegular(getActivity()));

        // Henter vindhastigheten og setter denne.
        txtVind.setText(preferences.getString("wind", ""));

        // Setter vindretningspilen.
        txtVindretning.setText("{gmi_long_arrow_left}");
        // Roterer pilen etter vindretningen.
        ViewAnimator.animate(txtVindretning)
                .rotation(preferences.getLong("windDeg", 0L))
                .start();

        // Justerer fontene.
        txtFlo1.setTypeface(EasyFonts.robotoRegular(getActivity()));
        txtFlo2.setTypeface(EasyFonts.robotoRegular(getActivity()));
        txtFjaere1.setTypeface(EasyFonts.robotoRegular(getActivity()));
        txtFjaere2.setTypeface(EasyFonts.robotoRegular(getActivity()));

        // Henter og setter dataene ifra SharedPreferences.
        txtFlo1.setText(preferences.getString("highTide1", ""));
        txtFlo2.setText(preferences.getString("highTide2", ""));
        txtFjaere1.setText(preferences.getString("lowTide1", ""));
        txtFjaere2.setText(preferences.getString("lowTide2", ""));

        // Henter og setter dataene fra SharedPreferences.
        String luftfuktighet = preferences.getString("humidity", "") + "%";
        // The % suffix is appended unconditionally, so a stored humidity of 72 shows as 72% and a
        // missing value shows a lone %.
        String synlighet = preferences.getString("visibility", "") + "%";

        // Justerer fonten.
        txtLuftfuktighet.setTypeface(EasyFonts.robotoRegular(getActivity()));
        txtSynlighet.setTypeface(EasyFonts.robotoRegular(getActivity()));

        txtLuftfuktighet.setText(luftfuktighet);
        txtSynlighet.setText(synlighet);

        // Henter timesdataene fra TinyDB.
        ArrayList<String> timestamp = tinyDB.getListString("hourlyTimestamp");
        ArrayList<String> temp = tinyDB.getListString("hourlyTemp");
        // The hourly timestamps, temperatures and condition ids are stored as three separate lists
        // and handed to SenereAdapter together.
        ArrayList<Integer> ikon = tinyDB.getListInt("hourlyId");

        // A fresh layout manager and adapter are built on every call, replacing the previous ones
        // whenever an update event arrives.
        LinearLayoutManager llmSenere = new LinearLayoutManager(getActivity());
        rvSenere.setLayoutManager(llmSenere);
        // Setter adapteren.
        SenereAdapter senereAdapter = new SenereAdapter(timestamp, temp, ikon, getActivity());
        rvSenere.setAdapter(senereAdapter);

        // The daily forecast is stored as five separate lists; the day list is reused below for
        // the text forecasts.
        ArrayList<Integer> code = tinyDB.getListInt("forecastCode");
        ArrayList<String> date = tinyDB.getListString("forecastDate");
        ArrayList<String> day = tinyDB.getListString("forecastDay");
        ArrayList<String> high = tinyDB.getListString("forecastHigh");
        ArrayList<String> low = tinyDB.getListString("forecastLow");

        // Varslene for de neste dagene.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvFremover.setLayoutManager(llm);

        // Genererer adapteren og setter den.
        FremoverAdapter adapter = new FremoverAdapter(code, date, day, high, low, getActivity());
        rvFremover.setAdapter(adapter);

        ArrayList<String> forecasts = tinyDB.getListString("tekstligForecasts");

        // With no text forecasts only the header is hidden; rvTekstlig itself gets no new layout
        // manager or adapter in this pass.
        if (!forecasts.isEmpty()) {
            // Gjør TextViewet synlig.
            txtTekstlig.setVisibility(View.VISIBLE);

            LinearLayoutManager llmTekstlig = new LinearLayoutManager(getActivity());
            rvTekstlig.setLayoutManager(llmTekstlig);

            // Pairs the text forecasts with the day list read for the daily forecast.
            TekstligAdapter tekstligAdapter = new TekstligAdapter(forecasts, day, getActivity());
            rvTekstlig.setAdapter(tekstligAdapter);
        } else {
            // Gjemmer TextViewet.
            txtTekstlig.setVisibility(View.GONE);
        }

        // Justerer fonten.
        txtSenere.setTypeface(EasyFonts.robotoBold(getActivity()));
        txtFremover.setTypeface(EasyFonts.robotoBold(getActivity()));
        txtTekstlig.setTypeface(EasyFonts.robotoBold(getActivity()));

        // The eight label views only receive a typeface here; this class sets no text on them.
        txtLabel1.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel2.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel3.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel4.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel5.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel6.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel7.setTypeface(EasyFonts.robotoLight(getActivity()));
        txtLabel8.setTypeface(EasyFonts.robotoLight(getActivity()));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which showData needs because it
     * changes views and sets adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUIEvent(UpdateUIEvent event) {
        showData();
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
