/*
 * Wraps a settable IPQDAsyncTask and forwards run to it; call setTask before run, since a null
 * task throws NullPointerException.
 */
package com.melnedor.activity.abstracts;

import com.melnedor.activity.Interface.IPQDAsyncTask;

public abstract class PQDAsyncTask
{
    private IPQDAsyncTask task;

    public void run()
    {
        task.run();
    }

    public IPQDAsyncTask getTask()
    {
        return task;
    }

    public void setTask(IPQDAsyncTask task)
    {
        this.task = task;
    }
}
