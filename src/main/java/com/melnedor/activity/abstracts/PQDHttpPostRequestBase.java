/*
 * Holds per-instance FinalHttp and Gson objects plus context and application fields, which stay
 * null until a subclass assigns them.
 */
package com.melnedor.activity.abstracts;

import android.content.Context;

import com.google.gson.Gson;
import com.melnedor.activity.application.PQDApplication;
import com.pelleRio.afinal.http.FinalHttp;

public abstract class PQDHttpPostRequestBase
{
    public Context context;
    public FinalHttp finalHttp = new FinalHttp();
    public PQDApplication application;
    public Gson gson = new Gson();
}
