/*
 * Collapsible form of eight labelled text fields used to describe a catch. The constructor
 * inflates the layout into this view, maps each fixed label to its EditText, wires the show and
 * hide buttons and starts collapsed. getAttrTag collects only the filled fields into a
 * label-to-text map and returns it as JSON, or an empty string when nothing is filled. onClick
 * sets status, and refreshStatus turns it into panel and button visibility.
 */
package com.solvara.diaoyu.view.item.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.solvara.diaoyu.R;

import java.util.HashMap;
import java.util.Iterator;

/**
 * @desc
 *       钓获相关属性
 */
public class ForumFishingCatpureAttr extends FrameLayout implements View.OnClickListener
{
    private View layoutView;

    private View layoutMore;
    private View btnShow;
    private View btnHide;

    /**
     * Label to field; the labels become JSON keys, and HashMap order decides their order in the
     * output.
     */
    private HashMap<String, EditText> listEdit = new HashMap<>();

    /**
     * 0 means collapsed; refreshStatus treats any other value as expanded.
     */
    private int status = 0;

    public ForumFishingCatpureAttr(Context context)
    {
        super(context);

        // Must run first, because the listener setup and refreshStatus use the panel and button
        // fields it assigns.
        initView();
        addEventListeners();

        status = 0;
        refreshStatus();
    }

    /**
     * 获取已填写属性的Json字符串，无内容时返回空串
     * @return
     */
    public String getAttrTag()
    {
        HashMap<String, String> htData = getAttrDic();
        // With no field filled, the result is "" rather than "{}"; with two fields filled, it is a
        // JSON object with those two labels only.
        if (htData.size() < 1)
            return "";
        return new Gson().toJson(htData);
    }

    /**
     * 获取已填写的相关属性字典
     * @return
     */
    private HashMap<String, String> getAttrDic()
    {
        HashMap<String, String> hashMap = new HashMap<>();

        EditText etItem;
        Iterator<String> itr = listEdit.keySet().iterator();
        while (itr.hasNext())
        {
            String name = itr.next();
            etItem = listEdit.get(name);
            // Only empty fields are skipped; text is not trimmed, so a field holding just spaces
            // is still included.
            if (etItem.getText().length() > 0)
                hashMap.put(name, etItem.getText().toString());
        }

        return hashMap;
    }

    /**
     * 初始化
     */
    private void initView()
    {
        // With this view as the root, the layout is attached as its children, and the returned
        // view is this FrameLayout itself.
        layoutView = LayoutInflater.from(getContext()).inflate(R.layout
                .include_fishing_catpure_attr, this);

        layoutMore = layoutView.findViewById(R.id.forum_fishing_attr_pannel);
        btnShow = layoutView.findViewById(R.id.forum_fishing_attr_show);
        btnHide = layoutView.findViewById(R.id.forum_fishing_attr_hide);

        // Each label must be unique, because a repeated key would replace the earlier field.
        listEdit.put("时间", getAttr(R.id.fishing_attr_time));
        listEdit.put("钓点", getAttr(R.id.fishing_attr_location));
        listEdit.put("饵料", getAttr(R.id.fishing_attr_bait));
        listEdit.put("鱼种", getAttr(R.id.fishing_attr_fish));
        listEdit.put("钓法", getAttr(R.id.fishing_attr_func));
        listEdit.put("线组", getAttr(R.id.fishing_attr_line));
        listEdit.put("钓杆长度", getAttr(R.id.fishing_attr_length));
        listEdit.put("品牌", getAttr(R.id.fishing_attr_brand));
    }

    /**
     * 获取到EditText控件
     * @param viewId
     * @return
     */
    private EditText getAttr(int viewId)
    {
        return layoutView.findViewById(viewId);
    }

    private void addEventListeners()
    {
        btnShow.setOnClickListener(this);
        btnHide.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.forum_fishing_attr_show:
                status = 1;
                refreshStatus();
                break;
            case R.id.forum_fishing_attr_hide:
                status = 0;
                refreshStatus();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新按钮显示状态
     */
    private void refreshStatus()
    {
        // Collapsed hides the extra panel and shows the show button; expanded does the reverse.
        // The hide button's visibility is never changed here.
        if (status == 0)
        {
            layoutMore.setVisibility(View.GONE);
            btnShow.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutMore.setVisibility(View.VISIBLE);
            btnShow.setVisibility(View.GONE);
        }
    }
}
