// Stand-in for the second ad service's error type.
package com.facebook.ads;

public class AdError {
}
