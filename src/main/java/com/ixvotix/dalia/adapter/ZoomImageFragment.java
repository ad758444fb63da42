/*
 * Full-screen image viewer: it reads an image path from the fragment arguments, loads it with
 * Glide into the image view, and styles a custom action bar whose tap pops this fragment off the
 * back stack.
 */
package com.ixvotix.dalia.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvotix.dalia.R;
import com.bumptech.glide.Glide;

public class ZoomImageFragment extends Fragment {
    public ZoomImageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zoom_image_layout, container, false);
        ImageView image = view.findViewById(R.id.image);
        // The fragment must be created with arguments holding a "path" string, and Glide receives
        // that value as given.
        String path = getArguments().getString("path");
        // The status bar colour and the mirrored back arrow are both applied only inside this
        // version check, the colour only from LOLLIPOP, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.action_bar_color));
            }

            // The language saved under "lang" in the "ChangeLanguage" preferences picks the arrow.
            // Only the value "ar" selects the right-to-left drawable, and a missing value keeps
            // the layout's default.
            String lang = getContext().getSharedPreferences("ChangeLanguage", Context.MODE_PRIVATE)
                    .getString("lang", null);
            if(lang != null && lang.equals("ar")) {

                ImageView backButton = view.findViewById(R.id.back_button);
                backButton.setImageDrawable(getResources().getDrawable(R.drawable.rtl_back_arrow));
            }
        }
        // Tapping anywhere on the action bar frame, not just the arrow, returns to the previous
        // entry of the activity's back stack.
        view.findViewById(R.id.frame_actionbar).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        ((TextView)view.findViewById(R.id.action_bar_title)).setText(getResources().getString(R.string.show_image));
        Glide.with(image.getContext())
                .load(path)
                .into(image);

        return view;
    }
}
