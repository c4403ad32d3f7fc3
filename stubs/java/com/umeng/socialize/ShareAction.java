/*
 * Stand-in for the Umeng share SDK (a share service, not rebuilt here): open() hands the text and
 * the link to Android's own share chooser and reports to the callback.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text = "";
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The chooser lists whatever the device can share to, so the platforms are not narrowed. */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        String shared = text;
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.title);
            shared = text + "\n" + web.title + " " + web.url;
        }
        send.putExtra(Intent.EXTRA_TEXT, shared);
        callback.onStart(null);
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            callback.onError(null, new ActivityNotFoundException("没有可以分享的应用"));
            return;
        }
        activity.startActivity(Intent.createChooser(send, web == null ? null : web.title));
        callback.onResult(null);
    }
}
