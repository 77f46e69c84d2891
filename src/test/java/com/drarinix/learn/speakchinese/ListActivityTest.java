/*
 * Robolectric tests of ListActivity, reached the way a user reaches it. MainActivityTest.launch
 * starts the app, then a grid tile or the drawer's first item is tapped, and the intent
 * MainActivity recorded is built into a ListActivity. The tests check the phrases loaded for a
 * category, sound playback and selection on row taps, starring into the favourites list, and that
 * back and up finish the screen. They rely on the bundled data: grid position 1 is Food with id 2,
 * holding Water and Tea.
 */
package com.drarinix.learn.speakchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.GridView;

import app.learn.phrases.ui.Phrase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    /** Launches the app and taps the grid tile at this position. */
    static ListActivity openCategory(int position) {
        // Each helper call launches a fresh MainActivity. The database file persists between calls
        // within one test, which the favourites test depends on.
        MainActivity main = MainActivityTest.launch();
        GridView grid = (GridView) MainActivityTest.shown(main, "GRID");
        // GridFragment reads only the position, so passing a null view is enough.
        grid.performItemClick(null, position, position);
        // Robolectric only records the intent. The start helper is what builds the activity from
        // it.
        return start(shadowOf(main).getNextStartedActivity());
    }

    static ListActivity start(Intent intent) {
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its list is loaded and
        // showing.
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    static ListActivity openFavourites() {
        MainActivity main = MainActivityTest.launch();
        main.menuIcon.performClick();
        // Child 0 of the drawer is its first menu item, which opens the favourites list.
        main.navigationView.getChildAt(0).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    static void tapStar(ListActivity list, int position) {
        // With a null convertView a new row is inflated. Clicking its star toggles that phrase's
        // fav flag in list.phrases and in dt_ch.db.
        list.phraseAdapter.getView(position, null, list.listView).findViewById(R.id.star).performClick();
    }

    @Before
    public void acceptEverySound() {
        // Every source gets a 500 ms duration and no preparation delay, so the shadow player
        // accepts any sound resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void tileOpensThatCategoryWithItsNameAndUpArrow() {
        ListActivity list = openCategory(1);

        assertEquals(2, list.getIntent().getIntExtra("id", -1));
        assertEquals(2, list.listView.getCount());
        assertEquals("Water", list.phrases.get(0).english);
        assertEquals("Tea", list.phrases.get(1).english);
        ActionBar bar = list.getActionBar();
        assertEquals("Food", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void tappingRowsPlaysEachOwnSoundAndSelectsOnlyTheLast() {
        ListActivity list = openCategory(0);

        list.listView.performItemClick(null, 0, 0);
        assertEquals(R.raw.hello, shadowOf(list.mediaPlayer).getSourceResId());
        assertTrue(list.mediaPlayer.isPlaying());
        MediaPlayer finished = list.mediaPlayer;
        // Idling one second passes the 500 ms duration, so the first sound has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(finished.isPlaying());
        list.listView.performItemClick(null, 1, 1);
        // END means the earlier player was released before the next sound started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
        assertEquals(R.raw.thank_you, shadowOf(list.mediaPlayer).getSourceResId());
        assertTrue(list.mediaPlayer.isPlaying());

        assertFalse(list.phrases.get(0).selected);
        assertTrue(list.phrases.get(1).selected);
        assertFalse(list.phrases.get(2).selected);
    }

    @Test
    public void starredPhrasesAreExactlyTheFavourites() {
        ListActivity greetings = openCategory(0);
        // Position 2 in Greetings is Goodbye.
        tapStar(greetings, 2);
        assertEquals("1", greetings.phrases.get(2).fav);

        ListActivity favourites = openFavourites();
        // The test starts with a fresh database, so the starred phrase is the only favourite.
        assertEquals(1, favourites.phrases.size());
        Phrase goodbye = favourites.phrases.get(0);
        assertEquals("Goodbye", goodbye.english);
        assertEquals("Favourites", favourites.getActionBar().getTitle());

        tapStar(favourites, 0);
        // A new favourites screen reloads from the database, which shows the unstar was saved.
        assertEquals(0, openFavourites().phrases.size());
    }

    @Test
    public void backAndUpReleaseThePlayerAndEndTheList() {
        ListActivity list = openCategory(0);
        list.onBackPressed();
        assertTrue(list.isFinishing());
        // The player is released on back even though nothing was played.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.mediaPlayer).getState());

        list = openCategory(2);
        MenuItem up = new RoboMenuItem(android.R.id.home);
        // The home id stands for the action bar's up arrow. Handling it returns true.
        assertTrue(list.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, up));
        assertTrue(list.isFinishing());
    }
}
