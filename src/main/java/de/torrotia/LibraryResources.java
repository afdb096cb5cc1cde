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

    public static final class Strings {
        public static final String define_int_acra = "define_int_acra";
        public static final String define_license_Apache_2_0 = "define_license_Apache_2_0";
        public static final String define_license_cc40 = "define_license_cc40";

        public static final String define_int_Butterknife = "define_int_Butterknife";
        public static final String define_int_glide = "define_int_glide";
        public static final String define_int_calligraphy = "define_int_calligraphy";
        public static final String define_int_Timber = "define_int_Timber";
        public static final String define_int_SupportLibrary = "define_int_SupportLibrary";
        public static final String define_int_GooglePlayServices = "define_int_GooglePlayServices";

        public static final String define_materialdrawer = "define_materialdrawer";
        public static final String define_fastadapter = "define_fastadapter";
        public static final String define_AndroidIconics = "define_AndroidIconics";
        public static final String define_materialize = "define_materialize";
        public static final String define_GoogleMaterialDesignIcons = "define_GoogleMaterialDesignIcons";
        public static final String define_AboutLibraries = "define_AboutLibraries";

        public static final String define_int_asynchronoshttpclient = "define_int_asynchronoshttpclient";
        public static final String library_asynchronoshttpclient_author = "library_asynchronoshttpclient_author";
        public static final String library_asynchronoshttpclient_libraryName = "library_asynchronoshttpclient_libraryName";
        public static final String library_asynchronoshttpclient_libraryDescription = "library_asynchronoshttpclient_libraryDescription";
        public static final String library_asynchronoshttpclient_libraryVersion = "library_asynchronoshttpclient_libraryVersion";
        public static final String library_asynchronoshttpclient_libraryWebsite = "library_asynchronoshttpclient_libraryWebsite";
        public static final String library_asynchronoshttpclient_licenseId = "library_asynchronoshttpclient_licenseId";
        public static final String library_asynchronoshttpclient_isOpenSource = "library_asynchronoshttpclient_isOpenSource";
        public static final String library_asynchronoshttpclient_repositoryLink = "library_asynchronoshttpclient_repositoryLink";
        public static final String library_asynchronoshttpclient_year = "library_asynchronoshttpclient_year";
        public static final String library_asynchronoshttpclient_owner = "library_asynchronoshttpclient_owner";

        public static final String define_int_dexter = "define_int_dexter";
        public static final String library_dexter_author = "library_dexter_author";
        public static final String library_dexter_libraryName = "library_dexter_libraryName";
        public static final String library_dexter_libraryDescription = "library_dexter_libraryDescription";
        public static final String library_dexter_libraryVersion = "library_dexter_libraryVersion";
        public static final String library_dexter_libraryWebsite = "library_dexter_libraryWebsite";
        public static final String library_dexter_licenseId = "library_dexter_licenseId";
        public static final String library_dexter_isOpenSource = "library_dexter_isOpenSource";
        public static final String library_dexter_repositoryLink = "library_dexter_repositoryLink";
        public static final String library_dexter_year = "library_dexter_year";
        public static final String library_dexter_owner = "library_dexter_owner";

        public static final String define_int_materialsearchview = "define_int_materialsearchview";
        public static final String library_materialsearchview_author = "library_materialsearchview_author";
        public static final String library_materialsearchview_libraryName = "library_materialsearchview_libraryName";
        public static final String library_materialsearchview_libraryDescription = "library_materialsearchview_libraryDescription";
        public static final String library_materialsearchview_libraryVersion = "library_materialsearchview_libraryVersion";
        public static final String library_materialsearchview_libraryWebsite = "library_materialsearchview_libraryWebsite";
        public static final String library_materialsearchview_licenseId = "library_materialsearchview_licenseId";
        public static final String library_materialsearchview_isOpenSource = "library_materialsearchview_isOpenSource";
        public static final String library_materialsearchview_repositoryLink = "library_materialsearchview_repositoryLink";
        public static final String library_materialsearchview_year = "library_materialsearchview_year";
        public static final String library_materialsearchview_owner = "library_materialsearchview_owner";

        public static final String define_int_changeloglib = "define_int_changeloglib";
        public static final String library_changeloglib_author = "library_changeloglib_author";
        public static final String library_changeloglib_libraryName = "library_changeloglib_libraryName";
        public static final String library_changeloglib_libraryDescription = "library_changeloglib_libraryDescription";
        public static final String library_changeloglib_libraryVersion = "library_changeloglib_libraryVersion";
        public static final String library_changeloglib_libraryWebsite = "library_changeloglib_libraryWebsite";
        public static final String library_changeloglib_licenseId = "library_changeloglib_licenseId";
        public static final String library_changeloglib_isOpenSource = "library_changeloglib_isOpenSource";
        public static final String library_changeloglib_repositoryLink = "library_changeloglib_repositoryLink";
        public static final String library_changeloglib_year = "library_changeloglib_year";
        public static final String library_changeloglib_owner = "library_changeloglib_owner";
    }
}
