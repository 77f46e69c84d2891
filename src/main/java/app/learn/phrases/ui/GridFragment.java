/*
 * Reads every category row from dt_ch.db into two parallel lists and shows the names as a
 * two-column grid of tiles. A tap on a tile starts ListActivity with the id and name stored at
 * that tile's position.
 */
package app.learn.phrases.ui;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.drarinix.learn.speakchinese.ListActivity;
import com.drarinix.learn.speakchinese.R;

import java.util.ArrayList;

/**
 * The categories table as a grid of tiles; a tile opens ListActivity on that category.
 */
public class GridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Index i here and index i in categoryNames come from the same row. Rows arrive in id order,
     * so grid position i is the i-th row, not the row with id i.
     */
    public ArrayList<Integer> categoryIds = new ArrayList<>();
    public ArrayList<String> categoryNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The database is opened without CREATE_IF_NECESSARY, so dt_ch.db must already exist in
        // the app's database folder.
        SQLiteDatabase myDb = SQLiteDatabase.openDatabase(getActivity().getDatabasePath("dt_ch.db").getPath(),null,SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = myDb.rawQuery("SELECT id, name FROM categories ORDER BY id",null);
        while (cursor.moveToNext()) {
            categoryIds.add(cursor.getInt(0));
            categoryNames.add(cursor.getString(1));
        }
        cursor.close();
        myDb.close();

        GridView grid = new GridView(getActivity());
        grid.setNumColumns(2);
        grid.setHorizontalSpacing(16);
        grid.setVerticalSpacing(16);
        grid.setPadding(16, 16, 16, 16);
        // The adapter displays categoryNames itself, which keeps each tile's position aligned with
        // the same index in categoryIds.
        grid.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.grid_tile, categoryNames));
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ListActivity.class);
        // The position picks the row. With ids 1, 2 and 3, a tap on tile 1 sends id 2.
        intent.putExtra("id", categoryIds.get(i));
        intent.putExtra("name", categoryNames.get(i));
        startActivity(intent);
    }
}
