/*
 * Holds the resource names the licence screen reflects over to decide which library and licence
 * entries it loads, grouped by how each entry is listed.
 */
package de.torrotia;

/**
 * Names of the string resources that describe libraries for the AboutLibraries licence screen
 * (UsedLicenceActivity passes Strings.class.getFields()). AboutLibraries reads the names starting
 * with define_: define_int_ marks a library listed only when named in withLibraries, define_license_
 * a licence, any other define_ a library always listed. Only the libraries and licences named here are
 * loaded, so those whose strings the AARs ship are named too (define_int_ ones with a classPath are
 * auto-detected); the others are in res/values/library_strings.xml.
 */
public class LibraryResources {

    /**
     * Only public static fields count, since getFields returns public members only. Each value
     * repeats its own field name, so a new entry must carry the same prefix rules as its
     * neighbours.
     */
    public static final class Strings {
        public static final String define_int_acra = "define_int_acra";
        public static final String define_license_Apache_2_0 = "define_license_Apache_2_0";
        public static final String define_license_cc40 = "define_license_cc40";

        /**
         * These define_int_ entries are listed only when withLibraries names them or, for those
         * with a classPath, when the library is detected.
         */
        public static final String define_int_Butterknife = "define_int_Butterknife";
        public static final String define_int_glide = "define_int_glide";
        public static final String define_int_calligraphy = "define_int_calligraphy";
        public static final String define_int_Timber = "define_int_Timber";
        public static final String define_int_SupportLibrary = "define_int_SupportLibrary";
        public static final String define_int_GooglePlayServices = "define_int_GooglePlayServices";

        /**
         * Plain define_ entries appear on every licence screen, whatever withLibraries holds.
         */
        public static final String define_materialdrawer = "define_materialdrawer";
        public static final String define_fastadapter = "define_fastadapter";
        public static final String define_AndroidIconics = "define_AndroidIconics";
        public static final String define_materialize = "define_materialize";
        public static final String define_GoogleMaterialDesignIcons = "define_GoogleMaterialDesignIcons";
        public static final String define_AboutLibraries = "define_AboutLibraries";

        /**
         * More define_int_ entries, under the same listing rule as the group above.
         */
        public static final String define_int_asynchronoshttpclient = "define_int_asynchronoshttpclient";
        public static final String define_int_dexter = "define_int_dexter";
        public static final String define_int_materialsearchview = "define_int_materialsearchview";
        public static final String define_int_changeloglib = "define_int_changeloglib";
    }
}
