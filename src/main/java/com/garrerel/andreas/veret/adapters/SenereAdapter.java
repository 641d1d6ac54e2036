/*
 * Shows time slots in a RecyclerView, one row per entry in three parallel lists read at the same
 * position. onCreateViewHolder inflates the row layout, and the holder binds its views.
 * onBindViewHolder sets the fonts, then writes the time text, an icon text built from the numeric
 * id and the temperature.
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
import com.vstechlab.easyfonts.EasyFonts;

import java.util.ArrayList;

public class SenereAdapter extends RecyclerView.Adapter<SenereAdapter.SenereViewHolder> {

    /**
     * The row count comes from the timestamp list, so the temperature and id lists need at least
     * as many entries.
     */
    private ArrayList<String> timestamp = new ArrayList<>();
    private ArrayList<String> temp = new ArrayList<>();
    private ArrayList<Integer> id = new ArrayList<>();

    private Context mContext;

    public SenereAdapter(ArrayList<String> timestamp, ArrayList<String> temp, ArrayList<Integer> id,
                         Context mContext) {
        this.timestamp = timestamp;
        this.temp = temp;
        this.id = id;
        this.mContext = mContext;
    }

    public static class SenereViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txtGrader) TextView txtGrader;
        @BindView(R.id.txtDag) TextView txtTid;
        @BindView(R.id.txtIkon) TextView txtIkon;

        SenereViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return timestamp.size();
    }

    @Override
    public void onBindViewHolder(SenereViewHolder senereViewHolder, int position) {
        // Only the time and temperature views get a typeface here; the icon view keeps the font
        // from its layout.
        senereViewHolder.txtTid.setTypeface(EasyFonts.robotoRegular(mContext));
        senereViewHolder.txtGrader.setTypeface(EasyFonts.robotoRegular(mContext));

        // An id of 800, for example, becomes the text "{wic_owm_800}".
        String ikon = "{wic_owm_" + String.valueOf(id.get(position)) + "}";
        senereViewHolder.txtTid.setText(timestamp.get(position));
        senereViewHolder.txtIkon.setText(ikon);
        senereViewHolder.txtGrader.setText(temp.get(position));
    }

    @Override
    public SenereViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_veret_senere_layout, viewGroup, false);
        return new SenereViewHolder(v);
    }
}
