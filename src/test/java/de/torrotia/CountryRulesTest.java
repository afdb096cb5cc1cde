/*
 * Checks that need no screen. The CSV test feeds a semicolon-separated string with quoted fields
 * to CsvReader. The asset test loads the country list with and without disabled rows. The filter
 * test drives CountryAdapter's filter and waits on the main looper for its result.
 */
package de.torrotia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.torrotia.fragments.NotrufFragment;
import de.torrotia.model.CountryInfo;
import de.torrotia.util.AssetUtils;
import de.torrotia.util.CsvReader;
import de.torrotia.views.adapters.CountryAdapter;

import java.io.StringReader;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the emergency-number list rests on: CSV parsing, left-out rows, the name filter. */
@RunWith(RobolectricTestRunner.class)
public class CountryRulesTest {

    @Test
    public void csvReaderHonoursQuotesAndMultiLineFields() throws Exception {
        CsvReader reader = new CsvReader(new StringReader(
                "a;\"b;c\";\"say \"\"hi\"\"\";\"line1\nline2\";e\nlast"), ';', '"', 0);
        // A doubled quote inside a quoted field becomes a single quote, and a quoted newline stays
        // inside the field instead of ending the row.
        assertArrayEquals(new String[] {"a", "b;c", "say \"hi\"", "line1\nline2", "e"}, reader.readNext());
        assertArrayEquals(new String[] {"last"}, reader.readNext());
        // After the last row, which has no trailing newline, readNext returns null.
        assertNull(reader.readNext());
    }

    @Test
    public void rowsWithStatusZeroAreLeftOut() {
        ArrayList<CountryInfo> enabled = AssetUtils.getCountryList(RuntimeEnvironment.getApplication().getResources(), false);
        ArrayList<CountryInfo> all = AssetUtils.getCountryList(RuntimeEnvironment.getApplication().getResources(), true);
        // The asset holds 11 rows. The row with status "0" is dropped when the flag is false,
        // which leaves 10.
        assertEquals(10, enabled.size());
        assertEquals(11, all.size());
        // The disabled row comes last in file order, at index 10.
        assertEquals("San Marino", all.get(10).getCountryName());
        assertEquals("0", all.get(10).getStatus());
    }

    @Test
    public void emptyOrNullConstraintShowsAllCountriesAgain() throws Exception {
        ArrayList<CountryInfo> countries = new ArrayList<>();
        for (String name : new String[] {"Deutschland", "Polen"}) {
            CountryInfo info = new CountryInfo();
            info.setCountryName(name);
            countries.add(info);
        }
        CountryAdapter adapter = CountryAdapter.create(new NotrufFragment());
        adapter.updateItems(countries);
        // Each round first narrows the list to one row with pol, so the following count of 2 shows
        // that an empty or null constraint restores the full list.
        for (String constraint : new String[] {"", null}) {
            assertEquals(1, filter(adapter, "pol"));
            assertEquals(2, filter(adapter, constraint));
        }
    }

    /** The filter works on its own thread and posts the result back to the main looper. */
    private static int filter(CountryAdapter adapter, String constraint) throws InterruptedException {
        // -1 means no answer yet. The loop stops once a count arrives, or after 200 tries of 10
        // ms.
        final int[] count = {-1};
        // The count is written to an array slot because the lambda can capture only effectively
        // final locals.
        adapter.getFilter().filter(constraint, result -> count[0] = result);
        for (int i = 0; i < 200 && count[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The count the filter reports must match the number of rows the adapter now shows.
        assertEquals(count[0], adapter.getItemCount());
        return count[0];
    }
}
