/*
 * Holds the Android entry of the version data, a latest_version string and a message string, each
 * stored and returned as given through getter and setter pairs.
 */
package com.melnedor.activity.analytic;

public class PQDStartUpAndroid
{
    private String latest_version;

    private String message;

    public void setLatest_version(String latest_version){
        this.latest_version = latest_version;
    }
    public String getLatest_version(){
        return this.latest_version;
    }
    public void setMessage(String message){
        this.message = message;
    }
    public String getMessage(){
        return this.message;
    }

}
