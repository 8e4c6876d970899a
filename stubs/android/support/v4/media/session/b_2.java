// Stand-in for the code shrinker's cast check for a size type the caller never takes.
package android.support.v4.media.session;

public class b_2 {
    public static void a(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName() + " is not a size");
        }
    }
}
