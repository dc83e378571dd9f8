/*
 * Groups an advertisement model with the list of service blocks; getters return the stored
 * references and setters replace them, with no copying or null checks.
 */
package com.melnedor.activity.analytic;

import java.util.ArrayList;

public class PQDServiceData {
	PQDAdvertisementModel advertisement;
	ArrayList<PQDServiceBlockModel> sorts;
	public PQDAdvertisementModel getAdvertisement() {
		return advertisement;
	}
	public void setAdvertisement(PQDAdvertisementModel advertisement) {
		this.advertisement = advertisement;
	}
	public ArrayList<PQDServiceBlockModel> getSorts() {
		return sorts;
	}
	public void setSorts(ArrayList<PQDServiceBlockModel> sorts) {
		this.sorts = sorts;
	}
}
