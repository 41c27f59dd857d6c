/*
 * Builds the home screen from activity_main: the forum category list is filled through
 * ForumCateAdapter from a list passed in the launching Intent, and a ForumFishingCatpureAttr view
 * is inserted as the first child of main_layout.
 */
package com.solvara.diaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solvara.diaoyu.R;
import com.solvara.diaoyu.collect.item.ForumCateCollectItem;
import com.solvara.diaoyu.view.adapter.ForumCateAdapter;
import com.solvara.diaoyu.view.item.forum.ForumFishingCatpureAttr;

import java.util.ArrayList;

/**
 * @desc
 *       首页: 钓获属性 above the forum categories
 */
public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_main);

        // The categories come in the "cateList" extra; a launcher start brings none.
        ArrayList<ForumCateCollectItem> cateList = (ArrayList<ForumCateCollectItem>) getIntent()
                .getSerializableExtra("cateList");
        // Falling back to an empty list gives the adapter a non-null list, so the screen simply
        // shows zero rows.
        if (cateList == null)
            cateList = new ArrayList<>();
        ((ListView) findViewById(R.id.forum_cate_list)).setAdapter(new ForumCateAdapter(this,
                cateList));

        ((LinearLayout) findViewById(R.id.main_layout)).addView(new ForumFishingCatpureAttr(this),
                0);
    }
}
