/*
 * Shows the newest infrared satellite image for one of five areas picked in a spinner. Each
 * request first gets met.no's XML list of available images for the area. It parses the list with
 * loadXMLFromString, takes the last uri, and lets Picasso load that image into imgSatelitt. No
 * image is cached, only the area code under 'sateliteArea', so onCreateView downloads every time,
 * for the saved area or the default one. One shared AsyncHttpClient is used, and each new request
 * cancels the pending ones.
 */
package com.garrerel.andreas.veret.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.activities.SateliteActivity;
import com.garrerel.andreas.veret.utilities.TinyDB;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SatelittFragment extends Fragment {

    @BindView(R.id.imgSatelitt) ImageView imgSatelitt;
    @BindView(R.id.spAreas) Spinner spAreas;

    private TinyDB tinyDB;
    private ArrayList<String> sateliteAreaNormalized = new ArrayList<>();
    private ArrayList<String> sateliteArea = new ArrayList<>();
    private static final int TIMEOUT_TID = 40000;
    private AsyncHttpClient client = new AsyncHttpClient();
    private String sArea;

    public SatelittFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_satelitt, container, false);
        ButterKnife.bind(this, rootView);

        tinyDB = new TinyDB(getActivity());

        sateliteAreaNormalized.addAll(Arrays.asList(
                "Afrika",
                "Atlanterhavet",
                "Europa",
                "Global",
                "Middelhavet"
        ));

        // Area codes used in the request. Spinner position i maps to sateliteArea.get(i), so this
        // order must match the spinner's entries.
        sateliteArea.addAll(Arrays.asList(
                "africa",
                "atlantic_ocean",
                "europe",
                "global",
                "mediterranean"
        ));

        sArea = tinyDB.getString("sateliteArea");

        int index = sateliteArea.indexOf(sArea);
        spAreas.setSelection(index, false);

        // Without a saved area, position 2 ('europe') is selected.
        if (sArea.equals("")) {
            spAreas.setSelection(2, false);
        }

        spAreas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any pick downloads that area's list; for example, position 0 requests 'africa'.
                String selectedItem = sateliteArea.get(i);
                getSateliteImage(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A download is needed on every creation, because only the area is stored and never the
        // image itself.
        if(sArea.equals("")) {
            getSateliteImage(sateliteArea.get(2));
        } else {
            getSateliteImage(sArea);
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
     * Refreshes the area now chosen in the spinner.
     */
    private void update() {
        if(((SateliteActivity)getActivity()).autoUpdate()) {
            getSateliteImage(sateliteArea.get(spAreas.getSelectedItemPosition()));
        }
    }

    private void getSateliteImage(String area) {
        Snackbar.make(((SateliteActivity)getActivity()).getContentSatelite(), "Oppdaterer..", Snackbar.LENGTH_SHORT).show();

        // true lets the cancel interrupt a request already running, so the list for an area the
        // user has left does not replace the newer image.
        client.cancelAllRequests(true);
        client.setTimeout(TIMEOUT_TID);

        client.get(getActivity(), "http://api.met.no/weatherapi/geosatellite/1.4/available?area="+ area+ ";size=normal;type=infrared", new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Document xmlDoc;
                String imageLink = null;
                try {
                    xmlDoc = loadXMLFromString(responseString);

                    NodeList uriList = xmlDoc.getDocumentElement().getElementsByTagName("uri");

                    // The last uri in the list is the newest image
                    Node newestUri = uriList.item(uriList.getLength() - 1);

                    // If the list holds no uri elements, item(-1) returns null and getTextContent
                    // throws, so the catch leaves both the old image and the saved area unchanged.
                    imageLink = newestUri.getTextContent();

                    // The area is saved only after a link was found, so a failed parse never
                    // stores an area that produced no image.
                    tinyDB.putString("sateliteArea", area);

                    // Picasso downloads and sets the image asynchronously.
                    Picasso.with(getActivity()).load(imageLink).into(imgSatelitt);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /**
     * Parses a whole XML string into a DOM Document. Any parse error is thrown to the caller, and
     * in getSateliteImage it ends in that method's catch.
     */
    public static Document loadXMLFromString(String xml) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations where the parser supports it
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // If the parser lacks that feature, setFeature throws, and the catch lets parsing go on
        // with default settings.
        DocumentBuilder builder = factory.newDocumentBuilder();
        InputSource is = new InputSource(new StringReader(xml));
        return builder.parse(is);
    }
}
