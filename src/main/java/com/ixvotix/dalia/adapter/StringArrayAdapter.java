/*
 * Spinner adapter that shows each string of a fixed array in a view inflated from one layout, used
 * both for the closed spinner and for its drop-down list.
 */
package com.ixvotix.dalia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class StringArrayAdapter extends ArrayAdapter<String> {
	private String[] items;
	private Activity activity;
	private int layoutResId;

	public StringArrayAdapter(Activity activity,int textViewResourceId, int layoutResId,
			String[] objects) {
		super(activity, textViewResourceId, objects);
		this.activity = activity;
		items = objects;
		this.layoutResId = layoutResId;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the layout's root must be a TextView, as the cast below
			// requires; a recycled convertView skips inflation.
			convertView = activity.getLayoutInflater().inflate(layoutResId, null, false);
		}
		TextView textView = (TextView)convertView;
		textView.setText(items[position]);
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(layoutResId, null, false);
		}
		TextView textView = (TextView)convertView;
		textView.setText(items[position]);
		return convertView;
	}
}
