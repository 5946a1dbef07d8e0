/*
 * Stand-in for the ads library's AdRequest (no ad network can be reached here): a plain request
 * object that AdView.loadAd accepts.
 */
package com.google.ads;

public class AdRequest {
}
