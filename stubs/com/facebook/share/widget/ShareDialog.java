// Stand-in for Facebook's share dialog: sends the quote and link to the Facebook app by intent.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import com.facebook.FacebookDialog;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog implements FacebookDialog<ShareLinkContent, Object> {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    @Override
    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Unlike Facebook's dialog, there is no web fallback without the app.
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, content.getQuote() + "\n" + content.getContentUrl());
        // An ActivityNotFoundException propagates to the caller.
        activity.startActivity(intent);
    }
}
