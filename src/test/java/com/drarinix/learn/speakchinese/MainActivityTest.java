/*
 * Robolectric tests of MainActivity and its two fragments, which are found by the tags GRID and
 * SEARCH. launch resolves the package's launcher intent, which also checks that MainActivity is
 * the launcher entry. It then builds the activity and drains the main looper so that posted work,
 * such as fragment commits, has run. The tests cover the first-run database copy and its survival
 * across launches, the grid, live search results with back behaviour, and the drawer.
 */
package com.drarinix.learn.speakchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the launcher intent targets any other activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Fragment transactions commit asynchronously. Without idling, findFragmentByTag could
        // still return null.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View shown(MainActivity activity, String tag) {
        // A tag with no matching fragment makes this throw a NullPointerException rather than
        // return null.
        return activity.getFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void freshLaunchCopiesDatabaseAndShowsCategoryGrid() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("dt_ch.db");
        // Each test starts with empty app data, so before launch the database has not been copied
        // yet.
        assertFalse(db.exists());

        MainActivity activity = launch();

        assertTrue(db.exists());
        activity.getActionBar().setSubtitle("installed");
        // The subtitle set through the action bar shows on the toolbar, which proves the toolbar
        // serves as the activity's action bar.
        assertEquals("installed", activity.toolbar.getSubtitle());
        GridView grid = (GridView) shown(activity, "GRID");
        // The bundled database holds three categories, in id order.
        assertEquals(3, grid.getCount());
        assertEquals("Greetings", grid.getItemAtPosition(0));
        assertEquals("Food", grid.getItemAtPosition(1));
        assertEquals("Travel", grid.getItemAtPosition(2));
        assertEquals(View.GONE, activity.searchView.getVisibility());
        assertEquals(View.VISIBLE, activity.searchIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.menuIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
    }

    @Test
    public void secondLaunchKeepsTheDatabaseAndItsFavourites() {
        launch();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("dt_ch.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, 0);
        // The second launch must keep this change rather than copy the bundled database over it.
        db.execSQL("UPDATE phrases SET fav = 1 WHERE id = 5");
        db.close();

        launch();

        db = SQLiteDatabase.openDatabase(path, null, 0);
        // Reading back 1 shows the favourite survived the second launch.
        assertEquals(1, android.database.DatabaseUtils.longForQuery(db, "SELECT fav FROM phrases WHERE id = 5", null));
        db.close();
    }

    @Test
    public void searchListsPhrasesContainingTheTextAndBackReturnsToGrid() {
        MainActivity activity = launch();
        activity.searchIcon.performClick();
        // The switch to the search fragment is committed asynchronously, hence the idle.
        idle();
        assertEquals(View.VISIBLE, activity.searchView.getVisibility());
        assertEquals(View.VISIBLE, activity.backIcon.getVisibility());
        assertEquals(View.GONE, activity.titleView.getVisibility());
        ListView results = (ListView) shown(activity, "SEARCH");

        // setText calls the TextWatcher synchronously, so the results update without idling.
        activity.searchView.setText("tea");
        assertEquals(1, results.getCount());
        assertEquals("Tea", ((app.learn.phrases.ui.Phrase) results.getItemAtPosition(0)).english);
        // A Chinese character matches against the chinese column.
        activity.searchView.setText("谢");
        assertEquals("Thank you", ((app.learn.phrases.ui.Phrase) results.getItemAtPosition(0)).english);
        // The pinyin with its tone mark matches two phrases.
        activity.searchView.setText("zài");
        assertEquals(2, results.getCount());
        // Empty text clears the results instead of listing every phrase.
        activity.searchView.setText("");
        assertEquals(0, results.getCount());

        activity.backIcon.performClick();
        idle();
        assertTrue(shown(activity, "GRID") instanceof GridView);
        assertEquals(View.GONE, activity.searchView.getVisibility());
        assertEquals(View.VISIBLE, activity.searchIcon.getVisibility());

        activity.searchIcon.performClick();
        idle();
        // The system back key while searching also returns to the grid and keeps the app open.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity, "GRID") instanceof GridView);
        assertEquals(View.GONE, activity.backIcon.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerOpensFavouritesAndBackClosesItBeforeLeaving() {
        MainActivity activity = launch();
        activity.menuIcon.performClick();
        assertEquals(View.VISIBLE, activity.navigationView.getVisibility());

        // With the drawer open, back only closes the drawer.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.navigationView.getVisibility());
        assertFalse(activity.isFinishing());

        activity.menuIcon.performClick();
        activity.navigationView.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), started.getComponent().getClassName());
        // Favourites is opened with id 0 and the name Favourites, and starting it closes the
        // drawer.
        assertEquals(0, started.getIntExtra("id", -1));
        assertEquals("Favourites", started.getStringExtra("name"));
        assertEquals(View.GONE, activity.navigationView.getVisibility());

        // With the drawer shut and the grid shown, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
