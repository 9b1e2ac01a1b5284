package com.mobile.call.number.caller.location.area_codes;

import android.widget.ImageView;

/**
 * Holds one list row: name, type and an ImageView whose drawable is shown as the flag.
 */
public class DataModel {

    String name;
    String type;
    ImageView flageImage;

    public DataModel(String name, String type, ImageView flageImage) {
        this.name=name;
        this.type=type;
        this.flageImage= flageImage;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ImageView getTmageView() {
        return flageImage;
    }
}
