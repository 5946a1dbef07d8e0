/*
 * Stand-in for the in-app billing inventory (no billing service can be had here): the purchases
 * the user owns. Nothing is ever bought through this stand-in, so it owns nothing.
 */
package com.torbeza.gofishingfreeedition;

public class Inventory {

	public Purchase getPurchase(String sku) {
		return null;
	}
}
