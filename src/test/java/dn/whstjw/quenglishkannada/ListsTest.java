/*
 * Covers the favourites and history list screens. Rows are listed newest first, a row's share
 * button shares that row's pair, and its delete button removes that row from both the list and the
 * database. Favourites are added through the translator's add-to-favourite control, while history
 * rows are inserted directly through History_DB_Adapter. Both lists are then opened by tapping the
 * translator's button and starting the requested activity with next(). Rows are built by asking
 * the list's adapter for a view, so no layout pass is needed.
 */
package dn.whstjw.quenglishkannada;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dn.whstjw.quenglishkannada.Activities.Favourite_Translation_Activity;
import dn.whstjw.quenglishkannada.Activities.History_Translation_Activity;
import dn.whstjw.quenglishkannada.Activities.Main_Translator_Activity;
import dn.whstjw.quenglishkannada.Adapter.Favourite_DB_Adapter;
import dn.whstjw.quenglishkannada.Adapter.History_DB_Adapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTest {

    private static View row(Activity list, int position) {
        ListView rows = list.findViewById(R.id.list);
        // Builds a fresh row for that position with no view to recycle. The tests rely on clicks
        // on its buttons acting on that position.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static String rowText(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvHistoryName)).getText().toString();
    }

    /**
     * Collects the source column from every row in the cursor's order. It starts from the cursor's
     * current position, so it needs a fresh cursor.
     */
    private static List<String> stored(Cursor rows) {
        List<String> sources = new ArrayList<String>();
        while (rows.moveToNext()) sources.add(rows.getString(rows.getColumnIndex("strlang1")));
        return sources;
    }

    @Test
    public void favouritesListNewestFirstShareAndDeleteTheRowTapped() throws Exception {
        Main_Translator_Activity translator = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        // The pairs are added oldest first (water, house, then book), and each addition must toast
        // its own confirmation.
        for (String[] pair : new String[][]{{"water", "ನೀರು"}, {"house", "ಮನೆ"}, {"book", "ಪುಸ್ತಕ"}}) {
            ((EditText) translator.findViewById(R.id.edtext)).setText(pair[0]);
            ((EditText) translator.findViewById(R.id.edtTextTranslate)).setText(pair[1]);
            click(translator, R.id.addtofav_Iv);
            assertEquals("Added To Favorite", toast());
        }
        click(translator, R.id.favourite_iv);
        Activity favourites = next(translator);
        assertEquals(Favourite_Translation_Activity.class, favourites.getClass());
        // Newest first: book was added last and sits at position 0, while water, the first added,
        // sits at 2.
        assertEquals("book\nಪುಸ್ತಕ", rowText(favourites, 0));
        assertEquals("water\nನೀರು", rowText(favourites, 2));

        row(favourites, 1).findViewById(R.id.share_item).performClick();
        // A row's shared text ends with a trailing space, unlike the translator's own share.
        assertEquals("house - ಮನೆ ", sharedText(favourites));

        row(favourites, 0).findViewById(R.id.delete_item).performClick();
        assertEquals("Deleted", toast());
        // Deleting row 0 (book) moves house up to the top.
        assertEquals("house\nಮನೆ", rowText(favourites, 0));
        // The database no longer holds book, and stored() lists what remains in the cursor's
        // order, here oldest first, the reverse of the screen.
        assertEquals(List.of("water", "house"), stored(new Favourite_DB_Adapter(favourites).openToRead().Favoritelist("1")));
    }

    @Test
    public void historyListNewestFirstShareAndDeleteTheRowTapped() throws Exception {
        // Rows are written before the translator is built, so the history screen finds them when
        // it opens.
        History_DB_Adapter history = new History_DB_Adapter(org.robolectric.RuntimeEnvironment.getApplication()).openToWrite();
        history.insert("water", "ನೀರು", "en", "kn_IN", "0");
        history.insert("house", "ಮನೆ", "en", "kn_IN", "0");
        history.insert("book", "ಪುಸ್ತಕ", "en", "kn_IN", "0");
        Main_Translator_Activity translator = Robolectric.buildActivity(Main_Translator_Activity.class).setup().get();
        click(translator, R.id.history_iv);
        Activity list = next(translator);
        assertEquals(History_Translation_Activity.class, list.getClass());
        // tvHistory holds the empty-list message and stays hidden while rows exist.
        assertEquals(View.GONE, list.findViewById(R.id.tvHistory).getVisibility());
        assertEquals("book\nಪುಸ್ತಕ", rowText(list, 0));

        row(list, 2).findViewById(R.id.share_item).performClick();
        assertEquals("water - ನೀರು ", sharedText(list));

        row(list, 0).findViewById(R.id.delete_item).performClick();
        // After row 0 (book) is deleted, the list is house then water. Row 1 is now water, so
        // removing it leaves only house.
        row(list, 1).findViewById(R.id.delete_item).performClick();
        assertEquals("house\nಮನೆ", rowText(list, 0));
        assertEquals(List.of("house"), stored(new History_DB_Adapter(list).openToRead().Historylist()));
    }

    @Test
    public void emptyListsSayNothingIsStored() {
        Activity favourites = Robolectric.buildActivity(Favourite_Translation_Activity.class).setup().get();
        // With nothing stored, each screen shows its empty-list message.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tvHistory).getVisibility());
        assertEquals("No Favorite Data Found", text(favourites, R.id.tvHistory));
        Activity history = Robolectric.buildActivity(History_Translation_Activity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvHistory).getVisibility());
        // For history the test also checks that the adapter has zero rows.
        assertEquals(0, ((ListView) history.findViewById(R.id.list)).getAdapter().getCount());
    }
}
