// Stand-in for GuideView's dismiss types.
package smartdevelop.ir.eram.showcaseviewlib.b_2;

public enum d_2 {
    anywhere
}
