/*
 * Wraps the colour settings in a single colors field, read through getColors and replaced through
 * setColors.
 */
package com.melnedor.activity.analytic;

public class PQDStartUpUi_config
{
    private PQDStartUpColors colors;

    public void setColors(PQDStartUpColors colors){
        this.colors = colors;
    }
    public PQDStartUpColors getColors(){
        return this.colors;
    }

}
