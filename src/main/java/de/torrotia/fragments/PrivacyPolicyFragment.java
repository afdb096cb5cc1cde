/*
 * Runs a welcome step that shows the bundled privacy HTML in a WebView, with accept and decline
 * buttons supplied by the host activity. isApplicable keeps the step active until the accepted
 * flag is stored in PreferenceHelper. onCreateView first lets BaseButtonFragment label and wire
 * the host's buttons, then inflates its own layout. Accepting stores the flag, opens
 * NotrufActivity and finishes the host; declining only finishes it.
 */
package de.torrotia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;

import de.torrotia.R;
import de.torrotia.managers.WelcomeActivity;
import de.torrotia.util.AssetUtils;
import de.torrotia.util.PreferenceHelper;

import java.io.IOException;

public class PrivacyPolicyFragment extends BaseButtonFragment implements WelcomeActivity.WelcomeStep
{
    @Override
    public boolean isApplicable(Context context)
    {
        return !PreferenceHelper.isPrivacyAccepted(context);
    }

    @Override
    protected String getAcceptText()
    {
        return resolveString(R.string.accept);
    }

    @Override
    protected String getDeclineText()
    {
        return resolveString(R.string.decline);
    }

    @Override
    protected View.OnClickListener getAcceptListener()
    {
        // The listener keeps the activity that was attached when the buttons were bound, and
        // onClick uses that reference rather than the fragment's current field.
        return new ActivityClickListener(activity)
        {
            @Override
            public void onClick(View v)
            {
                PreferenceHelper.setPrivacyAccepted(activity, true);
                openNotrufAndFinish();
            }
        };
    }

    @Override
    protected View.OnClickListener getDeclineListener()
    {
        return new ActivityClickListener(activity)
        {
            @Override
            public void onClick(View v)
            {
                finishActivity();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // accept / decline buttons etc
        super.onCreateView(inflater, container, savedInstanceState);

        // then inflate the privacy policy view
        View v = inflater.inflate(R.layout.welcome_webview_fragment, container, false);

        WebView webView = (WebView) v.findViewById(R.id.welcomeWebView);
        if(webView != null)
        {
            WebSettings settings = webView.getSettings();
            // With scripts off, the loaded asset renders as static markup only.
            settings.setJavaScriptEnabled(false);
            settings.setDisplayZoomControls(false);
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // Loading the link in the same view and returning true keeps navigation inside
                    // this WebView instead of handing the URL to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            try
            {
                AssetUtils.loadHtmlAsset(getActivity(), webView, "commons/datenschutz.html");
            }
            catch (IOException ex)
            {
                // A failed read is only logged; the layout is still returned, so the WebView stays
                // empty while the buttons remain usable.
                Logger.e("datenschutz.html konnte nicht geladen werden: " + ex.getMessage());
            }
        }

        return v;
    }
}
