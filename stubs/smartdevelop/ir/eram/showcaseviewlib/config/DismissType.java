// Stand-in for GuideView's dismiss types.
package smartdevelop.ir.eram.showcaseviewlib.config;

/**
 * Only anywhere exists in this stub; the library defines further dismiss types.
 */
public enum DismissType {
    anywhere
}
