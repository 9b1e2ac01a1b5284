/*
 * Declares a callback that returns the section title string for a list position.
 */
package com.mobile.call.number.caller.location.CountryPickPack;

public interface SectionTitleProvider {
    public String getSectionTitle(int position);
}
