/*
 * Holds two colour values as strings, primary and font, with getters and setters and no parsing or
 * validation.
 */
package com.melnedor.activity.analytic;

public class PQDStartUpColors
{
    private String primary;

    private String font;

    public void setPrimary(String primary){
        this.primary = primary;
    }
    public String getPrimary(){
        return this.primary;
    }
	public String getFont() {
		return font;
	}
	public void setFont(String font) {
		this.font = font;
	}
}
