/*
 * Feeds font names to a list using the platform's one-line row layout. Each row is then set in its
 * own font through the shared gloryFontProvider, so rows that are shown again reuse its cached
 * Typeface.
 */
package com.valvidex.butterflyphotoframes.textfontglory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the font dialog: each font's name, shown in that font.
 */
public class gloryFontsAdapter extends ArrayAdapter<String> {

    private final gloryFontProvider fontProvider;

    public gloryFontsAdapter(Context context, List<String> fontNames, gloryFontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills in the name and recycles convertView, and the cast holds because
        // simple_list_item_1 is a single TextView.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTypeface(fontProvider.getTypeface(getItem(position)));
        return textView;
    }
}
