package de.torrotia.fragments;

import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import de.torrotia.R;
import de.torrotia.managers.BeratungVorOrtActivity;
import de.torrotia.util.PlayServicesUtils;
import de.torrotia.views.utils.UiUtils;
import de.torrotia.views.widgets.ProgressWebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fragment zeigt die Berater-Webseite an.
 * Wird eine Adresse in Deutschland mitgegeben, wird die Seite mit PLZ und Ort geladen.
 */

public class BeratungVorOrtFragment extends Fragment {

    //Web-View
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * Obtain a instance of the fragment
     * @return A new instance of this fragment.
     */
    public static BeratungVorOrtFragment newInstance() {
        BeratungVorOrtFragment fragment = new BeratungVorOrtFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    public BeratungVorOrtFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // JavaScript is on here, unlike the local info pages, because the consultant page is a
        // remote site.
        final WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);

        //WebView von unten in sein Layout einschieben
        webView.setTranslationY(UiUtils.getScreenHeight(getActivity()));
        // The view starts one screen height below its place and slides up to 0 over 700 ms; a
        // factor of 3 makes it slow down sharply near the end.
        webView.animate().translationY(0)    //startverschiebung wieder aufheben
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .start();

        this.webView.setWebViewClient(new ProgressWebViewClient(getActivity(), progressBar) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //update the progress bar
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only when progress reaches exactly 100; a load that stops
                // earlier leaves it visible.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        //pass a location object
        loadConsultantPage(new Address(null));
    }


    /**
     * Builds the consultant URL from an address. A null address or a missing country loads the
     * base URL. A foreign country shows an info dialog and also loads the base URL. Only a German
     * address, matched case-insensitively against the germany string, appends link_part_plz and
     * then "PLZ+City". Example: 80331 and "München" give "80331+M%C3%BCnchen". A postal code alone
     * gives "80331+".
     */
    public void loadConsultantPage(Address address) {
        String url = getResources().getString(R.string.huk_berater_url);
        String plz = "";

        if(address != null && address.getCountryName() != null){
            if (!address.getCountryName().equalsIgnoreCase(getString(R.string.germany))) {
                UiUtils.showInfoDialog(getActivity(), R.string.address_foreign_country_found);
            }else {
                //check for valid address informations
                if (address.getPostalCode() != null && !address.getPostalCode().equals("null"))
                    plz = address.getPostalCode() + "+";

                //Städtename encoden und Leerzeichen mit + ersetzen
                if(address.getLocality() != null && !address.getLocality().equals("null")){
                    String city = null;
                    try {
                        city = URLEncoder.encode(address.getLocality(), "UTF-8").replaceAll("%20", "+"); //"Baden+Baden"
                    } catch (UnsupportedEncodingException ex) {
                        Logger.e(ex.getLocalizedMessage());
                    }
                    plz += city;
                }
                //add all details
                url += getString(R.string.link_part_plz) + plz;
            }
        } //else das WebPage wird geladen ohne Standortinformationen

        //load page
        this.webView.loadUrl(url);
    }

    /**
     * True once the WebView is bound, so loadConsultantPage can reload the page with an address.
     * A fresh, not yet committed instance answers false.
     */
    public boolean hasAddress() {
        return webView != null;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Menü nur anzeigen, wenn die Play Services verfügbar sind
        if (PlayServicesUtils.checkPlayServices(getActivity(), false))
            inflater.inflate(R.menu.menu_beratersuche, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // The location permission is requested only when getActivity() is a BeratungVorOrtActivity. Every
        // path still returns the result of super.onOptionsItemSelected(item).
        if (id == R.id.action_consultant_search) {
            //exit if the activity doesn't match
            if (!(getActivity() instanceof BeratungVorOrtActivity))
                return super.onOptionsItemSelected(item);
            ((BeratungVorOrtActivity) getActivity()).requestLocationPermission(getActivity());
        }

        return super.onOptionsItemSelected(item);
    }

}
