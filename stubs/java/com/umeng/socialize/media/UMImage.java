/* Stand-in for the Umeng share SDK: a thumbnail given by its drawable. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resource;

    public UMImage(Context context, int resource) {
        this.resource = resource;
    }
}
