/*
 * Shows a contact screen whose logo, phone rows, social icon, email row and privacy text open a
 * browser, the dialer, an email chooser or a dialog when tapped. onCreateView inflates the layout
 * and colours the status bar on LOLLIPOP and up. On KITKAT and up it also stores the tappable
 * views in fields and then wires them. Each listener from createLinkListener keeps only a view id
 * and compares it with those fields' ids at click time, so the fields must be set before any
 * click. The host activity must be a MainActivity, which is given this class's simple name for
 * logging.
 */
package com.ixvotix.dalia.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvotix.dalia.R;
import com.ixvotix.dalia.ui.MainActivity;

public class AboutFragment extends Fragment {
    /**
     * Assigned only in the KITKAT branch of onCreateView; createLinkListener reads their ids to
     * choose which intent to send.
     */
    private ImageView ixvotixLogo;
    private ImageView facebookIcon;
    private ImageView telegramIcon;
    private ImageView instagramIcon;
    private LinearLayout ceoEmailLayout, phone1Layout, phone2Layout, phone3Layout, phone4Layout, phone5Layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.about_dalia, container, false);
        // Every findViewById and listener below runs only when the SDK is KITKAT or newer; on
        // older versions the inflated view is returned with no click handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.status_bar_about_dalia_color));
            }
            ceoEmailLayout = rootView.findViewById(R.id.ceo_email);
            phone1Layout = rootView.findViewById(R.id.phone1);
            phone2Layout = rootView.findViewById(R.id.phone2);
            phone3Layout = rootView.findViewById(R.id.phone3);
            phone4Layout = rootView.findViewById(R.id.phone4);
            phone5Layout = rootView.findViewById(R.id.phone5);
            ixvotixLogo = rootView.findViewById(R.id.ixvotix);
            facebookIcon = rootView.findViewById(R.id.facebook);
            telegramIcon = rootView.findViewById(R.id.telegram);
            instagramIcon = rootView.findViewById(R.id.instagram);

            TextView privacyPolicyTextView = rootView.findViewById(R.id.txt_privacypolicy);


            // Here the phone argument is empty and the URL is used; the phone rows below do the
            // opposite and pass an empty URL.
            ixvotixLogo.setOnClickListener(createLinkListener(ixvotixLogo.getId(),"","https://appstudio.example"));
            // Each row's number comes from a string resource and becomes a tel: Uri only when
            // tapped.
            phone1Layout.setOnClickListener(createLinkListener(phone1Layout.getId(),getResources().getString(R.string.dalia_phone1),""));
            phone2Layout.setOnClickListener(createLinkListener(phone2Layout.getId(),getResources().getString(R.string.dalia_phone2),""));
            phone3Layout.setOnClickListener(createLinkListener(phone3Layout.getId(),getResources().getString(R.string.dalia_phone3),""));
            phone4Layout.setOnClickListener(createLinkListener(phone4Layout.getId(),getResources().getString(R.string.dalia_phone4),""));
            phone5Layout.setOnClickListener(createLinkListener(phone5Layout.getId(),getResources().getString(R.string.dalia_phone5),""));
            // The dialog is built again on every tap, so the title and body strings are read from
            // resources each time.
            privacyPolicyTextView.setOnClickListener(v -> {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity());
                dialog.titleColorRes(R.color.colorAccent);
                dialog.typeface("DROIDSANSARABIC.TTF","DROIDSANSARABIC.TTF");
                dialog.title(getResources().getString(R.string.privacy_policy));
                dialog.titleColorRes(R.color.colorAccent);
                dialog.content(getResources().getString(R.string.privacy_policy_text));
                dialog.show();
            });
            facebookIcon.setOnClickListener(createLinkListener(facebookIcon.getId(),"","https://www.facebook.com/samplewire/"));
            // Both strings are empty because the email branch takes its recipient and data from a
            // constant and a resource instead.
            ceoEmailLayout.setOnClickListener(createLinkListener(ceoEmailLayout.getId(),"",""));
        }

        MainActivity mainActivity = (MainActivity)getActivity();
        mainActivity.logSelectContent(AboutFragment.class.getSimpleName());

        return rootView;
    }

    /**
     * Returns a listener that picks its action at click time by matching id against the stored
     * views. The three checks are separate ifs, not else-if, so every one is tested on each click.
     * Example: a tap on the third phone row has the same id as phone3Layout, so only the dial
     * branch runs and the dialer opens with "tel:" plus that row's number.
     */
    private View.OnClickListener createLinkListener(int id,String phoneNo,String url) {
        return v -> {

            if (id == ixvotixLogo.getId() ||
                    id == facebookIcon.getId() ||
                    id == telegramIcon.getId() ||
                    id == instagramIcon.getId())
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(browserIntent);
            }
                   if (id == phone1Layout.getId()||id == phone2Layout.getId()||
                    id == phone3Layout.getId()||
                    id == phone4Layout.getId()||
                    id == phone5Layout.getId()) {
                       // ACTION_DIAL opens the dialer with the number filled in; the user still
                       // has to place the call.
                       Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
                       startActivity(intent);
                   }
                   if(id == ceoEmailLayout.getId()){
                           String[] TO = {"ceo@samplewire.example"};
                           Intent emailIntent = new Intent(Intent.ACTION_SEND);

                           emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                           // Intent.setType, called below, clears any data set here, so apps are
                           // matched by the message/rfc822 type and the address travels in
                           // EXTRA_EMAIL.
                           emailIntent.setData(Uri.parse(getResources().getString(R.string.ceo_email)));
                           emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                           emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                           emailIntent.setType("message/rfc822");
                           // createChooser makes the user pick among the apps that accept this
                           // type instead of using a default.
                           startActivity(Intent.createChooser(emailIntent, "Send Email"));

                   }
        };
    }


}
