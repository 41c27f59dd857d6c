package com.solvara.diaoyu.collect.item;

import java.io.Serializable;

/**
 * 论坛类别. Serializable, so a list of them can be handed on in an Intent extra.
 */
public class ForumCateCollectItem implements Serializable
{
    // The icon's address, loaded by Glide.
    public String icon;

    public String title;
    public String describe;
    public String postNum;
}
