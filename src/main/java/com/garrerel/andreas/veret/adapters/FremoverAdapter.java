/*
 * Shows one row per forecast day in a RecyclerView, reading five parallel lists by the row
 * position. onCreateViewHolder inflates the row layout, and the holder binds its text fields.
 * onBindViewHolder then sets fonts, high and low temperatures, an icon text built from the weather
 * code, a shortened date and a day label.
 */
package com.garrerel.andreas.veret.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrerel.andreas.veret.R;
import com.garrerel.andreas.veret.utilities.DatoUtility;
import com.vstechlab.easyfonts.EasyFonts;

import java.util.ArrayList;

public class FremoverAdapter extends RecyclerView.Adapter<FremoverAdapter.FremoverViewHolder>{

    /**
     * All five lists are read at the same index, and the row count comes from this list, so the
     * others must be at least as long.
     */
    private ArrayList<Integer> code = new ArrayList<>();
    private ArrayList<String> date = new ArrayList<>();
    private ArrayList<String> day = new ArrayList<>();
    private ArrayList<String> high = new ArrayList<>();
    private ArrayList<String> low = new ArrayList<>();

    private Context mContext;

    /**
     * Stores the caller's list references as they are, so later changes to those lists show up
     * only after the adapter is told to refresh.
     */
    public FremoverAdapter(ArrayList<Integer> code, ArrayList<String> date, ArrayList<String> day,
                           ArrayList<String> high, ArrayList<String> low, Context mContext) {
        this.code = code;
        this.date = date;
        this.day = day;
        this.high = high;
        this.low = low;
        this.mContext = mContext;
    }

    public static class FremoverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtDag) TextView txtDag;
        @BindView(R.id.txtDato) TextView txtDato;
        @BindView(R.id.txtIkon) TextView txtIkon;
        @BindView(R.id.txtGraderHigh) TextView txtGraderHigh;
        @BindView(R.id.txtGraderLow) TextView txtGraderLow;

        FremoverViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return code.size();
    }

    @Override
    public void onBindViewHolder(FremoverViewHolder fremoverViewHolder, int position) {
        // Typefaces are set on every bind because holders are reused across positions.
        fremoverViewHolder.txtDag.setTypeface(EasyFonts.robotoRegular(mContext));
        fremoverViewHolder.txtDato.setTypeface(EasyFonts.robotoLight(mContext));
        fremoverViewHolder.txtGraderHigh.setTypeface(EasyFonts.robotoRegular(mContext));
        fremoverViewHolder.txtGraderLow.setTypeface(EasyFonts.robotoRegular(mContext));

        fremoverViewHolder.txtGraderHigh.setText(high.get(position));
        fremoverViewHolder.txtGraderLow.setText(low.get(position));

        // A code of 32, for example, becomes the text "{wic_yahoo_32}".
        String ikon = "{wic_yahoo_" + String.valueOf(code.get(position)) + "}";
        fremoverViewHolder.txtIkon.setText(ikon);

        // A date such as "14 Mar 2017" splits on whitespace into "14", "Mar" and "2017". The shown
        // text joins "14" with getMaaned of "Mar". A date with fewer than two tokens makes the
        // index 1 lookup throw.
        String[] datoSplit = date.get(position).split("\\s+");
        String dato = datoSplit[0] + " " + DatoUtility.getMaaned(datoSplit[1]);
        fremoverViewHolder.txtDato.setText(dato);

        if(position == 0) {
            fremoverViewHolder.txtDag.setText("I morgen");
        }
        else {
            fremoverViewHolder.txtDag.setText(DatoUtility.getDag(day.get(position)));
        }

    }

    @Override
    public FremoverViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_veret_fremover_layout, viewGroup, false);
        return new FremoverViewHolder(v);
    }
}
