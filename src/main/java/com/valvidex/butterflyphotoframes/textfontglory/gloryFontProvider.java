/*
 * Lists and loads the TrueType fonts in the assets fonts folder. getFontNames scans the folder on
 * each call and keeps only ".ttf" files, without the extension. getTypeface turns a name back into
 * "fonts/<name>.ttf" and caches the Typeface per name, so each file is read once per provider.
 */
package com.valvidex.butterflyphotoframes.textfontglory;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts in assets/fonts. A font is named by its file name without ".ttf", and its Typeface is
 * loaded once.
 */
public class gloryFontProvider {

    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public gloryFontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        List<String> names = new ArrayList<String>();
        try {
            // If listing fails, the error is printed and the names collected so far, none, are
            // returned.
            for (String file : resources.getAssets().list("fonts")) {
                if (file.endsWith(".ttf")) {
                    // Strips the four-character extension: "script.ttf" becomes "script".
                    names.add(file.substring(0, file.length() - ".ttf".length()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    public Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        // On a cache miss the asset is loaded and stored, so later calls for the same name get the
        // same Typeface.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
