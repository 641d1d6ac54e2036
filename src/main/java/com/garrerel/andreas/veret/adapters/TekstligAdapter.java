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

public class TekstligAdapter extends RecyclerView.Adapter<TekstligAdapter.TekstligViewHolder> {

    /**
     * The row count comes from forecasts. Day entries are read one position behind the forecasts,
     * so day needs at least forecasts.size() - 1 entries.
     */
    private ArrayList<String> forecasts = new ArrayList<>();
    private ArrayList<String> day = new ArrayList<>();

    private Context mContext;

    public TekstligAdapter(ArrayList<String> forecasts, ArrayList<String> day, Context mContext) {
        this.forecasts = forecasts;
        this.day = day;
        this.mContext = mContext;
    }

    public static class TekstligViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtMelding) TextView txtMelding;
        @BindView(R.id.txtDag) TextView txtDag;

        TekstligViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    @Override
    public void onBindViewHolder(TekstligViewHolder tekstligViewHolder, int position) {
        tekstligViewHolder.txtDag.setTypeface(EasyFonts.robotoRegular(mContext));
        tekstligViewHolder.txtMelding.setTypeface(EasyFonts.robotoRegular(mContext));

        // Position 0 and position 1 use fixed labels. Position 2 reads day.get(1) and position 5
        // reads day.get(4), each through DatoUtility.getDag.
        if(position == 0) {
            tekstligViewHolder.txtDag.setText("I dag");
        }
        else if(position == 1) {
            tekstligViewHolder.txtDag.setText("I morgen");
        }
        else {
            tekstligViewHolder.txtDag.setText(DatoUtility.getDag(day.get(position - 1)));
        }
        // The message always comes from the same position as the row, unlike the shifted day
        // label.
        tekstligViewHolder.txtMelding.setText(forecasts.get(position));
    }

    @Override
    public TekstligViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_veret_tekstlig_layout, viewGroup, false);
        return new TekstligViewHolder(v);
    }
}
