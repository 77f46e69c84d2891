/*
 * Hosts the home screen: a toolbar, a start-side drawer and a holder that shows either a
 * GridFragment or a SearchFragment. onCreate first copies the dt_ch.db asset into the app's
 * database path when no file is there yet; ListActivity opens that same file. It then installs the
 * toolbar, looks up the icons and opens the grid. searchBtn and showGrid swap the fragment and the
 * visible toolbar widgets and keep searchActive in step, so onBackPressed knows which view is
 * showing. Back closes an open drawer first, then leaves search for the grid, and only otherwise
 * calls PhraseAdapter.handleBack.
 */
package com.drarinix.learn.speakchinese;

import a.b.k.h;
import a.b.k.k;
import a.b.k.s;
import a.b.k.v;
import a.k.a.r;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.learn.phrases.ui.GridFragment;
import app.learn.phrases.ui.PhraseAdapter;
import app.learn.phrases.ui.SearchFragment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MainActivity extends h implements NavigationView.OnNavigationItemSelectedListener{

    public DrawerLayout drawerLayout;

    public Toolbar toolbar;
    public TextView titleView;

    public NavigationView navigationView;
    public ImageView backIcon;
    public ImageView searchIcon;
    public ImageView menuIcon;
    public EditText searchView;

    /**
     * True only between searchBtn and the next showGrid; onBackPressed reads it to return to the
     * grid instead of leaving.
     */
    public boolean searchActive = false;

    public void drawerBtn(View view){
        // Opens the drawer on the start side
        View drawerView = drawerLayout.e(Gravity.START);
        // With no start-side drawer in the layout the button throws instead of doing nothing.
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(Gravity.START));
        }
        drawerLayout.q(drawerView, true);
    }

    @Override
    public void onBackPressed() {
        // The checks run in this order so one back press undoes only the topmost state: an open
        // drawer, then search, then the screen itself.
        View drawerView = drawerLayout.e(Gravity.START);
        if (drawerView != null && drawerLayout.m(drawerView)) {
            drawerLayout.b(Gravity.START);
        }else if(searchActive){
            showGrid();
        }else {
            PhraseAdapter.handleBack(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // If the check itself throws, db_exist stays false and the copy is attempted.
        boolean db_exist = false;
        try {
            File dataBase = new File(getDatabasePath("dt_ch.db").getPath());
            db_exist = dataBase.exists();
        } catch (Exception e) {

        }

        if (!db_exist) {
            try {
                // The databases folder may not exist on a fresh install, and the output stream
                // below needs it.
                if (!getDatabasePath("dt_ch.db").getParentFile().exists()) {
                    getDatabasePath("dt_ch.db").getParentFile().mkdir();
                }
            } catch (Exception e) {

            }

            File dbFile = new File(getDatabasePath("dt_ch.db").getPath());
            try (InputStream myInput = getAssets().open("dt_ch.db");
                 FileOutputStream dbStream = new FileOutputStream(dbFile)) {
                // Example: a 5000-byte asset is written in chunks of 2024, 2024 and 952 bytes.
                byte[] buffer = new byte[2024];
                int length;
                // read returns -1 at end of stream, so the loop stops there; a copy error removes
                // the partial file so the next launch copies again, and is logged.
                while ((length = myInput.read(buffer)) > 0) {
                    dbStream.write(buffer, 0, length);
                }
                dbStream.flush();

            } catch (Exception e) {
                dbFile.delete();
                try{
                    Log.d("file_error","file_error",e);
                }catch (Exception n){

                }

            }
        }

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);

        // Installs the toolbar as the action bar of this activity
        k delegate = (k) p();
        if (delegate.d instanceof Activity) {
            delegate.E();
            a.b.k.a actionBar = delegate.i;
            if (actionBar instanceof v) {
                // An existing action bar of type v makes onCreate throw, with the theme advice in
                // the message.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j = null;
            if (actionBar != null) {
                actionBar.h();
            }
            Window.Callback callback;
            // When the toolbar is found, a new s is built from it with the activity's title and
            // stored in the delegate, and its callback c is set on the window; with no toolbar the
            // delegate's own g is used as the callback.
            if (toolbar != null) {
                s toolbarActionBar = new s(toolbar, delegate.d instanceof Activity ? ((Activity) delegate.d).getTitle() : delegate.k, delegate.g);
                delegate.i = toolbarActionBar;
                callback = toolbarActionBar.c;
            } else {
                delegate.i = null;
                callback = delegate.g;
            }
            delegate.f.setCallback(callback);
            delegate.g();
        }

        backIcon = findViewById(R.id.backIcon);
        searchIcon = findViewById(R.id.searchIcon);
        menuIcon = findViewById(R.id.menuIcon);
        searchView = findViewById(R.id.search_view);

        // showGrid uses the icon and search views, so they must be looked up above before this
        // call; the drawer views are not needed by it.
        showGrid();

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    public void searchBtn(View view){
        searchActive = true;
        // The transaction names the holder, a new SearchFragment and the tag SEARCH; searchActive
        // is set first so a back press during search returns to the grid.
        r fragmentTransaction = new a.k.a.a((a.k.a.k) l());
        fragmentTransaction.d(R.id.fragment_holder, new SearchFragment(),"SEARCH",2);
        fragmentTransaction.c();
        titleView.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);

        backIcon.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes searchBtn: hides the keyboard, clears searchActive, puts a fresh GridFragment under
     * the tag GRID, and restores the title, menu and search icons while hiding the field and the
     * back icon. It is also called from onCreate, where searchActive is already false.
     */
    public final void showGrid(){
        hideKeyboard();
        searchActive = false;
        r fragmentTransaction = new a.k.a.a((a.k.a.k) l());
        fragmentTransaction.d(R.id.fragment_holder, new GridFragment(),"GRID",2);
        fragmentTransaction.c();
        menuIcon.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        searchView.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer's one item opens the favourites, which ListActivity lists for id 0.
        Intent intent = new Intent(this, ListActivity.class);
        // Every item gives id 0 whichever one was tapped, and its title becomes the list screen's
        // name.
        intent.putExtra("id", 0);
        intent.putExtra("name", item.getTitle().toString());
        startActivity(intent);
        // The drawer is closed after the start so it is not still open when the user comes back.
        drawerLayout.b(Gravity.START);
        return true;
    }

    /**
     * Does the same as the back key while searching.
     */
    public void backBtn(View view){
        showGrid();
    }

    public void hideKeyboard() {
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            // With nothing focused, a new View stands in so a window token can still be passed;
            // any failure in this method is ignored.
            if (view == null) {
                view = new View(this);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {

        }
    }
}
