/*
 * Items are direct TextView children, so getChildAt(0) is item one. Material nests them in an
 * inner list and marks an item checked when the listener returns true, which this ignores.
 */
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for Material's NavigationView: a column of the items of its app:menu resource; a tap on
 * an item goes to the listener.
 */
public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int n = 0; n < attrs.getAttributeCount(); n++) {
            if (!"menu".equals(attrs.getAttributeName(n))) {
                continue;
            }
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(attrs.getAttributeResourceValue(n, 0), menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                TextView itemView = new TextView(context);
                itemView.setText(item.getTitle());
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                itemView.setTextColor(Color.BLACK);
                itemView.setPadding(48, 36, 48, 36);
                itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onNavigationItemSelected(item);
                    }
                });
                addView(itemView);
            }
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
