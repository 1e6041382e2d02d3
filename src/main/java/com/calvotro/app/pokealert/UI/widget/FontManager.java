/*
 * Loads six typefaces from the app's assets once and hands them out through a lazily created
 * process-wide instance. The first call to getInstance builds the object and reads every font
 * file, so later lookups return the same Typeface objects without touching the assets again.
 * getByType maps small integer codes to those typefaces so a caller can pick a font with a plain
 * number.
 */
package com.calvotro.app.pokealert.UI.widget;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private Typeface robotoCondensedBold;
    private Typeface robotoCondensed;
    private Typeface robotoLight;
    private Typeface kronica;
    private Typeface montserrat;
    private Typeface montserratLight;
    private static FontManager instance;
    private Context context;

    /**
     * Runs only from getInstance, so each asset file is read at most once for the life of the
     * instance.
     */
    private FontManager(Context context) {
        this.context = context;
        robotoCondensedBold = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        robotoCondensed = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        kronica = Typeface.createFromAsset(context.getAssets(), "fonts/kronika.ttf");
        montserrat = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
        montserratLight = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.ttf");
    }

    /**
     * Synchronized so two threads making the first call concurrently cannot both build an
     * instance; only the context from that first call is kept, and any context passed later is
     * ignored.
     */
    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }

    /**
     * Codes 0 to 5 select, in order, condensed bold, light, the kronika asset, condensed regular,
     * Montserrat regular and Montserrat light; any other value, for example 6 or -1, leaves
     * Typeface.DEFAULT in place. Each case goes back through getInstance, which returns this same
     * object because the constructor is private.
     */
    public Typeface getByType(int type) {
        Typeface font =  Typeface.DEFAULT;
        switch (type) {
            case 0:
                font = FontManager.getInstance(context).getRobotoCondensedBold();
                break;
            case 1:
                font = FontManager.getInstance(context).getRobotoLight();
                break;
            case 2:
                font = FontManager.getInstance(context).getKronica();
                break;
            case 3:
                font = FontManager.getInstance(context).getRobotoCondensed();
                break;
            case 4:
                font = FontManager.getInstance(context).getMontserrat();
                break;
            case 5:
                font = FontManager.getInstance(context).getMontserratLight();
                break;
        }
        return font;
    }

    public Typeface getRobotoCondensedBold() {
        return robotoCondensedBold;
    }

    public Typeface getKronica() {
        return kronica;
    }

    public Typeface getRobotoCondensed() {
        return robotoCondensed;
    }

    public Typeface getRobotoLight() {
        return robotoLight;
    }

    public Typeface getMontserrat() {
        return montserrat;
    }

    public Typeface getMontserratLight() {
        return montserratLight;
    }
}
