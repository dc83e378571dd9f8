/*
 * Pairs the iOS and Android version entries, each with its own latest version and message; the two
 * are read and set independently.
 */
package com.melnedor.activity.analytic;

public class PQDStartUpVersion
{
    private PQDStartUpIOS ios;

    private PQDStartUpAndroid android;

    public PQDStartUpIOS getIos() {
		return ios;
	}

	public void setIos(PQDStartUpIOS ios) {
		this.ios = ios;
	}

	public void setAndroid(PQDStartUpAndroid android){
        this.android = android;
    }
    public PQDStartUpAndroid getAndroid(){
        return this.android;
    }

}
