/*
 * Mutable bean for one country row that AssetUtils.getCountryList builds from the CSV: name,
 * hotline number, code and raw status text.
 */
package de.torrotia.model;

public class CountryInfo {

    /**
     * The string fields stay null until their setters run; getCountryList fills all four from CSV
     * columns 0, 1, 3 and 5.
     */
    private String countryName;
    private String countryCode;
    private String hotlineNumber;
    /**
     * Raw text from the CSV; getCountryList drops rows whose status is "0" unless loadAll is set.
     */
    private String status;
    /**
     * Defaults to false; getCountryList does not set it.
     */
    private boolean enabled;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getHotlineNumber() {
        return hotlineNumber;
    }

    public void setHotlineNumber(String hotlineNumber) {
        this.hotlineNumber = hotlineNumber;
    }

    // 0 = Land nicht freigeschalten
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
