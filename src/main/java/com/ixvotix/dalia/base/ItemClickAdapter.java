/*
 * RecyclerView adapter base that turns row taps and long presses into AdapterView-style listener
 * calls. Each ItemViewHolder registers itself on its row view and forwards to the adapter, which
 * calls the listener, if one is set, with a null parent, the row view, the adapter position and
 * the item id.
 */
package com.ixvotix.dalia.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

public abstract class ItemClickAdapter extends RecyclerView.Adapter<ItemClickAdapter.ItemViewHolder> {
  private AdapterView.OnItemClickListener itemClickListener;
  private AdapterView.OnItemLongClickListener itemLongClickListener;

  public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


    public ItemViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
      notifyItemClicked(this);
    }

    @Override
    public boolean onLongClick(View v) {
      notifyItemLongClicked(this);
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
    }
  }

  private void notifyItemClicked(ItemViewHolder holder) {
    if (this.itemClickListener != null) {
      // getAdapterPosition can be NO_POSITION (-1) when the row is tapped while being removed.
      this.itemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
    }
  }

  public void setOnItemClickListener (AdapterView.OnItemClickListener listener){
    this.itemClickListener = listener;
  }

  private void notifyItemLongClicked(ItemViewHolder holder) {
    if (this.itemLongClickListener != null) {
      this.itemLongClickListener.onItemLongClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
    }
  }
}
