/*
 * Stand-in for an in-app billing purchase (no billing service can be had here): the item bought
 * and the payload sent with the purchase request.
 */
package com.torbeza.gofishingfreeedition;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
