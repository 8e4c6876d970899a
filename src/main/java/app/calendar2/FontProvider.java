/*
 * Loads the app's light and bold typefaces from the assets folder with Typeface.createFromAsset,
 * creating a new Typeface on every call without caching.
 */
package app.calendar2;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {
    private Context context;
    public FontProvider(Context context){
        this.context = context;
    }
    public Typeface getLightFont() {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "Hind_Siliguri_Ligh.ttf");
        return font;
    }


    public Typeface getBoldFont() {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "LemonMilkbold.otf");
        return font;
    }
}
