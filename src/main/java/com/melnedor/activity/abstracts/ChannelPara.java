/*
 * Holds one static Context that any code can read or replace.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;

public abstract class ChannelPara
{
    public static Context context;
}
