/*
 * Feeds a RecyclerView with one row per ElectricalSymbol, showing the symbol's name as text and
 * loading its image into an ImageView through Glide. onCreateViewHolder inflates the row layout
 * and wraps it in a SymbolViewHolder that looks up both child views once. onBindViewHolder then
 * fills those cached views for position i. The list is kept by reference, so getItemCount reports
 * its size at the time of each call.
 */
package com.ixvotix.dalia.calc;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.ixvotix.dalia.base.ItemClickAdapter;
import com.ixvotix.dalia.model.ElectricalSymbol;
import com.bumptech.glide.Glide;

import java.util.List;

public class ElectricalSymbolAdapter extends ItemClickAdapter {

    private List<ElectricalSymbol> symbols;
    private Activity activity;

    public ElectricalSymbolAdapter(Activity activity, List<ElectricalSymbol> symbols) {
        this.symbols = symbols;
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        SymbolViewHolder symbolViewHolder = (SymbolViewHolder) itemViewHolder;
        symbolViewHolder.nameText.setText(symbols.get(i).getName());
        // Integer.valueOf boxes the id so that Glide's load(Integer) overload treats it as a
        // drawable resource id. Using Glide.with(activity) ties the load to that activity's
        // lifecycle.
        Glide.with(activity).load(Integer.valueOf(symbols.get(i).getImage())).into(symbolViewHolder.imageView);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's root layout params are resolved against it.
        View view = LayoutInflater.from(activity).inflate(R.layout.electrical_symol_item,
                viewGroup, false);
        return new SymbolViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    /**
     * Each holder finds both child views once in its constructor, so each later bind only sets
     * text and image.
     */
    public class SymbolViewHolder extends ItemViewHolder {

        private TextView nameText;
        private ImageView imageView;

        public SymbolViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
