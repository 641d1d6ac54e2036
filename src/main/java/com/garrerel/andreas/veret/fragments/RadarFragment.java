/*
 * Shows an animated radar GIF for one of eleven met.no radar sites picked in a spinner, and caches
 * the last GIF and its site through TinyDB. onCreateView restores the spinner from the saved
 * 'radarPlass', shows the cached GIF or downloads the default site when none is saved, and then
 * calls update. Later spinner picks and onResume also lead to getRadarImage. Every download uses
 * one shared AsyncHttpClient, and each new request first cancels the earlier ones.
 */
package com.garrerel.andreas.veret.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.activities.SateliteActivity;
import com.garrerel.andreas.veret.utilities.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RadarFragment extends Fragment {

    @BindView(R.id.gifRadar) GifImageView gifRadar;

    @BindView(R.id.spRadarsite) Spinner spRadarsite;
    private ArrayList<String> radarsitesNormalized = new ArrayList<>();
    private ArrayList<String> radarsites = new ArrayList<>();

    private TinyDB tinyDB;
    private String radarsite;
    private static final int TIMEOUT_TID = 40000;
    private AsyncHttpClient client = new AsyncHttpClient();

    public RadarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radar, container, false);
        ButterKnife.bind(this, rootView);

        tinyDB = new TinyDB(getActivity());

        radarsitesNormalized.addAll(Arrays.asList(
                "Finnmark",
                "Midt-Norge",
                "Nordland",
                "Nordland og Troms",
                "Norge",
                "S\u00f8r-Norge",
                "S\u00f8rvest-Norge",
                "S\u00f8r\u00f8st-Norge",
                "Troms og Finnmark",
                "Tr\u00f8ndelag og Nordland",
                "Vest-Norge"

        ));

        // Site codes sent in the request URL. Spinner position i maps to radarsites.get(i), so
        // this order must match the spinner's entries and radarsitesNormalized.
        radarsites.addAll(Arrays.asList(
                "finnmark",
                "central_norway",
                "nordland",
                "nordland_troms",
                "norway",
                "south_norway",
                "southwest_norway",
                "southeast_norway",
                "troms_finnmark",
                "trlagnordland",
                "western_norway"

        ));

        radarsite = tinyDB.getString("radarPlass");

        int index = radarsites.indexOf(radarsite);
        spRadarsite.setSelection(index, false);

        // With no saved site, position 1 is chosen, which is 'central_norway' in radarsites.
        if (radarsite.equals("")) {
            spRadarsite.setSelection(1, false);
        }

        spRadarsite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each pick downloads the site at that position; for example, position 4 requests
                // 'norway'.
                String selectedItem = radarsites.get(i);
                getRadarImage(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // 'radarPlass' and 'radarGif' are written together in onSuccess, so a saved site means a
        // cached GIF exists to show. Otherwise the default site is downloaded at once.
        if (radarsite.equals("")) {
            getRadarImage(radarsites.get(1));
        } else {
            try {
                // The GIF is stored as Base64 text, so it is decoded back to bytes before
                // GifDrawable parses it. A failure in either step leaves the view empty until a
                // download succeeds.
                byte[] b = Base64.decode(tinyDB.getString("radarGif"), Base64.DEFAULT);

                GifDrawable gifFromBytes = new GifDrawable(b);

                gifRadar.setImageDrawable(gifFromBytes);
            }
            catch (Exception e) {

            }
        }

        update();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
    }

    /**
     * Refreshes the site now chosen in the spinner.
     */
    private void update() {
        if(((SateliteActivity)getActivity()).autoUpdate()) {
            getRadarImage(radarsites.get(spRadarsite.getSelectedItemPosition()));
        }
    }

    private void getRadarImage(String radarsite) {
        Snackbar.make(((SateliteActivity)getActivity()).getContentSatelite(), "Oppdaterer..", Snackbar.LENGTH_SHORT).show();

        // Passing true also interrupts a request that is already running, so a response for a site
        // the user has left does not replace the newer one.
        client.cancelAllRequests(true);
        client.setTimeout(TIMEOUT_TID);

        client.get(getActivity(), "http://api.met.no/weatherapi/radar/1.5/?radarsite=" + radarsite + ";type=reflectivity;content=animation;size=normal", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try { // Try catch for å forhindre kræsj
                    // GifDrawable is built before anything is cached, so bytes that are not a
                    // valid GIF throw into the catch and leave the earlier cache untouched.
                    GifDrawable gifFromBytes = new GifDrawable(responseBody);
                    gifRadar.setImageDrawable(gifFromBytes);

                    String gifString = Base64.encodeToString(responseBody, Base64.DEFAULT);
                    tinyDB.putString("radarGif", gifString);
                    // Saving the site together with its GIF keeps the two cache entries in step,
                    // which onCreateView relies on when it restores both.
                    tinyDB.putString("radarPlass", radarsite);

                    ((SateliteActivity)getActivity()).saveTimestamp();

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
