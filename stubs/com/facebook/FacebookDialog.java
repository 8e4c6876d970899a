// Stand-in for Facebook's dialog interface.
package com.facebook;

public interface FacebookDialog<CONTENT, RESULT> {
    void show(CONTENT content);
}
