/*
 * Shows one forecast map, downloaded as a PNG from the met.no API, and caches its bytes as Base64
 * text through TinyDB so a later view can show the last map before a new download arrives.
 * onCreateView binds the view, starts a download, shows the cached map when 'valgtPlass' is set,
 * and then asks update to refresh; onResume asks update again. Each download builds its own
 * AsyncHttpClient, so nothing in this fragment cancels an earlier request. onSuccess writes both
 * the ImageView and the cache.
 */
package com.garrerel.andreas.veret.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.activities.SateliteActivity;
import com.garrerel.andreas.veret.utilities.TinyDB;

import cz.msebera.android.httpclient.Header;

public class PrognoseFragment extends Fragment {

    @BindView(R.id.imgPrognose) ImageView imgPrognose;

    /**
     * Passed to setTimeout, which takes milliseconds, so 40000 means 40 seconds.
     */
    private static final int TIMEOUT_TID = 40000;
    private TinyDB tinyDB;

    public PrognoseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prognose, container, false);
        ButterKnife.bind(this, rootView);

        tinyDB = new TinyDB(getActivity());

        getPrognoseImage();

        if(tinyDB.getString("valgtPlass").equals("")) {
            getPrognoseImage();
        } else {
            try {
                String base64Bitmap = tinyDB.getString("prognoseBitmap");
                Bitmap bitmap = base64ToBitmap(base64Bitmap);
                imgPrognose.setImageBitmap(bitmap);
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

    private void update() {
        // Casting getActivity() requires the host to be a SateliteActivity; any other host throws
        // ClassCastException here. Nothing is fetched when autoUpdate() returns false.
        if(((SateliteActivity)getActivity()).autoUpdate()) {
            getPrognoseImage();
        }
    }

    private void getPrognoseImage() {
        // The Snackbar attaches to the activity's content view, so this also needs a
        // SateliteActivity host.
        Snackbar.make(((SateliteActivity)getActivity()).getContentSatelite(), "Oppdaterer..", Snackbar.LENGTH_SHORT).show();

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT_TID);
        client.get("http://api.met.no/weatherapi/subjectiveforecast/1.0/?product=analyse_map;content_type=image/png", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                Bitmap image = BitmapFactory.decodeByteArray(response, 0, response.length);
                imgPrognose.setImageBitmap(image);

                // The raw PNG bytes are cached, not the decoded bitmap, with the Base64.DEFAULT
                // that base64ToBitmap uses to read them back.
                String bitmapBase64 = Base64.encodeToString(response, Base64.DEFAULT);
                tinyDB.putString("prognoseBitmap", bitmapBase64);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Reverses the encoding done in onSuccess. Base64 output is plain ASCII, so the platform
     * charset used by getBytes() does not change the decoded bytes.
     */
    private Bitmap base64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
