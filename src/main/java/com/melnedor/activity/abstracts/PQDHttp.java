/*
 * Delegates doWork to an injected IHttp's doRequest; setiHttp must be called first, or doWork
 * throws NullPointerException.
 */
package com.melnedor.activity.abstracts;

import com.melnedor.activity.Interface.IHttp;

public abstract class PQDHttp
{
    private IHttp iHttp;

    public void doWork()
    {
        iHttp.doRequest();
    }

    public IHttp getiHttp()
    {
        return iHttp;
    }

    public void setiHttp(IHttp iHttp)
    {
        this.iHttp = iHttp;
    }
}
