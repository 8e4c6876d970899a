// Stand-in for Facebook's share dialog sender interface.
package j2;

import p2.ShareLinkContent;

public interface ShareSender {
    void send(ShareLinkContent content);
}
