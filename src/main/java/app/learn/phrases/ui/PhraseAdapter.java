package app.learn.phrases.ui;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarinix.learn.speakchinese.R;

import java.util.ArrayList;

/**
 * One row a phrase with its chinese, pinyin and english, the selected row in another colour, and a
 * star that sets or clears the phrase's fav flag in dt_ch.db.
 */
public class PhraseAdapter extends ArrayAdapter<Phrase> {

    public PhraseAdapter(Context context, ArrayList<Phrase> phrases) {
        super(context, R.layout.phrase_row, phrases);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the previous phrase's text, colour and star listener, so every one
        // of them is set again below.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.phrase_row, parent, false);
        }
        Phrase phrase = getItem(position);
        ((TextView) row.findViewById(R.id.chinese)).setText(phrase.chinese);
        ((TextView) row.findViewById(R.id.pinyin)).setText(phrase.pinyin);
        ((TextView) row.findViewById(R.id.english)).setText(phrase.english);
        // Both branches set a background, so a recycled row that was selected does not keep its
        // highlight.
        row.setBackgroundResource(phrase.selected ? R.color.row_selected : R.color.row);
        ImageView star = row.findViewById(R.id.star);
        star.setImageResource("1".equals(phrase.fav) ? R.drawable.star_on : R.drawable.star_off);
        // The listener is replaced on each bind, so a recycled star toggles the phrase now shown
        // rather than an earlier one.
        star.setOnClickListener(view -> toggleFavourite(phrase));
        return row;
    }

    public void toggleFavourite(Phrase phrase) {
        // Anything other than "1", null included, counts as off and becomes "1".
        phrase.fav = "1".equals(phrase.fav) ? "0" : "1";
        SQLiteDatabase myDb = SQLiteDatabase.openDatabase(getContext().getDatabasePath("dt_ch.db").getPath(),null,SQLiteDatabase.OPEN_READWRITE);
        myDb.execSQL("UPDATE phrases SET fav = ? WHERE id = ?", new Object[]{phrase.fav, phrase.id});
        myDb.close();
        // Redraws the rows so the star shows the new state.
        notifyDataSetChanged();
    }

    /**
     * Back on either screen ends it: a list returns to the grid, the grid leaves the app.
     */
    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
