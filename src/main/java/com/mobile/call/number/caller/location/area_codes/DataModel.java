/*
 * Holds a row's name, type text and an ImageView whose drawable CustomAdapter shows; the values
 * are set in the constructor and read through getters.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.widget.ImageView;

public class DataModel {

    String name;
    String type;
    ImageView flagImage;

    public DataModel(String name, String type, ImageView flagImage) {
        this.name=name;
        this.type=type;
        this.flagImage= flagImage;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ImageView getImageView() {
        return flagImage;
    }
}
