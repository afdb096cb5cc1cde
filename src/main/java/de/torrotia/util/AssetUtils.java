/*
 * Loads bundled asset files: the country list CSV is parsed into CountryInfo objects, and HTML
 * assets are read into a WebView. Both paths open an asset stream and decode it as UTF-8.
 * getCountryList passes the stream to CsvReader, while loadHtmlAsset goes through
 * readStreamToString.
 */
package de.torrotia.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import de.torrotia.model.CountryInfo;

public class AssetUtils {

    /*
        Länderliste aus CSV einlesen
     */
    public static ArrayList<CountryInfo> getCountryList(Resources resources, boolean loadAll) {
        // This log output is suppressed while ApplicationHelper has set the Logger level to NONE.
        com.orhanobut.logger.Logger.v("getCountryList(" + resources + ")");
        ArrayList<CountryInfo> countries = new ArrayList<>();
        CsvReader csvReader;
        try {
            InputStream csvStream = resources.getAssets().open("laender_1.csv");
            InputStreamReader reader = new InputStreamReader(csvStream, Charset.forName("UTF-8"));
            BufferedReader in = new BufferedReader(reader);
            // The fields are split on ';' with '"' as the quote character, and no lines are
            // skipped, so the CSV's first row is also turned into a CountryInfo.
            csvReader = new CsvReader(in, ';', '"', 0);
            String[] row;
            // Read CSV line by line
            while ((row = csvReader.readNext()) != null) {
                // Only columns 0, 1, 3 and 5 are read. A row with fewer than six fields throws
                // ArrayIndexOutOfBoundsException, which the catch below handles, and the rows
                // collected before it are still returned.
                CountryInfo countryInfo = new CountryInfo();
                countryInfo.setCountryName(row[0]);
                countryInfo.setHotlineNumber(row[1]);
                countryInfo.setCountryCode(row[3]);
                countryInfo.setStatus(row[5]);
                if (!loadAll) {
                    // The match is exact, so only a status of "0" is dropped. For example, "1" or
                    // " 0" are kept.
                    if (!countryInfo.getStatus().equals("0")) {
                        countries.add(countryInfo);
                    }
                } else {
                    countries.add(countryInfo);
                }
            }
            in.close();
        } catch (Exception e) {
            Log.v("Helpers", e.getMessage());
        }
        com.orhanobut.logger.Logger.v("getCountryList() - einlesen erfolgreich beendet");
        return countries;
    }

    /**
     * Reads the whole asset into memory as one string before loading it. An IOException from
     * opening or reading the asset is passed on to the caller.
     */
    public static void loadHtmlAsset(Context context, WebView webView, String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName, AssetManager.ACCESS_BUFFER);
        String htmlStr = readStreamToString(in);
        in.close();
        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
    }

    /**
     * Decodes the stream as UTF-8 in 1024-character chunks until read returns -1. The stream is
     * not closed here, so the caller closes it. A null stream gives "".
     */
    public static String readStreamToString(InputStream in) throws IOException {
        if (in != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            int n = 0;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } else {
            return "";
        }
    }

}
