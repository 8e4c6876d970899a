// Stand-in for Facebook's share dialog: sends the quote and link to the Facebook app by intent.
package q2;

import android.app.Activity;
import android.content.Intent;
import j2.ShareSender;
import p2.ShareLinkContent;

public class ShareHelper implements ShareSender {
    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public static boolean isSupported(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    @Override
    public void send(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, content.getQuote() + "\n" + content.getContentUrl());
        // An ActivityNotFoundException propagates to the caller.
        activity.startActivity(intent);
    }
}
