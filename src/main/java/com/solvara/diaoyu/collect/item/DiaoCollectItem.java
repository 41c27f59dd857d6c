/*
 * Plain serializable holder of public fields for one list entry, with no behaviour of its own.
 */
package com.solvara.diaoyu.collect.item;

import java.io.Serializable;

public class DiaoCollectItem implements Serializable
{
    public int id;

    public String title;
    public String desc;
    public String distance;
    public String pic;

    public int startLeve;
}
