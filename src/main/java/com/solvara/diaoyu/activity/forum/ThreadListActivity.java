package com.solvara.diaoyu.activity.forum;

import android.app.Activity;

/**
 * @desc
 *       帖子列表, opened from every forum category row
 */
public class ThreadListActivity extends Activity
{
}
