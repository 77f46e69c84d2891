/*
 * Shows the phrases of one category, or the rows marked fav = 1 when the intent's "id" is 0, and
 * plays each row's raw audio on tap. onCreate reads the matching rows from dt_ch.db into phrases,
 * builds a PhraseAdapter from that list and registers itself as the click listener. onItemClick
 * replaces mediaPlayer with a player for the tapped row and moves the selected flag from
 * playingPosition to the new row before redrawing. onBackPressed and t() release the player before
 * handing off to PhraseAdapter.handleBack.
 */
package com.drarinix.learn.speakchinese;

import a.b.k.h;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.learn.phrases.ui.Phrase;
import app.learn.phrases.ui.PhraseAdapter;

import java.util.ArrayList;

public class ListActivity extends h implements AdapterView.OnItemClickListener {

    public MediaPlayer mediaPlayer;
    public ArrayList<Phrase> phrases;
    public PhraseAdapter phraseAdapter;
    public ListView listView;
    public int categoryId;
    public String categoryName;
    /**
     * Index of the last tapped row in phrases; -1 until the first tap, so no earlier row needs its
     * flag cleared.
     */
    public int playingPosition = -1;
    @Override
    public void onBackPressed() {
        // Any failure here, such as mediaPlayer being null after a failed create in onItemClick,
        // is swallowed so handleBack still runs.
        try{
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } catch (Exception e) {

        }
        PhraseAdapter.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // A missing "id" extra gives 0, which picks the favourites query below.
        categoryId = getIntent().getIntExtra("id",0);
        categoryName = getIntent().getStringExtra("name");

        // Failures in these calls are ignored, so the list still loads.
        try{
            q().m(true);
            q().o(categoryName);
        }catch (Exception e){

        }

        listView = findViewById(R.id.list_view);
        if(categoryId==0){
            ArrayList<Phrase> favList = new ArrayList<>();
            // Rows are read by column position, so the Phrase arguments follow the table's column
            // order: ints from columns 0 and 1, then strings from columns 2 to 6.
            SQLiteDatabase myDb = SQLiteDatabase.openDatabase(getDatabasePath("dt_ch.db").getPath(),null,SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor =  myDb.rawQuery("SELECT * FROM phrases WHERE fav = 1",null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                favList.add(new Phrase(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
                cursor.moveToNext();
            }
            cursor.close();
            myDb.close();
            phrases = favList;
        }else {
            ArrayList<Phrase> phraseList = new ArrayList<>();
            SQLiteDatabase myDb = SQLiteDatabase.openDatabase(getDatabasePath("dt_ch.db").getPath(),null,SQLiteDatabase.OPEN_READWRITE);
            // The id is joined into the SQL text; for id 3 the query ends in WHERE category = 3.
            Cursor cursor =  myDb.rawQuery("SELECT * FROM phrases WHERE category = " + categoryId,null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                phraseList.add(new Phrase(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
                cursor.moveToNext();
            }
            cursor.close();
            myDb.close();
            phrases = phraseList;
        }

        // onItemClick sets selected on items of phrases and then calls notifyDataSetChanged on
        // this adapter to redraw the rows.
        phraseAdapter = new PhraseAdapter(this,phrases);
        listView.setAdapter(phraseAdapter);

        listView.setOnItemClickListener(this);

        // A player is created up front so onItemClick and onBackPressed have one to release even
        // before the first tap.
        mediaPlayer = MediaPlayer.create(this,R.raw.low);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try{
            // The old player is stopped and released before a new one is made; the null check
            // covers a tap that follows a failed create.
            if(mediaPlayer != null){
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The row's audio name must match a raw resource; an unknown name gives id 0, create
            // fails and the exception is only logged, leaving no player until the next tap.
            mediaPlayer = MediaPlayer.create(this,getResources().getIdentifier(phrases.get(i).audio, "raw", getPackageName()));
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a first tap on row 2 only sets row 2; a later tap on row 5 sets row 5 and
        // clears row 2; tapping row 5 again leaves the flags unchanged but restarts its sound.
        if(playingPosition==-1){
            phrases.get(i).selected = true;
        }
        else if(playingPosition!=i){
            phrases.get(i).selected = true;
            phrases.get(playingPosition).selected = false;
        }
        phraseAdapter.notifyDataSetChanged();
        playingPosition = i;

    }

    /**
     * Returns true after running the same release-and-leave path as the back key.
     */
    @Override
    public boolean t() {
        onBackPressed();
        return true;
    }
}
