/*
 * Wraps one public list of PQDPreferencesModel; getPM and setPM read and replace that same field,
 * which is null until set.
 */
package com.melnedor.activity.parameters;

import java.util.List;

public class PQDListPreferencesModel {
	public List<PQDPreferencesModel> pm;

	public List<PQDPreferencesModel> getPM() {
		return pm;
	}

	public void setPM(List<PQDPreferencesModel> pm) {
		this.pm = pm;
	}
	
	
}
