package com.dorvafen.android.btoutiao.model;

/**
 * A country of the dialling-code list. Sorted by cnFirstLetter for the letter index, with the
 * common countries (letter "\u2606", which CountryService puts in place of "1") first.
 */
public class CountryCodeResult implements Comparable<CountryCodeResult> {
    /**
     * Dialling code without "+", e.g. "86".
     */
    private String countryCode;
    private String cnCountryName;
    /**
     * Index letter of the list; "1" marks the common countries.
     */
    private String cnFirstLetter;

    private static final String COMMON = "\u2606";

    @Override
    public int compareTo(CountryCodeResult other) {
        boolean common = COMMON.equals(cnFirstLetter);
        boolean otherCommon = COMMON.equals(other.cnFirstLetter);
        if (common != otherCommon) {
            return common ? -1 : 1;
        }
        return cnFirstLetter.compareTo(other.cnFirstLetter);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCnCountryName() {
        return cnCountryName;
    }

    public String getCnFirstLetter() {
        return cnFirstLetter;
    }

    public void setCnFirstLetter(String cnFirstLetter) {
        this.cnFirstLetter = cnFirstLetter;
    }
}
