/*
 * A RecyclerView view holder whose whole item view is the ViewGroup passed in, and
 * getAdViewWrapper returns that same view.
 */
package com.mobile.call.number.caller.location.admobadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NativeHolder extends RecyclerView.ViewHolder {

    public NativeHolder(ViewGroup adViewWrapper) {
        super(adViewWrapper);
    }

    public ViewGroup getAdViewWrapper() {
        return (ViewGroup) itemView;
    }
}
