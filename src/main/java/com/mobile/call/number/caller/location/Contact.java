package com.mobile.call.number.caller.location;

/**
 * One row of the mobileNumberfinder table: the operator and state (circle) of a number prefix,
 * the operator's index into PopupAct.icons, and the state's coordinates.
 */
public class Contact {
    private final String operatorname, statename, lat, lang;
    private final int iconVal;

    public Contact(String operatorname, String statename, int iconVal, String lat, String lang) {
        this.operatorname = operatorname;
        this.statename = statename;
        this.iconVal = iconVal;
        this.lat = lat;
        this.lang = lang;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public String getStatename() {
        return statename;
    }

    public int getIconVal() {
        return iconVal;
    }

    public String getLat() {
        return lat;
    }

    public String getLang() {
        return lang;
    }
}
