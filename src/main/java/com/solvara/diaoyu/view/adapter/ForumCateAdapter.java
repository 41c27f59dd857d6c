/*
 * Binds a list of forum category items to list rows. Each getView call either reuses the recycled
 * row or inflates a new one, then runs three steps in order: it looks up the row's four child
 * views into shared fields, fills them from the item at that position, and attaches a click
 * listener. The view fields describe only the row currently being bound and are overwritten on the
 * next call, so the three steps must stay together and in that order.
 */
package com.solvara.diaoyu.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvara.diaoyu.R;
import com.solvara.diaoyu.activity.forum.ThreadListActivity;
import com.solvara.diaoyu.collect.item.ForumCateCollectItem;

import java.util.ArrayList;

/**
 * @desc
 *       论坛类别适配器
 */
public class ForumCateAdapter extends BaseAdapter
{
    private Context context;
    private Activity activity;

    private ArrayList<ForumCateCollectItem> cateCollectList;
    private ImageView iconImage;
    private TextView txtTitle;
    private TextView txtDescribe;
    private TextView txtPostNum;
    /**
     * Row being bound by the current getView call; the helper methods below read it, so it is only
     * meaningful during that call.
     */
    private View forumCateView;

    public ForumCateAdapter(Context context,
                            ArrayList<ForumCateCollectItem> collectList)
    {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is asked to redraw.
        cateCollectList = collectList;
    }

    @Override
    public int getCount()
    {
        return cateCollectList.size();
    }

    @Override
    public ForumCateCollectItem getItem(int position)
    {
        return cateCollectList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so it shifts when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // A null parent means the XML root's layout_ attributes are not applied against the
            // list.
            forumCateView = LayoutInflater.from(context).inflate(R
                            .layout.include_thread_cate_item,
                    null);
        }
        else
        {
            forumCateView = convertView;
        }

        // Child lookups repeat on every bind, recycled rows included, because no holder is cached
        // on the row.
        initView();
        showCateDetail(getItem(position));
        addEventListener();

        return forumCateView;
    }

    /**
     * 初始化页面
     */
    private void initView()
    {
        iconImage = forumCateView.findViewById(R.id.forum_cate_icon);
        txtTitle = forumCateView.findViewById(R.id.forum_cate_title);
        txtDescribe = forumCateView.findViewById(R.id.forum_cate_desc);
        txtPostNum = forumCateView.findViewById(R.id.forum_cate_post_num);
    }

    /**
     * 将详细内容显示到页面上
     * @param item
     */
    private void showCateDetail(ForumCateCollectItem item)
    {
        // Glide sizes the icon to 140 by 140 pixels before placing it in the view.
        Glide.with(context).load(item.icon).override(140, 140).into(iconImage);
        txtTitle.setText(item.title);
        txtDescribe.setText(item.describe);
        txtPostNum.setText(item.postNum);
    }

    private void addEventListener()
    {
        // A fresh listener replaces the one left from the row's previous use; every row opens the
        // same screen with no item data attached.
        forumCateView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                context.startActivity(new Intent(context,
                        ThreadListActivity.class));
            }
        });
    }
}
