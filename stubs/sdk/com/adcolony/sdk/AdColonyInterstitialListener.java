/*
 * Stand-in for AdColony's AdColonyInterstitialListener: a type the app only declares.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
}
