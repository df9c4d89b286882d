package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' request (an ad service is not rebuilt); it carries nothing. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
