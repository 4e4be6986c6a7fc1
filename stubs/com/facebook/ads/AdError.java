// Stand-in for the ad SDK's AdError: there is no ad service here.
package com.facebook.ads;

/**
 * Empty, unlike the SDK's AdError, which carries getErrorCode.
 */
public class AdError {
}
