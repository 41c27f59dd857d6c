/*
 * Robolectric tests for the home screen. start launches MainActivity and passes the cateList field
 * as the "cateList" extra only when it holds items; twoCategories fills it with two items sharing
 * one PNG icon, then calls start. The tests cover rows, icons, row reuse, the click to
 * ThreadListActivity, the attribute panel and its tag, and DiaoCollectItem serialization.
 */
package com.solvara.diaoyu.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.solvara.diaoyu.R;
import com.solvara.diaoyu.activity.forum.ThreadListActivity;
import com.solvara.diaoyu.collect.item.DiaoCollectItem;
import com.solvara.diaoyu.collect.item.ForumCateCollectItem;
import com.solvara.diaoyu.view.item.forum.ForumFishingCatpureAttr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Left empty, start sends no extra, which exercises the activity's fallback to an empty list.
     */
    private final ArrayList<ForumCateCollectItem> cateList = new ArrayList<>();

    private MainActivity start()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (!cateList.isEmpty())
            intent.putExtra("cateList", cateList);
        // setup() runs create, start, resume and visible, so the list lays out its rows before the
        // tests read them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private ListView twoCategories() throws IOException
    {
        // A real decodable image on disk, so each row's icon load can produce a drawable; both
        // items share it.
        File png = File.createTempFile("icon", ".png");
        try (OutputStream out = new FileOutputStream(png))
        {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG,
                    100, out);
        }
        for (String name : new String[] {"路亚", "台钓"})
        {
            ForumCateCollectItem item = new ForumCateCollectItem();
            item.icon = png.getAbsolutePath();
            item.title = name;
            item.describe = name + "交流";
            item.postNum = "" + name.hashCode();
            cateList.add(item);
        }
        return start().findViewById(R.id.forum_cate_list);
    }

    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesShowTheirRowsAndIcons() throws Exception
    {
        // Runs before twoCategories fills the list, so this launch has no extra and shows zero
        // rows.
        assertEquals(0, ((ListView) start().findViewById(R.id.forum_cate_list)).getCount());

        ListView listView = twoCategories();
        // getChildCount counts row views actually laid out, so both rows were inflated and bound,
        // not merely counted.
        assertEquals(2, listView.getChildCount());
        for (int i = 0; i < 2; i++)
        {
            View row = listView.getChildAt(i);
            assertEquals(cateList.get(i).title, text(row, R.id.forum_cate_title));
            assertEquals(cateList.get(i).describe, text(row, R.id.forum_cate_desc));
            assertEquals(cateList.get(i).postNum, text(row, R.id.forum_cate_post_num));
            ImageView icon = row.findViewById(R.id.forum_cate_icon);
            // The icon arrives asynchronously: poll up to 100 times, 50 ms apart (about 5
            // seconds), idling the main looper each round so posted results are delivered.
            for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++)
            {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());
        }

        // A recycled row is bound again to its new item.
        View first = listView.getChildAt(0);
        // Passing row 0's view as convertView for position 1 must return that same object, so the
        // adapter reuses it rather than inflating anew.
        assertSame(first, listView.getAdapter().getView(1, first, listView));
        assertEquals(cateList.get(1).title, text(first, R.id.forum_cate_title));
    }

    @Test
    public void rowOpensThreadList() throws Exception
    {
        ListView listView = twoCategories();
        listView.getChildAt(1).performClick();
        // Robolectric records the started Intent instead of switching screens, so the target is
        // read from it.
        Intent next = shadowOf((MainActivity) listView.getContext()).getNextStartedActivity();
        assertEquals(ThreadListActivity.class.getName(), next.getComponent().getClassName());
        // Building the target from that Intent checks that ThreadListActivity starts without
        // finishing at once.
        assertFalse(Robolectric.buildActivity(ThreadListActivity.class, next).setup().get()
                .isFinishing());
    }

    @Test
    public void attrPanelShowsAndHides()
    {
        MainActivity activity = start();
        View panel = activity.findViewById(R.id.forum_fishing_attr_pannel);
        View show = activity.findViewById(R.id.forum_fishing_attr_show);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, show.getVisibility());

        show.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, show.getVisibility());

        activity.findViewById(R.id.forum_fishing_attr_hide).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, show.getVisibility());
    }

    @Test
    public void attrTagHoldsTheFilledFields()
    {
        MainActivity activity = start();
        // Index 0 because MainActivity inserts the attribute view at the front of main_layout.
        ForumFishingCatpureAttr attr = (ForumFishingCatpureAttr) ((LinearLayout) activity
                .findViewById(R.id.main_layout)).getChildAt(0);
        assertEquals("", attr.getAttrTag());

        ((EditText) activity.findViewById(R.id.fishing_attr_bait)).setText("蚯蚓");
        ((EditText) activity.findViewById(R.id.fishing_attr_length)).setText("3.6");
        // Only the two filled fields appear, keyed by label; "3.6" must be a JSON string, since
        // Gson would read a bare number as a Double and the map comparison would fail.
        assertEquals(Map.of("饵料", "蚯蚓", "钓杆长度", "3.6"),
                new Gson().fromJson(attr.getAttrTag(), HashMap.class));
    }

    @Test
    public void diaoCollectItemSurvivesSerialization() throws Exception
    {
        DiaoCollectItem item = new DiaoCollectItem();
        item.id = 7;
        item.title = "水库";
        item.desc = "野钓";
        item.distance = "3km";
        item.pic = "pic.png";
        item.startLeve = 4;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(item);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
                .readObject();
        // getFields gives the public fields, each compared with equals, so values need equal
        // content, not identity, after the round trip.
        for (java.lang.reflect.Field field : DiaoCollectItem.class.getFields())
            assertEquals(field.get(item), field.get(back));
    }
}
