/*
 * Shows the phrases that match MainActivity's search field in a ListView and queries dt_ch.db
 * again after every edit of that field. onCreateView takes the field from the host activity,
 * registers this fragment as its TextWatcher and runs a first search on any text already there.
 * onDestroyView unregisters the watcher, because the field outlives this view. search clears and
 * refills the one list the adapter holds, then notifies the adapter.
 */
package app.learn.phrases.ui;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.drarinix.learn.speakchinese.MainActivity;

import java.util.ArrayList;

/**
 * Lists the phrases whose english, pinyin or chinese contain the text of MainActivity's search
 * field, anew as the text changes; an empty field lists none.
 */
public class SearchFragment extends Fragment implements TextWatcher {

    /**
     * This is the same list object the adapter was built on, so search changes it in place rather
     * than replacing it.
     */
    public ArrayList<Phrase> phrases = new ArrayList<>();
    public PhraseAdapter phraseAdapter;
    public EditText searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        phraseAdapter = new PhraseAdapter(getActivity(), phrases);
        listView.setAdapter(phraseAdapter);
        // The cast requires the host activity to be MainActivity.
        searchView = ((MainActivity) getActivity()).searchView;
        searchView.addTextChangedListener(this);
        search(searchView.getText().toString());
        return listView;
    }

    @Override
    public void onDestroyView() {
        searchView.removeTextChangedListener(this);
        super.onDestroyView();
    }

    public void search(String text) {
        phrases.clear();
        // Empty text skips the query, so the list ends up empty instead of matching every phrase.
        if (!text.isEmpty()) {
            // Typing tea gives %tea%. SQLite's LIKE ignores ASCII case, so the phrase Tea matches.
            String pattern = "%" + text + "%";
            SQLiteDatabase myDb = SQLiteDatabase.openDatabase(getActivity().getDatabasePath("dt_ch.db").getPath(),null,SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = myDb.rawQuery("SELECT * FROM phrases WHERE english LIKE ? OR pinyin LIKE ? OR chinese LIKE ?",
                    new String[]{pattern, pattern, pattern});
            while (cursor.moveToNext()) {
                // SELECT * returns columns in table order, which must be id, category, english,
                // pinyin, chinese, audio, fav to match the constructor.
                phrases.add(new Phrase(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)));
            }
            cursor.close();
            myDb.close();
        }
        // This runs even when nothing was found, so the old results disappear from the list.
        phraseAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the text after the edit matters, so the other two TextWatcher callbacks are left
        // empty.
        search(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
