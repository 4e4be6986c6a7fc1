// Stand-in for the ad SDK's Ad: there is no ad service here.
package com.facebook.ads;

/**
 * Empty, unlike the SDK's Ad, which declares destroy.
 */
public interface Ad {
}
