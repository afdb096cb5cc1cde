/*
 * Startup screen that sets no content view. It loads the country list on a background task and
 * then moves on to NotrufActivity. The task records a start time and copies every country read
 * from the assets into a new CountryInfo marked enabled. It then stores the list in the
 * ApplicationHelper singleton and, back on the main thread, logs the load time and opens the next
 * screen.
 */
package de.torrotia.managers;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.torrotia.ApplicationHelper;
import de.torrotia.model.CountryInfo;
import de.torrotia.util.AssetUtils;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrefetchCountriesTask().execute();
    }

    /**
     * Loads the country list in the background and opens the Notruf screen afterwards
     */
    private class PrefetchCountriesTask extends AsyncTask<Void, Void, ArrayList<CountryInfo>> {
        private long startTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
        }

        @Override
        protected ArrayList<CountryInfo> doInBackground(Void... params) {

            ArrayList<CountryInfo> appCountriesList = new ArrayList<>();
            ArrayList<CountryInfo> loadedCountries = AssetUtils.getCountryList(getResources(), false);

            // A null result from AssetUtils leaves the list empty. The empty list is still stored
            // and passed on, so the next screen opens either way.
            if(loadedCountries !=null) {
                for (int i = 0; i < loadedCountries.size(); i++) {
                    CountryInfo country = new CountryInfo();
                    country.setCountryName(loadedCountries.get(i).getCountryName());
                    country.setCountryCode(loadedCountries.get(i).getCountryCode());
                    country.setStatus(loadedCountries.get(i).getStatus());
                    country.setHotlineNumber(loadedCountries.get(i).getHotlineNumber());
                    // Every copied country is enabled regardless of its loaded data, while status
                    // is copied as it is.
                    country.setEnabled(true);
                    appCountriesList.add(country);
                }
            }

            ApplicationHelper.getInstance().setCountries(appCountriesList);
            return appCountriesList;

        }
        @Override
        protected void onPostExecute(ArrayList<CountryInfo> result) {
            onCountriesLoaded(result);
        }

        protected void onCountriesLoaded(ArrayList<CountryInfo> result) {
            super.onPostExecute(result);
            // Logs the milliseconds since onPreExecute; for example, a start at 1000 and an end at
            // 1350 logs 350.
            com.orhanobut.logger.Logger.i("PrefetchData - Country Loading-Time: " + (System.currentTimeMillis() - startTime));
            openNotrufScreen();
        }
    }

    private void openNotrufScreen(){
        Intent intent = new Intent(SplashActivity.this, NotrufActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
